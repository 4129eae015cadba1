/*
 * Binds spot-trading goods listings to RecyclerView rows built from recommend_list_item. Each row
 * shows buy or sell direction, year, variety, quantity, unit, listing id, price per ton, address,
 * moisture, date and a status marker, with price, year and name colored and optionally bolded by
 * fields in the listing. The adapter works on the list passed to its constructor, and its refill,
 * append and clear methods change that list in place. Tapping a row opens SpotDetailsActivity with
 * the listing id. Tapping the phone area calls SpotAssistantFragment.getPhoneNo().
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.activity.spotassistant.SpotDetailsActivity;
import com.brilaria.yumi.apps.bean.RealTimeGoodsBean;
import com.brilaria.yumi.apps.fragment.SpotAssistantFragment;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RealTimeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RealTimeGoodsBean.DataBean.ContentBean> goodsList;
    private Context context;
    /**
     * Creation times are shown as a date only, with no time part.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Receives phone-area taps from every row.
     */
    SpotAssistantFragment fragment;

    public RealTimeListAdapter(Context context, List<RealTimeGoodsBean.DataBean.ContentBean> data, SpotAssistantFragment fragment) {
        goodsList = data;
        this.context = context;
        this.fragment = fragment;
    }

    public int getCount() {
        return goodsList.size();
    }

    public void clear() {
        if (goodsList != null) {
            goodsList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * The parameter hides the field, so "this." picks the held list. It is cleared before the
     * copy, so passing the held list itself would leave it empty.
     */
    public void setDataList(List<RealTimeGoodsBean.DataBean.ContentBean> goodsList) {
        this.goodsList.clear();
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    /**
     * Appends for paging and then redraws the whole data set, not just the new range.
     */
    public void addDataList(List<RealTimeGoodsBean.DataBean.ContentBean> objects) {
        goodsList.addAll(objects);
        notifyDataSetChanged();
    }

    public List<RealTimeGoodsBean.DataBean.ContentBean> getGoodsList() {
        return goodsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Giving parent with attachToRoot false applies the RecyclerView's layout params to the
        // row without adding it to the parent yet.
        View view = LayoutInflater.from(context).inflate(R.layout.recommend_list_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Marks the holder as not recyclable, so RecyclerView will not reuse it for other items
        // while this flag is false.
        holder.setIsRecyclable(false);
        MyViewHolder myHolder = (MyViewHolder) holder;
        final RealTimeGoodsBean.DataBean.ContentBean dataBean = goodsList.get(position);
        // Type "0" shows the buy_in drawable. Any other value shows buy_out.
        if (dataBean.getType().equals("0")) {
            myHolder.ivBuySale.setBackground(context.getResources().getDrawable(R.drawable.buy_in));
        } else {
            myHolder.ivBuySale.setBackground(context.getResources().getDrawable(R.drawable.buy_out));
        }
        myHolder.tvYear.setText(dataBean.getProductYear());
        myHolder.tvName.setText(dataBean.getVariety());
        myHolder.tvNum.setText(dataBean.getNum());
        myHolder.tvRz.setText(dataBean.getUnit());
        myHolder.tvGoodsNo.setText(dataBean.getId());

        // The paints are taken from the views so fake bold can be switched on the TextPaint
        // itself.
        TextPaint tvPricePaint = myHolder.tvPrice.getPaint();
        TextPaint tvYearPaint = myHolder.tvYear.getPaint();
        TextPaint tvNamePaint = myHolder.tvName.getPaint();

        // titleColor is stored without the '#'. For example, "FF3300" becomes "#FF3300".
        // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException for
        // other input.
        myHolder.tvPrice.setTextColor(Color.parseColor("#" + dataBean.getTitleColor()));
        myHolder.tvYear.setTextColor(Color.parseColor("#" + dataBean.getTitleColor()));
        myHolder.tvName.setTextColor(Color.parseColor("#" + dataBean.getTitleColor()));

        // Bold is set explicitly in both branches because the setting stays on each view's paint
        // until it is changed.
        if (dataBean.getIs_bolder().equals("1")) {
            tvPricePaint.setFakeBoldText(true);
            tvYearPaint.setFakeBoldText(true);
            tvNamePaint.setFakeBoldText(true);
        } else {
            tvPricePaint.setFakeBoldText(false);
            tvYearPaint.setFakeBoldText(false);
            tvNamePaint.setFakeBoldText(false);
        }
        // The price gets a fixed "yuan per ton" suffix, e.g. 2100 shows as "2100元/吨".
        myHolder.tvPrice.setText(dataBean.getPrice() + "元/吨");
        // Together these three checks build the address. If city is empty, none of them runs and
        // tvAddress keeps its earlier text. With province "P", city "C" and no county, the first
        // check writes "P" and the second overwrites it with "PC". With county "X" as well, the
        // third check gives "PCX".
        if (!TextUtils.isEmpty(dataBean.getCity())) {
            myHolder.tvAddress.setText(dataBean.getProvince());
        }
        if (!TextUtils.isEmpty(dataBean.getCity()) && TextUtils.isEmpty(dataBean.getCounty())) {
            myHolder.tvAddress.setText(dataBean.getProvince() + dataBean.getCity());
        }
        if (!TextUtils.isEmpty(dataBean.getCity()) && !TextUtils.isEmpty(dataBean.getCounty())) {
            myHolder.tvAddress.setText(dataBean.getProvince() + dataBean.getCity() + dataBean.getCounty());
        }
        // INVISIBLE hides the status marker but keeps its space, so the row layout does not shift.
        if (dataBean.getState().equals("1")) {
            myHolder.tvSpotStatus.setVisibility(View.VISIBLE);
        } else {
            myHolder.tvSpotStatus.setVisibility(View.INVISIBLE);
        }
        myHolder.tvSf.setText(dataBean.getMoisture());
        // createDate is read as milliseconds since the epoch.
        myHolder.tvTime.setText(sdf.format(new Date(dataBean.getCreateDate())));
        // The click handler captures this row's listing, so the id sent is the one that was bound,
        // not one read back later by position.
        myHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SpotDetailsActivity.class);
                intent.putExtra("id", dataBean.getId());
                context.startActivity(intent);
            }
        });
        // No listing data is passed; the fragment decides which number to use.
        myHolder.llPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.getPhoneNo();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list; the RecyclerView uses this to size the list.
        return goodsList == null ? 0 : goodsList.size();
    }

    /**
     * Holds references to one row's views, looked up once when the row is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llChat;
        private TextView tvGoodsNo;
        private LinearLayout llItem;
        private TextView tvYear;
        private TextView tvSpotStatus;
        private ImageView   ivBuySale;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvNum;
        private TextView tvRz;
        private TextView tvAddress;
        private TextView tvSf;
        private TextView tvTime;
        private LinearLayout llPhone;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvGoodsNo = (TextView) itemView.findViewById(R.id.tv_goods_no);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            tvYear = (TextView) itemView.findViewById(R.id.tv_year);
            tvSpotStatus = (TextView) itemView.findViewById(R.id.tv_spot_status);
            ivBuySale = (ImageView) itemView.findViewById(R.id.iv_buy_sale);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            tvRz = (TextView) itemView.findViewById(R.id.tv_rz);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            tvSf = (TextView) itemView.findViewById(R.id.tv_sf);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            llPhone = (LinearLayout) itemView.findViewById(R.id.ll_phone);
        }
    }
}
