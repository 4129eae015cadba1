/*
 * Feeds an ExpandableListView with price rows grouped by province: each ContentBean in the list is
 * one group, and its getArr() entries are that group's company rows. The owning PriceAllActivity
 * refills the adapter through setDataList or clear. Both change the same list the constructor
 * received and then redraw. Each child row shows the company name, the price and the day-over-day
 * change, coloured by sign. It wires two taps: the follow area calls back into the activity with a
 * flag, and the rest of the row opens CompanyDetailsActivity for that company.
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

import com.alibaba.fastjson.JSONObject;
import com.brilaria.yumi.apps.activity.priceactivity.CompanyDetailsActivity;
import com.brilaria.yumi.apps.activity.priceactivity.PriceAllActivity;
import com.brilaria.yumi.apps.bean.PriceAllBean;
import com.brilaria.zhiying.yumi.R;

import java.util.ArrayList;
import java.util.List;

public class PriceAllAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Shared with the caller: the constructor stores the passed ArrayList itself, so changes made
     * here are seen by whoever built the adapter, and changes made there are seen here.
     */
    private ArrayList<PriceAllBean.DataBean.ContentBean> list;
    private LayoutInflater mInflater;
    private PriceAllActivity priceAllActivity;
    public void clear(){
        list.clear();
        notifyDataSetChanged();
    }
    /**
     * Replaces the contents in place. Passing this adapter's own list would leave it empty,
     * because clear runs before addAll reads it.
     */
    public void setDataList(List<PriceAllBean.DataBean.ContentBean> objects) {
        list.clear();
        list.addAll(objects);
        notifyDataSetChanged();
    }
    public PriceAllAdapter(Context context, ArrayList<PriceAllBean.DataBean.ContentBean> datas, PriceAllActivity priceAllActivity) {
        this.context=context;
        this.mInflater=LayoutInflater.from(context);
        this.list =datas;
        this.priceAllActivity = priceAllActivity;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group must have a non-null getArr() list, since its size is read directly.
        return list.get(groupPosition).getArr().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return  list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getArr().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups (the first child of every group is 0), and hasStableIds
        // returns false, so the ids are not declared stable.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HodlerViewFather father;
        // Holder reuse: a new row inflates the layout and stores its TextView in the tag, and a
        // recycled row reads it back, so findViewById runs once per view.
        if (convertView == null) {
            father=new HodlerViewFather();
            convertView=mInflater.inflate(R.layout.act_area_name_item,parent,false);
            father.areaName=(TextView)convertView.findViewById(R.id.tv_area_name);
            convertView.setTag(father);
        }else{
            father=(HodlerViewFather) convertView.getTag();
        }
        father.areaName.setText(list.get(groupPosition).getProvince());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HolderView view;
        if (convertView==null){
            view = new HolderView();
            convertView=mInflater.inflate(R.layout.act_area_company_item,parent,false);
            view.comName =  convertView.findViewById(R.id.tv_company);
            view.tvPrice = convertView.findViewById(R.id.tv_price);
            view.tvJzr = convertView.findViewById(R.id.tv_zjr);
            view.llAttention = convertView.findViewById(R.id.ll_attention);
            view.tvisAtten = convertView.findViewById(R.id.tv_is_atten);
            view.llItem = convertView.findViewById(R.id.ll_item);
            convertView.setTag(view);
        }else {
            view= (HolderView) convertView.getTag();
        }
        view.comName.setText(list.get(groupPosition).getArr().get(childPosition).getCompanyname());
        view.tvPrice.setText(list.get(groupPosition).getArr().get(childPosition).getPrice());
        view.tvJzr.setText(list.get(groupPosition).getArr().get(childPosition).getContrastBeforeDayPrice());

        // Colour rule for the change text, which must be non-null. Any "-" gives green (e.g.
        // "-12"), the exact text "0" gives black, and anything else gives red (e.g. "15", and also
        // "0.0").
        String jzr = list.get(groupPosition).getArr().get(childPosition).getContrastBeforeDayPrice();
        if (jzr.contains("-")) {
            view.tvJzr.setText(jzr);
            view.tvJzr.setTextColor(context.getResources().getColor(R.color.green));
        } else if (jzr.equals("0")) {
            view.tvJzr.setTextColor(context.getResources().getColor(R.color.black_2d));
            view.tvJzr.setText(jzr);
        } else {
            view.tvJzr.setTextColor(context.getResources().getColor(R.color.color_red_ccfa3c55));
            view.tvJzr.setText(jzr);
        }
        final PriceAllBean.DataBean.ContentBean.ArrBean data=list.get(groupPosition).getArr().get(childPosition);
        // fastjson turns the bean into a JSONObject through its getters, so the follow state is
        // read as "key present with a non-null value" rather than from a typed field.
        final JSONObject json = (JSONObject) JSONObject.toJSON(data);

        if (json.containsKey("isAttention") && (json.get("isAttention") != null)){
            view.tvisAtten.setText("已关注");
        }else {
            view.tvisAtten.setText("关注");
        }
        // The click reuses the json snapshot taken at bind time, so the flag sent reflects the
        // bean as it was when this row was last bound: "0" when it was followed, "1" otherwise.
        view.llAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (json.containsKey("isAttention") && (json.get("isAttention") != null)){
                    String companyid = data.getCompanyid();
                    priceAllActivity.isAttention(companyid, "0");
                }else {
                    String companyid = data.getCompanyid();
                    priceAllActivity.isAttention(companyid, "1");
                }

            }
        });
        view.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,CompanyDetailsActivity.class);
                intent.putExtra("comId", data.getCompanyid());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Returning false keeps the list's own child-click handling out, so taps are handled only by
     * the listeners set in getChildView.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
    /**
     * Holder for a group row, kept in the row view's tag.
     */
    private class HodlerViewFather{
        TextView areaName;

    }
    private class HolderView{
        LinearLayout llItem;
        TextView comName;
        TextView tvPrice;
        TextView tvJzr;
        TextView tvisAtten;
        LinearLayout llAttention;

    }
}
