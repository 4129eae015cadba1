/*
 * Lists spot delivery vehicle trips grouped by planned arrival time, in an expandable list that
 * pages with pull-to-refresh. Intent extras from the caller decide whether the request filters by
 * return flag and state, and the stored role picks one of two endpoints. Successful pages
 * accumulate in dataList, and a refresh clears it first. After every success the whole accumulated
 * list is regrouped and given to the adapter, with every group expanded. Load-more advances the
 * page field and each failure steps it back, so a retry asks for the same page.
 */
package com.brilaria.yumi.apps.activity.spotDelivery;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.SpotDeliveryOtherCarListAdapter;
import com.brilaria.yumi.apps.bean.SpotDeliveryCarArriveBean;
import com.brilaria.yumi.apps.bean.SpotDeliveryCarResultBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.base.BaseActivity;
import com.brilaria.yumi.view.refreshView.BaseRefreshListener;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 现货交割其他车次显示到达目的地的车次列表
 */

public class SpotDeliveryOtherCarListActivity extends BaseActivity implements View.OnClickListener {

    ExpandableListView expandableListView;
    /**
     * Accumulates every page loaded since the last refresh, and is regrouped from scratch after
     * each successful response.
     */
    ArrayList<SpotDeliveryCarResultBean.SpotDeliveryCarBean> dataList = new ArrayList<>();
    PullToRefreshLayout refreshLayout;
    SpotDeliveryOtherCarListAdapter otherCarListAdapter;
    int page = 0;
    LinearLayout ll_back;
    TextView tv_nav_title;
    //isAll 为 false 时按 isBack 和 state 筛选车次
    boolean isAll,isBack;
    /**
     * state is sent as a request filter, while stateDes is only shown as the screen title.
     */
    String state,stateDes;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_delivery_other_car_list);
        // With no extras, isAll defaults to true and isBack to false, so no filter parameters are
        // sent.
        isAll = getIntent().getBooleanExtra("isAll",true);
        isBack = getIntent().getBooleanExtra("isBack",false);
        state = getIntent().getStringExtra("state");
        stateDes = getIntent().getStringExtra("stateDes");
        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        tv_nav_title = findViewById(R.id.tv_nav_title);
        tv_nav_title.setText(stateDes);
        expandableListView = findViewById(R.id.spot_other_car_expend_list);
        refreshLayout = findViewById(R.id.spot_other_car_list_pulltorefreshlayout);
        otherCarListAdapter = new SpotDeliveryOtherCarListAdapter(this,new ArrayList<SpotDeliveryCarArriveBean>(),this);
        // Returning true consumes group clicks, so a tap cannot collapse a group and every group
        // stays expanded.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // Child clicks are consumed as well, so tapping a trip row has no effect on this screen.
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return true;
            }
        });
        expandableListView.setAdapter(otherCarListAdapter);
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
                page ++ ;
                getCarList();
            }
        });
        getCarList();
    }

    public void getCarList(){
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        String role = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.SPOTDELIVERYROLE);
        String url = "http://api.spot-trade.example:8089/delivery/deliveryRecord/getBuyList";
        // When the stored role equals "2", the market record sell list is queried instead of the
        // delivery record buy list.
        if (role.equals("2"))
            url = "http://api.spot-trade.example:8089/delivery/marketRecord/getSellList";

        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        map.put("page",String.valueOf(page));
        // isAll true sends only token and page. isBack true adds is_back=1 without a state.
        // Otherwise the request adds is_back=0 together with the state from the intent.
        if (!isAll){
            if (isBack){
                map.put("is_back","1");
            }else{
                map.put("is_back","0");
                map.put("state",state);
            }
        }

        OkHttpUtils.get().url(url)
                .params(map)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Undoes the increment made by loadMore, so a retry requests the same page. A
                // failed first-page load keeps page at 0.
                if (page > 0){
                    page--;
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
        SpotDeliveryCarResultBean resultBean = gson.fromJson(response,SpotDeliveryCarResultBean.class);
        if (resultBean.isSuccess()){
            // Page 0 replaces the accumulated trips, and later pages are appended after them.
            if (page == 0){
                refreshLayout.finishRefresh();
                dataList.clear();
            }else{
                refreshLayout.finishLoadMore();
            }
            dataList.addAll(resultBean.getData().getContent());
            //按计划到达时间分组
            ArrayList<String> time = new ArrayList<>();
            // Keeps distinct arrival times in first-seen order, so groups follow the server's item
            // order. For example, items timed A, B, A give the groups A and then B.
            for (int i = 0; i < dataList.size(); i++) {
                SpotDeliveryCarResultBean.SpotDeliveryCarBean bean = dataList.get(i);
                if (!time.contains(bean.getPlanArriveTime())){
                    time.add(bean.getPlanArriveTime());
                }
            }

            ArrayList<SpotDeliveryCarArriveBean> listData = new ArrayList<>();
            for (int i = 0; i < time.size(); i++) {
                String t = time.get(i);
                SpotDeliveryCarArriveBean tb = new SpotDeliveryCarArriveBean();
                tb.setArriveTime(t);
                tb.setCarsList(new ArrayList<SpotDeliveryCarResultBean.SpotDeliveryCarBean>());
                // Scans the full list for each time, which puts every trip in exactly one group
                // and keeps the items within a group in server order.
                for (int j = 0; j < dataList.size(); j++) {
                    SpotDeliveryCarResultBean.SpotDeliveryCarBean bean = dataList.get(j);
                    if (t.equals(bean.getPlanArriveTime())) {
                        tb.getCarsList().add(bean);
                    }
                }
                listData.add(tb);
            }

            // The adapter gets a new grouping of all pages so far, so a later page can add trips
            // to existing groups as well as create new ones.
            otherCarListAdapter.setData(listData);
            // Expanding runs after setData so that the loop uses the new group count.
            for (int i= 0; i < otherCarListAdapter.getGroupCount(); i++) {
                expandableListView.expandGroup(i);
            }

        }else{
            showCusToast(resultBean.getMessage());
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (page > 0){
                page--;
            }
            // After showing the message and rolling back the page, passes the server's code and
            // message to spotBindAcount from BaseActivity.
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
