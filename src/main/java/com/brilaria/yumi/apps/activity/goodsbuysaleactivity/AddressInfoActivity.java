/*
 * Shows the user's mailing addresses as a paged list that can be pulled down to reload or pulled
 * up to load more. getData posts the stored trade token, a fixed load timestamp, page and size to
 * the address-list endpoint. processData then parses the JSON reply with Gson. It either handles
 * an error code or replaces or extends the adapter's rows, depending on page. returnMsg sends a
 * chosen address back to the calling screen through setResult, with the result chosen by the "act"
 * extra. onResume empties the list and reloads page 0, so the list is rebuilt whenever the screen
 * comes back into view.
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
import com.brilaria.yumi.apps.adapter.AddressInfoListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.AddressListBean;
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

public class AddressInfoActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

    AddressInfoListAdapter addressInfoListAdapter;

    /**
     * The pattern puts the date and the time together with no separator between them.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");// 设置日期格式
    /**
     * Formatted once when the activity object is built, so every page request made by this
     * instance sends the same timestamp.
     */
    private String date = sdf.format(new Date());
    PullToRefreshListView pullToRefreshListView = null;
    ListView listView = null;
    private LinearLayout llBack;
    private RelativeLayout rlAddAddress;
    private TextView noData;
    /**
     * Sent as lastLoadTime with every request; it is copied from date in initView.
     */
    private String lasttime;
    /**
     * Zero-based page index; 0 means replace the adapter's rows, any higher value means append to
     * them.
     */
    private int page = 0;
    /**
     * Number of rows asked for per page.
     */
    private int size = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        // initView must run before getData: it sets lasttime and creates the list view and adapter
        // that the response callbacks use.
        initView();
        getData();
    }

    private void initView() {
        noData = findViewById(R.id.tv_no_data);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        rlAddAddress = (RelativeLayout) findViewById(R.id.rl_add_address);
        llBack.setOnClickListener(this);
        rlAddAddress.setOnClickListener(this);
        pullToRefreshListView = findViewById(R.id.contract_pulltorefreshlayout);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setPullRefreshEnabled(true);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        pullToRefreshListView.doPullRefreshing(true, 10);
        // The adapter starts with an empty list and also receives this activity.
        addressInfoListAdapter = new AddressInfoListAdapter(AddressInfoActivity.this, new ArrayList<AddressListBean.DataBean.ContentBean>(), AddressInfoActivity.this);
        listView.setAdapter(addressInfoListAdapter);
        // Until this runs, lasttime is null, so getData must not be called earlier.
        lasttime = date;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_add_address:
                Intent intent = new Intent(this, AddAddressInfoActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取地址数据
     */
    private void getData() {
        String xhtradetoken = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        // page and size are sent as strings; the request is asynchronous, so the list only changes
        // later in the callbacks.
        OkHttpUtils.post().url("http://spot.trade.example:8085/spot/userMail/list?")
                .addParams("token", xhtradetoken)
                .addParams("lastLoadTime", lasttime)
                .addParams("page", page + "")
                .addParams("size", size + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only stops both refresh indicators so the list does
                        // not keep spinning; the rows and page are left as they were.
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processData(response);
                    }
                });
    }

    /**
     * 处理数据
     *
     * @param response
     */
    private void processData(String response) {
        // Both indicators are stopped because the reply does not say whether a pull-down or a
        // pull-up started the load.
        pullToRefreshListView.onPullUpRefreshComplete();
        pullToRefreshListView.onPullDownRefreshComplete();
        AddressListBean addressListBean = addressListBean(response);
        // A failed reply is split three ways by its code: logged out, login expired, or any other
        // error shown as a toast.
        if (!addressListBean.isSuccess()) {
            if (TradeUtils.isLogOut(addressListBean.getCode())) {
                // Only the session id is cleared here, and the screen stays open.
                SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.SESSION_ID, "");
            } else if (TradeUtils.xhIsLogin(addressListBean.getCode())) {
                // An expired login clears the token, trade id and trade session id, then closes
                // this screen.
                showCusToast("账号登录已失效,请重新登录");
                SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.TRADETOKEN, "");
                SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.XHTRADEID, "");
                SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.XHTRADESEID, "");
                finish();
            } else {
                showCusToast(addressListBean.getMessage().toString());
            }
        } else {
            List<AddressListBean.DataBean.ContentBean> adata = addressListBean.getData().getContent();
            if (adata != null) {
                pullToRefreshListView.setVisibility(View.VISIBLE);
                // An empty page with rows already listed means paging has reached the end, so a
                // "no more data" toast is shown. If the adapter is also empty, the list is hidden
                // and the no-data view is shown.
                if (adata.size() == 0) {
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    if (addressInfoListAdapter.getCount() != 0) {
                        showCusToast(getResources().getString(R.string.data_no_more));
                    }else {
                        pullToRefreshListView.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                        pullToRefreshListView.setVisibility(View.GONE);
                    }
                } else {
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                    // Example: after two pull-ups page is 2, so the rows are appended; with 15-row
                    // pages the adapter holds up to 45 rows.
                    if (page == 0) {
                        addressInfoListAdapter.setDataList(adata);
                    } else {
                        addressInfoListAdapter.addDataList(adata);
                    }
                }
            }
        }
    }

    /**
     * 传值
     *
     * @param name
     */
    public void returnMsg(String name, String phone, String code, String address, String id) {
        // The "act" extra picks the class named in the result intent and the result code. "1"
        // gives code 444 with no id. "3" to "7" give code 111 and include the id. Any other
        // non-empty value gives 111 with no id. If act is missing or empty, the method returns
        // without finishing.
        Intent intent = null;
        String act = getIntent().getStringExtra("act");
        if (TextUtils.isEmpty(act)) {
            return;
        } else if (act.equals("1")) {
            intent = new Intent(this, InvoiceInformation.class);
            intent.putExtra("name", name);
            intent.putExtra("phone", phone);
            intent.putExtra("code", code);
            intent.putExtra("address", address);
            // setResult passes the extras back to whichever activity started this one for a
            // result; finish then closes this screen.
            setResult(444, intent);
            finish();
        } else if (act.equals("3")) {
            intent = new Intent(this, GoodsDetailsActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("phone", phone);
            intent.putExtra("code", code);
            intent.putExtra("address", address);
            intent.putExtra("id", id);
            setResult(111, intent);
            finish();
        } else if (act.equals("4")) {
            intent = new Intent(this, GoodsEntryActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("phone", phone);
            intent.putExtra("code", code);
            intent.putExtra("address", address);
            intent.putExtra("id", id);
            setResult(111, intent);
            finish();
        } else if (act.equals("5")) {
            intent = new Intent(this, ChatGoodsActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("phone", phone);
            intent.putExtra("code", code);
            intent.putExtra("address", address);
            intent.putExtra("id", id);
            setResult(111, intent);
            finish();
        } else if (act.equals("6")) {
            intent = new Intent(this, GoodsUpdateEntryActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("phone", phone);
            intent.putExtra("code", code);
            intent.putExtra("address", address);
            intent.putExtra("id", id);
            setResult(111, intent);
            finish();
        } else if (act.equals("7")) {
            intent = new Intent(this, ContractDetailActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("phone", phone);
            intent.putExtra("code", code);
            intent.putExtra("address", address);
            intent.putExtra("id", id);
            setResult(111, intent);
            finish();
        } else {
            intent = new Intent(this, ImproveContractInfoActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("phone", phone);
            intent.putExtra("code", code);
            intent.putExtra("address", address);
            setResult(111, intent);
            finish();
        }
    }

    /**
     * A new Gson parser is made on each call.
     */
    private AddressListBean addressListBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, AddressListBean.class);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down restarts from the first page, so processData replaces the rows.
        page = 0;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up asks for the next page, whose rows processData appends.
        page = page + 1;
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate and on each return from another screen, such as
        // the add-address one. Clearing first and reloading page 0 makes the list show the current
        // set of addresses.
        addressInfoListAdapter.clear();
        page=0;
        getData();
    }
}
