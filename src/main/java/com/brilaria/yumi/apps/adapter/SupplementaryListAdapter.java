/*
 * Shows records as an expandable list: each inner list is one group, headed by its first record's
 * attName, and each record becomes a child row whose three label/value pairs depend on that
 * attName. The adapter keeps the outer list passed to the constructor. It refills that list in
 * place through setDataList or clear, then notifies the list view. Tapping a child row opens
 * SuppleDetailActivity with the record's mongoId, fileType and name as extras. Group and child
 * rows reuse recycled views through holder objects stored as view tags.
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

import com.brilaria.yumi.apps.activity.financingBusiness.SuppleDetailActivity;
import com.brilaria.yumi.apps.activity.priceactivity.PriceAllActivity;
import com.brilaria.yumi.apps.bean.SuperAttactSelectBean;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class SupplementaryListAdapter extends BaseExpandableListAdapter {

    /**
     * The outer index is the group and the inner index is the child. This is the same List object
     * the caller passed in, so clear and setDataList change the caller's list as well.
     */
    private List<List<SuperAttactSelectBean.AllBean>> list;
    private LayoutInflater mInflater;
    private Context context;
    private PriceAllActivity priceAllActivity;

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Empties the held list and copies objects into it instead of replacing the reference. If
     * objects is that same held list, clear empties it first and addAll then adds nothing, leaving
     * the adapter empty.
     */
    public void setDataList(List<List<SuperAttactSelectBean.AllBean>> objects) {
        list.clear();
        list.addAll(objects);
        notifyDataSetChanged();
    }


    public SupplementaryListAdapter(Context context, List<List<SuperAttactSelectBean.AllBean>> list) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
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

    /**
     * Ids are only positions, so they shift whenever the data changes; returning false tells the
     * list not to rely on them across updates.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HodlerViewFather hodlerView = null;
        if (convertView == null) {
            hodlerView = new HodlerViewFather();
            convertView = mInflater.inflate(R.layout.type_name_item, parent, false);
            hodlerView.typeName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(hodlerView);
        } else {
            hodlerView = (HodlerViewFather) convertView.getTag();
        }
        // The header text comes from the group's first record, so every group must hold at least
        // one record or get(0) throws IndexOutOfBoundsException.
        hodlerView.typeName.setText(list.get(groupPosition).get(0).getAttName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HolderView hodlerView = null;
        if (convertView == null) {
            hodlerView = new HolderView();
            convertView = mInflater.inflate(R.layout.supple_item, parent, false);
            hodlerView.llItem = (LinearLayout) convertView.findViewById(R.id.ll_item);
            hodlerView.tvOne = (TextView) convertView.findViewById(R.id.tv_one);
            hodlerView.tvOneName = (TextView) convertView.findViewById(R.id.tv_one_name);
            hodlerView.tvTwo = (TextView) convertView.findViewById(R.id.tv_two);
            hodlerView.tvTwoName = (TextView) convertView.findViewById(R.id.tv_two_name);
            hodlerView.tvThree = (TextView) convertView.findViewById(R.id.tv_three);
            hodlerView.tvThreeName = (TextView) convertView.findViewById(R.id.tv_three_name);
            convertView.setTag(hodlerView);
        } else {
            hodlerView = (HolderView) convertView.getTag();
        }

        // Labels are chosen by the record's attName. Three of the four cases hide the middle pair
        // with INVISIBLE, which keeps its space, and put getUniversalOne in the first value and
        // getUniversalTwo in the third. Only the 换仓协议 case shows all three pairs, filled from
        // getUniversalOne, Two and Three in order. An attName outside the four sets nothing, so a
        // recycled row keeps its earlier text and visibility.
        if (list.get(groupPosition).get(childPosition).getAttName().equals("延期协议")) {
            hodlerView.tvTwo.setVisibility(View.INVISIBLE);
            hodlerView.tvTwoName.setVisibility(View.INVISIBLE);
            hodlerView.tvOneName.setText("签订时间");
            hodlerView.tvThreeName.setText("延期结束时间");
            hodlerView.tvOne.setText(list.get(groupPosition).get(childPosition).getUniversalOne());
            hodlerView.tvThree.setText(list.get(groupPosition).get(childPosition).getUniversalTwo());
        } else if (list.get(groupPosition).get(childPosition).getAttName().equals("增仓协议")) {
            hodlerView.tvTwo.setVisibility(View.INVISIBLE);
            hodlerView.tvTwoName.setVisibility(View.INVISIBLE);
            hodlerView.tvOneName.setText("签订时间");
            hodlerView.tvThreeName.setText("新增仓号");
            hodlerView.tvOne.setText(list.get(groupPosition).get(childPosition).getUniversalOne());
            hodlerView.tvThree.setText(list.get(groupPosition).get(childPosition).getUniversalTwo());
        } else if (list.get(groupPosition).get(childPosition).getAttName().equals("换仓协议")) {
            // Visibility is set back to VISIBLE here because a recycled view may have been hidden
            // by one of the other cases.
            hodlerView.tvTwo.setVisibility(View.VISIBLE);
            hodlerView.tvTwoName.setVisibility(View.VISIBLE);
            hodlerView.tvOneName.setText("签订时间");
            hodlerView.tvTwoName.setText("更换仓号");
            hodlerView.tvThreeName.setText("原仓号");
            hodlerView.tvOne.setText(list.get(groupPosition).get(childPosition).getUniversalOne());
            hodlerView.tvTwo.setText(list.get(groupPosition).get(childPosition).getUniversalTwo());
            hodlerView.tvThree.setText(list.get(groupPosition).get(childPosition).getUniversalThree());

        } else if (list.get(groupPosition).get(childPosition).getAttName().equals("增加数量")) {
            hodlerView.tvTwo.setVisibility(View.INVISIBLE);
            hodlerView.tvTwoName.setVisibility(View.INVISIBLE);
            hodlerView.tvOneName.setText("签订时间");
            hodlerView.tvThreeName.setText("增加数量");
            hodlerView.tvOne.setText(list.get(groupPosition).get(childPosition).getUniversalOne());
            hodlerView.tvThree.setText(list.get(groupPosition).get(childPosition).getUniversalTwo());
        }

        // The listener is replaced on every bind, so a recycled row opens the record at its
        // current positions, which the listener captures as final parameters.
        hodlerView.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SuppleDetailActivity.class);
                intent.putExtra("mongoId", list.get(groupPosition).get(childPosition).getMongoId());
                intent.putExtra("fileType", list.get(groupPosition).get(childPosition).getFileType());
                intent.putExtra("name", list.get(groupPosition).get(childPosition).getName());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so taps reach the llItem listener set in getChildView
        // rather than the list's child click callback.
        return false;
    }

    /**
     * Holds the header TextView so recycled group views skip findViewById.
     */
    private class HodlerViewFather {
        TextView typeName;

    }

    /**
     * Holds the child row's container and its three label/value TextView pairs, stored as the
     * inflated view's tag.
     */
    private class HolderView {
        LinearLayout llItem;
        TextView tvOne;
        TextView tvOneName;
        TextView tvTwo;
        TextView tvTwoName;
        TextView tvThree;
        TextView tvThreeName;

    }
}
