/*
 * Shows spot delivery commodity orders grouped by warehouse name, in an expandable list that pages
 * with pull-to-refresh. The stored role picks one of two endpoints, and token and page are the
 * only request parameters. Successful pages accumulate in dataList, and a refresh clears it first.
 * After each success the whole list is regrouped into warehouse entries that replace the adapter's
 * data, with every group expanded. Load-more advances the page field and any failure steps it
 * back.
 */
package com.brilaria.yumi.apps.activity.spotDelivery;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.SpotDeliveryOtherOrderListAdapter;
import com.brilaria.yumi.apps.bean.SpotDeliveryOrderResultBean;
import com.brilaria.yumi.apps.bean.SpotDeliveryWarehouseListResultBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.base.BaseActivity;
import com.brilaria.yumi.view.refreshView.BaseRefreshListener;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class SpotDeliveryOtherOrderListActivity extends BaseActivity implements View.OnClickListener {

    ExpandableListView expandableListView;
    /**
     * Accumulates orders from every page loaded since the last refresh, and is the source for each
     * regrouping.
     */
    ArrayList<SpotDeliveryOrderResultBean.SpotDeliveryOrderBean> dataList = new ArrayList<>();
    PullToRefreshLayout refreshLayout;
    SpotDeliveryOtherOrderListAdapter otherOrderListAdapter;
    /**
     * Zero-based page index: refresh sets it to 0, load-more increments it before the request, and
     * each failure path decrements it while it is above 0.
     */
    int page = 0;
    LinearLayout ll_back;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_delivery_other_order_list);
        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        expandableListView = findViewById(R.id.spot_other_order_expend_list);
        refreshLayout = findViewById(R.id.spot_other_order_list_pulltorefreshlayout);
        // The adapter starts with no warehouse groups, and data arrives only through setData after
        // a successful response.
        otherOrderListAdapter = new SpotDeliveryOtherOrderListAdapter(this,new ArrayList<SpotDeliveryWarehouseListResultBean.SpotDeliveryWarehouseBean>(),this);
        // Consuming group clicks keeps every warehouse group expanded, because a tap cannot
        // collapse it.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // Child clicks are consumed too, so tapping an order row does nothing here.
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return true;
            }
        });
        expandableListView.setAdapter(otherOrderListAdapter);
        refreshLayout.setCanRefresh(true);
        refreshLayout.setCanLoadMore(true);
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                page = 0;
                getOrderList();
            }

            @Override
            public void loadMore() {
                page ++ ;
                getOrderList();
            }
        });
        getOrderList();
    }

    public void getOrderList(){
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        String role = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.SPOTDELIVERYROLE);
        String url = "http://api.spot-trade.example:8089/delivery/deliveryCommodity/getBuyList";
        // When the stored role equals "2", the market commodity sell list replaces the delivery
        // commodity buy list.
        if (role.equals("2"))
            url = "http://api.spot-trade.example:8089/delivery/marketCommodity/getSellList";

        OkHttpUtils.get().url(url)
                .addParams("token",token)
                .addParams("page",String.valueOf(page))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
                refreshLayout.finishRefresh();
                // Both indicators are stopped because this callback does not know which gesture
                // started the request.
                refreshLayout.finishLoadMore();
                if (page > 0){
                    page--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                hideNetLoadingProgressDialog();
                orderListResult(response);
            }
        });
    }

    public void orderListResult(String response){
        Gson gson = new Gson();
        SpotDeliveryOrderResultBean resultBean = gson.fromJson(response,SpotDeliveryOrderResultBean.class);
        if (resultBean.isSuccess()){
            // Page 0 replaces the accumulated orders, while later pages are appended.
            if (page == 0){
                dataList.clear();
                refreshLayout.finishRefresh();
            }else{
                refreshLayout.finishLoadMore();
            }
            dataList.addAll(resultBean.getData().getContent());

            //按仓库名称分组
            ArrayList<String> warehouseNames = new ArrayList<>();
            // Collects distinct warehouse names in first-seen order. For example, orders from
            // warehouses X, Y, X produce the groups X and then Y.
            for (int i = 0; i < dataList.size(); i++) {
                SpotDeliveryOrderResultBean.SpotDeliveryOrderBean bean = dataList.get(i);
                if (!warehouseNames.contains(bean.getWarehouseName())) {
                    warehouseNames.add(bean.getWarehouseName());
                }
            }

            ArrayList<SpotDeliveryWarehouseListResultBean.SpotDeliveryWarehouseBean> listData = new ArrayList<>();
            for (int i = 0; i < warehouseNames.size(); i++) {
                String t = warehouseNames.get(i);
                // A warehouse bean is built on the client as a group holder that carries just the
                // name and the orders that match it.
                SpotDeliveryWarehouseListResultBean.SpotDeliveryWarehouseBean tb = new SpotDeliveryWarehouseListResultBean.SpotDeliveryWarehouseBean();
                tb.setName(t);
                tb.setOrderList(new ArrayList<SpotDeliveryOrderResultBean.SpotDeliveryOrderBean>());
                // Every order lands in exactly one group, since its name was collected above, and
                // orders keep their server order within the group.
                for (int j = 0; j < dataList.size(); j++) {
                    SpotDeliveryOrderResultBean.SpotDeliveryOrderBean bean = dataList.get(j);
                    if (t.equals(bean.getWarehouseName())){
                        tb.getOrderList().add(bean);
                    }
                }
                listData.add(tb);
            }

            // Replaces the adapter's groups with a full regrouping of all loaded pages, so a new
            // page can extend existing warehouses.
            otherOrderListAdapter.setData(listData);
            // Expands every group after setData, so the loop runs over the updated group count.
            for (int i= 0; i < otherOrderListAdapter.getGroupCount(); i++) {
                expandableListView.expandGroup(i);
            }

        }else{
            showCusToast(resultBean.getMessage());
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (page > 0){
                page--;
            }
            // On a server-side failure, shows the message, stops both indicators and rolls back
            // the page, then passes the code and message to spotBindAcount from BaseActivity.
            spotBindAcount(resultBean.getCode(),resultBean.getMessage());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
