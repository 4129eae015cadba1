/*
 * RecyclerView adapter for company price search results, held in one list shared with
 * SearchActivity. Results are added in batches with setDataList and emptied with clear, and both
 * redraw the whole list. Each row shows the name, the price and the day-over-day change coloured
 * by sign. Follow taps are reported to the activity with a "0" or "1" flag, and a row tap opens
 * CompanyDetailsActivity; both are keyed by the result's getId().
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

import com.alibaba.fastjson.JSONObject;
import com.brilaria.yumi.apps.activity.priceactivity.CompanyDetailsActivity;
import com.brilaria.yumi.apps.activity.priceactivity.SearchActivity;
import com.brilaria.yumi.apps.bean.PriceSearchBean;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class PriceSearchDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * This is the same object the constructor received. getGoodsList hands this live list out, so
     * outside edits change what the adapter shows.
     */
    List<PriceSearchBean.DataBean.ContentBean> goodsList;
    Context context;
    SearchActivity searchActivity;

    public PriceSearchDataAdapter(Context context, List<PriceSearchBean.DataBean.ContentBean> goodsList, SearchActivity searchActivity) {
        this.context = context;
        this.goodsList = goodsList;
        this.searchActivity = searchActivity;
    }

    public void clear() {
        goodsList.clear();
        notifyDataSetChanged();
    }
    /**
     * Appends rather than replaces; to show a fresh result set, call clear first.
     */
    public void setDataList(List<PriceSearchBean.DataBean.ContentBean> objects) {
        goodsList.addAll(objects);
        notifyDataSetChanged();
    }

    public List<PriceSearchBean.DataBean.ContentBean> getGoodsList(){
        return goodsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.deep_price_item_adapter, parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever creates MyViewHolder, so this cast always holds.
        MyViewHolder holder1 = (MyViewHolder) holder;
        final PriceSearchBean.DataBean.ContentBean data = goodsList.get(position);

        holder1.tvDeepCom.setText(data.getName());
        holder1.tvDeePrice.setText(data.getPrice());
        String jzr = data.getContrastBeforeDayPrice();
        holder1.tvDeepJzr.setText(jzr);
        // The change text must be non-null. A "-" anywhere gives green (e.g. "-3"), the exact text
        // "0" gives black, and any other text gives red (e.g. "8" or "0.00").
        if (jzr.contains("-")) {
            holder1.tvDeepJzr.setText(jzr);
            holder1.tvDeepJzr.setTextColor(context.getResources().getColor(R.color.green));
        } else if (jzr.equals("0")) {
            holder1.tvDeepJzr.setTextColor(context.getResources().getColor(R.color.black_2d));
            holder1.tvDeepJzr.setText(jzr);
        } else {
            holder1.tvDeepJzr.setTextColor(context.getResources().getColor(R.color.color_red_ccfa3c55));
            holder1.tvDeepJzr.setText(jzr);
        }

        // Converted through its getters, so the follow state means "isAttention key present and
        // non-null".
        final JSONObject object = (JSONObject) JSONObject.toJSON(data);

        if (object.containsKey("isAttention") && (object.get("isAttention") != null)){
            holder1.tvIsAtten.setText("已关注");
        }else {
            holder1.tvIsAtten.setText("关注");
        }
        holder1.llDeepAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt at click time, so the flag follows the bean's current state rather than
                // what was shown at bind: "0" if followed, "1" if not.
                JSONObject object = (JSONObject) JSONObject.toJSON(data);
                if (object.containsKey("isAttention") && (object.get("isAttention") != null)){
                    String companyid = data.getId();
                    searchActivity.isAttention(companyid, "0");
                }else {
                    String companyid = data.getId();
                    searchActivity.isAttention(companyid, "1");
                }

            }
        });


        holder1.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CompanyDetailsActivity.class);
                intent.putExtra("comId", data.getId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // There is no null check: the list given to the constructor must not be null.
        return goodsList.size();
    }
    /**
     * Holder that caches the row's views when it is created, so binding needs no lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        LinearLayout llItem;
        TextView tvDeepCom;
        TextView tvDeePrice;
        TextView tvDeepJzr;
        TextView tvIsAtten;
        LinearLayout llDeepAttention;
        public MyViewHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.ll_item);
            tvDeepCom = (TextView) itemView.findViewById(R.id.tv_deep_price_company);
            tvDeePrice = (TextView) itemView.findViewById(R.id.tv_deep_price);
            tvDeepJzr = (TextView) itemView.findViewById(R.id.tv_deep_jzr);
            tvIsAtten = (TextView) itemView.findViewById(R.id.tv_is_atten);
            // The follow area is a LinearLayout found under the tv_deep_attention id.
            llDeepAttention = (LinearLayout) itemView.findViewById(R.id.tv_deep_attention);
        }
    }
}
