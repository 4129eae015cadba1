/*
 * Drives a RecyclerView of history records. Each row shows the variety, the contract date, the
 * unit, the template name, the number, the delivery price, the moisture and a delivery address.
 * The address comes from deliverySite or, when that is null, from the first entry of the
 * delivery-points JSON parsed into GoodsAddBean. clear empties the caller's list and setDataList
 * appends to it; both then redraw.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.bean.GoodsAddBean;
import com.brilaria.yumi.apps.bean.HistoryRecordBean;
import com.brilaria.yumi.apps.utils.StringUtil;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Renders contractDate, read as epoch milliseconds, as a day only, for example 2021-03-05.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private List<HistoryRecordBean.DataBean.ContentBean> goodsList;
    private Context context;

    public HistoryListAdapter(Context context, List<HistoryRecordBean.DataBean.ContentBean> goodsList) {
        this.goodsList = goodsList;
        this.context = context;
    }

    /**
     * Does nothing when the list is null, in line with getItemCount, which reports 0 for null.
     */
    public void clear() {
        if (goodsList != null) {
            goodsList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Not a RecyclerView.Adapter override; it gives the size of the backing list straight from the
     * list.
     */
    public int getCount() {
        return goodsList.size();
    }

    public List<HistoryRecordBean.DataBean.ContentBean> getGoodsList() {
        return goodsList;
    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Marking the holder non-recyclable keeps it out of the shared pool once it scrolls away,
        // so RecyclerView creates new holders instead of reusing this one.
        holder.setIsRecyclable(false);
        // The cast holds because onCreateViewHolder returns only this adapter's MyViewHolder.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        HistoryRecordBean.DataBean.ContentBean record = goodsList.get(position);
        myViewHolder.tvName.setText(record.getVariety());
        myViewHolder.tvTime.setText(sdf.format(new Date(record.getContractDate())));
        myViewHolder.tvRz.setText(record.getUnit());
        myViewHolder.tvJhfs.setText(record.getTemplateName());
        myViewHolder.tvNum.setText(record.getNum());
        myViewHolder.tvPrice.setText(record.getDeliveryPrice());
        myViewHolder.tvSf.setText(record.getMoisture());
        // With deliverySite null and a points list of two addresses, the first address is shown. A
        // null or empty list sets empty text, which also clears the address from any earlier bind.
        if (record.getDeliverySite() == null) {
            // 没有交货地点时取交货点列表中的第一个地址
            List<GoodsAddBean> pointsList = StringUtil.JsonTolist(record.getDelivery_points(), GoodsAddBean.class);
            if (pointsList != null && !pointsList.isEmpty()) {
                myViewHolder.tvAddress.setText(pointsList.get(0).getPointAddress());
            } else
                myViewHolder.tvAddress.setText("");
        } else {
            myViewHolder.tvAddress.setText(record.getDeliverySite());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // while leaving RecyclerView to attach the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_history_order_list_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    public void setDataList(List<HistoryRecordBean.DataBean.ContentBean> materialDetailBeanList) {
        // Adds after the existing records, so paging accumulates records; call clear first to
        // replace them.
        this.goodsList.addAll(materialDetailBeanList);
        notifyDataSetChanged();//通知listView更新ui
    }

    /**
     * Looks up each row's child views once, when the holder is created, so that onBindViewHolder
     * only sets text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvTime;
        private TextView tvPrice;
        private TextView tvRz;
        private TextView tvJhfs;
        private TextView tvNum;
        private TextView tvSf;
        private TextView tvAddress;


        public MyViewHolder(View holderView) {
            super(holderView);
            tvName = holderView.findViewById(R.id.tv_his_goods_name);
            tvTime = (TextView) holderView.findViewById(R.id.tv_deal_time);
            tvPrice = (TextView) holderView.findViewById(R.id.tv_price);
            tvRz = (TextView) holderView.findViewById(R.id.tv_rz);
            tvJhfs = (TextView) holderView.findViewById(R.id.tv_jhfs);
            tvNum = (TextView) holderView.findViewById(R.id.tv_num);
            tvSf = holderView.findViewById(R.id.tv_sf);
            tvAddress = holderView.findViewById(R.id.tv_address);
        }
    }
}
