/*
 * Pages through a server list of records 15 at a time into a pull-to-refresh list. Each request
 * sends the trade token, the lasttime stamp as lastLoadTime, and the zero-based page. The callback
 * passes the body to processData, which closes both refresh indicators, parses it with Gson
 * (getting null on a parse error) and then handles the failure or replaces or appends adapter
 * rows. Pull-down resets page to 0 and takes a new stamp, pull-up increments page, and a failed
 * request undoes that increment. On a login-expiry code the stored trade keys are blanked, and
 * this screen finishes along with the FundOperate and MyInfoActivity instances when those are set.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.brilaria.yumi.apps.adapter.CashInOutListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CashInOutRecordBean;
import com.brilaria.yumi.apps.bean.CommResultBean;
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

/**
 * 出入金汇总
 */
public class CashInOutRecordActivity extends BaseActivity implements View.OnClickListener,PullToRefreshBase.OnRefreshListener<ListView>  {
    private LinearLayout llBack;
    private TextView tvNoData;
    CashInOutListAdapter cashInOutListAdapter;
    PullToRefreshListView pullToRefreshListView = null;
    ListView listView = null;
    /**
     * Sent as the page parameter. 0 makes a successful response replace the rows; higher values
     * append.
     */
    private int page = 0;
    /**
     * Kept the same across pull-up pages and renewed only by pull-down, so every page of one run
     * sends the same lastLoadTime.
     */
    private String lasttime;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    /**
     * Formatted once, when the instance is built. The pattern has no separator between day and
     * hour.
     */
    private String date = sdf.format(new Date());
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_in_out);
         updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
    }

    private void initView() {
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.contract_pulltorefreshlayout);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setPullRefreshEnabled(true);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        pullToRefreshListView.doPullRefreshing(true, 10);
        // The adapter starts empty and gets rows only through setDataList or addDataList in
        // processData.
        cashInOutListAdapter = new CashInOutListAdapter(this,new ArrayList(),this);
        listView.setAdapter(cashInOutListAdapter );
        // This must be set before the first getData, because its value is sent as lastLoadTime.
        lasttime = date;
        getData();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
        }
    }

    //获取列表数据
    private void getData() {
        final SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getinstance(this);
        String tradetoken = sharedPreferencesUtil.getString(SharedPreferencesUtil.TRADETOKEN);
        // The page size is fixed at 15, and page counts whole pages, so page 2 asks for the third
        // group of 15.
        OkHttpUtils.post()
                .url("http://trade.example:8085/spot/inOutGold/list?")
                .addParams("token",tradetoken)
                .addParams("lastLoadTime",lasttime)
                .addParams("page", page+"")
                .addParams("size", "15")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                pullToRefreshListView.onPullUpRefreshComplete();
                pullToRefreshListView.onPullDownRefreshComplete();
                // This undoes the pull-up increment. For example, a pull-up moves page from 1 to
                // 2; if that request fails, page returns to 1, so the next pull-up asks for page 2
                // again. A failed page-0 request stays at 0.
                if (page > 0) {
                    page--;
                }
                showCusToast("网络异常,请稍后重试");
            }
            @Override
            public void onResponse(String response, int id) {
                processData(response);
            }
        });
    }
    private void processData(String response){
        pullToRefreshListView.onPullUpRefreshComplete();
        pullToRefreshListView.onPullDownRefreshComplete();
        CashInOutRecordBean cashInOutRecordBean = cashInOutRecordBean(response);
        // An unparsable body stops here after the indicators are closed, with no message shown.
        if (cashInOutRecordBean == null) {
            return;
        }
        if (!cashInOutRecordBean.isSuccess()) {
            if(TradeUtils.xhIsLogin(cashInOutRecordBean.getCode())){
                showCusToast("账号登录已失效,请重新登录");
                SharedPreferencesUtil.getinstance(CashInOutRecordActivity.this).setString(SharedPreferencesUtil.TRADETOKEN, "");
                SharedPreferencesUtil.getinstance(CashInOutRecordActivity.this).setString(SharedPreferencesUtil.XHTRADEID, "");
                SharedPreferencesUtil.getinstance(CashInOutRecordActivity.this).setString(SharedPreferencesUtil.XHTRADESEID, "");
                // These are static instance fields. Finishing them when they are non-null closes
                // those screens as well as this one.
                if (FundOperate.instance != null) {
                    FundOperate.instance.finish();
                }
                if (MyInfoActivity.instance != null) {
                    MyInfoActivity.instance.finish();
                }
                finish();
            } else{
                showCusToast(cashInOutRecordBean.getMessage().toString());
            }
        } else {
            List<CashInOutRecordBean.DataBean.ContentBean> datas = cashInOutRecordBean.getData().getContent();
            if(datas != null) {
                pullToRefreshListView.setVisibility(View.VISIBLE);
                if(datas != null && datas.size() == 0) {
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    // An empty page after rows are already loaded shows the data_no_more string
                    // and keeps the rows. With no rows at all, the no-data text replaces the list.
                    if (cashInOutListAdapter.getCount() != 0) {
                        showCusToast(getResources().getString(R.string.data_no_more));
                    } else {
                        pullToRefreshListView.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        pullToRefreshListView.setVisibility(View.GONE);
                    }
                }else {
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    // For example, after a pull-down (page 0) a 15-row response replaces the list.
                    // After one pull-up (page 1) the next 15 are added below, giving 30 rows.
                    if(page ==0){
                        cashInOutListAdapter.setDataList(datas);
                    }else{
                        cashInOutListAdapter.addDataList(datas);
                    }
                }
            }
        }
    }

    @Override
    public void onPullDownToRefresh(com.brilaria.yumi.view.pulltorefresh.PullToRefreshBase<ListView> refreshView) {
        page =0;
        // The stamp is renewed before page 0 is requested, so a pull-down sends the current time
        // as lastLoadTime.
        lasttime = sdf.format(new Date());
        getData();
    }

    @Override
    public void onPullUpToRefresh(com.brilaria.yumi.view.pulltorefresh.PullToRefreshBase<ListView> refreshView) {
        // If this request fails, onError takes the increment back.
        page++;
        getData();
    }

    private int dip2px(Context context, float dipValue) {
        // Converts dp to pixels using the display metrics. For example, 10 dp at a density of 2.0
        // gives 20, and the int cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    private CashInOutRecordBean cashInOutRecordBean(String response){
        Gson gson=new Gson();
        CashInOutRecordBean cashInOutRecordBean;
        try {
            cashInOutRecordBean = gson.fromJson(response, CashInOutRecordBean.class);
        } catch (JsonParseException e) {
            // Gson's syntax errors extend JsonParseException, so a malformed body yields null here
            // instead of an exception, and processData checks for that null.
            cashInOutRecordBean = null;
        }
        return cashInOutRecordBean;
    }
    private CommResultBean commResultBean(String response){
        Gson gson=new Gson();
        CommResultBean commResultBean = gson.fromJson(response, CommResultBean.class);
        return commResultBean;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Resets to page 0 but neither clears the adapter nor renews lasttime. The page-0 response
        // then replaces the rows through setDataList. On first start, this adds another request to
        // the one sent from initView.
        page =0;
        getData();
    }
}
