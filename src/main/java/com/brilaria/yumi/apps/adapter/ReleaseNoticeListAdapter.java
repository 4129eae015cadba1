/*
 * Drives an expandable list in which each group is one inner list of release notices. Each group
 * header shows the attribute name of the group's first notice, and each child row shows a notice's
 * creation date as yyyy-MM-dd. Tapping a child's "look" area opens ReleaseNoticeActivity with that
 * notice's id and name as extras. The outer list passed to the constructor is kept by reference,
 * so clear and setDataList change the caller's list in place and then call notifyDataSetChanged so
 * the ExpandableListView redraws.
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

import com.brilaria.yumi.apps.activity.financingBusiness.ReleaseNoticeActivity;
import com.brilaria.yumi.apps.bean.ReleaseSelectBean;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ReleaseNoticeListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * The outer index is the group position and the inner index is the child position. Every inner
     * list must be non-empty, because getGroupView reads element 0.
     */
    private List<List<ReleaseSelectBean.AllBean>> list;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public ReleaseNoticeListAdapter(Context context, List<List<ReleaseSelectBean.AllBean>> list) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
    }
    public void clear(){
        this.list.clear();
        notifyDataSetChanged();
    }
    /**
     * The list is cleared before copying, so passing this adapter's own list instance would leave
     * it empty; pass a separate list.
     */
    public void setDataList(List<List<ReleaseSelectBean.AllBean>> objects) {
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
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // When given a recycled header row, the method reads its holder back from the view tag.
        // Otherwise it inflates type_name_item and stores a new holder as the tag, so later reuse
        // skips findViewById.
        HodlerViewFather holderView;
        View view;
        if (convertView == null) {
            holderView = new HodlerViewFather();
            view = mInflater.inflate(R.layout.type_name_item, parent, false);
            holderView.typeName = view.findViewById(R.id.tv_name);
            view.setTag(holderView);
        } else {
            holderView = (HodlerViewFather) convertView.getTag();
            view = convertView;
        }
        // An empty group throws IndexOutOfBoundsException here, since the title comes from the
        // group's first element.
        holderView.typeName.setText(list.get(groupPosition).get(0).getAttName());
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = mInflater.inflate(R.layout.release_list_adapter, parent, false);
            holderView.llItem = convertView.findViewById(R.id.ll_item);
            holderView.llLook = convertView.findViewById(R.id.ll_look);
            holderView.tvTime = convertView.findViewById(R.id.tv_time);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // getCreateDate is treated as milliseconds since the epoch and formatted in the device's
        // default time zone.
        holderView.tvTime.setText(sdf.format(new Date(list.get(groupPosition).get(childPosition).getCreateDate())));
        // A new listener is set on every bind, so a recycled row never keeps the positions of the
        // item it showed before. The final positions are captured, and the list is re-read at
        // click time.
        holderView.llLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReleaseNoticeActivity.class);
                intent.putExtra("id", list.get(groupPosition).get(childPosition).getMongoId());
                intent.putExtra("name", list.get(groupPosition).get(childPosition).getName());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report themselves unselectable, so taps are handled only by the llLook
        // listener.
        return false;
    }

    private class HolderView {
        TextView tvTime;
        LinearLayout llLook;
        LinearLayout llItem;
    }

    private class HodlerViewFather {
        TextView typeName;
    }
}
