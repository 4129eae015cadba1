/*
 * Shows delivery orders in an expandable list grouped by warehouse: each group is a warehouse bean
 * whose order list supplies the children. setData replaces the whole backing list and redraws.
 * Group headers use the same header layout and title id as the car list adapter and show the
 * warehouse name. Child rows show variety, price, quantities and seller, and open the order detail
 * screen when tapped, and all views are recycled through holders kept in each view's tag.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryOrderDetailActivity;
import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryOtherOrderListActivity;
import com.brilaria.yumi.apps.bean.SpotDeliveryOrderResultBean;
import com.brilaria.yumi.apps.bean.SpotDeliveryWarehouseListResultBean;
import com.brilaria.zhiying.yumi.R;

import java.util.ArrayList;

/**
 *
 *
 * 提货单-其他提货单列表
 */
public class SpotDeliveryOtherOrderListAdapter extends BaseExpandableListAdapter {
    Context context;
    ArrayList<SpotDeliveryWarehouseListResultBean.SpotDeliveryWarehouseBean> dataList;
    LayoutInflater layoutInflater;
    SpotDeliveryOtherOrderListActivity orderListActivity;

    /**
     * The list is kept by reference; setData clears and refills this same object, so the caller's
     * list changes with it.
     */
    public SpotDeliveryOtherOrderListAdapter(Context context, ArrayList<SpotDeliveryWarehouseListResultBean.SpotDeliveryWarehouseBean> dataList, SpotDeliveryOtherOrderListActivity orderListActivity) {
        this.context = context;
        this.dataList = dataList;
        this.orderListActivity = orderListActivity;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<SpotDeliveryWarehouseListResultBean.SpotDeliveryWarehouseBean> dataLists) {
        dataList.clear();
        dataList.addAll(dataLists);
        notifyDataSetChanged();
    }


    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    @Override
    public int getChildrenCount(int groupId) {
        // Every warehouse must carry a non-null order list, because children are counted and
        // fetched directly from it.
        return dataList.get(groupId).getOrderList().size();
    }

    @Override
    public Object getGroup(int groupId) {
        return dataList.get(groupId);
    }

    @Override
    public Object getChild(int groupId, int childPosition) {
        return dataList.get(groupId).getOrderList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupId) {
        // Positions double as ids; with hasStableIds false, the list does not expect an id to stay
        // tied to the same item after setData.
        return groupId;
    }

    @Override
    public long getChildId(int groupId, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupId, boolean isExpanded, View view, ViewGroup viewGroup) {
        SpotDeliveryWarehouseListResultBean.SpotDeliveryWarehouseBean bean = dataList.get(groupId);
        OtherOrderListHeaderViewHolder holder = null;
        // The layout is inflated only when no recycled view is passed in; otherwise the holder is
        // read back from the tag, which avoids repeated findViewById calls. The cast holds because
        // all group views come from this one layout.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.act_spot_delviery_other_list_header_item, viewGroup, false);
            holder = new OtherOrderListHeaderViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (OtherOrderListHeaderViewHolder) view.getTag();
        }
        holder.tv_other_list_header_title.setText(bean.getName());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child selection through the list is off; taps reach the listener on each row's inner
        // layout instead.
        return false;
    }

    @Override
    public View getChildView(int groupId, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        // orderList must hold SpotDeliveryOrderBean items.
        final SpotDeliveryOrderResultBean.SpotDeliveryOrderBean orderBean = dataList.get(groupId).getOrderList().get(childPosition);
        OtherOrderListItemViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.act_spot_delivery_other_list_item, viewGroup, false);
            holder = new OtherOrderListItemViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (OtherOrderListItemViewHolder) view.getTag();
        }
        // Values are set as received, without formatting, unlike the order list adapter, which
        // joins variety and price into one line.
        holder.tv_other_order_list_variety.setText(orderBean.getVariety());
        holder.tv_other_order_list_price.setText(orderBean.getPrice());
        holder.tv_other_order_list_num.setText(orderBean.getNum());
        holder.tv_other_order_list_r_num.setText(orderBean.getReportNum());
        holder.tv_other_order_list_a_num.setText(orderBean.getArriveNum());
        holder.tv_other_order_list_sell_name.setText(orderBean.getSellName());
        holder.tv_other_order_list_sell_code.setText(orderBean.getSellCode());

        // Set on each bind so a recycled row opens the order it now shows. Unlike the order list
        // adapter, this starts the detail screen with plain startActivity, so no result comes back
        // and any context type works.
        holder.ll_other_order_list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SpotDeliveryOrderDetailActivity.class);
                intent.putExtra("orderId", orderBean.getId());
                context.startActivity(intent);
            }
        });
        return view;
    }


    /**
     * The layout ids match the field names here, except the row container, which binds to
     * ll_other_order_view.
     */
    public class OtherOrderListItemViewHolder {
        LinearLayout ll_other_order_list_item;
        TextView tv_other_order_list_variety;
        TextView tv_other_order_list_price;
        TextView tv_other_order_list_num;
        TextView tv_other_order_list_r_num;
        TextView tv_other_order_list_a_num;
        TextView tv_other_order_list_sell_code;
        TextView tv_other_order_list_sell_name;

        public OtherOrderListItemViewHolder(View view) {
            this.ll_other_order_list_item = view.findViewById(R.id.ll_other_order_view);
            this.tv_other_order_list_variety = view.findViewById(R.id.tv_other_order_list_variety);
            this.tv_other_order_list_price = view.findViewById(R.id.tv_other_order_list_price);
            this.tv_other_order_list_num = view.findViewById(R.id.tv_other_order_list_num);
            this.tv_other_order_list_r_num = view.findViewById(R.id.tv_other_order_list_r_num);
            this.tv_other_order_list_a_num = view.findViewById(R.id.tv_other_order_list_a_num);
            this.tv_other_order_list_sell_code= view.findViewById(R.id.tv_other_order_list_sell_code);
            this.tv_other_order_list_sell_name= view.findViewById(R.id.tv_other_order_list_sell_name);
        }
    }

    /**
     * Holds only the header title view, which getGroupView fills with the warehouse name.
     */
    public class OtherOrderListHeaderViewHolder {
        private TextView tv_other_list_header_title;

        public OtherOrderListHeaderViewHolder(View view) {
            this.tv_other_list_header_title = view.findViewById(R.id.tv_spot_delivery_other_list_header_title);
        }
    }



}
