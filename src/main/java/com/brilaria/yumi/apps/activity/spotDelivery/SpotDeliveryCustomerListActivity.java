/*
 * Shows customer records in a paged RecyclerView with pull-to-refresh and load-more. One page
 * counter is reset to 0 on refresh and advanced on load-more before getCustomerList sends the
 * token and that page. customerListResult then hands the rows to the adapter, with a flag that
 * tells a first page apart from a later one. When the user is not logged in, the request errors or
 * the server reports failure, the indicators are closed and page is stepped back, so the next
 * load-more asks for the same page again.
 */
package com.brilaria.yumi.apps.activity.spotDelivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.adapter.SpotDeliveryCustomerListAdapter;
import com.brilaria.yumi.apps.bean.SpotDeliveryCustomerResultBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.yumi.base.BaseActivity;
import com.brilaria.yumi.view.refreshView.BaseRefreshListener;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 现货交收-客户列表
 */
public class SpotDeliveryCustomerListActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;
    PullToRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    SpotDeliveryCustomerListAdapter customerListAdapter;
    LinearLayoutManager layoutManager;

    /**
     * Zero-based page index sent to the server; it is never lowered below 0.
     */
    int page = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_delivery_customer_list);
        ll_back =  findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        recyclerView = findViewById(R.id.rv_spot_delivery_customer_list);
        refreshLayout = findViewById(R.id.spot_delivery_customer_list_pulltorefreshlayout);

        // The adapter starts empty, and every row arrives through setData in customerListResult.
        customerListAdapter = new SpotDeliveryCustomerListAdapter(this,new ArrayList<>());
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(customerListAdapter);
        //设置刷新
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                page = 0;
                getCustomerList();
            }

            @Override
            public void loadMore() {
                page = page + 1;
                getCustomerList();
            }
        });

        getCustomerList();
    }

    public void getCustomerList(){
        // Without a login no request is sent, but the indicators are closed and the page step is
        // undone before the login screen opens.
        if (!TradeUtils.isLogin()){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (page > 0){
                page = page - 1;
            }
            startActivity(new Intent(SpotDeliveryCustomerListActivity.this,LoginActivity.class));
            return;
        }

        String token = SharedPreferencesUtil.getinstance(SpotDeliveryCustomerListActivity.this).getString(SharedPreferencesUtil.TOKEN);

        // The query carries the stored token and the current page; customerListResult decides
        // between replacing and appending by reading page after the reply arrives.
        OkHttpUtils.get().url("http://api.spot.example:8089/delivery/marketSpotUser")
                .addParams("token",token)
                .addParams("page",String.valueOf(page))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (page > 0){
                            page = page - 1;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideNetLoadingProgressDialog();
                        customerListResult(response);
                    }
                });

    }

    public void customerListResult(String response){
        Gson gson = new Gson();
        SpotDeliveryCustomerResultBean resultBean = gson.fromJson(response,SpotDeliveryCustomerResultBean.class);
        if (resultBean.isSuccess()){
            if (page == 0){
                refreshLayout.finishRefresh();
                // The second argument is true only for page 0 and false for every later page,
                // which marks a refresh apart from a load-more.
                customerListAdapter.setData(resultBean.getData().getContent(),true);
            } else {
                refreshLayout.finishLoadMore();
                customerListAdapter.setData(resultBean.getData().getContent(),false);
            }

        } else {
            // The server message is shown, then the page step is undone so a retry asks for the
            // same page.
            showCusToast(resultBean.getMessage());
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (page > 0){
                page = page - 1;
            }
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
