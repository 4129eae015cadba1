/*
 * Shows deep-processing price entries, each with a name, a price and the change from the previous
 * day, colored by that change. The list is held by reference: clear() empties the caller's list,
 * and setDataList appends instead of replacing. A refresh is therefore clear() followed by
 * setDataList, while paging is repeated setDataList.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.bean.DeepPriceBean;
import com.brilaria.yumi.apps.fragment.price.DeepProcessFragment;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class DeepPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<DeepPriceBean.DataBean.ContentBean> goodsList;
    DeepProcessFragment carDataFragment;
    String id;


    public DeepPriceAdapter(Context context, List<DeepPriceBean.DataBean.ContentBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    /**
     * Empties the same list object given to the constructor and returned by getGoodsList.
     */
    public void clear() {
        goodsList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the held list; 10 rows followed by a call with 5 gives 15 rows, all redrawn.
     */
    public void setDataList(List<DeepPriceBean.DataBean.ContentBean> goodsList) {
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    public List<DeepPriceBean.DataBean.ContentBean> getGoodsList() {
        return goodsList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.deep_price_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        DeepPriceBean.DataBean.ContentBean data = goodsList.get(position);

        myViewHolder.tvDeepNum.setText(data.getPrice());
        myViewHolder.tvDeepCom.setText(data.getName());
        // A "-" anywhere marks a fall shown in green. Only the exact string "0" counts as
        // unchanged and is shown in black, so "0.00" takes the rise branch. Any other value is red
        // with "+ " added, so "-12" shows "较昨日: -12" and "12" shows "较昨日: + 12".
        String s = data.getContrastBeforeDayPrice();
        if (s.contains("-")) {
            myViewHolder.tvDeepIncrease.setText("较昨日: " + data.getContrastBeforeDayPrice());
            myViewHolder.tvDeepIncrease.setTextColor(context.getResources().getColor(R.color.green));
            myViewHolder.tvDeepNum.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            if (s.equals("0")) {
                myViewHolder.tvDeepIncrease.setText("较昨日: " + data.getContrastBeforeDayPrice());
                myViewHolder.tvDeepIncrease.setTextColor(context.getResources().getColor(R.color.black_2d));
                myViewHolder.tvDeepNum.setTextColor(context.getResources().getColor(R.color.black_2d));
            } else {
                myViewHolder.tvDeepIncrease.setText("较昨日: + " + data.getContrastBeforeDayPrice());
                myViewHolder.tvDeepIncrease.setTextColor(context.getResources().getColor(R.color.red_e));
                myViewHolder.tvDeepNum.setTextColor(context.getResources().getColor(R.color.red_e));
            }
        }
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvDeepCom, tvDeepNum, tvDeepIncrease;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvDeepCom = itemView.findViewById(R.id.tv_deep_company);
            tvDeepNum = itemView.findViewById(R.id.tv_deep_num);
            tvDeepIncrease = itemView.findViewById(R.id.tv_deep_increase);

        }
    }
}
