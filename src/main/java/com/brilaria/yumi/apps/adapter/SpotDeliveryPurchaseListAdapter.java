/*
 * Feeds an ExpandableListView with purchase listings. Each group is one purchase, shown by
 * variety, price and creation date, and its children are the purchase's described rules followed
 * by its warehouse name and address. getChildrenCount builds that child list from the purchase's
 * JSON and stores it on the purchase, and getChild and getChildView read the stored list back, so
 * the count must be taken for a group before its children are read. Tapping a group or a child
 * either opens the purchase detail screen or, when the adapter was given a current purchase id,
 * returns the tapped purchase to the caller as a replacement and closes the home activity.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryAddCarActivity;
import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryHomeActivity;
import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryPurchaseDetailActivity;
import com.brilaria.yumi.apps.bean.SpotDeliveryPurchaseListBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SpotDeliveryPurchaseListAdapter extends BaseExpandableListAdapter {

    /**
     * Turns each group's epoch-millisecond creation date into year-month-day text.
     */
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<SpotDeliveryPurchaseListBean.DataBean.PurchaseBean> dataList;
    private SpotDeliveryHomeActivity spotDeliveryHomeActivity;
    /**
     * Null with the first constructor. When set, taps stop browsing and instead pick a different
     * purchase to replace this one.
     */
    private String currentPurchaseId;

    /**
     * Keeps the caller's ArrayList itself, so clear and setData change that same list.
     */
    public SpotDeliveryPurchaseListAdapter(Context context, ArrayList<SpotDeliveryPurchaseListBean.DataBean.PurchaseBean> dataList,SpotDeliveryHomeActivity spotDeliveryHomeActivity) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.spotDeliveryHomeActivity = spotDeliveryHomeActivity;

    }

    public SpotDeliveryPurchaseListAdapter(Context context, ArrayList<SpotDeliveryPurchaseListBean.DataBean.PurchaseBean> dataList,SpotDeliveryHomeActivity spotDeliveryHomeActivity, String currentPurchaseId) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.spotDeliveryHomeActivity = spotDeliveryHomeActivity;
        this.currentPurchaseId = currentPurchaseId;
    }

    /**
     * Empties the shared list and redraws, leaving zero groups.
     */
    public void clear() {
        dataList.clear();
        this.notifyDataSetChanged();
    }

    /**
     * A refresh replaces the contents; otherwise the new page is appended after the existing
     * groups. Both change the list in place rather than swapping the reference. isRefresh is a
     * Boolean object, so a null value throws when unboxed.
     */
    public void setData(List<SpotDeliveryPurchaseListBean.DataBean.PurchaseBean> list, Boolean isRefresh) {
        if (isRefresh) {
            dataList.clear();
            dataList.addAll(list);
        } else {
            dataList.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    /**
     * Rebuilds the child list on every call. It parses the purchase's rule JSON with Gson, keeps
     * only rules whose description is non-empty, then appends two made-up rows for warehouse name
     * and warehouse address, whose descriptions are not filtered. For example, three rules, one
     * without a description, give 2 + 2 = 4 children. The result is stored on the purchase for
     * getChild and getChildView.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        SpotDeliveryPurchaseListBean.DataBean.PurchaseBean purchase  = dataList.get(groupPosition);
        Gson gson = new Gson();
        // Each purchase must carry rule JSON that parses to a list, since the result is used below
        // without a null check.
        List<SpotDeliveryPurchaseListBean.DataBean.PurchaseBean.RuleBean> rules = gson.fromJson(purchase.getNormDescriptionJson(),new TypeToken<List<SpotDeliveryPurchaseListBean.DataBean.PurchaseBean.RuleBean>>(){}.getType());
        ArrayList<SpotDeliveryPurchaseListBean.DataBean.PurchaseBean.RuleBean> ruleBeanLists = new ArrayList<>();
        for (int i = 0; i < rules.size() ; i++) {
            SpotDeliveryPurchaseListBean.DataBean.PurchaseBean.RuleBean ruleBean = rules.get(i);

            if (!TextUtils.isEmpty(ruleBean.getDescription())){
                ruleBeanLists.add(ruleBean);
            }

        }

        // The warehouse rows always go last, which lets getChildView colour the final two children
        // differently.
        SpotDeliveryPurchaseListBean.DataBean.PurchaseBean.RuleBean purchaseBean_name = new SpotDeliveryPurchaseListBean.DataBean.PurchaseBean.RuleBean();
        purchaseBean_name.setName("仓库名称");
        purchaseBean_name.setDescription(purchase.getWarehouseName());

        SpotDeliveryPurchaseListBean.DataBean.PurchaseBean.RuleBean purchaseBean_address = new SpotDeliveryPurchaseListBean.DataBean.PurchaseBean.RuleBean();
        purchaseBean_address.setName("仓库地址");
        purchaseBean_address.setDescription(purchase.getWarehouseAddress());

        ruleBeanLists.add(purchaseBean_name);
        ruleBeanLists.add(purchaseBean_address);

        purchase.setNormDescriptionList(ruleBeanLists);

        return ruleBeanLists.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataList.get(groupPosition);
    }

    /**
     * Depends on getChildrenCount having already stored the list for this group.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataList.get(groupPosition).getNormDescriptionList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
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

    /**
     * Reuses a recycled row through the holder kept in its tag, then binds variety, price and
     * date. The click listener is set again on each call so it captures the purchase now at this
     * position.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HolderViewTop holderViewTop = null;
        if (convertView == null) {
            holderViewTop = new HolderViewTop();
            convertView = layoutInflater.inflate(R.layout.activity_spot_delivery_purchase_title, parent, false);
            holderViewTop.purchase_vp_tv = (TextView) convertView.findViewById(R.id.purchase_vp_tv);
            holderViewTop.purchase_date_tv = (TextView) convertView.findViewById(R.id.purchase_date_tv);
            holderViewTop.purchase_title_ll = (LinearLayout) convertView.findViewById(R.id.purchase_title_ll);
            convertView.setTag(holderViewTop);
        } else {
            holderViewTop = (HolderViewTop) convertView.getTag();
        }

        final SpotDeliveryPurchaseListBean.DataBean.PurchaseBean purchaseBean = dataList.get(groupPosition);
        holderViewTop.purchase_vp_tv.setText(purchaseBean.getVariety() + "-" + purchaseBean.getPrice() + "元/吨");

        // createDate must be epoch milliseconds as decimal digits for Long.parseLong.
        String strDate = sdf.format(Long.parseLong(purchaseBean.getCreateDate()));
        holderViewTop.purchase_date_tv.setText(strDate);
        holderViewTop.purchase_title_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Browsing mode: records role value "0" under SPOTDELIVERYROLE in shared
                // preferences, then opens the detail screen with the purchase id.
                if(TextUtils.isEmpty(currentPurchaseId))
                {
                    SharedPreferencesUtil.getinstance(context).setString(SharedPreferencesUtil.SPOTDELIVERYROLE,"0");
                    Intent intent = new Intent(context, SpotDeliveryPurchaseDetailActivity.class);
                    intent.putExtra("purchaseId",purchaseBean.getId());
                    context.startActivity(intent);
                }else {

                    // Picking the purchase already in use only shows a toast saying the warehouse
                    // matches the current order.
                    if(purchaseBean.getId().equals(currentPurchaseId))
                    {
                        spotDeliveryHomeActivity.showCusToast("与当前订单仓库一致，请更换其他的");
                    }else {
                        // Hands the chosen id back under chg_purchaseId with result code 100861
                        // and closes the home activity, so the screen that started it receives the
                        // replacement.
                        Intent intent = new Intent(context, SpotDeliveryAddCarActivity.class);
                        intent.putExtra("chg_purchaseId",purchaseBean.getId());
                        spotDeliveryHomeActivity.setResult(100861,intent);
                        spotDeliveryHomeActivity.finish();
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Binds name and value from the list stored by getChildrenCount. The holder kept in the tag
     * lets recycled rows skip the findViewById calls.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = layoutInflater.inflate(R.layout.activity_spot_delivery_purchase_item, parent, false);
            holderView.name_tv = (TextView) convertView.findViewById(R.id.purchase_name_tv);
            holderView.value_tv = (TextView) convertView.findViewById(R.id.purchase_value_tv);
            holderView.purchase_value_ll = (LinearLayout) convertView.findViewById(R.id.purchase_value_ll);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }


        final SpotDeliveryPurchaseListBean.DataBean.PurchaseBean purchaseBean = dataList.get(groupPosition);
        holderView.name_tv.setText(purchaseBean.getNormDescriptionList().get(childPosition).getName());
        holderView.value_tv.setText(purchaseBean.getNormDescriptionList().get(childPosition).getDescription());

        // The last two children are the warehouse rows added by getChildrenCount, so they get the
        // orange name background; for example, with 4 children, positions 2 and 3 turn orange.
        // Every other row sets blue explicitly, since a recycled view may still be orange.
        if (childPosition == purchaseBean.getNormDescriptionList().size()-1){
            holderView.name_tv.setBackgroundColor(context.getResources().getColor(R.color.color_orange2));
        }else if (childPosition == purchaseBean.getNormDescriptionList().size()-2){
            holderView.name_tv.setBackgroundColor(context.getResources().getColor(R.color.color_orange2));
        }else {
            holderView.name_tv.setBackgroundColor(context.getResources().getColor(R.color.blue_ice));
        }

        holderView.purchase_value_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same choice as the group tap, except that browsing from a child does not write
                // the SPOTDELIVERYROLE preference.
                if(TextUtils.isEmpty(currentPurchaseId))
                {
                    Intent intent = new Intent(context, SpotDeliveryPurchaseDetailActivity.class);
                    intent.putExtra("purchaseId",purchaseBean.getId());
                    context.startActivity(intent);
                }else {

                    if(purchaseBean.getId().equals(currentPurchaseId))
                    {
                        spotDeliveryHomeActivity.showCusToast("与当前订单仓库一致，请更好其他的");
                    }else {
                        Intent intent = new Intent(context, SpotDeliveryAddCarActivity.class);
                        intent.putExtra("chg_purchaseId",purchaseBean.getId());
                        spotDeliveryHomeActivity.setResult(100861,intent);
                        spotDeliveryHomeActivity.finish();
                    }
                }

            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Caches a group row's views in that row's tag.
     */
    public class HolderViewTop {
        TextView purchase_vp_tv;
        TextView purchase_date_tv;
        LinearLayout purchase_title_ll;
    }

    /**
     * Caches a child row's views in that row's tag.
     */
    public class HolderView {
        TextView name_tv;
        TextView value_tv;
        LinearLayout purchase_value_ll;
    }
}
