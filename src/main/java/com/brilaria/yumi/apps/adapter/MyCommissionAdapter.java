/*
 * Shows point-price commissions in an ExpandableListView, where each group is an inner list of
 * commission beans. A group row shows the number of the group's first bean and the total of all
 * its money values. A child row shows one bean's start and end dates, tonnage and money. Rows
 * reuse convertView, with a holder stored as its tag, so inflating and findViewById happen only
 * when a new view is needed.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.yumi.apps.bean.CommisionScreenBean;
import com.brilaria.yumi.apps.utils.StringUtil;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Description:点价委托page
 */
public class MyCommissionAdapter extends BaseExpandableListAdapter {

    private LayoutInflater mInflater;
    private Context context;
    /**
     * The outer list holds the groups and each inner list holds one group's children; it is the
     * caller's list and is changed in place.
     */
    private List<List<CommisionScreenBean.AllBean>> list;
    /**
     * Formats dates only, with no time part, in the default time zone.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public MyCommissionAdapter(Context context, List<List<CommisionScreenBean.AllBean>> objects) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.list = objects;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * objects must not be the same list as list, because the clear would empty both before the
     * copy.
     */
    public void setDataList(List<List<CommisionScreenBean.AllBean>> objects) {
        list.clear();
        list.addAll(objects);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Returning false fits ids that are plain positions, since positions shift whenever the
        // data is replaced.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HodlerViewFather holderView;
        if (convertView == null) {
            holderView = new HodlerViewFather();
            convertView = mInflater.inflate(R.layout.commission_title_item, parent, false);
            holderView.tvNo = (TextView) convertView.findViewById(R.id.tv_no);
            holderView.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(holderView);
        } else {
            holderView = (HodlerViewFather) convertView.getTag();
        }
        // The group number comes from the first child, so every group must be non-empty or get(0)
        // throws.
        holderView.tvNo.setText(list.get(groupPosition).get(0).getNo());
        double money = 0;
        // Parses and sums every money string on each bind; for example, "1.5" and "2" give 3.5,
        // which is then formatted with "元". A non-numeric string throws NumberFormatException.
        for (int i = 0; i < list.get(groupPosition).size(); i++) {
            money += Double.parseDouble(list.get(groupPosition).get(i).getMoney());
        }
        holderView.tvMoney.setText(StringUtil.doubleToString(money) + "元");
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = mInflater.inflate(R.layout.commission_item, parent, false);
            holderView.tvStartTime = (TextView) convertView.findViewById(R.id.tv_start_time);
            holderView.tvEndTime = (TextView) convertView.findViewById(R.id.tv_end_time);
            holderView.tvEachCommission = (TextView) convertView.findViewById(R.id.tv_each_commission);
            holderView.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // Start and end values are passed to new Date, so they are read as epoch milliseconds.
        holderView.tvStartTime.setText(sdf.format(new Date(list.get(groupPosition).get(childPosition).getStartDate())));
        holderView.tvNum.setText(list.get(groupPosition).get(childPosition).getSupervisionNum() + "吨");
        holderView.tvEndTime.setText(sdf.format(new Date(list.get(groupPosition).get(childPosition).getEndDate())));
        // The child amount goes through the same parse and doubleToString path as the group total,
        // so both display in one format.
        holderView.tvEachCommission.setText(StringUtil.doubleToString(Double.parseDouble(list.get(groupPosition).get(childPosition).getMoney())) + "元");
        return convertView;
    }

    private class HodlerViewFather {
        TextView tvNo;
        TextView tvMoney;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected, so tapping a child does not produce a child click.
        return false;
    }

    private class HolderView {
        LinearLayout llItem;
        TextView tvStartTime;
        TextView tvEndTime;
        TextView tvEachCommission;
        TextView tvNum;
    }

}
