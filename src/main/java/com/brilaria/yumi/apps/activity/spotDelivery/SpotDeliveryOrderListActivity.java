/*
 * Shows a vertical pull-to-refresh list of spot delivery commodity sell orders, loaded one page at
 * a time from the server. onCreate sets up the list, adapter and refresh listener, then loads page
 * 0. Refresh resets the shared page field to 0 and load-more increments it, each before calling
 * getOrderList. getOrderList sends the stored token and the current page in a GET request and
 * passes a successful body to orderListResult, which parses it with Gson and hands the items to
 * the adapter. Any failure steps page back, so the next load-more asks for the same page again.
 */
package com.brilaria.yumi.apps.activity.spotDelivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.SpotDeliveryOrderListAdapter;
import com.brilaria.yumi.apps.bean.SpotDeliveryOrderResultBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.base.BaseActivity;
import com.brilaria.yumi.view.refreshView.BaseRefreshListener;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 现货交割商品列表
 */
public class SpotDeliveryOrderListActivity extends BaseActivity implements View.OnClickListener {

    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    SpotDeliveryOrderListAdapter orderListAdapter;
    LinearLayout ll_back;
    PullToRefreshLayout refreshLayout;
    /**
     * Holds only the items of the most recently parsed page, because it is cleared before each
     * successful page is copied in.
     */
    ArrayList<SpotDeliveryOrderResultBean.SpotDeliveryOrderBean> dataList;

    /**
     * Zero-based page index sent with every request: refresh sets it to 0, load-more advances it,
     * and each failure path steps it back.
     */
    int page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_delivery_order_list);
        recyclerView = findViewById(R.id.rv_spot_delivery_order_list);
        refreshLayout = findViewById(R.id.spot_delivery_order_list_pulltorefreshlayout);
        // The adapter starts with an empty list, and rows arrive only through setData once a
        // response has been parsed.
        orderListAdapter = new SpotDeliveryOrderListAdapter(this,new ArrayList<SpotDeliveryOrderResultBean.SpotDeliveryOrderBean>());
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(orderListAdapter);
        dataList = new ArrayList<>();
        page = 0;
        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        refreshLayout.setCanRefresh(true);
        refreshLayout.setCanLoadMore(true);
        // Paging depends on the order here: page is changed first, and then getOrderList reads it
        // when it builds the request.
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                page = 0;
                getOrderList();
            }

            @Override
            public void loadMore() {
                // For example, once page 2 has loaded, a load-more requests page 3, and if that
                // request fails, page returns to 2.
                page++;
                getOrderList();
            }
        });
        getOrderList();
    }

    public void getOrderList(){
        // The token is read from shared preferences on every request, so a newly stored token is
        // used on the next load.
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get().url("http://api.spot-trade.example:8089/delivery/deliveryCommodity/getSellList")
                .addParams("token",token)
                .addParams("page",String.valueOf(page))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
                // Both indicators are stopped because this callback cannot tell whether a refresh
                // or a load-more started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Undoes the increment made by loadMore. The guard keeps a failed first-page load
                // from driving page below 0.
                if (page > 0){
                    page --;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                hideNetLoadingProgressDialog();
                orderListResult(response);
            }
        });
    }

    /**
     * On success, gives the adapter this page's items, with true for page 0 and false for later
     * pages, and stops the indicator that matches the gesture.
     */
    public void orderListResult(String response){
        Gson gson = new Gson();
        SpotDeliveryOrderResultBean resultBean = gson.fromJson(response,SpotDeliveryOrderResultBean.class);
        if (resultBean.isSuccess()){
            dataList.clear();
            dataList.addAll(resultBean.getData().getContent());
            if (page == 0){
                refreshLayout.finishRefresh();
                orderListAdapter.setData(dataList,true);
            }else{
                orderListAdapter.setData(dataList,false);
                refreshLayout.finishLoadMore();
            }
        }else{
            // On a server-side failure, shows the message, stops both indicators and rolls back
            // the page, then passes the code and message to spotBindAcount from BaseActivity.
            showCusToast(resultBean.getMessage());
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (page > 0){
                page --;
            }
            spotBindAcount(resultBean.getCode(),resultBean.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 10087 reloads the list from page 0, whatever the resultCode
        // is.
        if (requestCode == 10087){
            page = 0;
            getOrderList();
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
