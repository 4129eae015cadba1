/*
 * Shows the signed-in user's bank accounts as a paged list, 15 per page, fetched from the trade
 * server. It lets the user reload by pulling down, append by pulling up, open the add-account
 * screen, and hand a chosen account back to the caller. The fields `page`, `lasttime` and the
 * adapter are shared by every request: `getData` sends the current page, `processData` replaces
 * the list for page 0 and appends otherwise, and `onError` rolls `page` back. `onResume` clears
 * the list and reloads page 0, so an account added on the add screen shows up on return.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brilaria.yumi.apps.adapter.BankInfoListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.BankListBean;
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

public class BankInfoActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
    PullToRefreshListView pullToRefreshListView = null;
    ListView listView = null;
    BankInfoListAdapter bankInfoListAdapter;
    private LinearLayout llBack;
    private TextView noData;
    private RelativeLayout rlAddBank;
    private int page = 0;
    /**
     * Set once in `initView` and sent unchanged as `lastLoadTime` with every page request,
     * including later reloads.
     */
    private String lasttime;
    /**
     * The pattern has no separator between date and time, giving values like "2020-01-0212:30:00".
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    private String date = sdf.format(new Date());
    /**
     * Sent as the `size` parameter; `page` counts from 0 in units of this many rows.
     */
    private int size = 15;   //每页数量


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        // `initView` must run first: it creates the list, the adapter and `lasttime`, which
        // `getData` and its callbacks use.
        initView();
        getData();
    }

    private void initView() {
        noData = (TextView) findViewById(R.id.tv_no_data);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        rlAddBank = (RelativeLayout) findViewById(R.id.rl_add_bank);
        llBack.setOnClickListener(this);
        rlAddBank.setOnClickListener(this);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.contract_pulltorefreshlayout);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setPullRefreshEnabled(true);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);//设置去掉分割线
        listView.setCacheColorHint(0);
        pullToRefreshListView.doPullRefreshing(true, 10);
        // The activity is passed to the adapter as a third argument, which gives the adapter a
        // reference it can use to reach the public `returnMsg`.
        bankInfoListAdapter = new BankInfoListAdapter(BankInfoActivity.this, new ArrayList<BankListBean.DataBean.ContentBean>(), BankInfoActivity.this);
        listView.setAdapter(bankInfoListAdapter);
        // Copies the creation-time timestamp, so `lastLoadTime` stays fixed for this screen's
        // whole life.
        lasttime = date;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_add_bank://添加银行账号
                Intent intent = new Intent(BankInfoActivity.this, AddBankInfoActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void getData() {
        // The trade token saved in shared preferences is sent as `token`; `processData` clears it
        // when the server reports the session has expired.
        String token = SharedPreferencesUtil.getinstance(BankInfoActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils
                .post()
                .url("http://trade-api.example:8085/spot/userBank/list?")
                .addParams("lastLoadTime", lasttime)
                .addParams("page", page + "")
                .addParams("size", size + "")
                .addParams("token", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Undoes the increment made by `onPullUpToRefresh` so the failed page is asked for
                // again. For example, if the pull-up from page 0 to page 1 fails, `page` goes back
                // to 0, and the next pull-up requests page 1 again. Page 0 never goes negative.
                if (page > 0) {
                    page--;
                }
                // Both indicators are closed because the callback cannot tell whether a pull-up or
                // a pull-down started the request.
                pullToRefreshListView.onPullUpRefreshComplete();
                pullToRefreshListView.onPullDownRefreshComplete();
            }

            @Override
            public void onResponse(final String response, int id) {
                processData(response);
            }
        });
    }

    private void processData(String response) {
        // The refresh indicators are closed before any early return, so they stop even when
        // parsing fails or the server reports an error.
        pullToRefreshListView.onPullUpRefreshComplete();
        pullToRefreshListView.onPullDownRefreshComplete();
        BankListBean bankListBean = bankListBean(response);
        // A `null` bean means the body was not valid JSON for `BankListBean`; the screen is left
        // as it was, with no message.
        if (bankListBean == null) {
            return;
        }
        if (!bankListBean.isSuccess()) {
            if (TradeUtils.isLogOut(bankListBean.getCode())) {  //重新登录
                // Only the session id is cleared here; the trade token and ids stay, and the
                // screen stays open.
                SharedPreferencesUtil.getinstance(BankInfoActivity.this).setString(SharedPreferencesUtil.SESSION_ID, "");
            } else if (TradeUtils.xhIsLogin(bankListBean.getCode())) {
                showCusToast("账号登录已失效,请重新登录");
                //如果都未登录成功,则清空数据
                SharedPreferencesUtil.getinstance(BankInfoActivity.this).setString(SharedPreferencesUtil.TRADETOKEN, "");
                SharedPreferencesUtil.getinstance(BankInfoActivity.this).setString(SharedPreferencesUtil.XHTRADEID, "");
                SharedPreferencesUtil.getinstance(BankInfoActivity.this).setString(SharedPreferencesUtil.XHTRADESEID, "");
                // After the trade login data is wiped, the screen closes because further requests
                // would carry an empty token.
                finish();
            } else {
                showCusToast(bankListBean.getMessage().toString());
            }
        } else {
            List<BankListBean.DataBean.ContentBean> list = bankListBean.getData().getContent();
            if (list != null) {
                pullToRefreshListView.setVisibility(View.VISIBLE);
                if (list.size() == 0) {
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    // An empty page with rows already shown means paging has reached the end. An
                    // empty page with no rows at all means the user has no accounts, so the
                    // empty-state text replaces the list.
                    if (bankInfoListAdapter.getCount() != 0) {
                        showCusToast(getResources().getString(R.string.data_no_more));
                    } else {
                        pullToRefreshListView.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                        pullToRefreshListView.setVisibility(View.GONE);
                    }
                } else {
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                    // Page 0 (first load, pull-down or resume) replaces the rows; any later page
                    // is appended after them.
                    if (page == 0) {
                        bankInfoListAdapter.setDataList(list);
                    } else {
                        bankInfoListAdapter.addDataList(list);
                    }
                }
            }
        }
    }


    /**
     * Sends the tapped account back to the activity that opened this screen, choosing the result
     * by the `act` extra. Codes "1", "4", "5", "6" and "7" all return result code 222 with `name`,
     * `bankname`, `no` and `id`. Any other non-empty code returns 111 without `id`. The class on
     * each `Intent` only labels it; `setResult` hands the extras back to the caller rather than
     * starting that screen.
     */
    public void returnMsg(String name, String bankname, String no, String id) {
        Intent inten;
        String act = getIntent().getStringExtra("act");
        // With no `act` extra the tap does nothing and this screen stays open.
        if (TextUtils.isEmpty(act)) {
            return;
        } else if (act.equals("1")) {  //详情页面返回
            inten = new Intent(BankInfoActivity.this, GoodsDetailsActivity.class);
            inten.putExtra("name", name);
            inten.putExtra("bankname", bankname);
            inten.putExtra("no", no);
            inten.putExtra("id", id);
            setResult(222, inten);
            finish();
        } else if (act.equals("4")) { //调价,采购,出售
            inten = new Intent(BankInfoActivity.this, GoodsEntryActivity.class);
            inten.putExtra("name", name);
            inten.putExtra("bankname", bankname);
            inten.putExtra("no", no);
            inten.putExtra("id", id);
            setResult(222, inten);
            finish();
        } else if (act.equals("5")) { //上墙商品保证金页面
            inten = new Intent(BankInfoActivity.this, ChatGoodsActivity.class);
            inten.putExtra("name", name);
            inten.putExtra("bankname", bankname);
            inten.putExtra("no", no);
            inten.putExtra("id", id);
            setResult(222, inten);
            finish();
        } else if (act.equals("6")) { //调价保证金
            inten = new Intent(BankInfoActivity.this, GoodsUpdateEntryActivity.class);
            inten.putExtra("name", name);
            inten.putExtra("bankname", bankname);
            inten.putExtra("no", no);
            inten.putExtra("id", id);
            setResult(222, inten);
            finish();
        } else if (act.equals("7")) { //合同详情
            inten = new Intent(BankInfoActivity.this, ContractDetailActivity.class);
            inten.putExtra("name", name);
            inten.putExtra("bankname", bankname);
            inten.putExtra("no", no);
            inten.putExtra("id", id);
            setResult(222, inten);
            finish();
        } else { //返回发票信息
            inten = new Intent(BankInfoActivity.this, InvoiceInformation.class);
            inten.putExtra("name", name);
            inten.putExtra("bankname", bankname);
            inten.putExtra("no", no);
            setResult(111, inten);
            finish();
        }
    }


    /**
     * Parses the response into a `BankListBean`, returning `null` on a `JsonSyntaxException` so
     * `processData` can stop early instead of crashing.
     */
    private BankListBean bankListBean(String response) {
        Gson gson = new Gson();
        BankListBean bean;
        try {
            bean = gson.fromJson(response, BankListBean.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
        return bean;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to 0 makes `processData` replace the list instead of appending to it.
        page = 0;
        getData();
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Moves on to the next page before the request; `onError` reverses this step if the
        // request fails.
        page++;
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is emptied before reloading, so an empty first page then shows the no-data text
        // rather than stale rows.
        bankInfoListAdapter.clear();
        page = 0;
        getData();

    }
}
