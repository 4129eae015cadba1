/*
 * Shows trade records for one commodity code and one state, chosen by the user from two
 * bottom-sheet dialogs. Picking a code runs a commodity query, binds the rows to the dialog's list
 * and stores the tapped row's code in goodCode. Picking a state sets state, resets page to 0 and
 * runs the trade query, which stops early while goodCode is null. Every trade response goes
 * through processData, which replaces or appends adapter rows depending on page and passes state
 * and goodCode along. The pull callbacks run the same trade query through getInformationData,
 * moving page up or back to 0.
 */
package com.brilaria.yumi.apps.activity.spottradeactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.BuyingSignalAdapter;
import com.brilaria.yumi.apps.adapter.TradeGoodsListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.TradeDealOrderBean;
import com.brilaria.yumi.apps.bean.TradeGoodsListBean;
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
 * Handles taps on the back, code and state rows, and receives pull callbacks from the refresh
 * list.
 */
public class BuyingSignal extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

    private LinearLayout llBack;
    private LinearLayout llCodeName;
    private LinearLayout llStateName;
    /**
     * Wraps listView; processData hides it when the first result is empty and shows it again when
     * rows arrive.
     */
    PullToRefreshListView pullToRefreshListView = null;
    ListView listView = null;
    BuyingSignalAdapter buyingSignalAdapter;
    private int size = 5;
    SimpleDateFormat sdf;
    /**
     * Formats the time the activity is built, and assigns sdf as a side effect; the pattern has no
     * separator between day and hour, so the two run together in the string.
     */
    private String date = (sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss")).format(new Date());
    private String lasttime;
    /**
     * Zero means the next batch replaces the adapter rows; above zero means it is appended. A
     * state pick or a pull-down resets it, and a pull-up increments it.
     */
    private int page = 0;
    /**
     * Stays 0 until a state is picked, then holds 1 or 2; it is handed to the adapter with every
     * batch.
     */
    private int state = 0;
    private int type = 0;
    private TextView codeName, stateName;
    private ListView goodslv;
    /**
     * Rows of the last successful commodity query; the position tapped in the goods dialog indexes
     * into this list.
     */
    private List<TradeGoodsListBean.DataBean.ResultListBean.RecBean> list;
    /**
     * Null until a row in the goods dialog is tapped; getInformationData2 shows a toast and
     * returns while it is null.
     */
    private String goodCode = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buying_signal);
        initView();
    }

    /**
     * Binds the views and attaches listeners, then installs an adapter that starts with an empty
     * list, so processData only ever fills or extends it.
     */
    private void initView() {
        llCodeName = findViewById(R.id.ll_code_name);
        llStateName = findViewById(R.id.ll_state);
        codeName = findViewById(R.id.tv_code_name);
        stateName = findViewById(R.id.tv_state_name);
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        pullToRefreshListView = findViewById(R.id.buying_pulltorefreshlayout);
        pullToRefreshListView.setOnRefreshListener(this);
        // With both pull gestures off, the list is normally loaded only through the state dialog.
        pullToRefreshListView.setPullLoadEnabled(false);
        pullToRefreshListView.setPullRefreshEnabled(false);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        pullToRefreshListView.doPullRefreshing(true, 10L);
        buyingSignalAdapter = new BuyingSignalAdapter(this, new ArrayList<>());
        listView.setAdapter(buyingSignalAdapter);
        // Copies the creation-time string from date.
        lasttime = date;
        llCodeName.setOnClickListener(this);
        llStateName.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_code_name:
                showGoodsList();
                break;
            case R.id.ll_state:
                showStateCode();
                break;
        }
    }

    /**
     * Builds a transparent dialog pinned to the bottom, full width and 250 dp tall, with one row
     * per state.
     */
    private void showStateCode() {
        View args_view = LayoutInflater.from(this).inflate(R.layout.state_list, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(args_view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = dip2px(BuyingSignal.this, 250);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The two state rows are looked up on the dialog after show(), from the inflated
        // state_list layout.
        TextView stateOne = dialog.findViewById(R.id.tv_state_01);
        TextView stateTwo = dialog.findViewById(R.id.tv_state_02);
        stateOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stateName.setText("订立");
                // Records the state first and sets page to 0 before the request, so processData
                // replaces the list instead of appending to it.
                state = 1;
                dialog.dismiss();
                page = 0;
                getInformationData2();
            }
        });
        stateTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stateName.setText("转让");
                state = 2;
                dialog.dismiss();
                page = 0;
                getInformationData2();
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Starting again from page 0 makes processData replace the rows.
        page = 0;
        getInformationData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The next batch is appended; getInformationData takes the increment back if the request
        // fails.
        page++;
        getInformationData();
    }

    /**
     * Trade query for a state pick: it needs a chosen code and wraps the call in the loading
     * dialog, which both callbacks hide again.
     */
    private void getInformationData2() {
        if (goodCode == null) {
            showCusToast("请选择商品代码!");
            return;
        }
        String TOKEN = SharedPreferencesUtil.getinstance(BuyingSignal.this).getString(SharedPreferencesUtil.TOKEN);
        String TRADER_ID = SharedPreferencesUtil.getinstance(BuyingSignal.this).getString(SharedPreferencesUtil.TRADER_ID);
        String SESSION_ID = SharedPreferencesUtil.getinstance(BuyingSignal.this).getString(SharedPreferencesUtil.SESSION_ID);
        showNetLoadingProgressDialog(null);
        OkHttpUtils
                .get()
                .url("http://trade.example:8081/trade/trade/tradeQuery?")
                .addParams("token", TOKEN)
                .addParams("TRADER_ID", TRADER_ID)
                .addParams("SESSION_ID", SESSION_ID)
                .addParams("LAST_TRADE_ID", "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both refresh indicators are completed because one callback serves either pull
                // direction.
                pullToRefreshListView.onPullUpRefreshComplete();
                pullToRefreshListView.onPullDownRefreshComplete();
                hideNetLoadingProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                pullToRefreshListView.onPullUpRefreshComplete();
                pullToRefreshListView.onPullDownRefreshComplete();
                // The response is handled before the loading dialog is hidden.
                processData(response);
                hideNetLoadingProgressDialog();
            }
        });

    }

    /**
     * Same trade query as getInformationData2, but with no code check and no loading dialog; the
     * pull callbacks use it.
     */
    private void getInformationData() {
        String TOKEN = SharedPreferencesUtil.getinstance(BuyingSignal.this).getString(SharedPreferencesUtil.TOKEN);
        String TRADER_ID = SharedPreferencesUtil.getinstance(BuyingSignal.this).getString(SharedPreferencesUtil.TRADER_ID);
        String SESSION_ID = SharedPreferencesUtil.getinstance(BuyingSignal.this).getString(SharedPreferencesUtil.SESSION_ID);
        OkHttpUtils
                .get()
                .url("http://trade.example:8081/trade/trade/tradeQuery?")
                .addParams("token", TOKEN)
                .addParams("TRADER_ID", TRADER_ID)
                .addParams("SESSION_ID", SESSION_ID)
                .addParams("LAST_TRADE_ID", "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                pullToRefreshListView.onPullUpRefreshComplete();
                pullToRefreshListView.onPullDownRefreshComplete();
                // Undoes the pull-up increment so a retry asks for the same page, e.g. page 1
                // becomes 2 on pull-up and, after a failure, returns to 1; page 0 stays 0.
                if (page > 0) {
                    page--;
                }
                showCusToast("网络请求失败");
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
     * Opens TradeAccountList with the open animation; callers finish this activity afterwards.
     */
    private void Login() {
        Intent intent = new Intent(BuyingSignal.this, TradeAccountList.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open, 0);
    }

    /**
     * Parses a trade query response and updates the list; a response whose rec list is null leaves
     * the screen unchanged.
     */
    private void processData(String response) {
        TradeDealOrderBean orderbean = tradeDealOrderBean(response);
        if (orderbean.isSuccess()) {
            List<TradeDealOrderBean.DataBean.ResultListBean.RecBean> tradeDealList = orderbean.getData().getResultList().getRec();
            if (tradeDealList != null) {
                if (tradeDealList.size() == 0) {
                    // An empty batch with rows already shown, e.g. 5 rows then 0 new ones, only
                    // gives the no-more-data toast; with nothing shown it gives the empty toast
                    // and hides the list.
                    if (buyingSignalAdapter.getCount() != 0) {
                        showCusToast(getResources().getString(R.string.data_no_more));
                    } else {
                        showCusToast(getResources().getString(R.string.data_empty));
                        pullToRefreshListView.setVisibility(View.GONE);
                    }
                } else {
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    // For example, 3 rows with page 0 become the whole list; 3 rows with page 1
                    // are added after the existing ones.
                    if (page == 0) {
                        buyingSignalAdapter.setDataList(tradeDealList, state, goodCode);
                    } else {
                        buyingSignalAdapter.addDataList(tradeDealList, state, goodCode);
                    }
                }
            }
        } else {
            // A logged-out code clears the stored session ID, opens the account list and closes
            // this screen; any other failure shows the server message.
            if (TradeUtils.isLogOut(orderbean.getCode())) {
                SharedPreferencesUtil.getinstance(BuyingSignal.this).setString(SharedPreferencesUtil.SESSION_ID, "");
                Login();
                finish();
            } else {
                showCusToast(orderbean.getMessage());
            }
        }
    }

    /**
     * Opens a 300 dp bottom dialog and then starts the commodity query; the dialog's list stays
     * empty until bindList attaches an adapter.
     */
    private void showGoodsList() {
        View args_view = LayoutInflater.from(this).inflate(R.layout.goods_list, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(args_view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = dip2px(BuyingSignal.this, 300);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Reassigned each time the dialog opens, so bindList always binds the dialog currently
        // shown.
        goodslv = dialog.findViewById(R.id.goods_recyclerview);
        goodslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped row's code is shown in the code label and kept in goodCode for the
                // next trade query.
                codeName.setText(list.get(i).getCo_I());
                goodCode = list.get(i).getCo_I();
                dialog.dismiss();
            }
        });
        // Runs after show(), so goodslv has already been found when the response arrives.
        getGoodsData();
    }

    /**
     * Converts dp to pixels with the screen density, e.g. 250 dp at density 2.0 gives 500.0, cast
     * down to 500 px.
     */
    private int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Fetches the commodity list for the goods dialog; a failed request only shows a toast and
     * leaves the dialog empty.
     */
    private void getGoodsData() {
        String TOKEN = SharedPreferencesUtil.getinstance(BuyingSignal.this).getString(SharedPreferencesUtil.TOKEN);
        String TRADER_ID = SharedPreferencesUtil.getinstance(BuyingSignal.this).getString(SharedPreferencesUtil.TRADER_ID);
        String SESSION_ID = SharedPreferencesUtil.getinstance(BuyingSignal.this).getString(SharedPreferencesUtil.SESSION_ID);
        OkHttpUtils.get()
                .url("http://trade.example:8081/trade/trade/commodityQuery?")
                .addParams("token", TOKEN)
                .addParams("TRADER_ID", TRADER_ID)
                .addParams("SESSION_ID", SESSION_ID)
                .addParams("COMMODITY_ID", "")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        bindList(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("网络请求失败");
                    }
                });

    }

    /**
     * On an unsuccessful response it returns without touching list or the dialog; otherwise it
     * replaces list and binds a new adapter built from it.
     */
    private void bindList(String response) {
        TradeGoodsListBean bean = tradeGoodsListBean(response);
        if (!bean.isSuccess()) {
            return;
        }
        list = bean.getData().getResultList().getRec();
        TradeGoodsListAdapter goodsListAdapter = new TradeGoodsListAdapter(this, list);
        goodslv.setAdapter(goodsListAdapter);
    }

    /**
     * Parses the commodity JSON with a new Gson instance on each call.
     */
    private TradeGoodsListBean tradeGoodsListBean(String res) {
        Gson gson = new Gson();
        return gson.fromJson(res, TradeGoodsListBean.class);
    }

    /**
     * Parses the trade query JSON into TradeDealOrderBean with a new Gson instance on each call.
     */
    private TradeDealOrderBean tradeDealOrderBean(String res) {
        Gson gson = new Gson();
        return gson.fromJson(res, TradeDealOrderBean.class);
    }
}
