/*
 * Shows car records fetched from getSellList in an expandable list, grouped by planned arrival
 * time. A pull-to-refresh resets the shared page counter to 0, and a load-more advances it, before
 * getCarList sends a GET with the stored token and that page. carListResult parses the reply,
 * replaces or extends the rows gathered in dataList, and rebuilds every group from the whole list.
 * On each failure path (not logged in, network error, unparsable reply or unsuccessful reply), the
 * refresh indicators are closed and page is stepped back by one, so the next load-more asks for
 * the same page again.
 */
package com.brilaria.yumi.apps.activity.spotDelivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.adapter.SpotDeliveryCarListAdapter;
import com.brilaria.yumi.apps.bean.SpotDeliveryCarArriveBean;
import com.brilaria.yumi.apps.bean.SpotDeliveryCarResultBean;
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
 * 现货交收-接车信息
 */
public class SpotDeliveryCarListActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;
    PullToRefreshLayout refreshLayout;
    ExpandableListView expandableListView;

    SpotDeliveryCarListAdapter carListAdapter;
    /**
     * Every car row received so far, across all pages; carListResult regroups this whole list
     * after each successful load, so rows with the same time from different pages end up in one
     * group.
     */
    ArrayList<SpotDeliveryCarResultBean.SpotDeliveryCarBean> dataList = new ArrayList<>();
    /**
     * Zero-based page index sent to the server. It is raised before a load-more and lowered again
     * when that request fails, and it is never lowered below 0.
     */
    int page = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_delivery_car_list);
        ll_back =  findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        expandableListView = findViewById(R.id.spot_car_list_expend_list);
        refreshLayout = findViewById(R.id.spot_car_list_pulltorefreshlayout);

        // The adapter starts with no groups; carListResult replaces them through setData after
        // each successful load.
        carListAdapter = new SpotDeliveryCarListAdapter(this,new ArrayList<SpotDeliveryCarArriveBean>(),this);

        //设置分组项的点击监听事件
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener(){
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the tap, so the user cannot collapse a group; groups are
                // expanded in code after each load.
                return true;
            }
        });
        //设置子选项点击监听事件
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Child taps are consumed here and do nothing further.
                return true;
            }
        });

        expandableListView.setAdapter(carListAdapter);
        //设置刷新
        refreshLayout.setCanRefresh(true);
        refreshLayout.setCanLoadMore(true);
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                page = 0;
                getCarList();
            }

            @Override
            public void loadMore() {
                // The page is advanced before the result is known, and every failure path undoes
                // this step. For example, from page 2 a load-more sends page 3, and if it fails
                // page goes back to 2.
                page = page + 1;
                getCarList();
            }
        });

        getCarList();
    }

    public void getCarList(){
        // Without a login no request is sent, but the refresh indicators are still closed and the
        // page step is rolled back before the login screen opens.
        if (!TradeUtils.isLogin()){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (page > 0){
                page = page - 1;
            }
            startActivity(new Intent(SpotDeliveryCarListActivity.this,LoginActivity.class));
            return;
        }

        String token = SharedPreferencesUtil.getinstance(SpotDeliveryCarListActivity.this).getString(SharedPreferencesUtil.TOKEN);

        // The query carries the stored token and the current page; carListResult relies on page
        // still holding the value that was sent here.
        OkHttpUtils.get().url("http://api.spot.example:8089/delivery/deliveryRecord/getSellList")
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
                        carListResult(response);
                    }
                });

    }

    public void carListResult(String response){
        Gson gson = new Gson();
        SpotDeliveryCarResultBean resultBean;
        try {
            // A malformed body is turned into null instead of an exception, so it shares the null
            // branch below with a body that Gson parses to null.
            resultBean = gson.fromJson(response,SpotDeliveryCarResultBean.class);
        } catch (JsonParseException e) {
            resultBean = null;
        }
        if (resultBean == null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (page > 0){
                page = page - 1;
            }
            return;
        }
        if (resultBean.isSuccess()){
            // Page 0 is a full refresh, so earlier rows are dropped; any later page appends to
            // dataList.
            if (page == 0){
                refreshLayout.finishRefresh();
                dataList.clear();
            } else {
                refreshLayout.finishLoadMore();
            }
            //进行数据处理
            dataList.addAll(resultBean.getData().getContent());
            // Gathers the distinct planArriveTime values in the order they are first seen; this
            // order becomes the order of the groups.
            ArrayList<String> dateList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                SpotDeliveryCarResultBean.SpotDeliveryCarBean carBean = dataList.get(i);
                if (!dateList.contains(carBean.getPlanArriveTime()))
                    dateList.add(carBean.getPlanArriveTime());
            }

            ArrayList<SpotDeliveryCarArriveBean> arriveList = new ArrayList<>();
            // For each distinct time, this scans all rows and collects those whose time is equal.
            // For example, rows with times A, B, A give group A (rows 1 and 3), then group B (row
            // 2).
            for (int i = 0; i < dateList.size(); i++) {
                String arriveTime = dateList.get(i);
                SpotDeliveryCarArriveBean arriveBean = new SpotDeliveryCarArriveBean();
                arriveBean.setArriveTime(arriveTime);
                arriveBean.setCarsList(new ArrayList<SpotDeliveryCarResultBean.SpotDeliveryCarBean>());
                for (int j = 0; j < dataList.size(); j++) {
                    SpotDeliveryCarResultBean.SpotDeliveryCarBean carBean = dataList.get(j);
                    if (arriveTime.equals(carBean.getPlanArriveTime())){
                        arriveBean.getCarsList().add(carBean);
                    }

                }

                arriveList.add(arriveBean);
            }

            carListAdapter.setData(arriveList);
            //展开所有的项
            for(int i=0; i < carListAdapter.getGroupCount(); i++){
                expandableListView.expandGroup(i);
            }

        } else {
            showCusToast(resultBean.getMessage());
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (page > 0){
                page = page - 1;
            }

            // After the toast, the server's code and message are passed on to spotBindAcount.
            spotBindAcount(resultBean.getCode(),resultBean.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result for request code 10089 reloads the list from the first page.
        if (requestCode == 10089){
            page = 0;
            getCarList();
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
