/*
 * Shows a paged list of delivery reports for the stored trader id from the SpecialGold freight
 * endpoint, and offers a button that opens the matching add screen. onResume and both
 * pull-to-refresh callbacks call getInformationData. That method sends the token, today's date,
 * the page index and the trader id, and passes the reply to processData. processData parses the
 * reply with Gson and then replaces the adapter rows, appends to them, or shows the no-data panel,
 * depending on the shared page field. A failed request moves page back so that a pull-up retries
 * the same page.
 */
package com.brilaria.yumi.apps.activity.spottradeactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.GoldenCornDeliveryReportAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.GoldenDeliveryBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class GoldenCornDeliveryReport extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView>{
    GoldenCornDeliveryReportAdapter goldenCornDeliveryReportAdapter;
    private LinearLayout llBack;
    private LinearLayout llNoData;
    private LinearLayout LLAdd;
    PullToRefreshListView pullToRefreshListView = null;
    ListView listView = null;
    private String lasttime;
    private int size=1000;
    //获取日期格式yyyy-MM-dd
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private String date = sdf.format(new Date());
    /**
     * 下拉刷新 上拉加载需要的参数
     */
    private int page = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golden_order_delivery);
        initView();
    }
    private void initView() {
        llNoData = (LinearLayout)findViewById(R.id.ll_show_no_data);
        LLAdd =(LinearLayout)findViewById(R.id.ll_add_order);
        llBack = (LinearLayout)findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        LLAdd.setOnClickListener(this);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.order_pulltorefreshlayout);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setPullRefreshEnabled(true);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        pullToRefreshListView.doPullRefreshing(true, 10);

        // The adapter starts with an empty list and also receives this activity. processData and
        // onResume are the only code here that change its rows.
        goldenCornDeliveryReportAdapter = new GoldenCornDeliveryReportAdapter(this, new ArrayList<>(),this);
        listView.setAdapter(goldenCornDeliveryReportAdapter);
        lasttime = date;
    }

    @Override
    public void onClick(View v) {
        // Only the back and add buttons are handled. Clicks on other views do nothing.
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_add_order:
                startActivity(new Intent(this,GoldenAddMessageActivity.class));
                break;
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to 0 makes the next successful reply replace the rows.
        page = 0;
        getInformationData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advanced before fetching so the request asks for the following page. onError lowers it
        // again if the request fails.
        page++;
        getInformationData();
    }

    /**
     * Requests 15 rows per page, a fixed value that does not depend on the size field.
     */
    private void getInformationData(){
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get()
                .url("http://api.corn-trade.example:8082/api/SpecialGold/freight?")
                .addParams("token", token)
                .addParams("date", sdf.format(new Date()))
                .addParams("page", ""+page)
                .addParams("size", "15")
                .addParams("sellCode", ""+SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADER_ID))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both indicators are stopped because this one callback serves pull-down
                        // and pull-up alike.
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                        // For example, a pull-up that raised page from 1 to 2 and then failed
                        // leaves page at 1, so the next pull-up asks for page 2 again.
                        if (page > 0) {
                            page--;
                        }
                        showCusToast("加载失败,请检查网络");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                        processData(response);

                    }


                });
    }
    /**
     * Rows change only on a success reply with a non-null content list. A failure or a null list
     * leaves the screen as it was.
     */
    private void processData(String response){
        GoldenDeliveryBean goldenDeliveryBean= goldenDeliveryBean(response);
        if (!goldenDeliveryBean.isSuccess()){
            // A logout code only blanks the stored session id. The activity stays open and no
            // message is shown.
            if (TradeUtils.isLogOut(goldenDeliveryBean.getCode())){
                SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.SESSION_ID,"");
            }else {
                showCusToast(goldenDeliveryBean.getMessage());
            }
        }else {
            List<GoldenDeliveryBean.DataBean.ContentBean> contentBeans = goldenDeliveryBean.getData().getContent();
            if(contentBeans != null) {
                pullToRefreshListView.setVisibility(View.VISIBLE);
                if (contentBeans.size() == 0) {
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    // If later pages return nothing while rows are already shown, a "no more data"
                    // toast appears and the rows are kept. An empty first page, or an empty
                    // adapter, clears the rows and shows the no-data panel.
                    if (page != 0 && goldenCornDeliveryReportAdapter.getCount() != 0) {
                        showCusToast(getResources().getString(R.string.data_no_more));
                    }else {
                        goldenCornDeliveryReportAdapter.clear();
                        goldenCornDeliveryReportAdapter.notifyDataSetChanged();
                        pullToRefreshListView.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                        pullToRefreshListView.setVisibility(View.GONE);
                    }
                } else {
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                    // Page 0 replaces the rows. Any other page appends them after the rows already
                    // shown.
                    if (page == 0) {
                        goldenCornDeliveryReportAdapter.setDataList(contentBeans);
                    } else {
                        goldenCornDeliveryReportAdapter.addDataList(contentBeans);
                    }
                }
            }
        }
    }
    /**
     * Public method that shows the fixed "this report may not be modified" toast. Code outside the
     * activity that holds a reference to it can call this.
     */
    public void Toast(){
        showCusToast("当前报备单禁止修改!");
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return, so the list is always reloaded from page 0 with
        // an emptied adapter. The reply arrives later and fills the rows through processData.
        page = 0;
        goldenCornDeliveryReportAdapter.clear();
        getInformationData();
        goldenCornDeliveryReportAdapter.notifyDataSetChanged();
    }
    /**
     * Parses the whole reply string into a GoldenDeliveryBean with a fresh Gson instance.
     */
    private GoldenDeliveryBean goldenDeliveryBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response,GoldenDeliveryBean.class);
    }


}
