/*
 * Lists bidding lots in a RecyclerView. Each row shows the lot code, quantity with unit, grade and
 * storage address, plus either a price direction or a start price depending on the bidding type
 * given at construction; type 2 is the inquiry mode. Tapping a row sends the lot's COID to the
 * hosting context, which must be a BiddingActivity or a YanShiBiddingActivity.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.activity.biddingactivity.BiddingActivity;
import com.brilaria.yumi.apps.activity.biddingactivity.YanShiBiddingActivity;
import com.brilaria.yumi.apps.bean.AllGoodsBean;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class CompetitiveGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int biddingType;
    private List<AllGoodsBean.RESULTLISTBean> goodsList;
    private Context context;

    public CompetitiveGoodsListAdapter(Context context, List<AllGoodsBean.RESULTLISTBean> data, int type) {
        this.biddingType = type;
        this.goodsList = data;
        this.context = context;
    }

    public int getCount() {
        return goodsList.size();
    }

    /**
     * Does nothing for a null list, in line with getItemCount, which reports zero rows for null.
     */
    public void clear() {
        if (goodsList != null) {
            goodsList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends instead of replacing; call clear first to reload.
     */
    public void setDataList(List<AllGoodsBean.RESULTLISTBean> data) {
        goodsList.addAll(data);
        notifyDataSetChanged();
    }

    public List<AllGoodsBean.RESULTLISTBean> getGoodsList() {
        return goodsList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.activity_com_goods_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Marks each bound holder as not recyclable, so while it is marked RecyclerView does not
        // return it to the pool for reuse.
        holder.setIsRecyclable(false);
        final MyViewHolder myHolder = (MyViewHolder) holder;
        final AllGoodsBean.RESULTLISTBean dataBean = goodsList.get(position);

        String unit = "";
        // A missing trade unit falls back to a fixed default unit label, which the start-price
        // text below also uses.
        if (dataBean.getTrade_unit() == null) {
            unit = "吨";
        } else {
            unit = dataBean.getTrade_unit();
        }
        myHolder.tvBDH.setText("标的号:" + dataBean.getCOID());
        myHolder.tvNum.setText("交易数量:" + dataBean.getTDQY() + unit);
        myHolder.tvLevel.setText("等级:" + dataBean.getSTNM());
        myHolder.tvAddress.setText("承储地址:" + dataBean.getAddress());

        // Inquiry mode shows the direction (BDT "1" means upward, anything else downward), puts
        // the trading session in the type column and clears tvSe. Other modes show the start price
        // per unit, the basis flag (IBS "1" means basis) and the session. BDT and IBS must not be
        // null.
        if (biddingType == 2) {
            myHolder.tvPrice.setText("询价方向:" + (dataBean.getBDT().equals("1") ? "向上询价" : "向下询价"));
            myHolder.tvCOIDType.setText("交易节:" + dataBean.getSE());
            myHolder.tvSe.setText("");
        } else {
            myHolder.tvPrice.setText("起拍价:" + dataBean.getTPC() + "元/" + unit);
            myHolder.tvCOIDType.setText("商品种类:" + (dataBean.getIBS().equals("1") ? "基差" : "非基差"));
            myHolder.tvSe.setText("交易节:" + dataBean.getSE());
        }

        myHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the exact runtime class, so a subclass of BiddingActivity takes the
                // else branch and is cast to YanShiBiddingActivity, and any other host throws
                // ClassCastException.
                if (context.getClass().equals(BiddingActivity.class)) {
                    ((BiddingActivity) CompetitiveGoodsListAdapter.this.context).itemClickLookDetailCallBack(dataBean.getCOID());
                } else {
                    ((YanShiBiddingActivity) CompetitiveGoodsListAdapter.this.context).itemClickLookDetailCallBack(dataBean.getCOID());
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here, so the RecyclerView can be attached before data
        // arrives.
        return goodsList == null ? 0 : goodsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llItem;
        private TextView tvBDH;
        private TextView tvNum;
        private TextView tvPrice;
        private TextView tvAddress;
        private TextView tvLevel;
        private TextView tvCOIDType;
        private TextView tvSe;

        public MyViewHolder(View itemView) {
            super(itemView);

            llItem = itemView.findViewById(R.id.ll_item);
            tvBDH = itemView.findViewById(R.id.tv_bdh);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvLevel = itemView.findViewById(R.id.tv_level);
            tvCOIDType = itemView.findViewById(R.id.tv_coid_type);
            tvSe = itemView.findViewById(R.id.tv_se);


        }
    }
}
