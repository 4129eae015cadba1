/*
 * Shows a trader's holdings list, loaded page by page from the trade server and tagged with a
 * goods code, a trade code and a buy or sell state that the user picks in three bottom dialogs.
 * onCreate calls initView, which wires the click listeners, creates the list adapter and asks the
 * pull-to-refresh view to start a refresh. getInformationData sends the request using the shared
 * page, size and lasttime fields and passes the reply to processData, which replaces or appends
 * adapter rows. The goods and trade-code dialogs each fetch their own choices, and the picked item
 * is written into goodsCode or tradeCode, which processData later hands to the adapter together
 * with state. Credentials are read from SharedPreferencesUtil on every request, and a logout code
 * clears the session id and opens TradeAccountList.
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
import com.brilaria.yumi.apps.adapter.OrderDetailAdapter;
import com.brilaria.yumi.apps.adapter.TradeCodeListAdapter;
import com.brilaria.yumi.apps.adapter.TradeGoodsListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.OrderDetailBean;
import com.brilaria.yumi.apps.bean.TradeGoodsListBean;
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
 * Acts as its own refresh listener and click listener, so the pull callbacks, the back button and
 * all three header selectors are routed to the methods below.
 */
public class OrderDetail extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,View.OnClickListener {

    OrderDetailAdapter orderDetailAdapter;
    private String goodsCode;
    private String tradeCode;
    PullToRefreshListView pullToRefreshListView = null;
    ListView listView = null;
    /**
     * Sent as the size parameter of every page request, so each page asks for up to 1000 rows.
     */
    private int size = 1000;

    /**
     * The pattern has no separator between the day and the hour, so the time text follows the date
     * text directly.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    /**
     * Captured once, when the activity instance is created; initView copies it into lasttime, so
     * every page request sends the same lastLoadTime.
     */
    private String date = sdf.format(new Date());
    private String lasttime;
    /**
     * Zero-based page index: processData replaces the list when it is 0 and appends when it is
     * greater.
     */
    private int page = 0;
    /**
     * Holds only the most recently received page; processData uses it to clear the adapter before
     * a fresh page 0 is shown.
     */
    List<OrderDetailBean.DataBean.ResultListBean.RecBean> data;
    /**
     * Goods choices from the last commodity query; the goods dialog's item click indexes it by row
     * position.
     */
    private List<TradeGoodsListBean.DataBean.ResultListBean.RecBean> list;
    /**
     * Trade codes from the first record of the last firm-info reply, indexed by row position in
     * the trade-code dialog.
     */
    private List<TradeUserDetailBean.DataBean.ResultListBean.RecBean.CdrsBeanX.CdrsBean> codelist;

