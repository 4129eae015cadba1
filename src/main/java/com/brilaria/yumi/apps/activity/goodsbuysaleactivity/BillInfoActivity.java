/*
 * Shows the user's saved invoice entries in a pull-to-refresh list loaded from the trade server,
 * and can hand one entry back to the screen that started this one as an activity result. Each load
 * posts the stored trade token, and the callback sends the JSON body into processData. processData
 * closes both refresh indicators, parses the body with Gson and then either reports the failure or
 * fills the adapter. The page field only decides whether a successful result replaces the
 * adapter's rows (page 0) or is appended to them. Pull-down sets page to 0, pull-up increments it,
 * and onResume clears the adapter and reloads from page 0.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.BillInfoListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.BillInfoBean;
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
 * 发票信息页面
 */
public class BillInfoActivity extends BaseActivity implements View.OnClickListener , PullToRefreshBase.OnRefreshListener<ListView> {
    private LinearLayout llBack;
    private RelativeLayout rlAddBill;
    BillInfoListAdapter billInfoListAdapter;
    private TextView noData;
    PullToRefreshListView pullToRefreshListView = null;
    ListView listView = null;
    /**
     * 0 means the next successful response replaces the rows; any higher value means it is
     * appended. It is not sent to the server.
     */
    private int page = 0;
    private String lasttime;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    /**
     * Formatted once, when the instance is built, with the pattern above, which puts no separator
     * between day and hour.
     */
    private String date = sdf.format(new Date());
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_list);
         updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
        getData();
    }

    private void initView() {
        noData = (TextView) findViewById(R.id.tv_no_data);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        rlAddBill = (RelativeLayout) findViewById(R.id.rl_add_bill);
        llBack.setOnClickListener(this);
        rlAddBill.setOnClickListener(this);

        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.contract_pulltorefreshlayout);
        pullToRefreshListView.setOnRefreshListener(this);
        // Enabling both directions lets the list call back into onPullDownToRefresh and
        // onPullUpToRefresh.
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setPullRefreshEnabled(true);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        pullToRefreshListView.doPullRefreshing(true, 10);
        // The adapter starts with an empty list and gets rows only through setDataList or
        // addDataList in processData. This activity is passed as both the context and the third
        // argument.
        billInfoListAdapter = new BillInfoListAdapter(this,new ArrayList(),this);
        listView.setAdapter(billInfoListAdapter);
        lasttime = date;
        // Together with the call in onCreate and the one in onResume, a first start sends several
        // list requests.
        getData();
    }

    /**
     * Packs the four values under the keys name, no, phone and address. It sets result code 333
     * and finishes, so the caller's result handler receives them.
     */
    public void returnMsg(String name,String no,String phone, String address) {
        Intent intent = new Intent(this, InvoiceInformation.class);
        intent.putExtra("name",name);
        intent.putExtra("no",no);
        intent.putExtra("phone",phone);
        intent.putExtra("address",address);
        setResult(333,intent);
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;

            case R.id.rl_add_bill:
                // Started without asking for a result. A new entry appears because onResume clears
                // and reloads the list when this screen comes back.
                startActivity(new Intent(this, AddBillInfoActivity.class));
                break;
        }
    }
    //获取列表数据
    private void getData() {
        // The token is read on every call, so a token changed elsewhere is used by the next load.
        final SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getinstance(this);
        String tradetoken = sharedPreferencesUtil.getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.post()
                .url("http://trade.example:8085/spot/userInvoice/list?")
                .addParams("token",tradetoken)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                pullToRefreshListView.onPullUpRefreshComplete();
                pullToRefreshListView.onPullDownRefreshComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                processData(response);
            }
        });
    }
    private void processData(String response) {
        // Closed first, so the indicators stop whatever the response holds.
        pullToRefreshListView.onPullUpRefreshComplete();
        pullToRefreshListView.onPullDownRefreshComplete();
        BillInfoBean billInfoBean = billInfoBean(response);
        if (!billInfoBean.isSuccess()) {
            if (TradeUtils.isLogOut(billInfoBean.getCode())) {//登录已经过期 请重新登录
                // An expired login only blanks the stored session id. No toast is shown and the
                // screen stays open.
                SharedPreferencesUtil.getinstance(BillInfoActivity.this).setString(SharedPreferencesUtil.SESSION_ID, "");
            } else {
                showCusToast(billInfoBean.getMessage());
            }
        } else {

            List<BillInfoBean.DataBean.ContentBean> datas = billInfoBean.getData().getContent();

            // A null content list leaves the screen as it was.
            if(datas != null) {
                pullToRefreshListView.setVisibility(View.VISIBLE);
                if(datas != null && datas.size() == 0) {
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    // An empty result shows the no-data text only when the adapter holds no rows,
                    // so existing rows stay visible after an empty page.
                    if (billInfoListAdapter.getCount() == 0) {
                        pullToRefreshListView.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                        pullToRefreshListView.setVisibility(View.GONE);
                    }
                }else {
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);

                    // For example, after a pull-down (page 0) a result of 5 entries replaces the
                    // list, and after one pull-up (page 1) the same 5 are added below the existing
                    // rows.
                    if(page ==0){
                        billInfoListAdapter.setDataList(datas);
                    }else{
                        billInfoListAdapter.addDataList(datas);
                    }
                }
            }
        }
    }
    private BillInfoBean billInfoBean(String response){
        // A fresh Gson maps the whole body onto BillInfoBean.
        Gson gson=new Gson();
        BillInfoBean billInfoBean = gson.fromJson(response, BillInfoBean.class);
        return billInfoBean;
    }


    @Override
    public void onPullDownToRefresh(com.brilaria.yumi.view.pulltorefresh.PullToRefreshBase<ListView> refreshView) {
        page =0;
        getData();
    }

    @Override
    public void onPullUpToRefresh(com.brilaria.yumi.view.pulltorefresh.PullToRefreshBase<ListView> refreshView) {
        page++;
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before the reload means rows never pile up across visits, because the page-0
        // response is then set into an empty adapter.
        billInfoListAdapter.clear();
        page = 0;
        getData();
    }
}
