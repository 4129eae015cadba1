/*
 * Shows a paged, pull-to-refresh list of the user's bargain entries across all commodities,
 * fetched with the stored trade id and token. onResume resets to page 0 and reloads every time the
 * screen comes to the foreground, pull-down does the same, and pull-up advances the page.
 * processData replaces rows on page 0, appends them on later pages, and shows the no-data text
 * when the first page is empty. On a session-expired code it clears the stored trade credentials
 * and closes this screen and MyInfoActivity if it is open.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.MyGoodDataBean;
import com.brilaria.yumi.apps.adapter.TalkGoodsListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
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
 * 聊天的商品列表
 */

public class TalkGoodsActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
    private LinearLayout llBack;
    private TextView tvNoData;
    PullToRefreshListView pullToRefreshListView = null;
    ListView listView = null;
    /**
     * Zero-based page index; pull-up raises it before a request and an error or empty reply lowers
     * it again.
     */
    private int page = 0;
    /**
     * Rows requested per page.
     */
    private int size = 15;
    /**
     * Sent as lastLoadTime; onResume sets it from date before each reload.
     */
    private String lasttime;
    TalkGoodsListAdapter talkAdapter;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    /**
     * Formatted once when the activity is constructed, so every resume sends the same timestamp.
     */
    private String date = sdf.format(new Date());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_goods);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
    }

    private void initView() {
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.order_pulltorefreshlayout);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setPullRefreshEnabled(true);

        listView = pullToRefreshListView.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        // Shows the refreshing state on open; getData's callbacks end it.
        pullToRefreshListView.doPullRefreshing(true, 10);
        // The adapter starts empty, and initView makes no request, so the first load comes from
        // onResume.
        talkAdapter = new TalkGoodsListAdapter(this, new ArrayList<>(), this);
        listView.setAdapter(talkAdapter);
    }

    private void getData() {
        // Unlike the per-commodity list, no commodity id is sent, so the list covers all of this
        // trader's entries.
        String dealUser = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.XHTRADEID);
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        String xqUrl = "http://spot.trade.example:8085/spot/commodityBargain/bargainList?";
        OkHttpUtils.get()
                .url(xqUrl)
                .addParams("participant", dealUser)
                .addParams("token", token)
                .addParams("lastLoadTime", lasttime)
                .addParams("page", page + "")
                .addParams("size", size + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes a pull-up's increment so the same page is asked for again; page 0
                        // stays at 0.
                        if (page > 0) {
                            page = page - 1;
                        }
                        // Both indicators are stopped whichever gesture started the request.
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                        processData(response);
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

    private void processData(String result) {
        MyGoodDataBean myGoodDataBean = myGoodDataBean(result);
        if (myGoodDataBean.isSuccess()) {
            List<MyGoodDataBean.DataBean.ContentBean> demandList = myGoodDataBean.getData().getContent();
            if (demandList != null) {
                pullToRefreshListView.setVisibility(View.VISIBLE);
                // An empty reply shows "no more data" when rows already exist, or the no-data text
                // when the list is empty.
                if (demandList.size() == 0) {
                    if (page > 0) {
                        page = page - 1;
                    }
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    if (talkAdapter.getCount() != 0) {
                        //没有更多的数据
                        showCusToast(getResources().getString(R.string.data_no_more));
                    } else {
                        //没有数据
                        pullToRefreshListView.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        pullToRefreshListView.setVisibility(View.GONE);
                    }
                } else {
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    // Page 0 replaces the rows and later pages append; onResume and pull-down also
                    // clear the adapter before asking for page 0.
                    if (page == 0) {
                        talkAdapter.setDataList(demandList);
                    } else {
                        talkAdapter.addDataList(demandList);
                    }
                }
            }
        } else {
            // A session-expired code clears the trade token, trade id and related stored id,
            // closes MyInfoActivity if its static instance is set, and finishes this screen.
            if (TradeUtils.xhIsLogin(myGoodDataBean.getCode())) {
                showCusToast("账号登录已失效,请重新登录");
                SharedPreferencesUtil.getinstance(TalkGoodsActivity.this).setString(SharedPreferencesUtil.TRADETOKEN, "");
                SharedPreferencesUtil.getinstance(TalkGoodsActivity.this).setString(SharedPreferencesUtil.XHTRADEID, "");
                SharedPreferencesUtil.getinstance(TalkGoodsActivity.this).setString(SharedPreferencesUtil.XHTRADESEID, "");
                if (MyInfoActivity.instance != null) {
                    MyInfoActivity.instance.finish();
                }
                finish();
            } else {
                // Any other failure shows the server's message.
                showCusToast(myGoodDataBean.getMessage().toString());
            }


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reset of lasttime, rows and page runs on every return to this screen, so the list
        // always reloads from page 0.
        lasttime = date;
        talkAdapter.clear();
        page = 0;
        getData();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The rows are cleared before the request, and processData's page 0 branch refills them.
        talkAdapter.clear();
        page = 0;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advances before the request; error and empty paths lower it again.
        page = page + 1;
        getData();
    }

    private MyGoodDataBean myGoodDataBean(String result) {
        return new Gson().fromJson(result, MyGoodDataBean.class);
    }
}
