/*
 * Lists one city's price per row. The sign of the change value sets the color of the price and
 * change text and picks an up, flat or down icon. The list passed in is displayed as it is and is
 * not copied.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.bean.HomeDataBean;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class HomeDataPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<HomeDataBean.DataBean.ContentBean.CityPriceBean> goodsList;//将获取的页面内容集合存储到List里面

    public HomeDataPriceAdapter(Context context, List<HomeDataBean.DataBean.ContentBean.CityPriceBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_home_data_price_adapter, parent, false);
        return new MyViewHolder(view);
    }


    /**
     * compare is parsed only to choose the color and icon; the text shows it as received. For
     * example, "1.5" gives the red color and up icon, "0" or "0.00" gives zise and the flat icon,
     * and "-0.2" gives green and the down icon.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder mHolder = (MyViewHolder) holder;
        HomeDataBean.DataBean.ContentBean.CityPriceBean goods = goodsList.get(position);
        String city_name = goods.getCity_name();
        String price = goods.getPrice();
            String compare = goods.getCompare();
            // A compare string that is not a number makes parseDouble throw NumberFormatException,
            // and a null one throws NullPointerException.
            double aDouble = Double.parseDouble(compare);
            mHolder.dataPlace.setText(city_name);
            mHolder.dataPrcie.setText(price);
            mHolder.dataFloatPrice.setText(compare + "");
            // Every branch sets both text colors and the icon, so a recycled row never keeps the
            // previous city's styling.
            if (aDouble > 0) {
                mHolder.dataPrcie.setTextColor(context.getResources().getColor(R.color.color_red_ccfa3c55));
                mHolder.dataFloatPrice.setTextColor(context.getResources().getColor(R.color.color_red_ccfa3c55));
                mHolder.priceUpDown.setImageResource(R.drawable.home_data_prcie_up);
            } else if (aDouble == 0) {
                mHolder.dataPrcie.setTextColor(context.getResources().getColor(R.color.zise));
                mHolder.priceUpDown.setImageResource(R.drawable.home_data_price_flat);
                mHolder.dataFloatPrice.setTextColor(context.getResources().getColor(R.color.zise));
            } else {
                mHolder.dataPrcie.setTextColor(context.getResources().getColor(R.color.green));
                mHolder.dataFloatPrice.setTextColor(context.getResources().getColor(R.color.green));
                mHolder.priceUpDown.setImageResource(R.drawable.home_data_price_down);
            }

        mHolder.itemView.setTag(position);
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }


    /**
     * Caches the trend icon and the place, price and change text views for one row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder  {
        ImageView priceUpDown;
        TextView dataPlace,dataPrcie,dataFloatPrice;
        public MyViewHolder(View itemView) {
            super(itemView);
            priceUpDown = itemView.findViewById(R.id.iv_up_down_img);
            dataPlace = itemView.findViewById(R.id.data_detail_place);
            dataPrcie = itemView.findViewById(R.id.data_detail_price);
            dataFloatPrice = itemView.findViewById(R.id.float_price);
        }
    }

}
