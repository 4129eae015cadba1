/*
 * Feeds an ExpandableListView with undelivered report data: each group is a ContentBean showing a
 * code, a summed weight and an arrow that points down when expanded, and its children are the
 * entries of that bean's getList(), showing code, weight, trade date and a price with a 元 suffix.
 * All data sits in one ArrayList shared with the caller; setDataList empties and refills it, then
 * asks the view to redraw. Group and child rows are recycled through a holder object kept in each
 * view's tag.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilaria.yumi.apps.bean.NoDeliveryBean;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class NoDeliveryReportAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * List passed in by the caller and read by every count and lookup; it must not be null, and
     * setDataList changes this same instance.
     */
    private ArrayList<NoDeliveryBean.DataBean.ContentBean> list;
    /**
     * Trade dates show to day precision, in the device's default time zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public void setDataList(List<NoDeliveryBean.DataBean.ContentBean> listDate) {
        // Clearing and refilling, rather than replacing the reference, keeps the adapter and the
        // caller on the same list instance.
        list.clear();
        list.addAll(listDate);
        notifyDataSetChanged();
    }

    public NoDeliveryReportAdapter(Context context,ArrayList<NoDeliveryBean.DataBean.ContentBean> list){
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
    }
    // 获得某个父项的某个子项
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child comes from the group's nested list; the list view passes indices within the
        // counts reported below.
        return list.get(groupPosition).getList().get(childPosition);
    }
    // 获得父项的数量
    @Override
    public int getGroupCount() {
        return list.size();
    }
    // 获得某个父项的子项数目
    @Override
    public int getChildrenCount(int groupPosition) {
        return list.get(groupPosition).getList().size();
    }
    // 获得某个父项
    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }
    // 获得某个父项的id
    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0; hasStableIds returning false tells the list not to
        // rely on these ids.
        return 0;
    }
    // 获得子项的id
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }
    // 是否具有稳定的id
    @Override
    public boolean hasStableIds() {
        return false;
    }
    // 获得父项显示的view
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no view to recycle; its subviews are looked up
        // once and cached in a holder stored as the view's tag, and a recycled view gives that
        // holder back.
        HodlerViewFather holderV = null;
        if (convertView == null) {
            holderV = new HodlerViewFather();
            convertView = mInflater.inflate(R.layout.activity_no_order_delivery_report_adapter, parent,false);
            holderV.titlev = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holderV.total = (TextView) convertView.findViewById(R.id.tv_sum);
            holderV.img = (ImageView)convertView.findViewById(R.id.iv_img);
            convertView.setTag(holderV);
        } else {
            holderV = (HodlerViewFather) convertView.getTag();
        }
        // The arrow is set on every call because a recycled row may still show the arrow of
        // another group's state.
        if(isExpanded){
            holderV.img.setImageResource( R.drawable.red_down2);
        }else{
            holderV.img.setImageResource( R.drawable.red_right2);
        }
        holderV.titlev.setText(list.get(groupPosition).getCode());
        holderV.total.setText(list.get(groupPosition).getSumWeight());
        return convertView;
    }
    // 获得子项显示的view
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows use a separate layout and holder type, cached in the view tag the same way as
        // group rows.
        HolderView holderV = null;
        if (convertView == null) {
            holderV = new HolderView();
            convertView = mInflater.inflate(R.layout.activity_no_order_delivery_report_adapter_two, parent,false);
            holderV.code = (TextView)convertView.findViewById(R.id.tv_goods_name);
            holderV.num = (TextView) convertView.findViewById(R.id.tv_sum);
            holderV.time = (TextView)convertView.findViewById(R.id.tv_time);
            holderV.price = (TextView)convertView.findViewById(R.id.tv_price);
            convertView.setTag(holderV);
        } else {
            holderV = (HolderView) convertView.getTag();
        }
        holderV.code.setText(list.get(groupPosition).getList().get(childPosition).getCode());
        holderV.num.setText(list.get(groupPosition).getList().get(childPosition).getWeight());
        // SimpleDateFormat.format(Object) takes either a Date or a Number of epoch milliseconds,
        // so getTradeDate can return either.
        holderV.time.setText(sdf.format(list.get(groupPosition).getList().get(childPosition).getTradeDate()));
        // The price is turned into text and given a 元 suffix, so a price of 12 shows as "12元".
        String price = String.valueOf(list.get(groupPosition).getList().get(childPosition).getPrice());
        holderV.price.setText(price+"元");
        return convertView;
    }
    // 子项是否可选
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows be selected and receive child click events.
        return true;
    }
    // 内部类
    private class HodlerViewFather {
        TextView titlev;
        TextView total;
        ImageView img;

    }
    /**
     * Caches the four views of a child row for the same reason.
     */
    private class HolderView {
        TextView code;
        TextView num;
        TextView time;
        TextView price;
    }

}
