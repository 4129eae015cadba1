/*
 * Shows a two-column list of title and value pairs in a RecyclerView, with one inflated item per
 * entry. The inner holder looks up the two text views once, and onBindViewHolder fills them from
 * the entry at the same position.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.bean.CapitalStatemBean;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class CapitalStatementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<CapitalStatemBean.DataBean.ContentBean> goodsList;
    private SimpleDateFormat sdf = new SimpleDateFormat("MM月-dd日");
    public CapitalStatementAdapter(Context context, List<CapitalStatemBean.DataBean.ContentBean> data) {
        this.goodsList = data;
        this.context = context;
    }

    public int getCount() {
        return goodsList.size();
    }
    /**
     * Does nothing when the adapter was built with a null list. Otherwise it empties that list in
     * place and redraws.
     */
    public void clear(){
        if (goodsList != null){
            goodsList.clear();
            notifyDataSetChanged();
        }
    }
    /**
     * Appends rather than replaces, whatever the name suggests. Call clear first to show only the
     * new entries.
     */
    public void setDataList(List<CapitalStatemBean.DataBean.ContentBean> goodsList) {
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }
    public List<CapitalStatemBean.DataBean.ContentBean> getGoodsList() {
        return goodsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_capital_list_item, parent, false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Marks the holder as not recyclable, so RecyclerView keeps it out of its reuse pool.
        holder.setIsRecyclable(false);
        MyViewHolder holder1 = (MyViewHolder) holder;
        CapitalStatemBean.DataBean.ContentBean contentBean = goodsList.get(position);
        holder1.tvName.setText(contentBean.getLeftTitle());
        holder1.tvContent.setText(contentBean.getRightValue());
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the adapter was built with a null list, so the RecyclerView shows no
        // rows.
        return goodsList == null ? 0 : goodsList.size();
    }

    /**
     * An inner, non-static holder that keeps the title and value views found in each inflated
     * item.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
       private TextView tvName,tvContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);

        }
    }
}
