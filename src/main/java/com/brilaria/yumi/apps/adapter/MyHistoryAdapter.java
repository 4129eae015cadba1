/*
 * Lists deal-history records in a RecyclerView, one my_his_item row per RESULTLISTBean. For each
 * row it shows contract number, order number, price, quantity, date and status fields, and its
 * look button calls HistoryDealActivity.showDetailDialog with the row's COID. onCreateViewHolder
 * builds a MyViewHolder for every viewType and getItemCount counts only list entries, so every
 * bound row is a deal row. The list is kept by reference and grown or emptied in place, and each
 * change redraws all rows.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.activity.biddingactivity.HistoryDealActivity;
import com.brilaria.yumi.apps.bean.MyDealGoodsBean;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class MyHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    private HistoryDealActivity activity;
    /**
     * The caller's list object itself, so clear and setDataList change the caller's contents too.
     */
    List<MyDealGoodsBean.RESULTLISTBean> goodsList;
    String id;
    /**
     * Footer text states kept in load_more_status. PULLUP_LOAD_MORE is the starting value.
     */
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    private int load_more_status = 0;

    public MyHistoryAdapter(Context context, List<MyDealGoodsBean.RESULTLISTBean> goodsList, HistoryDealActivity activity) {
        this.context = context;
        this.goodsList = goodsList;
        this.activity = activity;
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
     * Stores the new state and redraws all rows. Values other than the two constants leave the
     * footer text unchanged at bind.
     */
    public void changeMoreStatus(int status) {
        load_more_status = status;
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces. Call clear() first to swap in a fresh page.
     */
    public void setDataList(List<MyDealGoodsBean.RESULTLISTBean> goodsList) {
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    public List<MyDealGoodsBean.RESULTLISTBean> getGoodsList() {
        return goodsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_his_item, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder holder1 = (MyViewHolder) holder;
            holder1.itemView.setTag(position);

            MyDealGoodsBean.RESULTLISTBean data = goodsList.get(position);
            holder1.tvHTH.setText(data.getCTID());
            holder1.tvBDH.setText(data.getCOID());
            holder1.tvCJJ.setText(data.getTPC());

            holder1.tvNUM.setText(data.getTDQY());

            holder1.tvDay.setText(data.getTDTM());

            holder1.tvLv.setText(data.getSTNM());

            holder1.tvLOOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.showDetailDialog(data.getCOID());
                }
            });
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder holder1 = (FootViewHolder) holder;
            // A status other than the two constants sets no text, so the footer keeps whatever it
            // last showed.
            switch (load_more_status) {
                case PULLUP_LOAD_MORE:
                    holder1.foot_view_item_tv.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    holder1.foot_view_item_tv.setText("正在加载更多数据...");
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Unlike clear, this reads goodsList without a null check, so the adapter needs a non-null
        // list.
        return goodsList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvHTH, tvBDH, tvNUM, tvDay, tvLOOK, tvCJJ, tvLv;


        public MyViewHolder(View itemView) {
            super(itemView);

            tvHTH = itemView.findViewById(R.id.tv_hth);


            tvBDH = itemView.findViewById(R.id.tv_bdh);
            tvNUM = itemView.findViewById(R.id.tv_num);
            tvDay = itemView.findViewById(R.id.tv_day);
            tvLOOK = itemView.findViewById(R.id.tv_look);
            tvCJJ = itemView.findViewById(R.id.tv_cjj);
            tvLv = itemView.findViewById(R.id.tv_lv);

        }
    }

    public static class FootViewHolder extends RecyclerView.ViewHolder {

        private TextView foot_view_item_tv;

        public FootViewHolder(View view) {
            super(view);
            // The hint starts hidden. Binding sets its text but never makes it visible again.
            foot_view_item_tv = (TextView) view.findViewById(R.id.pull_to_load_footer_hint_textview);
            foot_view_item_tv.setVisibility(View.GONE);
        }

    }
}
