/*
 * Lists entries that each carry a name, a count and a change value, colours them by the direction
 * of the change, and opens a company detail screen on tap. The adapter holds the caller's list,
 * grows it through setDataList, empties it through clear, and notifies the RecyclerView each time.
 * Binding reads one entry and classifies its change string by its text alone, without parsing it
 * as a number. It then attaches a click listener that carries the entry's company id.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.activity.priceactivity.CompanyDetailsActivity;
import com.brilaria.yumi.apps.activity.priceactivity.DoorCarActivity;
import com.brilaria.yumi.apps.bean.DoorCarListBean;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class CarDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<DoorCarListBean.DataBean.ContentBean> goodsList;
    Context context;
    DoorCarActivity doorCarActivity;

    public CarDataAdapter(Context context, List<DoorCarListBean.DataBean.ContentBean> goodsList, DoorCarActivity doorCarActivity) {
        this.context = context;
        this.goodsList = goodsList;
        this.doorCarActivity = doorCarActivity;
    }

    /**
     * Empties the held list in place, so the caller's reference to the same list sees it empty
     * too.
     */
    public void clear() {
        goodsList.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds the new entries to the end of the current ones and never removes old entries.
     */
    public void setDataList(List<DoorCarListBean.DataBean.ContentBean> goodsList) {
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    public List<DoorCarListBean.DataBean.ContentBean> getGoodsList() {
        return goodsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.car_item_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder holder1 = (MyViewHolder) holder;
        final DoorCarListBean.DataBean.ContentBean data = goodsList.get(position);
        holder1.tvCarCom.setText(data.getName());
        holder1.tvCarNum.setText(data.getNum());
        String contrastBeforeDayNum = data.getContrastBeforeDayNum();
        // The text is set here for every case and then set again in each branch. The rise branch
        // needs the later call to add its "+" prefix.
        holder1.tvCarIncrease.setText(contrastBeforeDayNum);
        // The direction is decided by text. Any "-" means a drop, shown as is in green. The exact
        // string "0" means unchanged, shown in black. Everything else is a rise, shown in red with
        // a "+" prefix, so "5" becomes "+5". Both colours are set in every branch so a reused
        // holder never keeps an earlier row's colour, and the value must not be null.
        if (contrastBeforeDayNum.contains("-")) {
            holder1.tvCarIncrease.setText(contrastBeforeDayNum);
            holder1.tvCarNum.setTextColor(context.getResources().getColor(R.color.green));
            holder1.tvCarIncrease.setTextColor(context.getResources().getColor(R.color.green));
        } else if (contrastBeforeDayNum.equals("0")) {
            holder1.tvCarNum.setTextColor(context.getResources().getColor(R.color.black_2d));
            holder1.tvCarIncrease.setTextColor(context.getResources().getColor(R.color.black_2d));
            holder1.tvCarIncrease.setText(contrastBeforeDayNum);
        } else {
            holder1.tvCarNum.setTextColor(context.getResources().getColor(R.color.color_red_ccfa3c55));
            holder1.tvCarIncrease.setTextColor(context.getResources().getColor(R.color.color_red_ccfa3c55));
            holder1.tvCarIncrease.setText("+" + contrastBeforeDayNum);
        }
        // data is final so the listener captures this entry. The company id travels to
        // CompanyDetailsActivity under the key "comId".
        holder1.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CompanyDetailsActivity.class);
                intent.putExtra("comId", data.getCompanyId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }


    /**
     * Caches the clickable row container and its three text views, found once per inflated item.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llItem;
        TextView tvCarCom, tvCarNum, tvCarIncrease;

        public MyViewHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.ll_item);
            tvCarCom = itemView.findViewById(R.id.tv_car_company);
            tvCarNum = itemView.findViewById(R.id.tv_car_num);
            tvCarIncrease = itemView.findViewById(R.id.tv_car_increase);
        }
    }
}
