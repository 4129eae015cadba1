/*
 * Lists deep-processing companies with price, change from the previous day and follow state. A tap
 * on the follow area sends the item id and a flag to the DeepProcessFragment given at
 * construction, and a tap on the row opens CompanyDetailsActivity. The follow state is read by
 * converting each bean to a fastjson JSONObject and checking its isAttention entry. As in the
 * other adapters, the list is held by reference, and setDataList appends to it.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brilaria.yumi.apps.activity.priceactivity.CompanyDetailsActivity;
import com.brilaria.yumi.apps.bean.DeepPriceListBean;
import com.brilaria.yumi.apps.fragment.price.DeepProcessFragment;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class DeepPriceDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<DeepPriceListBean.DataBean.ContentBean> goodsList;
    /**
     * Receives every follow tap; it must be non-null or taps on the follow area throw.
     */
    DeepProcessFragment carDataFragment;


    public DeepPriceDataAdapter(Context context, List<DeepPriceListBean.DataBean.ContentBean> goodsList, DeepProcessFragment carDataFragment) {
        this.context = context;
        this.goodsList = goodsList;
        this.carDataFragment = carDataFragment;
    }

    public void clear() {
        goodsList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the held list rather than replacing it.
     */
    public void setDataList(List<DeepPriceListBean.DataBean.ContentBean> goodsList) {
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    public List<DeepPriceListBean.DataBean.ContentBean> getGoodsList() {
        return goodsList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.deep_price_item_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final DeepPriceListBean.DataBean.ContentBean data = goodsList.get(position);

        myViewHolder.tvDeepCom.setText(data.getName());
        myViewHolder.tvDeePrice.setText(data.getPrice());
        // The repeated setText calls leave one final text. A value with "-" is shown as is in
        // green, "0" is shown as is in black_2d, and any other value gets a leading "+" in
        // color_red_ccfa3c55, so "5" shows "+5". Unlike DeepPriceAdapter, there is no "较昨日"
        // prefix.
        String s = data.getContrastBeforeDayPrice();
        myViewHolder.tvDeepJzr.setText(s);
        if (s.contains("-")) {
            myViewHolder.tvDeepJzr.setText(s);
            myViewHolder.tvDeepJzr.setTextColor(context.getResources().getColor(R.color.green));
            myViewHolder.tvDeepJzr.setText(s);
        } else {
            if (s.equals("0")) {
                myViewHolder.tvDeepJzr.setTextColor(context.getResources().getColor(R.color.black_2d));
                myViewHolder.tvDeepJzr.setText(s);
                myViewHolder.tvDeepJzr.setText(s);
            } else {
                myViewHolder.tvDeepJzr.setTextColor(context.getResources().getColor(R.color.color_red_ccfa3c55));
                myViewHolder.tvDeepJzr.setText(s);
                myViewHolder.tvDeepJzr.setText("+" + s);
            }

        }
        // toJSON maps the bean's properties to keys. The row counts as followed only when the
        // isAttention key is present with a non-null value, whatever that value is; a missing key
        // or a null value both show "关注".
        JSONObject t = (JSONObject) JSONObject.toJSON(data);
        if (t.containsKey("isAttention")) {
            if (t.get("isAttention") == null) {
                myViewHolder.tvIsAtten.setText("关注");
            } else {
                myViewHolder.tvIsAtten.setText("已关注");

            }
        } else {
            myViewHolder.tvIsAtten.setText("关注");

        }
        // The state is worked out again from the bean at tap time, by the same key-and-null test
        // as the label. "1" is sent when the item counts as followed and "0" when it does not. The
        // label is not changed here, only on a later bind.
        myViewHolder.llDeepAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject data1 = (JSONObject) JSONObject.toJSON(data);
                if (data1.containsKey("isAttention")) {
                    if (data1.get("isAttention") == null) {
                        String id = data.getId();
                        carDataFragment.isAttention(id, "0");
                    } else {
                        String id = data.getId();
                        carDataFragment.isAttention(id, "1");
                    }
                } else {
                    String id = data.getId();
                    carDataFragment.isAttention(id, "0");
                }
            }
        });
        // The detail screen gets the item id under the extra key "comId".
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

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvDeepCom, tvDeePrice, tvDeepJzr, tvIsAtten;
        LinearLayout llDeepAttention, llItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.ll_item);
            tvDeepCom = itemView.findViewById(R.id.tv_deep_price_company);
            tvDeePrice = itemView.findViewById(R.id.tv_deep_price);
            tvDeepJzr = itemView.findViewById(R.id.tv_deep_jzr);
            tvIsAtten = itemView.findViewById(R.id.tv_is_atten);
            llDeepAttention = itemView.findViewById(R.id.tv_deep_attention);

        }
    }
}
