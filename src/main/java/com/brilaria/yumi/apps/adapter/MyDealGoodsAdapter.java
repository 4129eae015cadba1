/*
 * Lists the user's completed deals in a RecyclerView, one row per result bean. Each row shows
 * contract and order numbers, deal price, quantity, trade day and a status name. Its "look" view
 * opens the contract web page for that row's contract id. The adapter keeps the caller's list,
 * which clear empties and setDataList appends to, each followed by a full redraw. A load-more
 * status stored by changeMoreStatus chooses the hint text whenever a footer holder is bound.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.activity.biddingactivity.ContractWebActivity;
import com.brilaria.yumi.apps.bean.MyDealGoodsBean;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

/**
 * Description:我的成交--承兑
 */
public class MyDealGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * PULLUP_LOAD_MORE and LOADING_MORE are the two footer states that onBindViewHolder
     * recognises.
     */
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    /**
     * Starts at PULLUP_LOAD_MORE; any other value leaves the footer text unchanged when it is
     * bound.
     */
    private int load_more_status = 0;

    List<MyDealGoodsBean.RESULTLISTBean> goodsList;
    Context context;
    String id;

    public MyDealGoodsAdapter(Context context, List<MyDealGoodsBean.RESULTLISTBean> objects) {
        this.context = context;
        this.goodsList = objects;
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
     * Stores the status and redraws every row, so a bound footer shows the new hint.
     */
    public void changeMoreStatus(int status) {
        load_more_status = status;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current rows; call clear first to replace them.
     */
    public void setDataList(List<MyDealGoodsBean.RESULTLISTBean> objects) {
        goodsList.addAll(objects);
        notifyDataSetChanged();
    }

    public List<MyDealGoodsBean.RESULTLISTBean> getGoodsList() {
        return goodsList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_deal_goods_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.itemView.setTag(position);
            final MyDealGoodsBean.RESULTLISTBean data = goodsList.get(position);
            myViewHolder.tvHTH.setText(data.getCTID());
            myViewHolder.tvBDH.setText(data.getCOID());
            myViewHolder.tvCJJ.setText(data.getTPC());
            myViewHolder.tvNUM.setText(data.getTDQY());
            // Keeps the first 10 characters of the trade time, which is the date part when TDTM
            // begins with yyyy-MM-dd. A shorter string makes substring throw.
            String ss = data.getTDTM().substring(0, 10);
            myViewHolder.tvDay.setText(ss);
            // Treats both an empty value and the literal text "null" as missing, and shows "--"
            // for either.
            if (!TextUtils.isEmpty(data.getSTNM()) && !data.getSTNM().equals("null")) {
                myViewHolder.tvLv.setText(data.getSTNM());
            } else {
                myViewHolder.tvLv.setText("--");
            }
            // The listener captures this row's data and sends its CTID under the "id" extra to the
            // contract page.
            myViewHolder.tvLOOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = data.getCTID();
                    Intent intent = new Intent(context, ContractWebActivity.class);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // The hint text is chosen from load_more_status at bind time, so a status change shows
            // only after a rebind.
            switch (load_more_status) {
                case PULLUP_LOAD_MORE:
                    footViewHolder.foot_view_item_tv.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    footViewHolder.foot_view_item_tv.setText("正在加载更多数据...");
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvLOOK, tvHTH, tvDay, tvBDH, tvCJJ, tvNUM, tvLv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvHTH = (TextView) itemView.findViewById(R.id.tv_hth);
            tvBDH = (TextView) itemView.findViewById(R.id.tv_bdh);
            tvNUM = (TextView) itemView.findViewById(R.id.tv_num);
            tvDay = (TextView) itemView.findViewById(R.id.tv_day);
            tvLOOK = (TextView) itemView.findViewById(R.id.tv_look);
            tvCJJ = (TextView) itemView.findViewById(R.id.tv_cjj);
            tvLv = (TextView) itemView.findViewById(R.id.tv_lv);
        }
    }

    /**
     * The hint view is set to GONE when the holder is created, and binding changes only its text,
     * not its visibility.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView foot_view_item_tv;

        public FootViewHolder(View view) {
            super(view);
            foot_view_item_tv = (TextView) view.findViewById(R.id.pull_to_load_footer_hint_textview);
            foot_view_item_tv.setVisibility(View.GONE);
        }
    }
}
