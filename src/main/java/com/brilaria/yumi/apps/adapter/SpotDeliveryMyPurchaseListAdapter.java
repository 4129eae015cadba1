/*
 * Shows the user's purchase requests as an expandable list. Each group row is one purchase with
 * its variety, price per ton and creation date. Its children are the purchase's specification rows
 * plus two warehouse rows. These children are not stored ready-made: getChildrenCount rebuilds
 * them from the purchase's JSON description and caches the result on the purchase bean, where
 * getChild and getChildView later read it. Tapping a group header or a child value opens the
 * publish-purchase screen for that purchase id through the hosting activity, so that activity
 * receives the result.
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
import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryMyPurchaseListActivity;
import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryPublishPurchaseAcivity;
import com.brilaria.yumi.apps.bean.SpotDeliveryPurchaseListBean;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SpotDeliveryMyPurchaseListAdapter extends BaseExpandableListAdapter {

    /**
     * Turns creation dates, which arrive as epoch-millisecond strings, into year-month-day text.
     */
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The constructor stores the caller's list itself, not a copy, so clear and setData change the
     * list the activity passed in.
     */
    private ArrayList<SpotDeliveryPurchaseListBean.DataBean.PurchaseBean> dataList;
    private SpotDeliveryMyPurchaseListActivity spotDeliveryMyPurchaseListActivity;


    public SpotDeliveryMyPurchaseListAdapter(Context context, ArrayList<SpotDeliveryPurchaseListBean.DataBean.PurchaseBean> purchaseBeans, SpotDeliveryMyPurchaseListActivity spotDeliveryMyPurchaseListActivity) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.dataList = purchaseBeans;
        this.spotDeliveryMyPurchaseListActivity = spotDeliveryMyPurchaseListActivity;
    }


    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * With isRefresh true the old rows are replaced; otherwise the page is appended. For example,
     * 10 loaded rows plus a 5-row page leave 5 on refresh and 15 on append. isRefresh is unboxed,
     * so passing null throws NullPointerException.
     */
    public void setData(List<SpotDeliveryPurchaseListBean.DataBean.PurchaseBean> list, Boolean isRefresh) {
        if (isRefresh) {
            dataList.clear();
            dataList.addAll(list);
        } else {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    @Override
    public int getChildrenCount(int i) {

        final SpotDeliveryPurchaseListBean.DataBean.PurchaseBean purchaseBean = dataList.get(i);

        // Gson returns null for a null or empty string, and then beanList.size() below throws, so
        // the description must hold a JSON array.
        List<SpotDeliveryPurchaseListBean.DataBean.PurchaseBean.RuleBean> beanList = new Gson().fromJson(purchaseBean.getNormDescriptionJson(), new TypeToken<List<SpotDeliveryPurchaseListBean.DataBean.PurchaseBean.RuleBean>>() {
        }.getType());
        ArrayList<SpotDeliveryPurchaseListBean.DataBean.PurchaseBean.RuleBean> list = new ArrayList<>();
        // Only rules with a non-empty description are kept, so blank specifications produce no
        // row.
        for (int w = 0; w < beanList.size(); w++) {
            SpotDeliveryPurchaseListBean.DataBean.PurchaseBean.RuleBean ruleBean = beanList.get(w);
            if (!TextUtils.isEmpty(ruleBean.getDescription())){
                list.add(ruleBean);
            }
        }

        // The two warehouse rows are appended after the filtered rules even when the warehouse
        // fields are null. getChildView relies on their being the last two entries.
        SpotDeliveryPurchaseListBean.DataBean.PurchaseBean.RuleBean warehouseNameRuleBean = new SpotDeliveryPurchaseListBean.DataBean.PurchaseBean.RuleBean();
        warehouseNameRuleBean.setName("仓库名称");
        warehouseNameRuleBean.setDescription(purchaseBean.getWarehouseName());
        SpotDeliveryPurchaseListBean.DataBean.PurchaseBean.RuleBean wareHouseAdressRuleBean = new SpotDeliveryPurchaseListBean.DataBean.PurchaseBean.RuleBean();
        wareHouseAdressRuleBean.setName("仓库地址");
        wareHouseAdressRuleBean.setDescription(purchaseBean.getWarehouseAddress());

        list.add(warehouseNameRuleBean);
        list.add(wareHouseAdressRuleBean);
        // Caches the rebuilt list on the bean, so getChild and getChildView depend on
        // getChildrenCount having run for the same group first. Example: three parsed rules, one
        // with a blank description, leave two rules plus two warehouse rows, and 4 is returned.
        purchaseBean.setNormDescriptionList(list);
        return list.size();
    }

    @Override
    public Object getGroup(int i) {
        return dataList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return dataList.get(i).getNormDescriptionList().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    /**
     * Ids are plain positions, and positions shift when rows are added or removed.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * A recycled view reuses the holder cached in its tag; a view is inflated and tagged only when
     * none is offered.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {

        HolderViewTop holdViewTop = null;
        if (view == null) {
            holdViewTop = new HolderViewTop();
            view = layoutInflater.inflate(R.layout.activity_spot_delivery_purchase_title, viewGroup, false);
            holdViewTop.purchase_vp_tv = (TextView) view.findViewById(R.id.purchase_vp_tv);
            holdViewTop.purchase_date_tv = (TextView) view.findViewById(R.id.purchase_date_tv);
            holdViewTop.purchase_title_ll = (LinearLayout) view.findViewById(R.id.purchase_title_ll);
            view.setTag(holdViewTop);

        } else {
            holdViewTop = (HolderViewTop) view.getTag();
        }

        final SpotDeliveryPurchaseListBean.DataBean.PurchaseBean purchaseBean = dataList.get(groupPosition);
        holdViewTop.purchase_vp_tv.setText(purchaseBean.getVariety() + "-" + purchaseBean.getPrice() + "元/吨");


        // Long.parseLong throws NumberFormatException if createDate is null or not all digits.
        String date = sdf.format(Long.parseLong(purchaseBean.getCreateDate()));
        holdViewTop.purchase_date_tv.setText(date);

        // The listener is replaced on every bind so that a recycled header opens the purchase it
        // shows now, not the one it was first built for.
        holdViewTop.purchase_title_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, SpotDeliveryPublishPurchaseAcivity.class);
                intent.putExtra("purchaseId", purchaseBean.getId());
                // The screen is started from the activity, not the context, so the result with
                // request code 10010 returns to that activity.
                spotDeliveryMyPurchaseListActivity.startActivityForResult(intent, 10010);
            }
        });


        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {

        final HolderView holdView;
        if (view == null) {
            holdView = new HolderView();
            view = layoutInflater.inflate(R.layout.activity_spot_delivery_purchase_item, viewGroup, false);
            holdView.name_tv = (TextView) view.findViewById(R.id.purchase_name_tv);
            holdView.value_tv = (TextView) view.findViewById(R.id.purchase_value_tv);
            holdView.purchase_value_ll = (LinearLayout) view.findViewById(R.id.purchase_value_ll);
            view.setTag(holdView);

        } else {
            holdView = (HolderView) view.getTag();
        }

        final SpotDeliveryPurchaseListBean.DataBean.PurchaseBean purchaseBean = dataList.get(groupPosition);

        holdView.name_tv.setText(purchaseBean.getNormDescriptionList().get(childPosition).getName());
        holdView.value_tv.setText(purchaseBean.getNormDescriptionList().get(childPosition).getDescription());

        // The last two entries are the warehouse rows, so they get the orange background and each
        // specification row gets the blue one. With 4 children, positions 2 and 3 are orange.
        // Every branch sets a colour because a recycled row keeps its previous one.
        if (childPosition == purchaseBean.getNormDescriptionList().size() - 1) {
            holdView.name_tv.setBackgroundColor(context.getResources().getColor(R.color.color_orange2));
        } else if (childPosition == purchaseBean.getNormDescriptionList().size() - 2) {
            holdView.name_tv.setBackgroundColor(context.getResources().getColor(R.color.color_orange2));
        } else {
            holdView.name_tv.setBackgroundColor(context.getResources().getColor(R.color.blue_ice));
        }

        // Uses the same target and request code as the header, so tapping a value row opens the
        // same purchase.
        holdView.purchase_value_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SpotDeliveryPublishPurchaseAcivity.class);
                intent.putExtra("purchaseId", purchaseBean.getId());
                spotDeliveryMyPurchaseListActivity.startActivityForResult(intent, 10010);

            }
        });

        return view;
    }

    /**
     * Taps are handled only by the listeners on the inner layouts, not by child selection.
     */
    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }

    /**
     * Caches the child row's views in the row's tag, so findViewById runs once per inflated row.
     */
    public class HolderView {
        TextView name_tv;
        TextView value_tv;
        LinearLayout purchase_value_ll;
    }

    public class HolderViewTop {
        TextView purchase_vp_tv;
        TextView purchase_date_tv;
        LinearLayout purchase_title_ll;
    }
}
