/*
 * Lists the user's bidding orders in a RecyclerView, one row per result bean. Each row shows order
 * and contract IDs, price and quantities, and only the time-of-day tail of the submit and update
 * timestamps. The adapter keeps the caller's list; clear empties it and setDataList appends to it,
 * and each is followed by a full redraw.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.bean.MeBiddingBean;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

/**
 * 竞价交易
 */
public class MyBiddingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<MeBiddingBean.RESULTLISTBean> goodsList;
    Context context;
    String id;

    public MyBiddingAdapter(Context context, List<MeBiddingBean.RESULTLISTBean> objects) {
        this.context = context;
        this.goodsList = objects;
    }

    public void clear() {
        goodsList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so callers that want a fresh list must call clear first.
     */
    public void setDataList(List<MeBiddingBean.RESULTLISTBean> objects) {
        goodsList.addAll(objects);
        notifyDataSetChanged();
    }

    public List<MeBiddingBean.RESULTLISTBean> getGoodsList() {
        return goodsList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_bidding_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        MeBiddingBean.RESULTLISTBean bean = goodsList.get(position);
        myViewHolder.tvWTH.setText(bean.getORID());
        myViewHolder.tvBDH.setText(bean.getCOID());
        myViewHolder.tvBJ.setText(bean.getORPC());
        myViewHolder.tvNUM.setText(bean.getORQ());
        // Keeps only the last 8 characters, so a timestamp ending "09:30:15" shows "09:30:15". A
        // string shorter than 8 characters makes substring throw.
        myViewHolder.tvST.setText(bean.getORTM().substring(bean.getORTM().length()-8));
        myViewHolder.tvUT.setText(bean.getMFTM().substring(bean.getMFTM().length()-8));
        myViewHolder.tvCJNUM.setText(bean.getTRDQ());

    }

    @Override
    public int getItemCount() {
        // Assumes the list is non-null; it is never checked here.
        return goodsList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvWTH,tvBDH,tvBJ,tvNUM,tvST,tvUT,tvCJNUM;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvWTH = (TextView) itemView.findViewById(R.id.tv_wth);
            tvBDH = (TextView) itemView.findViewById(R.id.tv_bdh);
            tvBJ = (TextView) itemView.findViewById(R.id.tv_bj);
            tvNUM = (TextView) itemView.findViewById(R.id.tv_num);
            tvST = (TextView) itemView.findViewById(R.id.tv_submit_time);
            tvUT = (TextView) itemView.findViewById(R.id.tv_update_time);
            tvCJNUM = (TextView) itemView.findViewById(R.id.tv_cj_num);
        }
    }

}