    private LinearLayout llGoodsCode;
    private LinearLayout llTrageCode;
    private LinearLayout llStateCode;
    private TextView tvGoodsName;
    private TextView tvTradeName;
    private TextView tvStateName;
    private LinearLayout llBack;
    /**
     * 0 until a state is picked, then 1 for the first option and 2 for the second; passed to the
     * adapter with every page.
     */
    private int state = 0;
    /**
     * Both dialog list fields are reassigned each time their dialog opens, so an async reply binds
     * its adapter to the most recently opened dialog.
     */
    private ListView goodslv;
    private ListView tradelv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        initView();
    }

    private void initView() {
        // Both codes start as "9999" and keep that value until a dialog choice overwrites them;
        // processData passes them to the adapter unchanged.
        goodsCode = "9999";
        tradeCode = "9999";

        llGoodsCode = (LinearLayout) findViewById(R.id.ll_goods_code);
        llTrageCode = (LinearLayout) findViewById(R.id.ll_trade_code);
        llStateCode = (LinearLayout) findViewById(R.id.ll_state_code);
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        tvTradeName = (TextView) findViewById(R.id.tv_code_name);
        tvStateName= (TextView) findViewById(R.id.tv_state_name);
        llGoodsCode.setOnClickListener(this);
        llTrageCode.setOnClickListener(this);
        llStateCode.setOnClickListener(this);

        llBack= (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);


        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.order_detail_pulltorefreshlayout);
        // 为ListView下拉框设置刷新回调函数
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setPullLoadEnabled(false);
        pullToRefreshListView.setPullRefreshEnabled(false);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        // Starts a refresh from code; the adapter is created just below, and the reply arrives
        // through an async callback.
        pullToRefreshListView.doPullRefreshing(true, 10L);
        // The adapter starts with an empty list; rows arrive only through setDataList or
        // addDataList in processData.
        List<OrderDetailBean.DataBean.ResultListBean.RecBean> objs = new ArrayList<>();
        orderDetailAdapter = new OrderDetailAdapter(this, objs);
        listView.setAdapter(orderDetailAdapter);
        lasttime=date;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_goods_code:
                showGoodsList();
                break;
            case R.id.ll_trade_code:
                showCodeList();

                break;
            case R.id.ll_state_code:
                showStateCode();
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to page 0 makes processData replace the rows instead of appending them.
        page = 0;
        getInformationData();


    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advances to the next page; onError rolls this back if the request fails.
        page++;
        getInformationData();

    }
    /**
     * Shows the loading dialog, then sends the credentials, lastLoadTime, page and size. Both
     * callbacks end both refresh states and hide the dialog before doing anything else, so neither
     * the spinner nor the refresh header is left running, whichever direction started the load.
     */
    private void getInformationData() {


        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        String traderId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADER_ID);
        String sessionId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.SESSION_ID);
        showNetLoadingProgressDialog(null);
        OkHttpUtils.get().url("http://trade.example:8081/trade/trade/holdpositionbyprice?").addParams("token", token)
                .addParams("SESSION_ID", sessionId).addParams("TRADER_ID", traderId)
                .addParams("lastLoadTime", lasttime)
                .addParams("page", page + "")
                .addParams("size", size + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                        hideNetLoadingProgressDialog();
                        // Undoes the increment from onPullUpToRefresh so the next pull-up asks for
                        // the same page again: page 3 fails, becomes 2, and the next pull-up
                        // requests 3. Page 0 is left at 0.
                        if (page > 0) {
                            page--;
                        }
                        showCusToast("加载失败,请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                        hideNetLoadingProgressDialog();
                        processData(response);
                    }
                });

    }
    /**
     * Opens the trader account list with the open animation; processData calls finish right after
     * this.
     */
    private void Login() {


        Intent intent=new Intent(this,TradeAccountList.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open, 0);



    }

    /**
     * Parses the reply and, on success, shows the page: page 0 replaces the rows and later pages
     * append. An empty page either reports that there is no more data or hides the list. On
     * failure it handles a logout code or shows the server's message.
     */
    private void processData(String response) {
        OrderDetailBean orderDetailBean = parsed(response);
        if (orderDetailBean.isSuccess()) {

            // Clears the previous page before a page-0 reload; on the first load data is still
            // null, so nothing is cleared.
            if(data!=null && page == 0){
                orderDetailAdapter.clearList(data);
                orderDetailAdapter.notifyDataSetChanged();
            }

            data = orderDetailBean.getData().getResultList().getRec();
            if(data != null){
                // An empty page while the adapter still has rows means the end of the data; with
                // no rows at all the whole list view is hidden, and it is shown again at the next
                // non-empty page.
                if(data.size() == 0){
                    if(orderDetailAdapter.getCount() != 0) {
                        showCusToast(getResources().getString(R.string.data_no_more));
                    }else{
                        showCusToast(getResources().getString(R.string.data_empty));
                        pullToRefreshListView.setVisibility(View.GONE);
                    }
                }else{
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    if(page == 0){
                        orderDetailAdapter.setDataList(data,goodsCode,tradeCode,state);
                    } else {
                        orderDetailAdapter.addDataList(data,goodsCode,tradeCode,state);
                    }
                }
            }


        } else {
            //请重新登录
            if (TradeUtils.isLogOut(orderDetailBean.getCode())) {
                SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.SESSION_ID,"");
                Login();
                finish();

            } else {
                showCusToast(orderDetailBean.getMessage());
            }

        }

    }


    /**
     * Builds a full-width bottom dialog 300 dp tall with a transparent background, attaches the
     * item click handler, and only then requests the goods, so the list fills in once the reply
     * arrives.
     */
    private void showGoodsList() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.goods_list, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Converted to pixels; at density 2.0 this is 600 px.
        lp.height =dip2px(this, 300);

        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        //将属性设置给窗体
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Looked up only after show(), from the dialog's own content view.
        goodslv = (ListView) dialog.findViewById(R.id.goods_recyclerview);
        goodslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label and goodsCode take the same value; nothing reloads here, so the new
                // code reaches the adapter on the next page load.
                tvGoodsName.setText(list.get(position).getCo_I());
                goodsCode=list.get(position).getCo_I();
                dialog.dismiss();
            }
        });
        getGoodsData();




    }

    private void getGoodsData() {

        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        String traderId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADER_ID);
        String sessionId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.SESSION_ID);

        // COMMODITY_ID is sent as an empty string; the reply is passed to bindList.
        OkHttpUtils.get().url("http://trade.example:8081/trade/trade/commodityQuery?")
                .addParams("token", token)
                .addParams("TRADER_ID", traderId)
                .addParams("SESSION_ID", sessionId)
                .addParams("COMMODITY_ID", "")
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



    /**
     * When the server reports failure it returns without touching list or the dialog, so the goods
     * dialog stays empty. On success it replaces list and binds a new adapter to the currently
     * open goods dialog.
     */
    private void bindList(String response){

        TradeGoodsListBean bean = parsed2(response);

        if(!bean.isSuccess()){
            if(bean.getCode().equals("-201")){
                return;
            }
            return;
        }

        list=bean.getData().getResultList().getRec();
        goodslv.setAdapter(new TradeGoodsListAdapter(this,list));

    }



    /**
     * applyDimension multiplies by the screen density and the cast truncates: 250 dp at density
     * 1.5 gives 375, and at 2.625 gives 656.25, which becomes 656.
     */
    private int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Same bottom-dialog setup as the goods list, but 250 dp tall, and the trade codes are
     * requested after show().
     */
    private void showCodeList() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.trade_code_list, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = dip2px(this, 250);

        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        //将属性设置给窗体
        window.setAttributes(lp);
        // Overrides the earlier true, so tapping outside does not close this dialog; picking a
        // code dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        tradelv = (ListView) dialog.findViewById(R.id.code_list);
        tradelv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The label and tradeCode both take the record's cd value; this takes effect on
                // the next page load.
                tvTradeName.setText(codelist.get(position).getCd());
                tradeCode=codelist.get(position).getCd();
                dialog.dismiss();
            }
        });
        getUserInfo();
    }

    /**
     * Fetches the trader's firm information, whose first record carries the list of trade codes.
     */
    private void getUserInfo() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        String traderId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADER_ID);
        String sessionId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.SESSION_ID);


        OkHttpUtils.get().url("http://trade.example:8081/trade/trade/firmInfo?")
                .addParams("token", token)
                .addParams("TRADER_ID", traderId)
                .addParams("SESSION_ID", sessionId)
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

    /**
     * Walks the nested reply and stops at the first missing level, leaving codelist and the dialog
     * unchanged. Only the first record's cdrs list is used.
     */
    private void tradeInfo(String response) {
        TradeUserDetailBean detailBean=get(response);
        if (detailBean == null || detailBean.getData() == null || detailBean.getData().getResultList() == null) {
            return;
        }

        List<TradeUserDetailBean.DataBean.ResultListBean.RecBean> list =detailBean.getData().getResultList().getRec();
        if (list == null || list.isEmpty() || list.get(0).getCdrs() == null) {
            return;
        }

        codelist=list.get(0).getCdrs().getCdrs();
        tradelv.setAdapter(new TradeCodeListAdapter(this,codelist));


    }

    /**
     * Gson maps the JSON fields onto the bean; tradeInfo checks the result and its nested levels
     * for null.
     */
    private TradeUserDetailBean get(String response) {
        Gson gson = new Gson();
        TradeUserDetailBean tradedetail = gson.fromJson(response, TradeUserDetailBean.class);
        return tradedetail;
    }

    /**
     * Offers two states. The first one checks that a goods code and a trade code have been picked
     * before it loads; the second one loads straight away.
     */
    private void showStateCode() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.state_list2, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = dip2px(this, 250);

        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        //将属性设置给窗体
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tvState01= (TextView) dialog.findViewById(R.id.tv_state_01);
        TextView tvState02= (TextView) dialog.findViewById(R.id.tv_state_02);

        tvState01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvStateName.setText("买");
                state=1;
                dialog.dismiss();
                page = 0;
                // The labels still show their initial prompt text until a dialog choice replaces
                // it, so a matching text means nothing has been picked yet. The dialog is already
                // dismissed and page already reset, even when the load is skipped.
                if(tvGoodsName.getText().toString().equals("商品代码")){
                    showCusToast("请选择商品代码!");
                    return;
                }
                if(tvTradeName.getText().toString().equals("交易代码")){
                    showCusToast("请选择交易代码!");
                    return;
                }
                getInformationData();
            }
        });
        tvState02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvStateName.setText("卖");
                // Records state 2 and reloads from page 0, so the new state replaces the rows.
                state=2;
                dialog.dismiss();
                page = 0;
                getInformationData();
            }
        });

    }
    /**
     * Gson maps the reply onto OrderDetailBean; processData calls isSuccess on the result
     * directly.
     */
    private OrderDetailBean parsed(String response) {
        Gson gson = new Gson();
        OrderDetailBean detailBean = gson.fromJson(response, OrderDetailBean.class);
        return detailBean;
    }

    /**
     * Parses the commodity query reply for bindList.
     */
    private TradeGoodsListBean parsed2(String response) {
        Gson gson = new Gson();
        TradeGoodsListBean bean = gson.fromJson(response, TradeGoodsListBean.class);
        return bean;
    }
}
