/*
 * Shows supervisor history in an expandable list. Each group is a list of records for one
 * supervisor, and the group header shows the name from that group's first record. A child row
 * shows a record's start date, its end date or an open-ended label, and its warehouse. When a
 * child row for an ongoing record is drawn, the adapter compares its supervisor id with the stored
 * user id. On a match, it passes a new ContentDTO to the hosting SupervisortListActivity, so the
 * current supervisor is set as a side effect of drawing the row.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.yumi.apps.activity.financingBusiness.SupervisortListActivity;
import com.brilaria.yumi.apps.bean.SuperPopleSelectBean;
import com.brilaria.yumi.apps.bean.SupervisorListBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SupervisorListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater mInflater;

    /**
     * The outer list holds the groups and each inner list holds one group's records. The list
     * passed in is kept and changed in place by clear and setDataList.
     */
    private List<List<SuperPopleSelectBean.AllBean>> list;

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public SupervisorListAdapter(Context context, List<List<SuperPopleSelectBean.AllBean>> datas) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        list = datas;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }


    public void setDataList(List<List<SuperPopleSelectBean.AllBean>> objects) {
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
        // The child count is the size of the inner list, so a group with 3 records shows 3 child
        // rows.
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
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        View v;
        HodlerViewFather hodlerViewFather;
        // A null convertView means a new header is inflated and its holder is stored as the tag.
        // Otherwise the holder stored at that time is reused.
        if (convertView == null) {
            hodlerViewFather = new HodlerViewFather();
            v = mInflater.inflate(R.layout.type_name_item, parent, false);
            hodlerViewFather.typeName = v.findViewById(R.id.tv_name);
            v.setTag(hodlerViewFather);
        } else {
            v = convertView;
            hodlerViewFather = (HodlerViewFather) v.getTag();
        }
        // The header reads get(0), so every group must hold at least one record. An empty inner
        // list throws IndexOutOfBoundsException.
        hodlerViewFather.typeName.setText(list.get(groupPosition).get(0).getStorageLegwork());

        return v;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HolderView view;
        if (convertView == null) {
            view = new HolderView();
            convertView = mInflater.inflate(R.layout.supervisor_item, parent, false);
            view.llItem = convertView.findViewById(R.id.ll_item);
            view.tvStartTime = convertView.findViewById(R.id.tv_start_time);
            view.tvEndTime = convertView.findViewById(R.id.tv_end_time);
            view.tvNo = convertView.findViewById(R.id.tv_no);
            convertView.setTag(view);
        } else {
            view = (HolderView) convertView.getTag();
        }
        view.tvStartTime.setText(sdf.format(new Date(list.get(groupPosition).get(childPosition).getCreateDate())));
        // getState must not be null because equals is called on it. State "0" counts as finished
        // and shows the end date. Any other state shows a fixed label in place of the end date.
        if(list.get(groupPosition).get(childPosition).getState().equals("0"))
        {
            view.tvEndTime.setText(sdf.format(new Date(list.get(groupPosition).get(childPosition).getEndDate())));
        }else {
            view.tvEndTime.setText("至今");
            // This runs on every bind of an ongoing row, so setCurrentSupervisor can be called
            // many times, and only after the row's group has been expanded and drawn. The stored
            // user id must be non-null, and the context must be a SupervisortListActivity.
            if(SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.USERID).equals(list.get(groupPosition).get(childPosition).getStorageLegworkId()))
            {
                // Only the supervisor name and id are copied into the new DTO; its other fields
                // keep their default values.
                SupervisorListBean.DataDTO.ContentDTO dto = new SupervisorListBean.DataDTO.ContentDTO();
                dto.setStorageLegwork(list.get(groupPosition).get(childPosition).getStorageLegwork());
                dto.setStorageLegworkId(list.get(groupPosition).get(childPosition).getStorageLegworkId());
                ((SupervisortListActivity)context).setCurrentSupervisor(dto);
            }
        }
        view.tvNo.setText(list.get(groupPosition).get(childPosition).getWarehouse());
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are reported as not enabled, so the list does not deliver clicks for them.
        return false;
    }

    /**
     * Holds the child row's views, looked up once when the row is inflated so they can be reused
     * when the row is recycled.
     */
    private class HolderView {
        LinearLayout llItem;
        TextView tvStartTime, tvEndTime, tvNo;

    }

    private class HodlerViewFather {
        TextView typeName;
    }
}
