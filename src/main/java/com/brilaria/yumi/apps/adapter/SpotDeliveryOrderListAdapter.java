/*
 * Binds a list of delivery orders to a RecyclerView, with one row per order. setData either
 * replaces or appends to the backing list and then redraws every row. Each bound row shows variety
 * with price per ton, creation date, quantities and warehouse name. Tapping a row opens the order
 * detail screen for a result through the hosting list activity, so the adapter expects its context
 * to be that activity.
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

import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryOrderDetailActivity;
import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryOrderListActivity;
import com.brilaria.yumi.apps.bean.SpotDeliveryOrderResultBean;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 *
 *
 * 提货单列表
 */
public class SpotDeliveryOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<SpotDeliveryOrderResultBean.SpotDeliveryOrderBean> dataList;
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The caller's list is kept by reference, not copied, so setData clears and appends to that
     * same list object.
     */
    public SpotDeliveryOrderListAdapter(Context context, ArrayList<SpotDeliveryOrderResultBean.SpotDeliveryOrderBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * With isRefresh true the list is replaced; with false the new items are appended after the
     * existing ones. A null isRefresh throws on unboxing. notifyDataSetChanged rebinds all rows
     * rather than only the added range.
     */
    public void setData(ArrayList<SpotDeliveryOrderResultBean.SpotDeliveryOrderBean> dataLists, Boolean isRefresh) {
        if(isRefresh) {
            dataList.clear();
        }
        dataList.addAll(dataLists);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int posiont) {
        View view = LayoutInflater.from(context).inflate(R.layout.act_spot_purchase_detail_order_item, viewGroup, false);
        return new OrderListViewHold(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHold, int posiont) {
        final SpotDeliveryOrderResultBean.SpotDeliveryOrderBean orderBean = dataList.get(posiont);
        if( viewHold instanceof OrderListViewHold) {
            OrderListViewHold hold = (OrderListViewHold) viewHold;
            hold.tv_purchase_order_vp.setText(orderBean.getVariety()+"-"+orderBean.getPrice()+"元/吨");
            // createDate is read as epoch milliseconds and formatted as year-month-day in the
            // device time zone. A null or non-numeric value throws NumberFormatException and stops
            // binding.
            String s = sdf.format(Long.parseLong(orderBean.getCreateDate()));
            hold.tv_purchase_order_date.setText(s);
            hold.tv_purchase_order_num.setText(orderBean.getNum());
            hold.tv_purchase_order_report_num.setText(orderBean.getReportNum());
            hold.tv_purchase_order_arrive_num.setText(orderBean.getArriveNum());
            hold.tv_purchase_order_wh_name.setText(orderBean.getWarehouseName());
            // The listener is set again on every bind, so a recycled row always opens the order it
            // currently shows.
            hold.ll_order_detail_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The context is cast to SpotDeliveryOrderListActivity, so this adapter under
                    // any other context fails with ClassCastException on tap. The detail result
                    // returns to that activity's onActivityResult with request code 10087.
                    Intent intent = new Intent(context, SpotDeliveryOrderDetailActivity.class);
                    intent.putExtra("orderId", orderBean.getId());
                    ((SpotDeliveryOrderListActivity)context).startActivityForResult(intent, 10087);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Some field names differ from the layout ids they bind: the quantity goes to
     * tv_order_detail_r_num and the report quantity to tv_order_detail_num.
     */
    public class OrderListViewHold extends RecyclerView.ViewHolder {
        public LinearLayout ll_order_detail_view;
        public TextView tv_purchase_order_vp;
        public TextView tv_purchase_order_date;
        public TextView tv_purchase_order_num;
        public TextView tv_purchase_order_report_num;
        public TextView tv_purchase_order_arrive_num;
        public TextView tv_purchase_order_wh_name;

        public OrderListViewHold(View itemView) {
            super(itemView);
            this.ll_order_detail_view = itemView.findViewById(R.id.ll_order_detail_view);
            this.tv_purchase_order_vp = itemView.findViewById(R.id.tv_order_detail_variety);
            this.tv_purchase_order_date = itemView.findViewById(R.id.tv_order_detail_date);
            this.tv_purchase_order_num = itemView.findViewById(R.id.tv_order_detail_r_num);
            this.tv_purchase_order_report_num = itemView.findViewById(R.id.tv_order_detail_num);
            this.tv_purchase_order_arrive_num = itemView.findViewById(R.id.tv_spot_purchase_order_arrive_num);
            this.tv_purchase_order_wh_name = itemView.findViewById(R.id.tv_spot_purchase_order_wh_name);
        }
    }


}
