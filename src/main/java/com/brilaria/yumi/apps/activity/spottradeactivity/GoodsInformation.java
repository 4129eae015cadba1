/*
 * Lists commodities from the commodityQuery endpoint and lets the user narrow the list by picking
 * one commodity code from a bottom dialog. The main list is loaded by getInformationData, or by
 * getInformationData2 once a code has been picked. Both send the stored token, trader id and
 * session id and pass the reply to processData, which fills GoodsOrderListAdapter. showCodeList
 * opens the dialog and calls getGoodsData, whose reply bindList stores in the list field and shows
 * in the dialog. Tapping a code reads that same list field, so the dialog list and the field must
 * stay in step. If any reply carries a logout code, the session id is blanked, the account list
 * screen opens and this activity finishes.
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
import com.brilaria.yumi.apps.adapter.GoodsOrderListAdapter;
import com.brilaria.yumi.apps.adapter.TradeGoodsListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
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

public class GoodsInformation extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView>{
    /**
     * Adapter behind the main list. processData is the only code that fills it.
     */
    GoodsOrderListAdapter goodsOrderListAdapter;
    private LinearLayout llBack;
    private LinearLayout llSearch;
    /**
     * List view inside the currently open code dialog. showCodeList assigns it, and bindList later
     * attaches the adapter to it.
     */
    private ListView goodslv;
    private TextView tvCodeName;
    PullToRefreshListView pullToRefreshListView = null;
    ListView listView = null;
    /**
     * Commodity rows from the most recent getGoodsData reply. Dialog item clicks index into this
     * list by position.
     */
    private  List<TradeGoodsListBean.DataBean.ResultListBean.RecBean> list;
    /**
     * Set once in initView from the creation-time timestamp, so every request sends the same
     * lastLoadTime for the life of the activity.
     */
    private String lasttime;
    /**
     * Page size sent with every main-list request.
     */
    private int size=100;
    //获取日期格式yyyy-MM-ddHH:mm:ss
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    private String date = sdf.format(new Date());
    /**
     * 下拉刷新 上拉加载需要的参数
     */
    private int page = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_information);
        initView();
    }
    private void initView() {
        llBack = (LinearLayout)findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        llSearch =(LinearLayout)findViewById(R.id.ll_search);
        tvCodeName=(TextView)findViewById(R.id.tv_search_name);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.goods_list_pulltorefreshlistview);
        pullToRefreshListView.setOnRefreshListener(this);
        // Both pull gestures are turned off, so the list cannot be reloaded by pulling.
        pullToRefreshListView.setPullLoadEnabled(false);
        pullToRefreshListView.setPullRefreshEnabled(false);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        pullToRefreshListView.doPullRefreshing(true, 10);
        // Unlike the code dialog's adapter, this one does not receive the activity as a listener.
        goodsOrderListAdapter = new GoodsOrderListAdapter(this, new ArrayList<>());
        listView.setAdapter(goodsOrderListAdapter);
        lasttime = date;
        llSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back button closes the screen. The search bar opens the commodity code picker.
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_search:
                showCodeList();
                break;
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // getInformationData is reached only through this callback in this class.
        page = 0;
        getInformationData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {


    }
    /**
     * Queries all commodities by sending an empty COMMODITY_ID, together with the fixed
     * lastLoadTime, the page and a page size of 100.
     */
    private void getInformationData(){
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        String traderId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADER_ID);
        String sessionId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.SESSION_ID);
        OkHttpUtils.get()
                .url("http://quote.corn-trade.example:8081/trade/trade/commodityQuery?")
                .addParams("token", token)
                .addParams("TRADER_ID", traderId)
                .addParams("SESSION_ID", sessionId)
                .addParams("COMMODITY_ID", "")
                .addParams("lastLoadTime", lasttime)
                .addParams("page", ""+page)
                .addParams("size", "" + size)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the indicators are stopped but no message is shown and the
                        // list is left as it was.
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
    /**
     * Opens the account list screen with the open animation and no exit animation. Both callers
     * call finish right afterwards.
     */
    private void Login(){
        startActivity(new Intent(this,TradeAccountList.class));
        overridePendingTransition(R.anim.activity_open,0);
    }
    /**
     * A logout code clears the session id, opens the account screen and finishes this one. Any
     * other failure shows the server message as a toast.
     */
    private void processData(String response){
        TradeGoodsListBean tradeGoodsListBean= parsed(response);
        if (!tradeGoodsListBean.isSuccess()){
            if (TradeUtils.isLogOut(tradeGoodsListBean.getCode())){
                SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.SESSION_ID, "");
                Login();
                finish();
            }else {
                showCusToast(tradeGoodsListBean.getMessage());
            }
        }else {
            List<TradeGoodsListBean.DataBean.ResultListBean.RecBean> contentBeans = tradeGoodsListBean.getData().getResultList().getRec();
                // A null rec list leaves the screen unchanged.
                if (contentBeans != null) {
                    if (contentBeans.size() == 0) {
                        // An empty reply keeps the existing rows and only shows a "no more" toast,
                        // for example when a picked code matches nothing after an earlier load.
                        // The list view is hidden only when the adapter has no rows.
                        if (goodsOrderListAdapter.getCount() != 0) {
                            showCusToast(getResources().getString(R.string.data_no_more));
                        }else {
                            pullToRefreshListView.setVisibility(View.GONE);
                        }
                    } else {
                        pullToRefreshListView.setVisibility(View.VISIBLE);
                        if (page == 0) {
                            goodsOrderListAdapter.setDataList(contentBeans);
                        } else {
                            goodsOrderListAdapter.addDataList(contentBeans);
                        }
                    }
                }
        }
    }
    /**
     * Builds the dialog and shows it first, and only then fetches the code list. goodslv is
     * assigned before getGoodsData runs, so it is already set when bindList is called later from
     * the reply.
     */
    private void showCodeList() {
        //由xml文件生成View视图对象
        View layout = LayoutInflater.from(this)
                .inflate(R.layout.goods_list, null);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        mWindow.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = mWindow.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is a fixed 300 dp converted to pixels. The width fills the screen and gravity
        // pins the dialog to the bottom.
        lp.height = dip2px(this, 300);
        mWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
        // 设置背景为空，不然会有默认的背景
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);
        mWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        goodslv = (ListView)dialog.findViewById(R.id.goods_recyclerview);
        goodslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the list field filled by bindList. Rows only exist after
                // bindList has set both the adapter and that field, so a row can only be tapped
                // once the list is present.
                tvCodeName.setText(list.get(position).getCo_I());
                dialog.dismiss();
                // Reloads the main list for the chosen code. The dialog is dismissed first so the
                // loading dialog is not hidden behind it.
                getInformationData2(list.get(position).getCo_I());
            }
        });
        getGoodsData();
    }
    private void getGoodsData(){
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        String traderId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADER_ID);
        String sessionId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.SESSION_ID);
        // Sends no page, size or lastLoadTime, so the server's defaults decide which commodities
        // come back for the code list.
        OkHttpUtils.get()
                .url("http://quote.corn-trade.example:8081/trade/trade/commodityQuery?")
                .addParams("token", token)
                .addParams("TRADER_ID", traderId)
                .addParams("SESSION_ID", sessionId)
                .addParams("COMMODITY_ID", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the dialog stays open with an empty list.
                        showCusToast("网络请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        bindList(response);
                    }
                });

    }
    /**
     * Returns early on any failure, so neither list nor the dialog's adapter changes. A logout
     * code also sends the user to the account screen and finishes this activity.
     */
    private void bindList(String response){
        TradeGoodsListBean tradeGoodsListBean= parsed2(response);
        if (!tradeGoodsListBean.isSuccess()){
            if (TradeUtils.isLogOut(tradeGoodsListBean.getCode())){
                SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.SESSION_ID, "");
                Login();
                finish();
            }else {
                showCusToast(tradeGoodsListBean.getMessage());
            }
            return;
        }
      // The field is replaced before the adapter is attached, so item clicks always index the same
      // list that the adapter shows.
      list = tradeGoodsListBean.getData().getResultList().getRec();
        TradeGoodsListAdapter tradeGoodsListAdapter = new TradeGoodsListAdapter(this,list);
        goodslv.setAdapter(tradeGoodsListAdapter);
    }
    /**
     * Converts dp to pixels with the display density and drops any fraction when casting to int.
     * For example, at a density of 2.0, 300 dp gives 600 pixels, and at 1.5 it gives 450.
     */
    private int dip2px(Context context, float dpValue) {
        return (int)TypedValue.applyDimension(  TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }
    /**
     * Same request as getInformationData, except that COMMODITY_ID is the picked code with "99" in
     * front. For example, code "X" is sent as "99X".
     */
    private void getInformationData2(String code){
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        String traderId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADER_ID);
        String sessionId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.SESSION_ID);
        // The loading dialog is hidden on both the error and the success paths. On success it is
        // hidden after processData has run.
        showNetLoadingProgressDialog(null);
        OkHttpUtils.get()
                .url("http://quote.corn-trade.example:8081/trade/trade/commodityQuery?")
                .addParams("token", token)
                .addParams("TRADER_ID", traderId)
                .addParams("SESSION_ID", sessionId)
                .addParams("COMMODITY_ID", "99"+code)
                .addParams("lastLoadTime", lasttime)
                .addParams("page", ""+page)
                .addParams("size", "" + size)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure there is no toast. Only the indicators and the loading dialog
                        // are cleared, and the previous rows stay.
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                        hideNetLoadingProgressDialog();


                    }

                    @Override
                    public void onResponse(String response, int id) {
                        pullToRefreshListView.onPullUpRefreshComplete();
                        pullToRefreshListView.onPullDownRefreshComplete();
                        processData(response);
                        hideNetLoadingProgressDialog();

                    }


                });
    }
    /**
     * Parses a main-list reply into TradeGoodsListBean with a fresh Gson instance.
     */
    private TradeGoodsListBean parsed(String json) {

        Gson gson = new Gson();
        return gson.fromJson(json, TradeGoodsListBean.class);
    }
    /**
     * Parses the code-dialog reply. It performs the same Gson parse into TradeGoodsListBean as
     * parsed.
     */
    private TradeGoodsListBean parsed2(String json) {

        Gson gson = new Gson();
        return gson.fromJson(json, TradeGoodsListBean.class);
    }
}
