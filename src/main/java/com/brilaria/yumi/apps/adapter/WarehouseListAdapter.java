/*
 * Feeds an expandable list with warehouse areas as groups and each area's warehouses as their
 * children. Group and child views look up their rows by position in one shared list and reuse
 * inflated rows through a holder kept in each view's tag. Tapping a child row opens
 * WarehouseDetailActivity for that warehouse. addDataList swaps in a new list and tells the view
 * to redraw.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.brilaria.yumi.apps.activity.homeactivity.WarehouseDetailActivity;
import com.brilaria.yumi.apps.bean.WarehouseListBean;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class WarehouseListAdapter extends BaseExpandableListAdapter {

    /**
     * Cached in the row's tag, so findViewById runs only when a row is first inflated, not on
     * every rebind.
     */
    static class GroupView {
        TextView titleName;
    }

    static class ChildView {
        TextView whName;
    }

    private List<WarehouseListBean.DataBean.WareHouseAreaBean> list;
    private Context context;

    public WarehouseListAdapter(Context context, List<WarehouseListBean.DataBean.WareHouseAreaBean> list) {
        this.context = context;
        this.list = list;
    }


    /**
     * Empties the current list, then points the adapter at dataList and notifies the view so it
     * re-reads the counts and rows.
     */
    public void addDataList(List<WarehouseListBean.DataBean.WareHouseAreaBean> dataList) {
          this.list.clear();
          this.list = dataList;
          notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getWarehouseEntityList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are the positions themselves; for example, the third child of any group gets id 2.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildView holder;
        // A null convertView means there is no row to recycle, so one is inflated and given a new
        // holder; otherwise the holder saved in its tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_warehouse_list_item, parent, false);
            holder = new ChildView();
            holder.whName = (TextView) convertView.findViewById(R.id.wh_name);
            convertView.setTag(holder);
        } else {
            holder = (ChildView) convertView.getTag();
        }
        final WarehouseListBean.DataBean.WareHouseAreaBean.WarehouseBean warehouseBean = list.get(groupPosition).getWarehouseEntityList().get(childPosition);
        holder.whName.setText(warehouseBean.getTitle());
        // The listener is set again on every bind, so a recycled row opens the warehouse it shows
        // now, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WarehouseDetailActivity.class);
                intent.putExtra("wh_Id", warehouseBean.getId());
                // The group position picks the area this child belongs to, and its parent id is
                // sent as "whTypeId".
                intent.putExtra("whTypeId",list.get(groupPosition).getParentId());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose warehouse list is empty shows no children.
        return list.get(groupPosition).getWarehouseEntityList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupView holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_warehouse_title_item, parent, false);
            holder = new GroupView();
            holder.titleName = (TextView) convertView.findViewById(R.id.wh_area_name);
            convertView.setTag(holder);
        } else {
            holder = (GroupView) convertView.getTag();
        }
        holder.titleName.setText(list.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
