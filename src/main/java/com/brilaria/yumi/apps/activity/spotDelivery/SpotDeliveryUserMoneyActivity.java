/*
 * Shows the user's available delivery fund as a two-row list: a header row, then the fund value.
 * getSpotDeliveryUserMoney sends the stored token, and on success it builds a fresh list for the
 * adapter. Before adding the returned data bean to that list, it sets the bean's title, displayed
 * value and view type. Pull-to-refresh reruns the same request, and load-more is turned off.
 */
package com.brilaria.yumi.apps.activity.spotDelivery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.SpotDeliveryUserMoneyAdapter;
import com.brilaria.yumi.apps.bean.SpotDeliverUserMoneyResultBean;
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
 * 现货提货——可用资金
 */
public class SpotDeliveryUserMoneyActivity extends BaseActivity implements View.OnClickListener{

    LinearLayoutManager layoutManager;
    SpotDeliveryUserMoneyAdapter userMoneyAdapter;
    LinearLayout ll_back;
    RecyclerView recyclerView;
    PullToRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_delivery_user_money);

        ll_back = (LinearLayout)findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);

        recyclerView = findViewById(R.id.rv_spot_delivery_money);

        // Starts with no rows; the two rows are supplied by setData after a successful response.
        userMoneyAdapter = new SpotDeliveryUserMoneyAdapter(this,new ArrayList<>());
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(userMoneyAdapter);

        refreshLayout = findViewById(R.id.spot_delivery_money_pulltorefreshlayout);
        refreshLayout.setCanRefresh(true);
        // Only pull-to-refresh is enabled because the whole content comes from one unpaged
        // request.
        refreshLayout.setCanLoadMore(false);
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                getSpotDeliveryUserMoney();
            }

            @Override
            public void loadMore() {

            }
        });

        getSpotDeliveryUserMoney();
    }

    /**
     * Every outcome stops the refresh indicator, so a pull always ends. On a failed result, the
     * server message is shown and the code and message are passed to spotBindAcount.
     */
    public void getSpotDeliveryUserMoney(){
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get().url("http://api.spotmarket.example:8089/delivery/deliveryCommodity/getSellList")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideNetLoadingProgressDialog();
                        refreshLayout.finishRefresh();
                        SpotDeliverUserMoneyResultBean spotDeliverUserMoneyResultBean = new Gson().fromJson(response,SpotDeliverUserMoneyResultBean.class);
                        if (spotDeliverUserMoneyResultBean.isSuccess()){
                            ArrayList<SpotDeliverUserMoneyResultBean.SpotDeliveryUserMoneyBean> dataList = new ArrayList<>();
                            spotDeliverUserMoneyResultBean.getData().setTitle("可用资金：");
                            // An empty fund value is displayed as "0.00" instead of a blank.
                            spotDeliverUserMoneyResultBean.getData().setValue(TextUtils.isEmpty(spotDeliverUserMoneyResultBean.getData().getDeliveryFund())?"0.00":spotDeliverUserMoneyResultBean.getData().getDeliveryFund());
                            spotDeliverUserMoneyResultBean.getData().setItemViewType(1);
                            // The header row is a bare bean with view type 0 and no data. It must
                            // come before the data row with type 1, because the adapter receives
                            // the rows in list order.
                            SpotDeliverUserMoneyResultBean.SpotDeliveryUserMoneyBean bean1 = new SpotDeliverUserMoneyResultBean.SpotDeliveryUserMoneyBean();
                            bean1.setItemViewType(0);
                            dataList.add(bean1);
                            dataList.add(spotDeliverUserMoneyResultBean.getData());
                            // A new list is built on each success, so a refresh replaces the rows
                            // instead of adding to them.
                            userMoneyAdapter.setData(dataList);
                        }else {
                            showCusToast(spotDeliverUserMoneyResultBean.getMessage());
                            refreshLayout.finishRefresh();
                            spotBindAcount(spotDeliverUserMoneyResultBean.getCode(),spotDeliverUserMoneyResultBean.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
