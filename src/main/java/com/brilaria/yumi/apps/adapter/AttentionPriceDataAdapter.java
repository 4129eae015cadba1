/*
 * Adapter for a RecyclerView of followed companies with their prices, held in the list the caller
 * passes in. Each row shows the name, the price and the change from the previous day, coloured by
 * its sign. Tapping the unfollow area calls DeepProcessFragment.cancelAttention with the row's id,
 * and tapping the row opens CompanyDetailsActivity with that id as "comId". setDataList appends to
 * the shared list and clear empties it; both redraw every row.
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
import com.brilaria.yumi.apps.bean.DeepAttentionBean;
import com.brilaria.yumi.apps.fragment.price.DeepProcessFragment;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class AttentionPriceDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    DeepProcessFragment carDataFragment;
    List<DeepAttentionBean.DataBean.ContentBean> goodsList;

    public AttentionPriceDataAdapter(Context context, List<DeepAttentionBean.DataBean.ContentBean> goodsList, DeepProcessFragment carDataFragment) {
        this.context = context;
        this.goodsList = goodsList;
        this.carDataFragment = carDataFragment;

    }

    /**
     * Empties the caller's list in place. A null list was not passed in by any shown caller, and
     * there is no null check here.
     */
    public void clear() {
        goodsList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends a page, so repeated loads build up until clear is called.
     */
    public void setDataList(List<DeepAttentionBean.DataBean.ContentBean> goodsList) {
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    public List<DeepAttentionBean.DataBean.ContentBean> getGoodsList() {
        return goodsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.deep_price_item_adapter, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final DeepAttentionBean.DataBean.ContentBean data = goodsList.get(position);
        myViewHolder.tvDeepCom.setText(data.getName());
        myViewHolder.tvDeePrice.setText(data.getPrice());
        // The colour depends on the text. "-1.5" contains "-", so it turns green and is shown as
        // is. Exactly "0" turns black_2d. Any other value, for example "2", turns red and gets a
        // "+", becoming "+2". "0.0" is not equal to "0", so it takes the red branch and shows
        // "+0.0".
        String contrastBeforeDayPrice = data.getContrastBeforeDayPrice();
        if (contrastBeforeDayPrice.contains("-")) {
            myViewHolder.tvDeepJzr.setText(contrastBeforeDayPrice);
            myViewHolder.tvDeepJzr.setTextColor(context.getResources().getColor(R.color.green));
            myViewHolder.tvDeepJzr.setText(contrastBeforeDayPrice);
        } else if (contrastBeforeDayPrice.equals("0")) {
            myViewHolder.tvDeepJzr.setTextColor(context.getResources().getColor(R.color.black_2d));
            myViewHolder.tvDeepJzr.setText(contrastBeforeDayPrice);
        } else {
            myViewHolder.tvDeepJzr.setTextColor(context.getResources().getColor(R.color.color_red_ccfa3c55));
            myViewHolder.tvDeepJzr.setText("+" + contrastBeforeDayPrice);
        }
        // Every row gets the same fixed label, because every entry in this list is one the user
        // follows.
        myViewHolder.tvIsAtten.setText("取消关注");
        // Both listeners are replaced on each bind. They capture the bound data object, not the
        // position, so a recycled holder always acts on the row it is currently showing.
        myViewHolder.llDeepAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = data.getId();
                carDataFragment.cancelAttention(id);
            }
        });
        myViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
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
        return goodsList.size();
    }

    /**
     * Caches the row views. It holds no click logic, because the listeners are attached during
     * binding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvDeepCom;
        TextView tvDeePrice;
        TextView tvDeepJzr;
        TextView tvIsAtten;
        LinearLayout llItem;
        LinearLayout llDeepAttention;

        public MyViewHolder(View itemView) {
            super(itemView);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            tvDeepCom = (TextView) itemView.findViewById(R.id.tv_deep_price_company);
            tvDeePrice = (TextView) itemView.findViewById(R.id.tv_deep_price);
            tvDeepJzr = (TextView) itemView.findViewById(R.id.tv_deep_jzr);
            tvIsAtten = (TextView) itemView.findViewById(R.id.tv_is_atten);
            llDeepAttention = (LinearLayout) itemView.findViewById(R.id.tv_deep_attention);
        }
    }
}
