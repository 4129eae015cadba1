/*
 * Shows the user's holdings in a pull-to-refresh list and lets them narrow the query through two
 * bottom dialogs. Opening the screen starts a pull-down refresh. Its listener resets page and
 * fetches holdings with an empty commodity filter, and every holdings response goes through
 * processData, which replaces, appends or empties the adapter's rows or handles a logged-out code.
 * The goods dialog fills its list from a commodity query and stores the picked code in codeName.
 * The trade-code dialog fills its list from the account-info query, and a pick there reruns the
 * holdings query filtered by codeName. Each request reads its credentials from
 * SharedPreferencesUtil at call time.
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
import com.brilaria.yumi.apps.adapter.OrderSummaryAdapter;
import com.brilaria.yumi.apps.adapter.TradeCodeListAdapter;
import com.brilaria.yumi.apps.adapter.TradeGoodsListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.TradeGoodsListBean;
import com.brilaria.yumi.apps.bean.TradeHoldingBean;
import com.brilaria.yumi.apps.bean.TradeUserDetailBean;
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
 * The activity is its own click listener and refresh listener, so initView registers this object
 * on the three header views and on the pull-to-refresh list.
 */
public class OrderSummary extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

    private LinearLayout tradeCode;//代码下拉
    private LinearLayout llBack;//返回

    private LinearLayout goodsCode;//商品名称下拉

    private TextView tvGoodsCode;//商品名称

    private TextView tvTradeCode;//交易代码

    PullToRefreshListView pullToRefreshListView = null;
    ListView listView = null;
    OrderSummaryAdapter orderSummaryAdapter;
    private int size = 1000;
    /**
     * Trade codes from the first account record returned by the account-info query. tradeInfo sets
     * it, and the trade-code dialog's click handler reads it, so click positions match the adapter
     * built from the same list.
     */
    private List<TradeUserDetailBean.DataBean.ResultListBean.RecBean.CdrsBeanX.CdrsBean> codelist;
    /**
     * The pattern has no separator between the day and the hour, so the two run together in the
     * formatted text.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    /**
     * Formatted once, when the activity object is constructed, not once per request.
     */
    private String date = sdf.format(new Date());
    /**
     * Goods code last picked in the goods dialog. It stays null until a pick, and
     * getInformationData2 then sends an empty COMMODITY_ID.
     */
    private String codeName;
    /**
     * Goods from the latest commodity response. bindList replaces it, and the goods dialog's click
     * handler indexes it by row position.
     */
    private List<TradeGoodsListBean.DataBean.ResultListBean.RecBean> list;
    private ListView goodslv;
    private ListView tradelv;
    private String lasttime;
    /**
     * Zero makes processData replace the adapter's rows, and any other value makes it append them.
     * Every assignment in this class sets it to 0.
     */
    private int page = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summary);
        initView();
    }

    private void initView() {
        tvGoodsCode = (TextView) findViewById(R.id.tv_goods_name);
        tvTradeCode = (TextView) findViewById(R.id.tv_trade_name);
        goodsCode = (LinearLayout) findViewById(R.id.ll_goods_list);
        tradeCode = (LinearLayout) findViewById(R.id.ll_trade_code);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        goodsCode.setOnClickListener(this);
        tradeCode.setOnClickListener(this);

        pullToRefreshListView = (PullToRefreshListView) this.findViewById(R.id.order_summary_pulltorefreshlayout);

        pullToRefreshListView.setOnRefreshListener(this);
        // Only the pull-down gesture is enabled, which matches the empty onPullUpToRefresh.
        pullToRefreshListView.setPullLoadEnabled(false);
        pullToRefreshListView.setPullRefreshEnabled(true);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        // Starts a pull-down refresh right away, so the holdings load without a user gesture. This
        // activity is the registered refresh listener.
        pullToRefreshListView.doPullRefreshing(true, 10);


        // Starts with an empty list. processData later puts rows in through setDataList or
        // addDataList.
        orderSummaryAdapter = new OrderSummaryAdapter(OrderSummary.this, new ArrayList<TradeHoldingBean.DataBean.ResultListBean.RecBean>());
        listView.setAdapter(orderSummaryAdapter);
        lasttime = date;

    }

    @Override
    public void onClick(View v) {
        // Each id is one of the three views that initView registered with this listener.
        switch (v.getId()) {
            case R.id.ll_trade_code://下拉交易代码


                showCodeList();
                break;
            case R.id.ll_goods_list:

                showGoodsList();

                break;
            case R.id.ll_back:
                finish();
                break;

        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting page makes processData replace the rows rather than append to them.
        page = 0;
        getInformationData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    //按所选商品代码查询持仓
    private void getInformationData2() {

        // Same request as getInformationData except for COMMODITY_ID. That carries the goods code
        // picked in the goods dialog with the literal 99 in front, or an empty string when nothing
        // has been picked.
        String token = SharedPreferencesUtil.getinstance(OrderSummary.this).getString(SharedPreferencesUtil.TOKEN);
        String TRADER_ID = SharedPreferencesUtil.getinstance(OrderSummary.this).getString(SharedPreferencesUtil.TRADER_ID);
        String SESSION_ID = SharedPreferencesUtil.getinstance(OrderSummary.this).getString(SharedPreferencesUtil.SESSION_ID);
        String MARKET_ID = SharedPreferencesUtil.getinstance(OrderSummary.this).getString(SharedPreferencesUtil.MARKET_ID);


        String url = "http://trade.example:8081/trade/trade/holdingQuery?";
        OkHttpUtils.get().url(url)
                .addParams("token", token)
                .addParams("TRADER_ID", TRADER_ID)
                .addParams("SESSION_ID", SESSION_ID)
                .addParams("MARKET_ID", MARKET_ID)
                .addParams("COMMODITY_ID", codeName == null ? "" : "99" + codeName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // Ends the refresh indicator before the failure toast, so the list does
                        // not stay in its loading state.
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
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


    //获取到所有code的数据
    private void getInformationData() {

        // Credentials are read fresh on each call, so a SESSION_ID cleared after a logout response
        // is what the next request sends.
        String token = SharedPreferencesUtil.getinstance(OrderSummary.this).getString(SharedPreferencesUtil.TOKEN);
        String TRADER_ID = SharedPreferencesUtil.getinstance(OrderSummary.this).getString(SharedPreferencesUtil.TRADER_ID);
        String SESSION_ID = SharedPreferencesUtil.getinstance(OrderSummary.this).getString(SharedPreferencesUtil.SESSION_ID);
        String MARKET_ID = SharedPreferencesUtil.getinstance(OrderSummary.this).getString(SharedPreferencesUtil.MARKET_ID);
        String url = "http://trade.example:8081/trade/trade/holdingQuery?";
        OkHttpUtils.get().url(url)
                .addParams("token", token)
                .addParams("TRADER_ID", TRADER_ID)
                .addParams("SESSION_ID", SESSION_ID)
                .addParams("MARKET_ID", MARKET_ID)
                .addParams("COMMODITY_ID", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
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

    private void Login() {//未登录

        // Opens the account list with a custom enter animation. Each caller finishes this activity
        // right after.
        Intent intent = new Intent(OrderSummary.this, TradeAccountList.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open, 0);

    }

    private void processData(String response) {
        // Parses the body with Gson. The success flag then chooses between showing rows and
        // handling the error code.
        TradeHoldingBean tab = tradeHoldingBean(response);

        if (tab.isSuccess()) {

            List<TradeHoldingBean.DataBean.ResultListBean.RecBean> rec = tab.getData().getResultList().getRec();
            // A null rec list leaves the list and its visibility unchanged.
            if (rec != null) {
                if (rec.size() == 0) {
                    // With an empty result, a non-zero page with rows already shown only reports
                    // that there is no more data. Otherwise the adapter is cleared with the empty
                    // list and the whole pull-to-refresh view is hidden.
                    if (page != 0 && orderSummaryAdapter.getCount() != 0) {
                        //加载更多
                        showCusToast(getResources().getString(R.string.data_no_more));
                    } else {
                        orderSummaryAdapter.setDataList(rec);
                        showCusToast(getResources().getString(R.string.data_empty));
                        pullToRefreshListView.setVisibility(View.GONE);
                    }
                } else {
                    // Made visible again here because an earlier empty result may have set it to
                    // GONE.
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    if (page == 0) {//下拉刷新
                        orderSummaryAdapter.setDataList(rec);
                    } else {//上拉
                        orderSummaryAdapter.addDataList(rec);
                    }
                }

            }

        } else {
            // A logout code clears the stored session id, opens the account list and closes this
            // screen. Any other failure only shows the server's message.
            if (TradeUtils.isLogOut(tab.getCode())) {
                SharedPreferencesUtil.getinstance(OrderSummary.this).setString(SharedPreferencesUtil.SESSION_ID, "");
                Login();
                finish();
            } else {
                showCusToast(tab.getMessage());
            }
        }
    }

    private void showGoodsList() {
        // Inflated with no parent because the dialog, not a view of the activity, will host the
        // layout.
        View view = LayoutInflater.from(this).inflate(R.layout.goods_list, null);

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the dialog at the bottom, full width and 300 dp tall. The changed attributes
        // take effect once they are passed back through setAttributes.
        window.setGravity(Gravity.BOTTOM);

        // 获得显示区域的大小
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // With a display density of 2.0, 300 dp becomes 600 px.
        params.height = dip2px(this, 300);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Looked up before getGoodsData is called, because bindList sets the adapter on this field
        // when the response arrives.
        goodslv = (ListView) dialog.findViewById(R.id.goods_recyclerview);
        goodslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from list, the same list bindList gave to the adapter, so the position
                // lines up. A pick here only stores codeName; no holdings query is sent until a
                // trade code is picked.
                tvGoodsCode.setText(list.get(position).getCo_I());
                codeName = list.get(position).getCo_I();
                dialog.dismiss();

            }

        });
        getGoodsData();

    }

    private void getGoodsData() {
        String token = SharedPreferencesUtil.getinstance(OrderSummary.this).getString(SharedPreferencesUtil.TOKEN);
        String TRADER_ID = SharedPreferencesUtil.getinstance(OrderSummary.this).getString(SharedPreferencesUtil.TRADER_ID);
        String SESSION_ID = SharedPreferencesUtil.getinstance(OrderSummary.this).getString(SharedPreferencesUtil.SESSION_ID);
        String url = "http://trade.example:8081/trade/trade/commodityQuery?";
        OkHttpUtils.get().url(url).addParams("token", token)
                .addParams("TRADER_ID", TRADER_ID)
                .addParams("SESSION_ID", SESSION_ID)
                .addParams("COMMODITY_ID", "")//商品名称code
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        bindList(response);

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("加载失败,请检查网络");
                    }
                });

    }

    private void bindList(String response) {
        // Same success and logout handling as processData, but the data fills the goods dialog
        // instead of the holdings list.
        TradeGoodsListBean tab = tradeGoodsListBean(response);

        if (tab.isSuccess()) {
            // Replaced before the adapter is built, so the click handler and the adapter share one
            // list.
            list = tab.getData().getResultList().getRec();


            goodslv.setAdapter(new TradeGoodsListAdapter(OrderSummary.this, list));

        } else {
            if (TradeUtils.isLogOut(tab.getCode())) {
                SharedPreferencesUtil.getinstance(OrderSummary.this).setString(SharedPreferencesUtil.SESSION_ID, "");
                Login();
                finish();
            } else {
                showCusToast(tab.getMessage());
            }
        }


    }

    //根据手机的分辨率从 dp 的单位 转成为 px(像素)
    private int dip2px(Context context, float dpValue) {
        // Scales by the display density, and the cast then truncates toward zero. At density 1.5,
        // 250 dp gives 375 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }


    private void showCodeList() {
        View view = LayoutInflater.from(this).inflate(R.layout.trade_code_list, null);

        // Same bottom-dialog setup as showGoodsList, but 250 dp tall.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);

        // 获得显示区域的大小
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = dip2px(this, 250);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        tradelv = (ListView) dialog.findViewById(R.id.code_list);
        tradelv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows the picked trade code, then reruns the holdings query with page reset.
                // That query filters by codeName from the goods dialog, not by this code.
                tvTradeCode.setText(codelist.get(position).getCd());
                dialog.dismiss();
                page = 0;
                getInformationData2();
            }
        });
        // The code list fills in asynchronously after the dialog is already on screen.
        getUserInfo();
    }

    private void getUserInfo() {
        String token = SharedPreferencesUtil.getinstance(OrderSummary.this).getString(SharedPreferencesUtil.TOKEN);
        String TRADER_ID = SharedPreferencesUtil.getinstance(OrderSummary.this).getString(SharedPreferencesUtil.TRADER_ID);
        String SESSION_ID = SharedPreferencesUtil.getinstance(OrderSummary.this).getString(SharedPreferencesUtil.SESSION_ID);
        String url = "http://trade.example:8081/trade/trade/firmInfo?";
        OkHttpUtils.get().url(url)
                .addParams("token", token)
                .addParams("TRADER_ID", TRADER_ID)
                .addParams("SESSION_ID", SESSION_ID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        tradeInfo(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("加载失败,请检查网络");
                    }
                });

    }

    private void tradeInfo(String response) {
        // Only the first account record is used. Its nested cdrs list becomes both codelist and
        // the adapter's data.
        TradeUserDetailBean tab = get(response);

        if (tab.isSuccess()) {
            //此处为账户信息
            TradeUserDetailBean.DataBean.ResultListBean.RecBean recBean = tab.getData().getResultList().getRec().get(0);
            List<TradeUserDetailBean.DataBean.ResultListBean.RecBean.CdrsBeanX.CdrsBean> cdrsBeanX = recBean.getCdrs().getCdrs();
            codelist = cdrsBeanX;

            tradelv.setAdapter(new TradeCodeListAdapter(OrderSummary.this, cdrsBeanX));
        } else {
            if (TradeUtils.isLogOut(tab.getCode())) {
                SharedPreferencesUtil.getinstance(OrderSummary.this).setString(SharedPreferencesUtil.SESSION_ID, "");
                Login();
                finish();
            } else {
                showCusToast(tab.getMessage());
            }
        }
    }

    /**
     * The three parsers differ only in their target class, and each call builds a new Gson.
     */
    private TradeUserDetailBean get(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, TradeUserDetailBean.class);
    }

    private TradeHoldingBean tradeHoldingBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, TradeHoldingBean.class);
    }

    private TradeGoodsListBean tradeGoodsListBean(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, TradeGoodsListBean.class);
    }


}
