/*
 * Drives one bidding screen for the trade type passed in the Intent's "type" extra ("0", "1" or
 * "2"). It polls a trading server for session status and live quotes and renders them into three
 * tabs: a deal table, an upcoming-goods list and, for type "2" only, inquiry results. Start-up
 * runs ConfigurationInfo, whose response stores PAID and then starts TradeStatus, ProductMst and
 * PresentPoint. ProductMst's response fills bidList and the two lookup maps, then starts a
 * one-second loop of TradeStatus and QuotationMsg. Quote, deal and goods rows are joined to
 * bidList and the maps by COID, and bid, inquiry and cancel requests go through dialogs that check
 * prices against step, start and warning prices before posting. Session-expiry return codes from
 * any request go through judgeCode, which sends the user back to login.
 */
package com.brilaria.yumi.apps.activity.biddingactivity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilaria.yumi.apps.activity.webActivity.WebURLActivity;
import com.brilaria.yumi.apps.adapter.BankInfoListAdapter;
import com.brilaria.yumi.apps.adapter.BiddingCOIDInqueryResultListAdapter;
import com.brilaria.yumi.apps.adapter.CompetitiveGoodsListAdapter;
import com.brilaria.yumi.apps.adapter.CurrentBiddingCOIDListAdapter;
import com.brilaria.yumi.apps.adapter.MarketDealGoodsListAdapter;
import com.brilaria.yumi.apps.adapter.MarketDealListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.AllGoodsBean;
import com.brilaria.yumi.apps.bean.BidProductListBean;
import com.brilaria.yumi.apps.bean.ConfigInfoBean;
import com.brilaria.yumi.apps.bean.GoodsDetailBean;
import com.brilaria.yumi.apps.bean.HighBean;
import com.brilaria.yumi.apps.bean.MarketDealBean;
import com.brilaria.yumi.apps.bean.MarketTransactionsBean;
import com.brilaria.yumi.apps.bean.MeBiddingBean;
import com.brilaria.yumi.apps.bean.QuotationMsgBean;
import com.brilaria.yumi.apps.bean.SystemTimeBean;
import com.brilaria.yumi.apps.bean.TradePointBean;
import com.brilaria.yumi.apps.bean.TradeStatusBean;
import com.brilaria.yumi.apps.fragment.trade.PriceEditText;
import com.brilaria.yumi.apps.utils.EventBusEntity;
import com.brilaria.yumi.apps.utils.HttpUtils;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.WindowHeadToast;
import com.brilaria.yumi.apps.view.CustomDialog;
import com.brilaria.yumi.apps.view.CustomExpandableListView;
import com.brilaria.yumi.tools.Log;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener so initView can register the activity itself on every clickable
 * header and tab, with onClick dispatching by view id.
 */
public class BiddingActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView bidding_recyclerview;
    private TextView tvBuy,tv_inquery_result;
    private TextView tvSale;
    private LinearLayout ll_inquery_result;
    /**
     * Expandable inquiry list. Group 0 holds the summary list from getInqueryResultList, and group
     * 1, once loaded, holds the detail list from getInqueryResultDetail.
     */
    private CustomExpandableListView recyclerview_inquery_result;
    private TextView tv_inquery_no_data;
    private RelativeLayout ll_inquery_table;

    private TextView tvTitle, tvPresent, tvAll, tvUid, tvStatus, tvGoodsList,tvDealNoData, tvJJNoData;
    private LinearLayout llBARGAIN;
    private LinearLayout llSC;
    private LinearLayout llJJZK;
    private LinearLayout ll_delviery;
    PullToRefreshListView pullToRefreshListView = null;
    ListView listView = null;
    private int page = 0;
    private RelativeLayout llTable, llList, rlAddBank;

    private LinearLayout llGoods, llBack, llDeal;
    private TextView tvDeal, tvGoods;
    private String date = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss").format(new Date());
    BankInfoListAdapter bankInfoListAdapter;

    /**
     * Records which tab is showing: "1" for the deal table, "2" for the goods list, "3" for
     * inquiry results. Set by the tab clicks in onClick and by the delayed tab choice in getData.
     */
    private String type = "1";
    private RecyclerView goodsRecyclerView;
    private CustomExpandableListView dealRecyclerView;
    private PullToRefreshLayout pullToRefreshLayout;
    private CurrentBiddingCOIDListAdapter currentBiddingCOIDListAdapter;
    private CompetitiveGoodsListAdapter competitiveGoodsListAdapter;
    private MarketDealListAdapter marketDealListAdapter;
    private MarketDealGoodsListAdapter marketDealGoodsListAdapter;

    /**
     * Rows last handed to currentBiddingCOIDListAdapter by QuotationMsg. The whole list is
     * replaced on every poll, and it holds a single placeholder row with CD "-1" when the server
     * returns none.
     */
    List<QuotationMsgBean.RESULTLISTBean> currentBiddingCOIDList;
    /**
     * Product list from ProductMst, null until its first successful response. Deal rows, goods
     * rows and the detail dialog are all matched to it by codeID, and dealMarketData and
     * notifyGoodsList do nothing useful while it is null or empty.
     */
    List<BidProductListBean.DataBean.ContentBean> bidList = null;
    /**
     * The Intent "type" extra, read once in onCreate. Branches compare it with "0", "1" and "2",
     * and it is also passed through Integer.parseInt, so it must be present and numeric.
     */
    private String tradeType;
    /**
     * Last STS value seen by TradeStatus. onCreate seeds it with "-999" so that the first
     * successful status response always counts as a change and triggers a full refresh.
     */
    private String currentSysStatus;
    private String lasttime;

    private String codeId = null;
    /**
     * Warning price checked only by the eight-argument showYJDialog. TradeStatus resets it to 0
     * whenever the system status changes.
     */
    private int hightPrice = 0;
    /**
     * Keys are a COID plus a suffix. resultData fills "_address", "_startPriceStatus" and
     * "_attention", itemClickEventCallBack fills "_down_up", and getHighPrice fills "_stp" and
     * "_alp". QuotationMsg reads most of them back onto each polled row.
     */
    private Map<String, String> biddingCOIDInfoMap;//记录标的地址，是否显示收缩
    /**
     * Maps a codeID to its 1-based position in the ProductMst list as a string; for example, the
     * third product maps to "3". QuotationMsg and notifyGoodsList sort by it and use "0" for codes
     * not in the list, so those rows sort first.
     */
    private Map<String, String> biddingProductSortMap;// 记录标的排序


    private LinearLayoutManager currentBiddingLinearLayoutManager;

    LinearLayoutManager linearLayoutManager, linearLayoutManager2;
    private RelativeLayout rlTrade;
    /**
     * The user's own live quotes from getMyBJLIst, excluding entries whose TRDQ is "-1", and null
     * until first loaded. getExitBJMo searches it both to find the order to cancel and to attach
     * OID to quote rows.
     */
    private List<MeBiddingBean.RESULTLISTBean> myBJList;
    /**
     * Latest RESULTLIST from PresentPoint. notifyGoodsList enriches these beans in place and sorts
     * the list before filtering it.
     */
    List<AllGoodsBean.RESULTLISTBean> goodsBeanList;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    /**
     * Rebuilt by getInqueryResultList. getInqueryResultDetail assumes index 0 already exists when
     * it inserts at index 1.
     */
    private List<List<QuotationMsgBean.RESULTLISTBean>> inqueryResultList;//查询询价记录结果
    private BiddingCOIDInqueryResultListAdapter biddingCOIDInqueryResultListAdapter;
    /**
     * Number of rows dealMarketData last received, or 0 when none. The two-second timer in getData
     * reads it once to pick the starting tab.
     */
    private int marketList = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidding);
        // EventBus throws if the same subscriber registers twice, hence the guard; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        currentSysStatus = "-999";
        // A missing extra leaves tradeType null, and the tradeType.equals call in initView would
        // then throw, so every caller must set "type".
        tradeType = getIntent().getStringExtra("type");

        // Both maps must exist before getData runs, because its response callbacks write into
        // them.
        biddingCOIDInfoMap = new HashMap<>();
        biddingProductSortMap = new HashMap<>();
        initView();
        getData();


    }

    /**
     * Binds views, registers this activity as the click listener, titles the screen from tradeType
     * and installs empty adapters. The network callbacks later fill these adapters through
     * setDataList or replace them.
     */
    private void initView() {
        bidding_recyclerview = (RecyclerView) findViewById(R.id.bidding_recyclerview);
        tvBuy = (TextView) findViewById(R.id.tv_buy);
        tvSale = (TextView) findViewById(R.id.tv_sale);
        tv_inquery_result = (TextView) findViewById(R.id.tv_inquery_result);//询价结果
        ll_inquery_table = (RelativeLayout) findViewById(R.id.ll_inquery_table);//询价系统
        ll_inquery_result = (LinearLayout) findViewById(R.id.ll_inquery_result);
        recyclerview_inquery_result = (CustomExpandableListView) findViewById(R.id.recyclerview_inquery_result);
        tv_inquery_no_data = (TextView) findViewById(R.id.tv_inquery_no_data);//询价结果空值
        tvDealNoData = (TextView) findViewById(R.id.tv_deal_no_data);//成交行情空值提示
        tvJJNoData = (TextView) findViewById(R.id.tv_jj_no_data);//竞价系统空值提示

        rlTrade = (RelativeLayout) findViewById(R.id.rl_trade);

        tvTitle = (TextView) findViewById(R.id.tv_pay_type_title);
        llBARGAIN = (LinearLayout) findViewById(R.id.ll_bargain);
        llSC = (LinearLayout) findViewById(R.id.ll_history);
        llJJZK = (LinearLayout) findViewById(R.id.ll_jjzk);
        tvGoodsList = (TextView) findViewById(R.id.tv_goods_list);
        tvAll = (TextView) findViewById(R.id.tv_all);
        tvPresent = (TextView) findViewById(R.id.tv_present);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvUid = (TextView) findViewById(R.id.tv_uid);
        llTable = (RelativeLayout) findViewById(R.id.ll_table);
        llList = (RelativeLayout) findViewById(R.id.ll_list);
        llDeal = (LinearLayout) findViewById(R.id.ll_deal);
        llGoods = (LinearLayout) findViewById(R.id.ll_goods);
        tvDeal = (TextView) findViewById(R.id.tv_deal);
        tvGoods = (TextView) findViewById(R.id.tv_goods);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        ll_delviery = (LinearLayout) findViewById(R.id.ll_delivery);
        ll_delviery.setOnClickListener(this);
        llBack.setOnClickListener(this);
        llDeal.setOnClickListener(this);
        llGoods.setOnClickListener(this);
        tvGoodsList.setOnClickListener(this);
        llJJZK.setOnClickListener(this);
        llBARGAIN.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        rlTrade.setOnClickListener(this);
        llSC.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        tvSale.setOnClickListener(this);
        tv_inquery_result.setOnClickListener(this);

        // The inquiry-results tab starts hidden and is shown only for "2". "0" is titled as buyer
        // bidding and any other value as seller bidding.
        tv_inquery_result.setVisibility(View.GONE);
        if (tradeType.equals("0")) {
            tvTitle.setText("买方竞价");
        } else {
            if (tradeType.equals("2")) {
                tvTitle.setText("询价系统");
                tv_inquery_result.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setText("卖方竞价");
            }
        }

        // Shows the stored UID. judgeCode and the configuration-failure path clear it in
        // preferences, but this label is set only here.
        String uid = SharedPreferencesUtil.getinstance(BiddingActivity.this).getString(SharedPreferencesUtil.UID);
        tvUid.setText(uid);

        currentBiddingLinearLayoutManager = new LinearLayoutManager(this);
        currentBiddingLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bidding_recyclerview.setLayoutManager(currentBiddingLinearLayoutManager);
        // The adapter receives tradeType as an int, so a non-numeric type fails here with
        // NumberFormatException.
        currentBiddingCOIDListAdapter = new CurrentBiddingCOIDListAdapter(this, new ArrayList<>(), Integer.parseInt(tradeType));
        bidding_recyclerview.setAdapter(currentBiddingCOIDListAdapter);


        linearLayoutManager = new LinearLayoutManager(this);
        goodsRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_goods);
        goodsRecyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The goods adapter starts empty; notifyGoodsList clears it and sets the next-two-sessions
        // selection on each refresh.
        competitiveGoodsListAdapter = new CompetitiveGoodsListAdapter(this, new ArrayList<>(), Integer.parseInt(tradeType));
        goodsRecyclerView.setAdapter(competitiveGoodsListAdapter);
        //数据更新时,内容不会变化,这种时候设置为true,使其内部使用特性,提供刷新效率
        goodsRecyclerView.setHasFixedSize(true);
        goodsRecyclerView.setNestedScrollingEnabled(false);


        linearLayoutManager2 = new LinearLayoutManager(this);
        // dealMarketData expands every group of this list once per refresh. Consuming group clicks
        // below keeps taps from collapsing them again.
        dealRecyclerView = (CustomExpandableListView) findViewById(R.id.recyclerview_deal);
        dealRecyclerView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView arg0, View arg1,
                                        int arg2, long arg3) {
                return true;
                //返回true ExpandableListView不会自己对分组的扩打和收缩做出响应
                //你需要自行调用collapseGroup(groupPosition);和expandGroup(groupPosition);,
                //执行它的打开和收缩
            }
        });

        //进行二级标签的监听
        dealRecyclerView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView arg0, View arg1,
                                        int arg2, int arg3, long arg4) {
                return true;//返回true 这就是说不会跳转
            }
        });

    }

    /**
     * Runs on the main thread, so finish() is called on the UI thread whichever thread posted
     * event 1002. Other event types fall through the switch and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        switch (eventBusEntity.getEventType()) {
            case 1002:
                String eventMessage = eventBusEntity.getEventMessage();
                finish();

                break;
        }
    }

    /**
     * Fires three independent requests, then waits a fixed two seconds and chooses the initial tab
     * from marketList. The wait is not tied to any response, so if the deal data (reached through
     * ConfigurationInfo, ProductMst and MarketTransactions) has not arrived within two seconds,
     * marketList is still 0 and the goods tab is chosen.
     */
    private void getData() {


        ConfigurationInfo();
        getMyBJLIst();
        getAllCode();

        // A plain thread does the sleep so the UI thread is not blocked. The view changes are
        // posted back with runOnUiThread because views may only be touched there.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1000 * 2);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Same styling as the ll_deal and ll_goods clicks in onClick, without
                            // reloading any data; type is set to match the visible tab.
                            if (marketList > 0) {
                                tvDeal.setTextColor(getResources().getColor(R.color.red_e));
                                tvGoods.setTextColor(getResources().getColor(R.color.black_40));
                                llDeal.setBackground(getResources().getDrawable(R.color.white));
                                llGoods.setBackground(getResources().getDrawable(R.color.grey_f7));

                                llTable.setVisibility(View.VISIBLE);
                                llList.setVisibility(View.GONE);
                                type = "1";
                            } else {
                                tvDeal.setTextColor(getResources().getColor(R.color.black_40));
                                tvGoods.setTextColor(getResources().getColor(R.color.red_e));
                                llDeal.setBackground(getResources().getDrawable(R.color.grey_f7));
                                llGoods.setBackground(getResources().getDrawable(R.color.white));

                                llTable.setVisibility(View.GONE);
                                llList.setVisibility(View.VISIBLE);
                                type = "2";
                            }
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Fetches current deal records with PTN "P302015". A non-empty RESULTLIST goes straight to
     * dealMarketData, and an empty or missing one falls back to getHistroyDealList for today's
     * records. A failure result is shown as a toast unless judgeCode has already handled it as an
     * expired session.
     */
    private void MarketTransactions() {
        String RETCODE = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.RETCODE);
        String UID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID);
        String PAID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.PAID);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PTN", "P302015");
        jsonObject.put("U", UID);
        jsonObject.put("SI", RETCODE);
        jsonObject.put("PAID", PAID);

        // Network failures are ignored, so the deal table keeps whatever it showed before.
        HttpUtils.doHttpReqeust("POST", "http://jj.bidding.example:40299/priceranking-frontend-trade/mobileHttpServlet", jsonObject.toString(), new HttpUtils.StringCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("BiddingActivity", "onSuccess: " + response);
                MarketTransactionsBean marketTransactionsBean = marketTransactionsBean(response);

                if (marketTransactionsBean.getRETURNRESULT().getRESULT().equals("1")) {

                    List<MarketTransactionsBean.RESULTLISTBean> resultlist = marketTransactionsBean.getRESULTLIST();
                    if (resultlist != null && resultlist.size() > 0) {
                        dealMarketData(resultlist);
                    } else {
                        getHistroyDealList();
                    }

                } else {
                    if (!judgeCode(marketTransactionsBean.getRETURNRESULT().getRETCODE())) {
                        showCusToast(marketTransactionsBean.getRETURNRESULT().getMSG());
                    }

                }
            }

            @Override
            public void onFaileure(int errCode, Exception e) {

            }
        });
    }

    //按当日日期查询成交记录
    private void getHistroyDealList() {

        // Requests the day's deal records with PTN "P302016", using today's "yyyy-MM-dd" for both
        // BT and ET and one page of up to 99999 rows. Returns quietly when RETCODE, UID or PAID is
        // empty, for example before ConfigurationInfo has ever stored PAID.
        String RETCODE = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.RETCODE);
        String UID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID);
        String PAID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.PAID);


        if (TextUtils.isEmpty(RETCODE) || TextUtils.isEmpty(UID) || TextUtils.isEmpty(PAID)) {
            return;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentTime = sdf.format(new Date());

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PTN", "P302016");
        jsonObject.put("U", UID);
        jsonObject.put("SI", RETCODE);
        jsonObject.put("PAID", PAID);
        jsonObject.put("BT", currentTime); //yyyy-MM-dd
        jsonObject.put("ET", currentTime);
        jsonObject.put("PN", "1");
        jsonObject.put("PS", "99999");

        HttpUtils.doHttpReqeust("POST", "http://jj.bidding.example:40299/priceranking-frontend-trade/mobileHttpServlet", jsonObject.toString(), new HttpUtils.StringCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("BiddingActivity", "onSuccess: " + response);
                MarketTransactionsBean marketTransactionsBean = marketTransactionsBean(response);
                if (marketTransactionsBean.getRETURNRESULT().getRESULT().equals("1")) {

                    List<MarketTransactionsBean.RESULTLISTBean> resultlist = marketTransactionsBean.getRESULTLIST();
                    if (resultlist != null && resultlist.size() > 0) {
                        // Sorts rows by TDTM ascending, parsed as "yyyy-MM-dd HH:mm:ss". A row
                        // whose time cannot be parsed compares as equal (0) to whatever it is
                        // compared with.
                        Collections.sort(resultlist, new Comparator<MarketTransactionsBean.RESULTLISTBean>() {
                            @Override
                            public int compare(MarketTransactionsBean.RESULTLISTBean o1, MarketTransactionsBean.RESULTLISTBean o2) {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                try {
                                    Date dt1 = sdf.parse(o1.getTDTM());
                                    Date dt2 = sdf.parse(o2.getTDTM());
                                    return dt1.compareTo(dt2);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                return 0;
                            }
                        });

                        // Only a non-empty list is rendered. An empty one leaves the deal table
                        // unchanged, unlike dealMarketData's own empty-state path.
                        dealMarketData(resultlist);
                    }
                }
            }

            @Override
            public void onFaileure(int errCode, Exception e) {

            }
        });
    }


    /**
     * Formats with at most two decimals and no trailing zeros; for example, 2087.50 becomes
     * "2087.5" and 2000.00 becomes "2000". Callers pass values already rounded HALF_UP to two
     * places, so the format's own rounding does not change them.
     */
    private String getNotAutoAddZeroPointMath(BigDecimal data) {
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        return decimalFormat.format(data);
    }

    /**
     * Turns raw deal rows into the three-level structure MarketDealGoodsListAdapter shows. For
     * each variety, it builds a total block, then one block per COM holding one row per COM and
     * STNM plus a subtotal row. The steps are: join rows to bidList, group by variety, build
     * independent bean copies, merge sums by COM and by COM plus STNM, turn sums into
     * quantity-weighted averages, and assemble. With no rows or no bidList it only shows the
     * empty-state text.
     */
    private void dealMarketData(List<MarketTransactionsBean.RESULTLISTBean> resultlist) {

        // marketList is recorded before the bidList check, so getData's tab choice counts deals
        // even when they cannot yet be joined to products.
        if (resultlist != null) {
            if (resultlist.size() > 0) {
                marketList = resultlist.size();
            } else {
                marketList = 0;
            }
        } else {
            marketList = 0;
        }
        if (resultlist != null && resultlist.size() > 0) {
            if (bidList != null && bidList.size() > 0) {
                tvDealNoData.setVisibility(View.GONE);
                dealRecyclerView.setVisibility(View.VISIBLE);
                List<MarketTransactionsBean.RESULTLISTBean> finalDealData = new ArrayList<>();
                // Joins each deal to bidList by COID equal to codeID. Deals with no matching
                // product are dropped, and a deal matching several product entries is added once
                // per match as the same object. Each match seeds Count to 1 and the running sums
                // Qpjg and Cjjg to "0" for the merge passes below.
                for (int m = 0; m < resultlist.size(); m++) {
                    if (bidList != null) {
                        for (int k = 0; k < bidList.size(); k++) {
                            if (resultlist.get(m).getCOID().equals(bidList.get(k).getCodeID())) {
                                resultlist.get(m).setVariety(bidList.get(k).getVariety());
                                resultlist.get(m).setFS(bidList.get(k).getProvince());
                                // QPJ falls back to "0" when BEP is missing, so later BigDecimal
                                // parsing of QPJ does not fail on an absent start price.
                                String price = resultlist.get(m).getBEP() != null && resultlist.get(m).getBEP().length() != 0 ?
                                        resultlist.get(m).getBEP() : "0";
                                resultlist.get(m).setQPJ(price);
                                resultlist.get(m).setCOM(bidList.get(k).getProvince());
                                resultlist.get(m).setProCode(bidList.get(k).getProvinceCode());
                                resultlist.get(m).setTrade_unit(bidList.get(k).getTrade_unit());
                                resultlist.get(m).setCount(1);
                                resultlist.get(m).setQpjg("0");
                                resultlist.get(m).setCjjg("0");

                                // Dj is the grade number found in STNM. If STNM contains more than
                                // one grade word, the last check wins; a name with none keeps
                                // whatever Dj the bean already had.
                                if (resultlist.get(m).getSTNM().contains("一等")) {
                                    resultlist.get(m).setDj(1);
                                }
                                if (resultlist.get(m).getSTNM().contains("二等")) {
                                    resultlist.get(m).setDj(2);
                                }
                                if (resultlist.get(m).getSTNM().contains("三等")) {
                                    resultlist.get(m).setDj(3);
                                }
                                if (resultlist.get(m).getSTNM().contains("四等")) {
                                    resultlist.get(m).setDj(4);
                                }
                                if (resultlist.get(m).getSTNM().contains("五等")) {
                                    resultlist.get(m).setDj(5);
                                }

                                // YJ is TPC minus BEP, or TPC minus 0 when BEP is missing; for
                                // example, TPC 2050 and BEP 2000 give "50". TPC must be numeric or
                                // the BigDecimal constructor throws.
                                BigDecimal bdqpj = resultlist.get(m).getBEP() != null && resultlist.get(m).getBEP().length() != 0 ?
                                        new BigDecimal(resultlist.get(m).getBEP()) : new BigDecimal("0");

                                BigDecimal TPC = new BigDecimal(resultlist.get(m).getTPC());

                                resultlist.get(m).setTPC(TPC.toString());

                                BigDecimal yj = TPC.subtract(bdqpj);
                                resultlist.get(m).setYJ(yj.toString());

                                finalDealData.add(resultlist.get(m));
                            }
                        }
                    }

                }


                //先用variety分组
                LinkedHashMap<String, List<MarketTransactionsBean.RESULTLISTBean>> listlinkedHashMap = new LinkedHashMap<>();
                // The LinkedHashMap keeps varieties in order of first appearance. Flattening it
                // below makes each variety's rows contiguous; for example, A1, B1, A2 becomes A1,
                // A2, B1.
                for (MarketTransactionsBean.RESULTLISTBean resultlistBean : finalDealData) {
                    if (listlinkedHashMap.containsKey(resultlistBean.getVariety())) {
                        listlinkedHashMap.get(resultlistBean.getVariety()).add(resultlistBean);
                    } else {
                        List<MarketTransactionsBean.RESULTLISTBean> childList1 = new ArrayList<>();
                        childList1.add(resultlistBean);
                        listlinkedHashMap.put(resultlistBean.getVariety(), childList1);
                    }
                }
                //拉平
                List<MarketTransactionsBean.RESULTLISTBean> allList = new ArrayList<>();
                Set<String> allKey = listlinkedHashMap.keySet();
                for (String key : allKey) {
                    List<MarketTransactionsBean.RESULTLISTBean> value = listlinkedHashMap.get(key);
                    for (MarketTransactionsBean.RESULTLISTBean all : value) {
                        allList.add(all);
                    }
                }


                //处理全部的数据
                LinkedHashMap<String, List<MarketDealBean.AllBean>> allLinkedHashMap = new LinkedHashMap<>();
                // Builds the first set of AllBean copies, grouped by variety, for marketDealBean.
                // The COM merge below mutates these beans in place (TDQY, Count and both sums), so
                // afterwards they can no longer serve as the per-row source.
                List<List<MarketDealBean.AllBean>> allBeanList1234 = new ArrayList<>();
                List<MarketDealBean.AllBean> allBeanList = new ArrayList<>();
                for (int h = 0; h < allList.size(); h++) {//遍历全部的数据
                    MarketDealBean.AllBean allBean = new MarketDealBean.AllBean();
                    allBean.setCOID(allList.get(h).getCOID());
                    allBean.setCOM(allList.get(h).getCOM());
                    allBean.setProCode(allList.get(h).getProCode());
                    allBean.setCTID(allList.get(h).getCTID());
                    allBean.setFS(allList.get(h).getFS());
                    allBean.setQPJ(allList.get(h).getQPJ());
                    allBean.setSTNM(allList.get(h).getSTNM());
                    allBean.setTDQY(allList.get(h).getTDQY());
                    allBean.setTPC(allList.get(h).getTPC());
                    allBean.setYJ(allList.get(h).getYJ());
                    allBean.setCjjg(allList.get(h).getCjjg());
                    allBean.setCount(allList.get(h).getCount());
                    allBean.setQpjg(allList.get(h).getQpjg());
                    allBean.setVariety(allList.get(h).getVariety());
                    allBean.setTDTM(allList.get(h).getTDTM());
                    allBean.setDj(allList.get(h).getDj());
                    allBean.setTrade_unit(allList.get(h).getTrade_unit());
                    allBeanList.add(allBean);
                }
                for (MarketDealBean.AllBean resultlistBean : allBeanList) {
                    if (allLinkedHashMap.containsKey(resultlistBean.getVariety())) {
                        allLinkedHashMap.get(resultlistBean.getVariety()).add(resultlistBean);
                    } else {
                        List<MarketDealBean.AllBean> childList1 = new ArrayList<>();
                        childList1.add(resultlistBean);
                        allLinkedHashMap.put(resultlistBean.getVariety(), childList1);
                    }
                }

                Set<Map.Entry<String, List<MarketDealBean.AllBean>>> entries = allLinkedHashMap.entrySet();
                for (Map.Entry<String, List<MarketDealBean.AllBean>> entry : entries) {
                    List<MarketDealBean.AllBean> value = entry.getValue();
                    allBeanList1234.add(value);
                }

                MarketDealBean marketDealBean = new MarketDealBean();
                marketDealBean.setAll(allBeanList1234);


                // Builds a second, independent set of copies with the same grouping and order for
                // marketDealBean2. Its TDQY and Count stay per-row, and copyList reads them at the
                // same group and row indices after the merge has overwritten those fields in
                // marketDealBean.
                List<MarketDealBean.AllBean> finalListAll = new ArrayList<>();
                LinkedHashMap<String, List<MarketDealBean.AllBean>> allLinkedHashMap1 = new LinkedHashMap<>();
                List<List<MarketDealBean.AllBean>> allBeanList12 = new ArrayList<>();
                for (int k = 0; k < allList.size(); k++) {//遍历全部的数据
                    MarketDealBean.AllBean allBean = new MarketDealBean.AllBean();
                    allBean.setCOID(allList.get(k).getCOID());
                    allBean.setCOM(allList.get(k).getCOM());
                    allBean.setProCode(allList.get(k).getProCode());
                    allBean.setCTID(allList.get(k).getCTID());
                    allBean.setFS(allList.get(k).getFS());
                    allBean.setQPJ(allList.get(k).getQPJ());
                    allBean.setSTNM(allList.get(k).getSTNM());
                    allBean.setTDQY(allList.get(k).getTDQY());
                    allBean.setTPC(allList.get(k).getTPC());
                    allBean.setYJ(allList.get(k).getYJ());
                    allBean.setCjjg(allList.get(k).getCjjg());
                    allBean.setCount(allList.get(k).getCount());
                    allBean.setQpjg(allList.get(k).getQpjg());
                    allBean.setVariety(allList.get(k).getVariety());
                    allBean.setTDTM(allList.get(k).getTDTM());
                    allBean.setDj(allList.get(k).getDj());
                    allBean.setTrade_unit(allList.get(k).getTrade_unit());
                    finalListAll.add(allBean);
                }
                for (MarketDealBean.AllBean resultlistBean : finalListAll) {
                    if (allLinkedHashMap1.containsKey(resultlistBean.getVariety())) {
                        allLinkedHashMap1.get(resultlistBean.getVariety()).add(resultlistBean);
                    } else {
                        List<MarketDealBean.AllBean> childList1 = new ArrayList<>();
                        childList1.add(resultlistBean);
                        allLinkedHashMap1.put(resultlistBean.getVariety(), childList1);
                    }
                }

                Set<Map.Entry<String, List<MarketDealBean.AllBean>>> entries2 = allLinkedHashMap1.entrySet();
                for (Map.Entry<String, List<MarketDealBean.AllBean>> entry : entries2) {
                    List<MarketDealBean.AllBean> value = entry.getValue();
                    allBeanList12.add(value);
                }
                MarketDealBean marketDealBean2 = new MarketDealBean();
                marketDealBean2.setAll(allBeanList12);


                List<List<MarketDealBean.AllBean>> dealCopyLists = new ArrayList<>();
                List<MarketDealBean.AllBean> dealCopyList = new ArrayList<>();


                for (int i = 0; i < marketDealBean2.getAll().size(); i++) {
                    MarketDealBean.AllBean allBean = new MarketDealBean.AllBean();
                    allBean.setCOID(finalDealData.get(i).getCOID());
                    allBean.setCOM(finalDealData.get(i).getCOM());
                    allBean.setProCode(finalDealData.get(i).getProCode());
                    allBean.setCTID(finalDealData.get(i).getCTID());
                    allBean.setFS(finalDealData.get(i).getFS());
                    allBean.setQPJ(finalDealData.get(i).getQPJ());
                    allBean.setSTNM(finalDealData.get(i).getSTNM());
                    allBean.setTDQY(finalDealData.get(i).getTDQY());
                    allBean.setTDTM(finalDealData.get(i).getTDTM());
                    allBean.setTPC(finalDealData.get(i).getTPC());
                    allBean.setYJ(finalDealData.get(i).getYJ());
                    allBean.setCjjg(finalDealData.get(i).getCjjg());
                    allBean.setCount(finalDealData.get(i).getCount());
                    allBean.setQpjg(finalDealData.get(i).getQpjg());
                    allBean.setDj(finalDealData.get(i).getDj());
                    allBean.setTrade_unit(finalDealData.get(i).getTrade_unit());
                    dealCopyList.add(allBean);
                    dealCopyLists.add(dealCopyList);
                }

                //每种variety下按COM合并数据
                List<List<MarketDealBean.AllBean>> mergedByComList = new ArrayList();
                // Merges each variety's rows by COM. The first row seen for a COM is kept as the
                // same bean, with Qpjg set to QPJ×TDQY and Cjjg to TPC×TDQY; each later row with
                // that COM adds its TDQY, its own QPJ×TDQY and TPC×TDQY, and its Count. Example:
                // rows (TDQY 10, QPJ 2000, TPC 2050) and (30, 2000, 2100) end as TDQY 40, Qpjg
                // 80000, Cjjg 83500, Count 2. For tradeType 2 only TDQY and Count are summed.
                for (List<MarketDealBean.AllBean> allBeans : marketDealBean.getAll()) {//遍历全部数据集合
                    List<MarketDealBean.AllBean> allBeanList3 = new ArrayList<>();
                    for (MarketDealBean.AllBean bean2 : allBeans) {//每种all下的数据
                        int biaoji = 0;
                        for (MarketDealBean.AllBean resultlistBean : allBeanList3) {//添加的数据
                            // Every merge is gated on the first joined deal having a COM. When
                            // that is null, nothing merges and each row becomes its own entry.
                            if (finalDealData.get(0).getCOM() != null) {
                                if (resultlistBean.getCOM().equals(bean2.getCOM())) {
                                    BigDecimal finalTdqy = new BigDecimal(resultlistBean.getTDQY());
                                    BigDecimal oledDatatdqy = new BigDecimal(bean2.getTDQY());
                                    resultlistBean.setTDQY(finalTdqy.add(oledDatatdqy).toString());

                                    if (Integer.parseInt(tradeType) != 2) {
                                        BigDecimal oldDataqpj = new BigDecimal(bean2.getQPJ());
                                        BigDecimal oldTdqy = new BigDecimal(bean2.getTDQY());
                                        BigDecimal price = oldDataqpj.multiply(oldTdqy);
                                        BigDecimal newTdqPrice = new BigDecimal(resultlistBean.getQpjg());
                                        resultlistBean.setQpjg(price.add(newTdqPrice).toString());

                                        BigDecimal cjjg = new BigDecimal(bean2.getTPC()).multiply(new BigDecimal(bean2.getTDQY()))
                                                .add(new BigDecimal(resultlistBean.getCjjg()));
                                        resultlistBean.setCjjg(cjjg.toString());

                                    }

                                    resultlistBean.setCount(resultlistBean.getCount() + bean2.getCount());
                                    biaoji = 1;
                                }
                            }
                        }
                        if (biaoji == 0) {
                            // A first row with an empty QPJ is still kept, but its Qpjg and Cjjg
                            // stay "0".
                            if (!TextUtils.isEmpty(bean2.getQPJ())) {
                                if (Integer.parseInt(tradeType) != 2) {
                                    BigDecimal qpj = new BigDecimal(bean2.getQPJ());
                                    BigDecimal tdqy = new BigDecimal(bean2.getTDQY());
                                    BigDecimal bigDecimal = qpj.multiply(tdqy);
                                    BigDecimal firstTime = new BigDecimal(bean2.getQpjg());
                                    bean2.setQpjg(bigDecimal.add(firstTime).toString());

                                    BigDecimal tdqy2 = new BigDecimal(bean2.getTDQY());
                                    BigDecimal bigDecimal1 = new BigDecimal(bean2.getTPC()).multiply(tdqy2);
                                    BigDecimal cjjg = bigDecimal1.add(new BigDecimal(bean2.getCjjg()));
                                    bean2.setCjjg(cjjg.toString());
                                }
                            }
                            allBeanList3.add(bean2);
                        }

                    }

                    mergedByComList.add(allBeanList3);
                }

                //复制全部数据
                List<List<MarketDealBean.AllBean>> copyList = new ArrayList();

                // copyList rebuilds clean per-row beans. Descriptive fields come from
                // marketDealBean, while TDQY and Count come from the untouched marketDealBean2 at
                // the same indices. This way the COM plus STNM merge starts from unmerged values.
                for (int i = 0; i < marketDealBean.getAll().size(); i++) {
                    List<MarketDealBean.AllBean> allBeanList3 = new ArrayList();

                    for (int j = 0; j < marketDealBean.getAll().get(i).size(); j++) {
                        MarketDealBean.AllBean allBean = new MarketDealBean.AllBean();

                        allBean.setVariety(marketDealBean.getAll().get(i).get(j).getVariety());

                        allBean.setCOID(marketDealBean.getAll().get(i).get(j).getCOID());

                        allBean.setCOM(marketDealBean.getAll().get(i).get(j).getCOM());
                        allBean.setProCode(marketDealBean.getAll().get(i).get(j).getProCode());
                        allBean.setCTID(marketDealBean.getAll().get(i).get(j).getCTID());
                        allBean.setFS(marketDealBean.getAll().get(i).get(j).getFS());
                        allBean.setQPJ(marketDealBean.getAll().get(i).get(j).getQPJ());
                        allBean.setSTNM(marketDealBean.getAll().get(i).get(j).getSTNM());
                        allBean.setTDQY(marketDealBean2.getAll().get(i).get(j).getTDQY());
                        allBean.setTDTM(marketDealBean.getAll().get(i).get(j).getTDTM());
                        allBean.setTPC(marketDealBean.getAll().get(i).get(j).getTPC());
                        allBean.setYJ(marketDealBean.getAll().get(i).get(j).getYJ());
                        allBean.setCjjg("0"); // the sums start again here: the beans above already hold the 小计 pass's sums
                        allBean.setCount(marketDealBean2.getAll().get(i).get(j).getCount());
                        allBean.setQpjg("0");
                        allBean.setDj(marketDealBean.getAll().get(i).get(j).getDj());
                        allBean.setTrade_unit(marketDealBean.getAll().get(i).get(j).getTrade_unit());
                        allBeanList3.add(allBean);
                    }
                    copyList.add(allBeanList3);

                }

                //得到每种variety的合计数据
                List<List<MarketDealBean.AllBean>> totalList = new ArrayList();

                // Builds one total row per variety: the summed TDQY plus quantity-weighted average
                // QPJ and TPC, rounded HALF_UP to two places, and YJ as their difference. Example:
                // rows (10, 2000, 2050) and (30, 2000, 2100) give TDQY 40, QPJ "2000", TPC
                // 83500/40 = "2087.5" and YJ "87.5". No total is added when the group's first row
                // has no COM, and prices stay unset for tradeType 2.
                for (int i = 0; i < copyList.size(); i++) {

                    BigDecimal tdqy = new BigDecimal("0");
                    BigDecimal zqpjg = new BigDecimal("0");
                    BigDecimal ztpc = new BigDecimal("0");
                    MarketDealBean.AllBean allBean = null;
                    List<MarketDealBean.AllBean> allBeanList3 = null;

                    for (int j = 0; j < copyList.get(i).size(); j++) {

                        // allBean and allBeanList3 are recreated on every row, so only the last
                        // row's variety and trade unit end up on the total. The running sums live
                        // outside the inner loop and are unaffected.
                        if (copyList.get(i).get(0).getCOM() != null) {
                            allBeanList3 = new ArrayList<>();
                            allBean = new MarketDealBean.AllBean();
                            tdqy = tdqy.add(new BigDecimal(copyList.get(i).get(j).getTDQY()));
                            if (Integer.parseInt(tradeType) != 2) {
                                zqpjg = zqpjg.add(new BigDecimal(copyList.get(i).get(j).getQPJ())
                                        .multiply(new BigDecimal(copyList.get(i).get(j).getTDQY())));

                                ztpc = ztpc.add(new BigDecimal(copyList.get(i).get(j).getTPC())
                                        .multiply(new BigDecimal(copyList.get(i).get(j).getTDQY())));
                            }
                            allBean.setVariety(copyList.get(i).get(j).getVariety());
                            allBean.setTrade_unit(copyList.get(i).get(j).getTrade_unit());

                        }
                    }


                    BigDecimal bigDecimal2 = new BigDecimal("0");
                    BigDecimal bigDecimal3 = new BigDecimal("0");
                    if (Integer.parseInt(tradeType) != 2) {
                        // The averages stay 0 when the summed quantity equals BigDecimal zero,
                        // which keeps divide from throwing ArithmeticException.
                        if (!tdqy.equals(new BigDecimal("0"))) {
                            bigDecimal2 = zqpjg.divide(tdqy, 2, RoundingMode.HALF_UP);
                            bigDecimal3 = ztpc.divide(tdqy, 2, RoundingMode.HALF_UP);
                        }
                    }
                    if (copyList.get(i).get(0).getCOM() != null) {
                        allBean.setTDQY(tdqy.toString());

                        if (Integer.parseInt(tradeType) != 2) {
                            allBean.setQPJ(getNotAutoAddZeroPointMath(bigDecimal2));
                            allBean.setTPC(getNotAutoAddZeroPointMath(bigDecimal3));
                            // YJ is taken from the already formatted averages; for example,
                            // "2087.5" minus "2000" gives 87.5.
                            BigDecimal yj = new BigDecimal(allBean.getTPC()).subtract(new BigDecimal(allBean.getQPJ()));

                            allBean.setYJ(getNotAutoAddZeroPointMath(yj));
                        }
                        allBeanList3.add(allBean);
                        totalList.add(allBeanList3);
                    }
                }

                //每种类型下按COM和STNM合并
                List<List<MarketDealBean.AllBean>> mergedByComAndStnmList = new ArrayList();
                // Merges rows that share both COM and STNM within each variety, using the same
                // weighted sums as the COM merge. TDQY is added with Integer.parseInt here, so
                // quantities must be whole numbers; a value such as "2.5" throws
                // NumberFormatException. A variety that ends with no rows is not added.
                for (List<MarketDealBean.AllBean> allBeanss : copyList) {//遍历全部数据集合
                    List<MarketDealBean.AllBean> allBeanList3 = new ArrayList<>();
                    for (MarketDealBean.AllBean bean2 : allBeanss) {//每种all下的数据
                        int biaoji = 0;
                        for (MarketDealBean.AllBean resultlistBean : allBeanList3) {//添加的数据
                            if (finalDealData.get(0).getCOM() != null && resultlistBean.getCOM().equals(bean2.getCOM()) && resultlistBean.getSTNM().equals(bean2.getSTNM())) {
                                resultlistBean.setTDQY((Integer.parseInt(resultlistBean.getTDQY()) + Integer.parseInt(bean2.getTDQY())) + "");
                                if (Integer.parseInt(tradeType) != 2) {
                                    BigDecimal oldDataqpj = new BigDecimal(bean2.getQPJ());
                                    BigDecimal oldTdqy = new BigDecimal(bean2.getTDQY());
                                    BigDecimal price = oldDataqpj.multiply(oldTdqy);
                                    BigDecimal newTdqPrice = new BigDecimal(resultlistBean.getQpjg());
                                    resultlistBean.setQpjg(price.add(newTdqPrice).toString());

                                    BigDecimal cjjg = new BigDecimal(bean2.getTPC()).multiply(new BigDecimal(bean2.getTDQY()))
                                            .add(new BigDecimal(resultlistBean.getCjjg()));
                                    resultlistBean.setCjjg(cjjg.toString());
                                }
                                resultlistBean.setCount(resultlistBean.getCount() + bean2.getCount());
                                resultlistBean.setVariety(bean2.getVariety());
                                biaoji = 1;
                            }
                        }
                        if (biaoji == 0) {
                            if (bean2.getQPJ() != null) {

                                if (Integer.parseInt(tradeType) != 2) {
                                    BigDecimal qpj = new BigDecimal(bean2.getQPJ());
                                    BigDecimal tdqy = new BigDecimal(bean2.getTDQY());
                                    BigDecimal bigDecimal = qpj.multiply(tdqy);
                                    BigDecimal firstTime = new BigDecimal(bean2.getQpjg());
                                    bean2.setQpjg(bigDecimal.add(firstTime).toString());

                                    BigDecimal tdqy2 = new BigDecimal(bean2.getTDQY());
                                    BigDecimal bigDecimal1 = new BigDecimal(bean2.getTPC()).multiply(tdqy2);
                                    BigDecimal cjjg = bigDecimal1.add(new BigDecimal(bean2.getCjjg()));
                                    bean2.setCjjg(cjjg.toString());
                                }

                                allBeanList3.add(bean2);
                            }

                        }

                    }
                    if (allBeanList3.size() != 0) {
                        mergedByComAndStnmList.add(allBeanList3);

                    }

                }

                //mergedByComAndStnmList求平均价格
                List<List<MarketDealBean.AllBean>> finalData = new ArrayList();

                // Turns each merged COM plus STNM row into display values: QPJ = Qpjg/TDQY and TPC
                // = Cjjg/TDQY, to two places HALF_UP, and YJ = TPC − QPJ. A merged TDQY of "0"
                // would make divide throw ArithmeticException. For tradeType 2 only the quantity
                // and labels are copied.
                for (int i = 0; i < mergedByComAndStnmList.size(); i++) {
                    List<MarketDealBean.AllBean> averagedItemList = new ArrayList();
                    for (int j = 0; j < mergedByComAndStnmList.get(i).size(); j++) {
                        MarketDealBean.AllBean allBean = new MarketDealBean.AllBean();

                        allBean.setCOID(mergedByComAndStnmList.get(i).get(j).getCOID());
                        allBean.setCTID(mergedByComAndStnmList.get(i).get(j).getCTID());
                        allBean.setFS(mergedByComAndStnmList.get(i).get(j).getFS());
                        allBean.setSTNM(mergedByComAndStnmList.get(i).get(j).getSTNM());
                        allBean.setCOM(mergedByComAndStnmList.get(i).get(j).getCOM());
                        allBean.setProCode(mergedByComAndStnmList.get(i).get(j).getProCode());
                        allBean.setTDQY(mergedByComAndStnmList.get(i).get(j).getTDQY());
                        allBean.setUN(mergedByComAndStnmList.get(i).get(j).getUN());
                        allBean.setDj(mergedByComAndStnmList.get(i).get(j).getDj());
                        allBean.setVariety(mergedByComAndStnmList.get(i).get(j).getVariety());
                        allBean.setTrade_unit(mergedByComAndStnmList.get(i).get(j).getTrade_unit());

                        if (Integer.parseInt(tradeType) != 2) {
                            BigDecimal bigDecimal2 = new BigDecimal(mergedByComAndStnmList.get(i).get(j).getQpjg())
                                    .divide(new BigDecimal(mergedByComAndStnmList.get(i).get(j).getTDQY()), 2, RoundingMode.HALF_UP);
                            allBean.setQPJ(getNotAutoAddZeroPointMath(bigDecimal2));

                            BigDecimal bigDecimal3 = new BigDecimal(mergedByComAndStnmList.get(i).get(j).getCjjg())
                                    .divide(new BigDecimal(mergedByComAndStnmList.get(i).get(j).getTDQY()), 2, RoundingMode.HALF_UP);
                            allBean.setTPC(getNotAutoAddZeroPointMath(bigDecimal3));

                            BigDecimal bigDecimal4 = (bigDecimal3).subtract(bigDecimal2);
                            allBean.setYJ(getNotAutoAddZeroPointMath(bigDecimal4));
                        }

                        averagedItemList.add(allBean);
                        //先按等级排序,再按省份编码排序
                        Collections.sort(averagedItemList, new Comparator<MarketDealBean.AllBean>() {
                            @Override
                            public int compare(MarketDealBean.AllBean o1, MarketDealBean.AllBean o2) {
                                return o1.getDj() - o2.getDj();
                            }
                        });
                        Collections.sort(averagedItemList, new Comparator<MarketDealBean.AllBean>() {
                            @Override
                            public int compare(MarketDealBean.AllBean o1, MarketDealBean.AllBean o2) {
                                return Integer.parseInt(o1.getProCode()) - Integer.parseInt(o2.getProCode());
                            }
                        });
                    }
                    finalData.add(averagedItemList);
                }

                //得到小计数据
                List<List<MarketDealBean.AllBean>> subtotalList = new ArrayList();
                // Builds one subtotal row per COM from mergedByComList, marked by FS "小计" and STNM
                // "-", and averages the COM-wide sums the same way. Example: TDQY 40, Qpjg 80000
                // and Cjjg 83500 give QPJ "2000", TPC "2087.5" and YJ "87.5".
                for (int i = 0; i < mergedByComList.size(); i++) {
                    List<MarketDealBean.AllBean> allBeanList3 = new ArrayList();

                    for (int j = 0; j < mergedByComList.get(i).size(); j++) {
                        MarketDealBean.AllBean allBean = new MarketDealBean.AllBean();
                        allBean.setCOID(mergedByComList.get(i).get(j).getCOID());
                        allBean.setCTID(mergedByComList.get(i).get(j).getCTID());
                        allBean.setFS("小计");
                        allBean.setSTNM("-");
                        allBean.setVariety(mergedByComList.get(i).get(j).getVariety());
                        allBean.setCOM(mergedByComList.get(i).get(j).getCOM());
                        allBean.setTDQY(mergedByComList.get(i).get(j).getTDQY());

                        allBean.setUN(mergedByComList.get(i).get(j).getUN());
                        allBean.setTrade_unit(mergedByComList.get(i).get(j).getTrade_unit());

                        if (Integer.parseInt(tradeType) != 2) {
                            BigDecimal bigDecimal2 = new BigDecimal(mergedByComList.get(i).get(j).getQpjg())
                                    .divide(new BigDecimal(mergedByComList.get(i).get(j).getTDQY()), 2, RoundingMode.HALF_UP);
                            allBean.setQPJ(getNotAutoAddZeroPointMath(bigDecimal2));

                            BigDecimal bigDecimal3 = new BigDecimal(mergedByComList.get(i).get(j).getCjjg())
                                    .divide(new BigDecimal(mergedByComList.get(i).get(j).getTDQY()), 2, RoundingMode.HALF_UP);
                            allBean.setTPC(getNotAutoAddZeroPointMath(bigDecimal3));

                            BigDecimal bigDecimal4 = (bigDecimal3).subtract(bigDecimal2);
                            allBean.setYJ(getNotAutoAddZeroPointMath(bigDecimal4));
                        }

                        allBeanList3.add(allBean);
                    }
                    subtotalList.add(allBeanList3);

                }


                //合计 + 按COM分组的数据 + 小计
                List<List<List<MarketDealBean.AllBean>>> threeAllList = new ArrayList<>();

                // Indexes subtotal rows by variety concatenated with COM, so each COM block below
                // can append its own subtotal.
                Map<String, MarketDealBean.AllBean> subtotalMap = new HashMap<>();
                for (List<MarketDealBean.AllBean> subtotalItemList : subtotalList) {
                    for (MarketDealBean.AllBean subtotalItem : subtotalItemList) {
                        subtotalMap.put(subtotalItem.getVariety() + subtotalItem.getCOM(), subtotalItem);
                    }
                }


                // For each variety, builds a LinkedHashMap whose first key is "合计", holding the
                // totals from totalList at the same index, followed by one key per COM in
                // first-appearance order. The adapter therefore sees [total], [rows…, subtotal],
                // and so on. This relies on totalList and finalData holding one entry per variety
                // in the same order.
                for (int i = 0; i < finalData.size(); i++) {
                    if (finalData.get(i).size() != 0) {
                        List<MarketDealBean.AllBean> zhnhlast = finalData.get(i);
                        LinkedHashMap<String, List<MarketDealBean.AllBean>> listlinkedHashMaplast = new LinkedHashMap<>();
                        List<List<MarketDealBean.AllBean>> pzzhnhlast = new ArrayList<>();//子集合的之集合

                        listlinkedHashMaplast.put("合计", totalList.get(i));

                        for (MarketDealBean.AllBean resultlistBean : zhnhlast) {
                            String com = resultlistBean.getCOM();
                            List<MarketDealBean.AllBean> listList = new ArrayList<>();
                            if (listlinkedHashMaplast.containsKey(com)) {
                                listList = listlinkedHashMaplast.get(com);
                            }
                            listList.add(resultlistBean);
                            listlinkedHashMaplast.put(com, listList);
                        }
                        // The "合计" list is left as it is. Every other list is keyed by its first
                        // row's variety and COM to fetch its subtotal, which comes back null if
                        // none was built for that pair.
                        for (String key : listlinkedHashMaplast.keySet()) {
                            List<MarketDealBean.AllBean> finallast = listlinkedHashMaplast.get(key);
                            if (!key.equals("合计")) {
                                finallast.add(subtotalMap.get(finallast.get(0).getVariety() + finallast.get(0).getCOM()));
                            }
                            pzzhnhlast.add(finallast);
                        }
                        threeAllList.add(pzzhnhlast);

                    }
                }

                MarketDealBean marketDealBean1 = new MarketDealBean();
                marketDealBean1.setThreeAll(threeAllList);
                // Logs every intermediate list at error level, including a fastjson dump of the
                // whole structure.
                Log.e(TAG, threeAllList.toString());
                Log.e(TAG, JSONObject.toJSON(threeAllList).toString());
                Log.e(TAG, subtotalList.toString());
                Log.e(TAG, totalList.toString());
                Log.e(TAG, finalData.toString());


                // A new adapter is created on every refresh instead of updating the old one, so
                // group expansion has to be redone each time.
                marketDealGoodsListAdapter = new MarketDealGoodsListAdapter(this, marketDealBean1.getThreeAll(), Integer.parseInt(tradeType));
                dealRecyclerView.setAdapter(marketDealGoodsListAdapter);

                marketDealGoodsListAdapter.notifyDataSetChanged();
                // 第一次展开全部分组
                int groupCount = dealRecyclerView.getCount();
                for (int i = 0; i < groupCount; i++) {
                    dealRecyclerView.expandGroup(i);
                }
                // Returning here skips the empty-state toggle below, which is reached only when
                // there are no rows or no bidList.
                return;
            }
        }

        dealRecyclerView.setVisibility(View.GONE);
        tvDealNoData.setVisibility(View.VISIBLE);

    }

    /**
     * Loads the product list for this tradeType from a second HTTP service through OkHttpUtils,
     * using the stored token and UID, and hands the response to resultData. It is called from
     * ConfigurationInfo and from every onResume, so it runs at least twice on first open. Errors
     * are ignored.
     */
    private void ProductMst() {
        String tmpToken = SharedPreferencesUtil.getinstance(BiddingActivity.this).getString(SharedPreferencesUtil.TOKEN);
        String tmpUid = SharedPreferencesUtil.getinstance(BiddingActivity.this).getString(SharedPreferencesUtil.UID);
        OkHttpUtils.post()
                .url("http://console.bidding.example:8086/bid/product?")
                .addParams("token", tmpToken)
                .addParams("createUser", tmpUid)
                .addParams("type", tradeType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        resultData(response);
                    }
                });
    }


    /**
     * On success, replaces bidList and refreshes the per-code lookup data, then starts the quote,
     * deal and goods updates and restarts the one-second poll. A response whose isSuccess() is
     * false changes nothing.
     */
    private void resultData(String str) {
        BidProductListBean bidProductListBean = bidProductListBean(str);
        if (bidProductListBean.isSuccess()) {
            if (bidList != null) {
                bidList.clear();
                bidList = null;
            }
            bidList = bidProductListBean.getData().getContent();
            if (bidList != null) {
                // Fills the maps in list order: codeID to its 1-based position,
                // "<codeID>_address", "<codeID>_startPriceStatus" (defaulting to "0"), and
                // "<codeID>_attention" only when that value is non-empty. Entries are only added
                // or overwritten, never removed, so codes that drop out of the list keep their old
                // values.
                for (int i = 0; i < bidList.size(); i++) {
                    BidProductListBean.DataBean.ContentBean contentBean = bidList.get(i);
                    String key = contentBean.getCodeID() + "_address";
                    String value = contentBean.getAddress();
                    biddingCOIDInfoMap.put(key, value);
                    String key1 = contentBean.getCodeID();
                    String sort = (i + 1) + "";
                    biddingProductSortMap.put(key1, sort);
                    String startStatus = contentBean.getCodeID() + "_startPriceStatus";
                    String startstats = contentBean.getStartPriceStatus() != null && contentBean.getStartPriceStatus().length() != 0 ?
                            contentBean.getStartPriceStatus() : "0";
                    biddingCOIDInfoMap.put(startStatus, startstats);
                    if (contentBean.getIs_attention() != null) {
                        if (contentBean.getIs_attention().length() > 0) {
                            String keyAttention = contentBean.getCodeID() + "_attention";
                            String valueAttention = contentBean.getIs_attention();
                            biddingCOIDInfoMap.put(keyAttention, valueAttention);
                        }
                    }
                }


            }

            // These run only after bidList and the maps are set, so quote, deal and goods rows can
            // be enriched from them.
            QuotationMsg();
            MarketTransactions();
            notifyGoodsList();
            // Removing first keeps a single polling loop, even though resultData runs on every
            // ProductMst response, including each onResume.
            handler.removeCallbacks(loadThread);
            handler.post(loadThread);

        }
    }

    /**
     * True only when "<COID>_attention" holds exactly "1". A missing value or any other value
     * counts as not followed.
     */
    private Boolean getIsMyAttention(String COID) {
        String key = COID + "_attention";
        if (biddingCOIDInfoMap.get(key) != null && biddingCOIDInfoMap.get(key).equals("1")) {
            return true;
        }
        return false;
    }

    /**
     * Sends PTN "P302005", the same code getHighPrice uses, but without a COID.
     */
    private void getAllCode() {
        String RETCODE = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.RETCODE);
        String UID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID);


        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PTN", "P302005");
        jsonObject.put("U", UID);
        jsonObject.put("SI", RETCODE);

        HttpUtils.doHttpReqeust("POST", "http://jj.bidding.example:40299/priceranking-frontend-trade/mobileHttpServlet", jsonObject.toString(), new HttpUtils.StringCallback() {
            @Override
            public void onSuccess(String response) {
                highBean(response);
            }

            @Override
            public void onFaileure(int errCode, Exception e) {

            }
        });
    }


    /**
     * Requests one code's figures with PTN "P302005". On success it copies ALP and STP from the
     * first result row onto the bean, caches them under "<COID>_alp" and "<COID>_stp", and opens
     * the bid dialog with them.
     */
    private void getHighPrice(QuotationMsgBean.RESULTLISTBean resultlistBean) {
        String RETCODE = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.RETCODE);
        String UID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PTN", "P302005");
        jsonObject.put("U", UID);
        jsonObject.put("SI", RETCODE);
        jsonObject.put("COID", resultlistBean.getCOID());

        HttpUtils.doHttpReqeust("POST", "http://jj.bidding.example:40299/priceranking-frontend-trade/mobileHttpServlet", jsonObject.toString(), new HttpUtils.StringCallback() {
            @Override
            public void onSuccess(String response) {
                HighBean highBean = highBean(response);
                if (highBean.getRETURNRESULT().getRESULT().equals("1")) {
                    resultlistBean.setALP(highBean.getRESULTLIST().get(0).getALP());
                    resultlistBean.setSTP(highBean.getRESULTLIST().get(0).getSTP());

                    String stpKey = resultlistBean.getCOID() + "_" + "stp";
                    biddingCOIDInfoMap.put(stpKey, resultlistBean.getSTP());
                    String alpKey = resultlistBean.getCOID() + "_" + "alp";
                    biddingCOIDInfoMap.put(alpKey, resultlistBean.getALP());
                    showYJDialog(resultlistBean);

                } else {

                    if (!judgeCode(highBean.getRETURNRESULT().getRETCODE())) {
                        showCusToast(highBean.getRETURNRESULT().getMSG());
                    }
                }
            }

            @Override
            public void onFaileure(int errCode, Exception e) {

            }
        });
    }

    /**
     * Maps null or empty input to the marker "----". Callers compare against "----" to decide when
     * to use a default; for example, an empty STP makes the bid dialog use a step of 5.
     */
    private String returnNotNull(String data) {
        if (data == null) {
            return "----";
        }
        if (data.length() == 0) {
            return "----";
        }
        return data;
    }


    //记录所有详情是否展开
    public void itemClickEventCallBack(String COID, int type, boolean isShow) {
        // Only type 0 is handled. It stores isShow as "true" or "false" under "<COID>_down_up",
        // and QuotationMsg reads that back so a row's expanded state survives the one-second
        // refresh that rebuilds every row.
        switch (type) {
            case 0://down up
                if (COID == null) {
                    return;
                }
                String key = COID + "_down_up";
                biddingCOIDInfoMap.put(key, String.valueOf(isShow));
                break;
        }
    }

    /**
     * Shows the detail dialog for the first bidList entry whose codeID equals COID. A null or
     * empty COID does nothing, nothing opens when no entry matches, and bidList must already be
     * loaded.
     */
    public void itemClickLookDetailCallBack(String COID) {
        if (COID == null) {
            return;
        }
        if (COID.length() == 0) {
            return;
        }
        for (int j = 0; j < bidList.size(); j++) {
            if (bidList.get(j).getCodeID().equals(COID)) {
                showDetailDialog(bidList.get(j).getContent());
                break;
            }

        }
    }


    /**
     * Parses info as a JSON array of GoodsDetailBean. Element 0 supplies the keyValue shown in the
     * header, and the remaining elements fill the list. The array needs at least one element for
     * subList(1, size) to succeed; a failure while reading element 0 for the header is swallowed.
     */
    public void showDetailDialog(String info) {
        Type type = new TypeToken<List<GoodsDetailBean>>() {
        }.getType();
        Gson gson = new Gson();
        List<GoodsDetailBean> detailBeans = gson.fromJson(info, type);
        CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.goods_detail_dialog, null);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        LinearLayout llBack = (LinearLayout) view.findViewById(R.id.ll_back);
        TextView tv_no = (TextView) view.findViewById(R.id.tv_no);

        try {
            tv_no.setText("标的号:  " + detailBeans.get(0).getKeyValue());
        } catch (Exception e) {

        }


        RecyclerView goods_detail_list = (RecyclerView) view.findViewById(R.id.goods_detail_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        goods_detail_list.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // MyAdapter is an inner class of GoodsListActivity, so an outer instance is needed to
        // construct it. This instance is used only for that and is never started as an activity.
        GoodsListActivity goodsListActivity = new GoodsListActivity();
        List<GoodsDetailBean> goodsDetailBeanList = detailBeans.subList(1, detailBeans.size());
        goods_detail_list.setAdapter(goodsListActivity. new MyAdapter(goodsDetailBeanList, this));

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Guards cancel clicks. Taps within one second of the last accepted click on lastClickTime2
     * are ignored, and the cancel dialog opens only while tvStatus reads "交易中", the text
     * TradeStatus sets for STS "2".
     */
    public void itemClickCancleBJCallBack(QuotationMsgBean.RESULTLISTBean resultlistBean) {

        long nowTime = Calendar.getInstance().getTimeInMillis();
        if (nowTime - lastClickTime2 > (1000)) {
            lastClickTime2 = nowTime;
            if (!tvStatus.getText().toString().equals("交易中")) {
                showCusToast("当前竞价非交易状态");
                return;
            }

            if (resultlistBean.getCOID() == null) {
                return;
            }

            cancleBJ(resultlistBean);
        }
    }


    /**
     * Confirms and sends a cancel of the user's existing quote for this code. The quote comes from
     * myBJList; when none is found, the list is reloaded and no dialog appears, so the user has to
     * tap again once it has loaded.
     */
    private void cancleBJ(QuotationMsgBean.RESULTLISTBean resultlistBean) {

        Dialog dialog = new Dialog(BiddingActivity.this, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_tip);
        dialog.setCancelable(true);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Width rule: use 270dp unless it reaches 90% of the screen, in which case use 75% of the
        // screen. Example: on a 720px screen where 270dp is 540px, 540 < 648, so 540px is used; on
        // a 540px screen, 540 ≥ 486, so 405px is used.
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        int dimension = (int) getResources().getDimension(R.dimen.margin_270dp);
        if (dimension >= (0.9 * width)) {
            attributes.width = (int) (width * 0.75);
        } else {
            attributes.width = dimension;
        }
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        TextView tv_pay_type_title = (TextView) dialog.findViewById(R.id.tv_pay_type_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) dialog.findViewById(R.id.btn_sure);
        MeBiddingBean.RESULTLISTBean existBJMo = getExitBJMo(resultlistBean.getCOID());
        tv_pay_type_title.setText("撤单提示");
        if (existBJMo == null) {
            getMyBJLIst();
            return;
        }
        // The message shows the order's stored price (ORPC), the same value sent as PC on confirm.
        tv_content.setText("标的号为：" + existBJMo.getCOID() + "的标的已提交的报价为：" + existBJMo.getORPC() + ";确定要撤消该报价？");
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        // Sends PTN "P302023" with OTP "2" and the stored order's price, quantity and ORID. On
        // success it reloads myBJList and logs the exchange through sentLog; a failure only shows
        // the server's MSG.
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String RETCODE = SharedPreferencesUtil.getinstance(BiddingActivity.this).getString(SharedPreferencesUtil.RETCODE);
                String UID = SharedPreferencesUtil.getinstance(BiddingActivity.this).getString(SharedPreferencesUtil.UID);
                String PAID = SharedPreferencesUtil.getinstance(BiddingActivity.this).getString(SharedPreferencesUtil.PAID);


                JSONObject jsonObject = new JSONObject();
                jsonObject.put("PTN", "P302023");
                jsonObject.put("U", UID);
                jsonObject.put("SI", RETCODE);
                jsonObject.put("PAID", PAID);
                jsonObject.put("COID", existBJMo.getCOID());
                jsonObject.put("PC", existBJMo.getORPC());
                jsonObject.put("OTP", "2");
                jsonObject.put("QTY", existBJMo.getORQ());
                jsonObject.put("OID", existBJMo.getORID());

                HttpUtils.doHttpReqeust("POST", "http://jj.bidding.example:40299/priceranking-frontend-trade/mobileHttpServlet", jsonObject.toString(), new HttpUtils.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        TradePointBean tradePointBean = tradePointBean(response);
                        if (tradePointBean.getRETURNRESULT().getRESULT().equals("1")) {
                            showCusToast("撤单成功!");
                            dialog.dismiss();
                            getMyBJLIst();
                            sentLog(response, jsonObject);
                        } else {
                            if (!judgeCode(tradePointBean.getRETURNRESULT().getRETCODE())) {
                                showCusToast(tradePointBean.getRETURNRESULT().getMSG());
                            }
                        }
                    }

                    @Override
                    public void onFaileure(int errCode, Exception e) {

                    }
                });
                // The dialog is dismissed as soon as the request is sent, whatever the outcome, so
                // a failure is reported only by toast.
                dialog.dismiss();
            }
        });
        // This later call overrides the setCancelable(true) above, so the dialog closes only
        // through its buttons.
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Returns the first quote in myBJList whose COID matches, or null when the list is not loaded
     * yet or holds no match.
     */
    private MeBiddingBean.RESULTLISTBean getExitBJMo(String COID) {
        if (myBJList == null) {
            return null;
        }
        MeBiddingBean.RESULTLISTBean resultlistBean = null;
        for (int i = 0; i < myBJList.size(); i++) {
            MeBiddingBean.RESULTLISTBean bjMo = myBJList.get(i);
            if (bjMo.getCOID().equals(COID)) {
                resultlistBean = bjMo;
                return bjMo;
            }
        }

        return resultlistBean;
    }

    /**
     * Opens the bid dialog for a quote row. All three branches apply the same one-second debounce
     * on lastClickTime2 and require tvStatus to read "交易中" and a non-null COID. tradeType "2"
     * opens the inquiry dialog; "0" and any other value open the price-step bid dialog.
     */
    public void itemClickYJCallBack(QuotationMsgBean.RESULTLISTBean resultlistBean) {


        if (tradeType.equals("0")) {
            long nowTime = Calendar.getInstance().getTimeInMillis();
            if (nowTime - lastClickTime2 > (1000)) {
                lastClickTime2 = nowTime;
                if (!tvStatus.getText().toString().equals("交易中")) {
                    showCusToast("当前竞价非交易状态");
                    return;
                }

                if (resultlistBean.getCOID() == null) {
                    return;
                }

                showYJDialog(resultlistBean);
            }
        } else {
            if (tradeType.equals("2")) {
                long nowTime = Calendar.getInstance().getTimeInMillis();
                if (nowTime - lastClickTime2 > (1000)) {
                    lastClickTime2 = nowTime;
                    if (!tvStatus.getText().toString().equals("交易中")) {
                        showCusToast("当前竞价非交易状态");
                        return;
                    }

                    if (resultlistBean.getCOID() == null) {
                        return;
                    }
                    showOtherYJDialog(resultlistBean);
                }

            } else {
                long nowTime = Calendar.getInstance().getTimeInMillis();
                if (nowTime - lastClickTime2 > (1000)) {
                    lastClickTime2 = nowTime;
                    if (!tvStatus.getText().toString().equals("交易中")) {
                        showCusToast("当前竞价非交易状态");
                        return;
                    }

                    if (resultlistBean.getCOID() == null) {
                        return;
                    }

                    showYJDialog(resultlistBean);
                }
            }
        }
    }


    /**
     * Runs every second, and after status changes, with PTN "P302006". It rebuilds the quote list
     * from the response and re-attaches client-side state from the maps, myBJList and stored
     * prices, because every poll replaces all row objects.
     */
    private void QuotationMsg() {
        String RETCODE = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.RETCODE);
        String UID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID);
        String PAID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.PAID);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PTN", "P302006");
        jsonObject.put("U", UID);
        jsonObject.put("SI", RETCODE);
        jsonObject.put("PAID", PAID);


        HttpUtils.doHttpReqeust("POST", "http://jj.bidding.example:40299/priceranking-frontend-trade/mobileHttpServlet", jsonObject.toString(), new HttpUtils.StringCallback() {
            @Override
            public void onSuccess(String response) {
                QuotationMsgBean quotationMsgBean = quotationMsgBean(response);

                if (quotationMsgBean.getRETURNRESULT().getRESULT().equals("1")) {

                    // A response with no RESULTLIST field, or with an empty one, is shown as a
                    // single placeholder row with CD "-1" and all flags off, not as an empty list.
                    if (!response.contains("RESULTLIST")) {

                        currentBiddingCOIDList = new ArrayList<>();
                        QuotationMsgBean.RESULTLISTBean resultlistBean = new QuotationMsgBean.RESULTLISTBean();
                        resultlistBean.setCD("-1");
                        resultlistBean.setIsAttention(false);
                        resultlistBean.setIsMine(false);
                        resultlistBean.setIsShow(false);
                        currentBiddingCOIDList.add(resultlistBean);
                        currentBiddingCOIDListAdapter.setDataList(currentBiddingCOIDList);
                    } else {
                        if (quotationMsgBean.getRESULTLIST().size() <= 0) {
                            currentBiddingCOIDList = new ArrayList<>();
                            QuotationMsgBean.RESULTLISTBean resultlistBean = new QuotationMsgBean.RESULTLISTBean();
                            resultlistBean.setCD("-1");
                            resultlistBean.setIsAttention(false);
                            resultlistBean.setIsMine(false);
                            resultlistBean.setIsShow(false);
                            currentBiddingCOIDList.add(resultlistBean);
                            currentBiddingCOIDListAdapter.setDataList(currentBiddingCOIDList);


                        } else {
                            // Each row gets its address ("----" if unknown), sort position ("0" if
                            // unknown), start-price status (default "0") and expanded state from
                            // the maps. It also gets isMine when NP equals the price this user
                            // last bid, isAttention from the attention flag, and OID from the
                            // user's matching live quote, if any.
                            for (int i = 0; i < quotationMsgBean.getRESULTLIST().size(); i++) {
                                QuotationMsgBean.RESULTLISTBean resultlistBean = quotationMsgBean.getRESULTLIST().get(i);
                                String address = resultlistBean.getCOID() + "_address";
                                resultlistBean.setAddress(biddingCOIDInfoMap.get(address) != null && biddingCOIDInfoMap.get(address).length() != 0 ?
                                        biddingCOIDInfoMap.get(address) : "----");

                                String sort = biddingProductSortMap.get(resultlistBean.getCOID()) != null && biddingProductSortMap.get(resultlistBean.getCOID()).length() != 0 ?
                                        biddingProductSortMap.get(resultlistBean.getCOID()) : "0";
                                resultlistBean.setSortNo(sort);

                                String startPriceStatusKey = resultlistBean.getCOID() + "_startPriceStatus";
                                String startStatus = "0";
                                if (biddingCOIDInfoMap.get(startPriceStatusKey) != null && biddingCOIDInfoMap.get(startPriceStatusKey).length() != 0) {
                                    startStatus = biddingCOIDInfoMap.get(startPriceStatusKey);
                                }
                                resultlistBean.setStartPriceStatus(startStatus);

                                String key = resultlistBean.getCOID() + "_down_up";
                                resultlistBean.setIsShow(biddingCOIDInfoMap.get(key) != null && biddingCOIDInfoMap.get(key).length() != 0 ?
                                        Boolean.parseBoolean(biddingCOIDInfoMap.get(key)) : false);
                                //是否是我的报价
                                resultlistBean.setIsMine(getIsMyYJPrice(resultlistBean.getCOID(), resultlistBean.getNP()));

                                //是否收藏过了
                                resultlistBean.setIsAttention(getIsMyAttention(resultlistBean.getCOID()));
                                //得到订单号
                                MeBiddingBean.RESULTLISTBean bjMo = getExitBJMo(resultlistBean.getCOID());
                                if (bjMo != null) {
                                    resultlistBean.setOID(bjMo.getORID());
                                }

                            }
                            currentBiddingCOIDList = quotationMsgBean.getRESULTLIST();
                            //排序
                            Collections.sort(currentBiddingCOIDList, new Comparator<QuotationMsgBean.RESULTLISTBean>() {
                                @Override
                                public int compare(QuotationMsgBean.RESULTLISTBean o1, QuotationMsgBean.RESULTLISTBean o2) {
                                    return Integer.parseInt(o1.getSortNo()) - Integer.parseInt(o2.getSortNo());
                                }
                            });
                            currentBiddingCOIDListAdapter.setDataList(currentBiddingCOIDList);

                        }
                    }
                } else {
                    if (!judgeCode(quotationMsgBean.getRETURNRESULT().getRETCODE())) {
                        showCusToast(quotationMsgBean.getRETURNRESULT().getMSG());
                    }

                }
            }

            @Override
            public void onFaileure(int errCode, Exception e) {

            }
        });
    }

    /**
     * Reloads myBJList with PTN "P302009". Only a successful response replaces the list; failures
     * keep the previous one, and network errors are only logged.
     */
    private void getMyBJLIst() {
        String RETCODE = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.RETCODE);
        String UID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID);
        String PAID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.PAID);


        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PTN", "P302009");
        jsonObject.put("U", UID);
        jsonObject.put("SI", RETCODE);
        jsonObject.put("PAID", PAID);

        HttpUtils.doHttpReqeust("POST", "http://jj.bidding.example:40299/priceranking-frontend-trade/mobileHttpServlet", jsonObject.toString(), new HttpUtils.StringCallback() {
            @Override
            public void onSuccess(String response) {

                MeBiddingBean meBiddingBean = meBiddingBean(response);
                if (meBiddingBean.getRETURNRESULT().getRESULT().equals("1")) {
                    resulMyBJListtData(response);
                }
            }

            @Override
            public void onFaileure(int errCode, Exception e) {
                Log.e("BiddingActivity", "onFaileure: " + e.getMessage());
            }
        });
    }

    /**
     * Parses the response a second time and builds a new list, skipping entries whose TRDQ is
     * "-1". The old list is replaced, not merged.
     */
    private void resulMyBJListtData(String response) {
        MeBiddingBean meBiddingBean = meBiddingBean(response);
        myBJList = new ArrayList<>();
        for (int i = 0; i < meBiddingBean.getRESULTLIST().size(); i++) {
            if (!meBiddingBean.getRESULTLIST().get(i).getTRDQ().equals("-1")) {
                myBJList.add(meBiddingBean.getRESULTLIST().get(i));
            }
        }
    }

    private MeBiddingBean meBiddingBean(String str) {
        return new Gson().fromJson(str, MeBiddingBean.class);
    }


    /**
     * Fetches the goods list with PTN "P302018", stores it in goodsBeanList and shows the largest
     * SE in tvAll, or "-" when no entry has a positive SE. Example: SE values "3", "12" and "7"
     * show 12. A non-numeric SE makes parseInt throw.
     */
    private void PresentPoint() {
        String RETCODE = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.RETCODE);
        String UID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID);
        String PAID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.PAID);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PTN", "P302018");
        jsonObject.put("U", UID);
        jsonObject.put("SI", RETCODE);
        jsonObject.put("PAID", PAID);

        HttpUtils.doHttpReqeust("POST", "http://jj.bidding.example:40299/priceranking-frontend-trade/mobileHttpServlet", jsonObject.toString(), new HttpUtils.StringCallback() {
            @Override
            public void onSuccess(String response) {

                    AllGoodsBean allGoodsBean = allGoodsBean(response);
                    // goodsBeanList is assigned before RESULT is checked, so a failure response
                    // also replaces it with whatever RESULTLIST that response holds.
                    goodsBeanList = allGoodsBean.getRESULTLIST();

                    if (allGoodsBean.getRETURNRESULT().getRESULT().equals("1")) {
                        int maxValue = 0;

                        if (allGoodsBean.getRESULTLIST() != null) {
                            for (int i = 0; i < allGoodsBean.getRESULTLIST().size(); i++) {
                                AllGoodsBean.RESULTLISTBean bean = allGoodsBean.getRESULTLIST().get(i);

                                if (bean.getSE() != null && bean.getSE().length() > 0) {
                                    if (maxValue < Integer.parseInt(bean.getSE())) {
                                        maxValue = Integer.parseInt(bean.getSE());
                                    }
                                }
                            }

                            tvAll.setText((maxValue == 0 ? "-" : maxValue) + "");
                        }


                    } else {
                        if (!judgeCode(allGoodsBean.getRETURNRESULT().getRETCODE())) {
                            showCusToast(allGoodsBean.getRETURNRESULT().getMSG());
                        }

                    }

            }

            @Override
            public void onFaileure(int errCode, Exception e) {
            }
        });
    }


    /**
     * Runs every second with PTN "P302003" and keeps tvPresent (from SE) and tvStatus (from STS)
     * current. These texts also act as state: tvStatus gates every bid and cancel action, and
     * notifyGoodsList reads numbers from tvPresent and tvAll.
     */
    private void TradeStatus() {
        String RETCODE = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.RETCODE);
        String UID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID);
        String PAID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.PAID);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PTN", "P302003");
        jsonObject.put("U", UID);
        jsonObject.put("SI", RETCODE);
        jsonObject.put("PAID", PAID);

        HttpUtils.doHttpReqeust("POST", "http://jj.bidding.example:40299/priceranking-frontend-trade/mobileHttpServlet", jsonObject.toString(), new HttpUtils.StringCallback() {
            @Override
            public void onSuccess(String response) {
                    TradeStatusBean tradeStatusBean = tradeStatusBean(response);
                    if (tradeStatusBean.getRETURNRESULT().getRESULT().equals("1")) {

                        String sysStatus = tradeStatusBean.getRETURNRESULT().getSTS();
                        // While STS is "5", this first update is skipped, and the closed-market
                        // branch below sets tvPresent to "-".
                        if (!sysStatus.equals("5")) {
                            tvPresent.setText(tradeStatusBean.getRETURNRESULT().getSE());
                        }
                        // A change of STS, including the first response after the "-999" seed,
                        // reloads deals and quotes, updates tvPresent before notifyGoodsList reads
                        // it, and resets hightPrice.
                        if (!currentSysStatus.equals(sysStatus)) {
                            currentSysStatus = sysStatus;
                            MarketTransactions();
                            QuotationMsg();
                            tvPresent.setText(tradeStatusBean.getRETURNRESULT().getSE());
                            notifyGoodsList();
                            hightPrice = 0;
                        }

                        if (!TextUtils.isEmpty(tvPresent.getText().toString())) {
                            tradeStatusBean.getRETURNRESULT().getSE().equals(tvPresent.getText().toString());
                        }

                        // STS "3" also reloads the goods through PresentPoint, and unknown values
                        // show "等待交易". The exact strings matter because the click handlers and the
                        // countdown watcher compare against them.
                        switch (sysStatus) {
                            case "1":
                                tvStatus.setText("系统启动");
                                break;
                            case "2":
                                tvStatus.setText("交易中");
                                break;
                            case "3":
                                tvStatus.setText("节间休息");
                                PresentPoint();
                                break;
                            case "4":
                                tvStatus.setText("暂停交易");
                                break;
                            case "5":
                                tvStatus.setText("闭市");
                                break;
                            default:
                                tvStatus.setText("等待交易");
                                break;
                        }

                        // On a closed market ("闭市"), tvPresent and tvAll become "-", which makes
                        // notifyGoodsList return early until they are numeric again. The goods
                        // list is cleared and replaced by its empty-state text.
                        if (tvStatus.getText().toString().equals("闭市")) {
                            tvPresent.setText("-");
                            tvAll.setText("-");
                            if (competitiveGoodsListAdapter != null) {
                                competitiveGoodsListAdapter.clear();
                            }
                            goodsRecyclerView.setVisibility(View.GONE);
                            tvJJNoData.setVisibility(View.VISIBLE);
                        } else {
                            tvJJNoData.setVisibility(View.GONE);
                            goodsRecyclerView.setVisibility(View.VISIBLE);

                            tvPresent.setText(tradeStatusBean.getRETURNRESULT().getSE());
                        }


                    } else {
                        if (!judgeCode(tradeStatusBean.getRETURNRESULT().getRETCODE())) {
                            showCusToast(tradeStatusBean.getRETURNRESULT().getMSG());
                        }
                    }
            }

            @Override
            public void onFaileure(int errCode, Exception e) {
            }
        });
    }

    /**
     * Shows the goods coming up in the next two sessions. It needs bidList, goodsBeanList and
     * numeric tvAll and tvPresent, and returns without touching the list if tvAll is "-" or empty,
     * or tvPresent is empty or contains "-".
     */
    private void notifyGoodsList() {
        if (bidList == null) {
            return;
        }
        if (tvAll.getText().toString().equals("-")
                || TextUtils.isEmpty(tvAll.getText().toString())
                || tvPresent.getText().toString().contains("-")
                || TextUtils.isEmpty(tvPresent.getText().toString())) {
            return;
        }
        // tvPresent must be a plain integer here; any other text that passed the checks above
        // makes parseInt throw.
        int tmpPresent = Integer.parseInt(tvPresent.getText().toString());


        List<AllGoodsBean.RESULTLISTBean> resultlistGoodsBeanList = new ArrayList<>();
        resultlistGoodsBeanList.clear();

        if (goodsBeanList == null) {
            return;
        }

        // Copies the floor price, address and sort position from bidList onto matching goods, then
        // orders goodsBeanList by that position in place.
        if (goodsBeanList.size() > 0) {
            for (int i = 0; i < goodsBeanList.size(); i++) {
                for (int j = 0; j < bidList.size(); j++) {
                    if (goodsBeanList.get(i).getCOID().equals(bidList.get(j).getCodeID())) {
                        goodsBeanList.get(i).setFloorPrice(bidList.get(j).getFloorPrice());
                        goodsBeanList.get(i).setAddress(bidList.get(j).getAddress());
                        String sort1 = biddingProductSortMap.get(goodsBeanList.get(i).getCOID()) != null && biddingProductSortMap.get(goodsBeanList.get(i).getCOID()).length() != 0 ?
                                biddingProductSortMap.get(goodsBeanList.get(i).getCOID()) : "0";
                        goodsBeanList.get(i).setSortNo(sort1);
                    }
                }
            }

            Collections.sort(goodsBeanList, new Comparator<AllGoodsBean.RESULTLISTBean>() {
                @Override
                public int compare(AllGoodsBean.RESULTLISTBean o1, AllGoodsBean.RESULTLISTBean o2) {
                    return Integer.parseInt(o1.getSortNo()) - Integer.parseInt(o2.getSortNo());
                }
            });
        }

        // Keeps goods whose SE lies in (present, present + 2], copied into new beans so the
        // adapter does not share goodsBeanList's objects. Example: with present 5, SE 6 and 7 are
        // kept, while 5 and 8 are skipped. Goods with a missing SE are skipped.
        for (int i = 0; i < goodsBeanList.size(); i++) {
            AllGoodsBean.RESULTLISTBean resultlistBean = goodsBeanList.get(i);
            if (resultlistBean.getSE() == null) {
                continue;
            }
            if (resultlistBean.getSE().length() == 0) {
                continue;
            }
            int all = Integer.parseInt(resultlistBean.getSE());
            if (all > tmpPresent && all <= tmpPresent + 2) {
                AllGoodsBean.RESULTLISTBean newResultBean = new AllGoodsBean.RESULTLISTBean();
                newResultBean.setSTNM(resultlistBean.getSTNM());
                newResultBean.setCOID(resultlistBean.getCOID());
                newResultBean.setTDQY(resultlistBean.getTDQY());
                newResultBean.setTPC(resultlistBean.getTPC());
                newResultBean.setAddress(resultlistBean.getAddress());
                newResultBean.setSE(resultlistBean.getSE());
                newResultBean.setBDT(resultlistBean.getBDT());
                newResultBean.setIBS(resultlistBean.getIBS());
                newResultBean.setTrade_unit(resultlistBean.getTrade_unit());
                resultlistGoodsBeanList.add(newResultBean);
            }
        }

        if (resultlistGoodsBeanList.size() > 0) {
            // Orders the selection by SE, treating an empty SE as 0.
            Collections.sort(resultlistGoodsBeanList, new Comparator<AllGoodsBean.RESULTLISTBean>() {
                @Override
                public int compare(AllGoodsBean.RESULTLISTBean o1, AllGoodsBean.RESULTLISTBean o2) {
                    String se1 = TextUtils.isEmpty(o1.getSE())?"0":o1.getSE();
                    String se2 = TextUtils.isEmpty(o2.getSE())?"0":o2.getSE();
                    return Integer.parseInt(se1)-Integer.parseInt(se2);
                }
            });
        }

        // Shows at most one head toast per call, for the first qualifying followed good.
        for (int i = 0; i < resultlistGoodsBeanList.size(); i++) {
            AllGoodsBean.RESULTLISTBean resultlistBean = resultlistGoodsBeanList.get(i);
            //如果进场的是我的收藏就提示
            if (tmpPresent == (Integer.parseInt(resultlistBean.getSE()) + 1) && getIsMyAttention(resultlistBean.getCOID())) {
                WindowHeadToast windowHeadToast = new WindowHeadToast(this);
                windowHeadToast.showCustomToast();
                break;
            }
        }
        // Clears the adapter before setDataList and toggles the empty-state text according to
        // whether anything was selected.
        competitiveGoodsListAdapter.clear();

        if (resultlistGoodsBeanList.size() == 0) {
            goodsRecyclerView.setVisibility(View.GONE);
            tvJJNoData.setVisibility(View.VISIBLE);
        } else {
            tvJJNoData.setVisibility(View.GONE);
            goodsRecyclerView.setVisibility(View.VISIBLE);
        }

        competitiveGoodsListAdapter.setDataList(resultlistGoodsBeanList);
    }

    /**
     * Reads configuration with PTN "P302004" and acts on each entry whose TM equals tradeType.
     * That entry's PAID is saved first, because TradeStatus, PresentPoint and the requests that
     * ProductMst's response starts all read PAID from preferences. If several entries match, the
     * chain runs once per match; if none match, nothing further starts from here.
     */
    private void ConfigurationInfo() {
        String RETCODE = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.RETCODE);
        String UID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PTN", "P302004");
        jsonObject.put("U", UID);
        jsonObject.put("SI", RETCODE);

        HttpUtils.doHttpReqeust("POST", "http://jj.bidding.example:40299/priceranking-frontend-trade/mobileHttpServlet", jsonObject.toString(), new HttpUtils.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ConfigInfoBean configInfoBean = configInfoBean(response);
                if (configInfoBean.getRETURNRESULT().getRESULT().equals("1")) {
                    List<ConfigInfoBean.RESULTLISTBean> resultlist = configInfoBean.getRESULTLIST();
                    for (int i = 0; i < resultlist.size(); i++) {
                        if (tradeType.equals(resultlist.get(i).getTM())) {
                            SharedPreferencesUtil.getinstance(BiddingActivity.this).setString(SharedPreferencesUtil.PAID, resultlist.get(i).getPAID());
                            TradeStatus();
                            ProductMst();
                            PresentPoint();
                        }
                    }
                } else {
                    // A failed configuration clears the stored UID before judgeCode runs, whether
                    // or not the code is a session-expiry code.
                    SharedPreferencesUtil.getinstance(BiddingActivity.this).setString(SharedPreferencesUtil.UID, "");

                    if (!judgeCode(configInfoBean.getRETURNRESULT().getRETCODE())) {
                        showCusToast(configInfoBean.getRETURNRESULT().getMSG());
                    }
                }
            }

            @Override
            public void onFaileure(int errCode, Exception e) {

            }
        });
    }

    /**
     * Sends PTN "P302002" and reacts only to a failure result; a success response is not inspected
     * further.
     */
    private void initPoint() {
        String RETCODE = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.RETCODE);
        String UID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID);
        String PAID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.PAID);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PTN", "P302002");
        jsonObject.put("U", UID);
        jsonObject.put("SI", RETCODE);
        jsonObject.put("PAID", PAID);

        HttpUtils.doHttpReqeust("POST", "http://jj.bidding.example:40299/priceranking-frontend-trade/mobileHttpServlet", jsonObject.toString(), new HttpUtils.StringCallback() {
            @Override
            public void onSuccess(String response) {
                TradePointBean tradePointBean = tradePointBean(response);
                if (!tradePointBean.getRETURNRESULT().getRESULT().equals("1")) {
                    if (!judgeCode(tradePointBean.getRETURNRESULT().getRETCODE())) {
                        showCusToast(tradePointBean.getRETURNRESULT().getMSG());
                    }
                }
            }

            @Override
            public void onFaileure(int errCode, Exception e) {

            }
        });
    }

    /**
     * Sends PTN "P302001" and confirms success with a toast; failures go through judgeCode first.
     */
    private void initTime() {
        String RETCODE = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.RETCODE);
        String UID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PTN", "P302001");
        jsonObject.put("U", UID);
        jsonObject.put("SI", RETCODE);

        HttpUtils.doHttpReqeust("POST", "http://jj.bidding.example:40299/priceranking-frontend-trade/mobileHttpServlet", jsonObject.toString(), new HttpUtils.StringCallback() {
            @Override
            public void onSuccess(String response) {
                SystemTimeBean systemTimeBean = systemTimeBean(response);
                if (systemTimeBean.getRETURNRESULT().getRESULT().equals("1")) {
                    String res = systemTimeBean.getRETURNRESULT().getRETCODE();
                    showCusToast("查询系统时间成功!");
                } else {
                    if (!judgeCode(systemTimeBean.getRETURNRESULT().getRETCODE())) {
                        showCusToast(systemTimeBean.getRETURNRESULT().getMSG());
                    }

                }
            }

            @Override
            public void onFaileure(int errCode, Exception e) {

            }
        });
    }

    /*获取询价系统中的查询询价数据*/
    private void getInqueryResultList() {
        // Loads the inquiry summary with PTN "P302020", one page of up to 99999 rows. A fresh
        // inqueryResultList is created on each success. A non-empty result becomes group 0 of a
        // new adapter with every group expanded, and an empty one shows the no-data text.
        String RETCODE = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.RETCODE);
        String UID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID);
        String PAID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.PAID);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PTN", "P302020");
        jsonObject.put("U", UID);
        jsonObject.put("SI", RETCODE);
        jsonObject.put("PAID", PAID);
        jsonObject.put("PN", 1);
        jsonObject.put("PS", 99999);

        HttpUtils.doHttpReqeust("POST", "http://jj.bidding.example:40299/priceranking-frontend-trade/mobileHttpServlet", jsonObject.toString(), new HttpUtils.StringCallback() {
            @Override
            public void onSuccess(String response) {
                QuotationMsgBean quotationMsgBean = quotationMsgBean(response);
                if (quotationMsgBean.getRETURNRESULT().getRESULT().equals("1")) {
                    inqueryResultList = new ArrayList<>();
                    List<QuotationMsgBean.RESULTLISTBean> resultlist = quotationMsgBean.getRESULTLIST();
                    if (resultlist != null && quotationMsgBean.getRESULTLIST().size() > 0) {
                        recyclerview_inquery_result.setVisibility(View.VISIBLE);
                        tv_inquery_no_data.setVisibility(View.GONE);
                        inqueryResultList.add(quotationMsgBean.getRESULTLIST());
                        biddingCOIDInqueryResultListAdapter = new BiddingCOIDInqueryResultListAdapter(BiddingActivity.this, inqueryResultList);
                        recyclerview_inquery_result.setAdapter(biddingCOIDInqueryResultListAdapter);

                        biddingCOIDInqueryResultListAdapter.notifyDataSetChanged();
                        // 第一次展开全部分组
                        int groupCount = recyclerview_inquery_result.getCount();
                        for (int i = 0; i < groupCount; i++) {
                            recyclerview_inquery_result.expandGroup(i);
                        }
                    } else {
                        recyclerview_inquery_result.setVisibility(View.GONE);
                        tv_inquery_no_data.setVisibility(View.VISIBLE);

                    }
                } else {
                    judgeCode(quotationMsgBean.getRETURNRESULT().getRETCODE());
                }
            }

            @Override
            public void onFaileure(int errCode, Exception e) {
                Log.e("BiddingActivity", "onFaileure: " + e.getMessage());
            }
        });
    }


    /*获取询价子项结果*/
    public void getInqueryResultDetail(String COID, String VC) {
        // Only rows whose VC is "1" or "7" load details, and VC must be non-null.
        // getInqueryResultList must first have succeeded with data, since the response handler
        // inserts at index 1 of inqueryResultList and updates its adapter.
        if (!VC.equals("1") && !VC.equals("7")) {
            return;
        }
        showNetLoadingProgressDialog("加载中...");
        String RETCODE = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.RETCODE);
        String UID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID);
        String PAID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.PAID);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PTN", "P302021");
        jsonObject.put("U", UID);
        jsonObject.put("SI", RETCODE);
        jsonObject.put("PAID", PAID);
        jsonObject.put("COID", COID);

        jsonObject.put("PN", 1);
        jsonObject.put("PS", 99999);

        HttpUtils.doHttpReqeust("POST", "http://jj.bidding.example:40299/priceranking-frontend-trade/mobileHttpServlet", jsonObject.toString(), new HttpUtils.StringCallback() {
            @Override
            public void onSuccess(String response) {
                QuotationMsgBean quotationMsgBean = quotationMsgBean(response);
                if (quotationMsgBean.getRETURNRESULT().getRESULT().equals("1")) {
                    // Keeps group 0 (the summary) and replaces any previous detail group, so the
                    // list never grows beyond two groups.
                    if (inqueryResultList.size() > 1) {
                        inqueryResultList.remove(1);
                    }
                    inqueryResultList.add(1, quotationMsgBean.getRESULTLIST());
                    biddingCOIDInqueryResultListAdapter.setDataList(inqueryResultList);
                    biddingCOIDInqueryResultListAdapter.notifyDataSetChanged();

                    // 展开全部分组
                    int groupCount = biddingCOIDInqueryResultListAdapter.getCount();
                    for (int i = 0; i < groupCount; i++) {
                        recyclerview_inquery_result.expandGroup(i);
                    }
                } else {
                    judgeCode(quotationMsgBean.getRETURNRESULT().getRETCODE());
                }
                // The loading dialog is hidden on both the success and the failure path, so it
                // never stays up after a response.
                hideNetLoadingProgressDialog();
            }

            @Override
            public void onFaileure(int errCode, Exception e) {
                hideNetLoadingProgressDialog();
                Log.e("YanShiBiddingActivity", "onFaileure: " + e.getMessage());
            }
        });
    }


    /**
     * Dispatches all header clicks. The three tab cases restyle the tabs, swap llTable, llList and
     * ll_inquery_table and set type; only the deal and inquiry tabs reload their data.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_goods_list:
                Intent intent = new Intent(this, GoodsListActivity.class);
                intent.putExtra("type", tradeType);
                startActivity(intent);
                break;
            // Both branches apply the same one-second debounce and trading-status check.
            case R.id.tv_yj:

                if (tradeType.equals("0")) {
                    long nowTime = Calendar.getInstance().getTimeInMillis();
                    if (nowTime - lastClickTime2 > (1000)) {
                        lastClickTime2 = nowTime;
                        if (!tvStatus.getText().toString().equals("交易中")) {
                            showCusToast("当前竞价非交易状态");
                            return;
                        }
                    }
                } else {
                    long nowTime = Calendar.getInstance().getTimeInMillis();
                    if (nowTime - lastClickTime2 > (1000)) {
                        lastClickTime2 = nowTime;
                        if (!tvStatus.getText().toString().equals("交易中")) {
                            showCusToast("当前竞价非交易状态");
                            return;
                        }
                    }
                }


                break;

            case R.id.rl_trade://资金管理
                startActivity(new Intent(this, MyCapitalActivity.class));
                break;


            case R.id.ll_goods: {//商品列表
                tvDeal.setTextColor(getResources().getColor(R.color.black_40));
                tvGoods.setTextColor(getResources().getColor(R.color.red_e));
                llDeal.setBackground(getResources().getDrawable(R.color.grey_f7));
                llGoods.setBackground(getResources().getDrawable(R.color.white));
                tv_inquery_result.setTextColor(getResources().getColor(R.color.black_40));
                tv_inquery_result.setBackground(getResources().getDrawable(R.color.grey_f7));

                llTable.setVisibility(View.GONE);
                llList.setVisibility(View.VISIBLE);
                ll_inquery_table.setVisibility(View.GONE);

                type = "2";
            }
            break;
            case R.id.ll_deal: {//成交行情
                tvDeal.setTextColor(getResources().getColor(R.color.red_e));
                tvGoods.setTextColor(getResources().getColor(R.color.black_40));
                llDeal.setBackground(getResources().getDrawable(R.color.white));
                llGoods.setBackground(getResources().getDrawable(R.color.grey_f7));
                tv_inquery_result.setTextColor(getResources().getColor(R.color.black_40));
                tv_inquery_result.setBackground(getResources().getDrawable(R.color.grey_f7));

                llTable.setVisibility(View.VISIBLE);
                llList.setVisibility(View.GONE);
                ll_inquery_table.setVisibility(View.GONE);
                type = "1";
                // Switching to the deal tab always reloads deals, so the table reflects the latest
                // server data.
                MarketTransactions();
            }
            break;

            case R.id.ll_history:
                Intent intent1 = new Intent(this, HistoryDealActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_jjzk:
                Intent intent2 = new Intent(this, MyBiddingActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_bargain:
                Intent intent21 = new Intent(this, MyBargainActivity.class);
                startActivity(intent21);
                break;
            case R.id.tv_inquery_result:
                tv_inquery_result.setTextColor(getResources().getColor(R.color.red_e));
                tv_inquery_result.setBackground(getResources().getDrawable(R.color.white));
                tvDeal.setTextColor(getResources().getColor(R.color.black_40));
                tvGoods.setTextColor(getResources().getColor(R.color.black_40));
                llDeal.setBackground(getResources().getDrawable(R.color.grey_f7));
                llGoods.setBackground(getResources().getDrawable(R.color.grey_f7));

                llTable.setVisibility(View.GONE);
                llList.setVisibility(View.GONE);
                ll_inquery_table.setVisibility(View.VISIBLE);
                // The inquiry tab reloads the summary each time it is opened, which also resets
                // any detail group shown before.
                type = "3";
                getInqueryResultList();
                break;
            case R.id.ll_back:
                finish();
                break;
            // Tapping the title shows the head toast. If that throws, the overlay-permission
            // settings screen opens with request code 100, and onActivityResult tries the toast
            // again on return.
            case R.id.tv_pay_type_title:
                try {
                    WindowHeadToast windowHeadToast = new WindowHeadToast(this);
                    windowHeadToast.showCustomToast();
                } catch (Exception e) {
                    Intent intent3 = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent3.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent3, 100);
                }
                break;


            // Resets WebView cookies and sets a "U=<uid>" cookie for the delivery page before
            // opening WebURLActivity with loadUrlType 10.
            case R.id.ll_delivery:
                CookieManager manager = CookieManager.getInstance();
                // setAcceptCookie 设置cookie
                manager.setAcceptCookie(true);
                manager.removeSessionCookie();
                manager.removeAllCookie();
                manager.setCookie("http://www.bidding.example:9013/biddingDelivery/index.html", "U=" + SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID));
                Intent intentWeb = new Intent(BiddingActivity.this, WebURLActivity.class);
                intentWeb.putExtra("loadUrlType", 10);
                startActivity(intentWeb);
                break;
        }
    }

    //应价窗口
    private void showYJDialog(QuotationMsgBean.RESULTLISTBean resultlistBean) {
        // Bid dialog for buyer and seller bidding. The price field starts one step away from NP:
        // buyers ("0") add STP, others subtract it, and the step is 5 when STP is missing. Without
        // NP, the field starts at BEP and the label shows "----". Example: NP 2000 with STP 5
        // gives 2005 for a buyer and 1995 for a seller.
        CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.yj_dialog, null);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
        TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
        TextView tv_address = (TextView) view.findViewById(R.id.tv_address);
        TextView tv_start_price = (TextView) view.findViewById(R.id.tv_start_price);
        TextView tv_new_price = (TextView) view.findViewById(R.id.tv_new_price);
        TextView tv_ibs = (TextView) view.findViewById(R.id.tv_ibs);
        PriceEditText et_price = (PriceEditText) view.findViewById(R.id.et_price);
        LinearLayout ll_back = (LinearLayout) view.findViewById(R.id.ll_back);
        // IBS must be non-null, since equals is called on it directly.
        tv_ibs.setText(resultlistBean.getIBS().equals("1") ? "基差" : "非基差");
        Button btn_reduce_num = (Button) view.findViewById(R.id.btn_reduce_num);
        Button btn_add_num = (Button) view.findViewById(R.id.btn_add_num);

        String no = resultlistBean.getCOID();
        String num = resultlistBean.getPLNQ();
        String start_price = resultlistBean.getBEP();
        String newPrice = resultlistBean.getNP();
        String defaultPrice;
        if (returnNotNull(newPrice).equals("----")) {
            defaultPrice = resultlistBean.getBEP();
            newPrice = "----";
        } else {
            BigDecimal np = new BigDecimal(newPrice);
            float step = Float.parseFloat(returnNotNull(resultlistBean.getSTP()).equals("----") ? "5" : resultlistBean.getSTP());
            BigDecimal stepDecimal = new BigDecimal(step + "").stripTrailingZeros();
            //买方在最新价上加一个步长,卖方减一个步长
            defaultPrice = (tradeType.equals("0") ? np.add(stepDecimal) : np.subtract(stepDecimal)).toString();
        }
        String address = resultlistBean.getAddress();
        tv_no.setText("标的号:  " + no);
        tv_num.setText("数量:  " + num);
        tv_address.setText(address);
        tv_start_price.setText("起拍价:  " + start_price + "元/" + resultlistBean.getUT());
        tv_new_price.setText("最新价:  " + newPrice + "元/" + resultlistBean.getUT());
        et_price.setText(defaultPrice);


        // The minus button lowers the field by STP (5.00 if missing), treating an empty field as
        // 0. Sellers ("1") may not go below ALP (0 if missing), and every other type may not go
        // below BEP. Refusals show a toast at most every five seconds, throttled on
        // lastClickTime2, which the one-second click guards also use.
        btn_reduce_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                float prevous = Float.parseFloat(returnNotNull(resultlistBean.getALP())
                        .equals("----") ? "0" :
                        resultlistBean.getALP());

                float jj = Float.parseFloat(returnNotNull(resultlistBean.getSTP())
                        .equals("----") ? "5.00" :
                        resultlistBean.getSTP());

                // BEP must be present and numeric, since Float.parseFloat throws on null or text.
                float startPrice = Float.parseFloat(resultlistBean.getBEP());


                BigDecimal bigDecimal = new BigDecimal(prevous+"");
                BigDecimal bigDecimal1 = new BigDecimal(jj+"");
                BigDecimal bigDecimal2 = new BigDecimal(startPrice+"");


                String price2 = et_price.getText().toString() != null && et_price.getText().toString().length() != 0 ? et_price.getText().toString() : "0";

                BigDecimal need = new BigDecimal(price2).subtract(bigDecimal1);//当前减jj的值


                if (tradeType.equals("1")) {
                    if (need.compareTo(bigDecimal) < 0) {
                        long nowTime = Calendar.getInstance().getTimeInMillis();
                        if (nowTime - lastClickTime2 > (5000)) {
                            lastClickTime2 = nowTime;
                            showCusToast("不能低于预警价格");
                        }
                        return;
                    }
                    et_price.setText(need.toString());
                    et_price.setSelection(et_price.getText().length());
                } else {
                    if (need.compareTo(bigDecimal2) < 0) {
                        long nowTime = Calendar.getInstance().getTimeInMillis();
                        if (nowTime - lastClickTime2 > (5000)) {
                            lastClickTime2 = nowTime;
                            showCusToast("不能低于起拍价");
                        }
                    } else {
                        et_price.setText(need.toString());
                        et_price.setSelection(et_price.getText().length());

                    }
                }

            }
        });
        // The plus button raises the field by the step. Buyers are capped at ALP only when ALP is
        // above 0, and other types are capped at BEP. Example: buyer, ALP 2050, step 5, field
        // 2045: the sum 2050.0 is not above 2050.0, so the field becomes "2050.0"; the next tap
        // gives 2055.0 and is refused.
        btn_add_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                float prevous = Float.parseFloat(returnNotNull(resultlistBean.getALP())
                        .equals("----") ? "0" :
                        resultlistBean.getALP());

                float jj = Float.parseFloat(returnNotNull(resultlistBean.getSTP())
                        .equals("----") ? "5.00" :
                        resultlistBean.getSTP());

                float startPrice = Float.parseFloat(resultlistBean.getBEP());


                BigDecimal bigDecimal = new BigDecimal(prevous+"");
                BigDecimal bigDecimal1 = new BigDecimal(jj+"");
                BigDecimal bigDecimal2 = new BigDecimal(startPrice+"");


                String price2 = et_price.getText().toString() != null && et_price.getText().toString().length() != 0 ? et_price.getText().toString() : "0";

                BigDecimal need = new BigDecimal(price2).add(bigDecimal1);//当前加jj的值


                if (tradeType.equals("0")) {
                    if (prevous > 0 && need.compareTo(bigDecimal) > 0) {
                        long nowTime = Calendar.getInstance().getTimeInMillis();
                        if (nowTime - lastClickTime2 > (5000)) {
                            lastClickTime2 = nowTime;
                            showCusToast("不能超过预警价格");
                        }
                    } else {
                        et_price.setText(need.toString());
                        et_price.setSelection(et_price.getText().length());
                    }
                } else {
                    if (need.compareTo(bigDecimal2) > 0) {
                        long nowTime = Calendar.getInstance().getTimeInMillis();
                        if (nowTime - lastClickTime2 > (5000)) {
                            lastClickTime2 = nowTime;
                            showCusToast("不能超过起拍价");
                        }
                    } else {
                        et_price.setText(need.toString());
                        et_price.setSelection(et_price.getText().length());
                    }
                }
            }
        });

        // Confirm re-checks the typed price against ALP, but only when ALP is above 0: buyers may
        // not exceed it and others may not go below it. These warnings are throttled on
        // lastClickTime3, separately from the buttons.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                float prevous = Float.parseFloat(returnNotNull(resultlistBean.getALP())
                        .equals("----") ? "0" :
                        resultlistBean.getALP());

                Float.parseFloat(returnNotNull(resultlistBean.getSTP())
                        .equals("----") ? "5.00" :
                        resultlistBean.getSTP());

                BigDecimal bigDecimal = new BigDecimal(prevous+"");

                //price:点击了加号之后的值
                if (TextUtils.isEmpty(et_price.getText().toString())) {
                    showCusToast("请输入价格");
                    return;
                }
                BigDecimal price = new BigDecimal(et_price.getText().toString());

                //预警
                if (tradeType.equals("0")) {
                    if (prevous > 0 && price.compareTo(bigDecimal) > 0) {
                        long nowTime = Calendar.getInstance().getTimeInMillis();
                        if (nowTime - lastClickTime3 > (5000)) {
                            lastClickTime3 = nowTime;
                            showCusToast("超过预警价格");
                        }
                        return;
                    }
                } else {
                    if (prevous > 0 && price.compareTo(bigDecimal) < 0) {
                        long nowTime = Calendar.getInstance().getTimeInMillis();
                        if (nowTime - lastClickTime3 > (5000)) {
                            lastClickTime3 = nowTime;
                            showCusToast("不能低于预警价格");
                        }
                        return;
                    }
                }

                // Submits the field's text as typed, so a value produced by the buttons goes out
                // with its decimal part, e.g. "2050.0".
                OrderData(et_price.getText().toString(), no, dialog);
            }
        });


        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();


            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * True only when result parses to 1. Null or empty gives false, and non-numeric text throws
     * NumberFormatException.
     */
    private Boolean checkIsUseFloorPrice(String result) {
        boolean flag = false;

        if (result == null || result.length() == 0 ) {
            return flag;
        }

        if (Integer.parseInt(result) == 1) {

            return true;
        }


        return flag;


    }

    //询价系统中的询价窗口
    private void showOtherYJDialog(QuotationMsgBean.RESULTLISTBean resultlistBean) {
        // Inquiry dialog for tradeType "2". It shows the direction from BDT ("1" is upward,
        // anything else downward), prefills the quantity with PLNQ, and prefills the price with
        // BEP only when the start-price status is 1; otherwise the price starts empty.
        CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.bidding_other_yj_dialog, null);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_other_sure);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_other_cancel);
        TextView tv_no = (TextView) view.findViewById(R.id.tv_other_no);
        TextView tv_num = (TextView) view.findViewById(R.id.tv_other_num);
        TextView tv_address = (TextView) view.findViewById(R.id.tv_other_address);
        TextView tv_trade_type = (TextView) view.findViewById(R.id.tv_other_alp);
        TextView tv_fm = (TextView) view.findViewById(R.id.tv_other_fm);

        EditText et_inquery_num = (EditText) view.findViewById(R.id.et_inquery_num);
        EditText et_price = (EditText) view.findViewById(R.id.et_inquery_price);
        LinearLayout ll_back = (LinearLayout) view.findViewById(R.id.ll_other_back);

        Button btn_reduce_num = (Button) view.findViewById(R.id.btn_other_reduce_num);
        Button btn_add_num = (Button) view.findViewById(R.id.btn_other_add_num);
        String no = resultlistBean.getCOID();
        String num = resultlistBean.getPLNQ();
        String addressContent = resultlistBean.getAddress();
        tv_no.setText("标的号:  " + no);
        tv_num.setText("交易数量:  " + num + resultlistBean.getUT());
        tv_address.setText("承储地址:" + addressContent);
        tv_trade_type.setText("询价方向:  " + (resultlistBean.getBDT().equals("1") ? "向上询价" : "向下询价"));
        et_inquery_num.setText(num);

        if(checkIsUseFloorPrice(resultlistBean.getStartPriceStatus())){
            et_price.setText(resultlistBean.getBEP());
        }


        // The minus button lowers the price by STP (5.00 if missing). Only upward inquiries (BDT
        // 1) with the start-price status set are held at or above BEP; downward inquiries may go
        // lower freely. Nothing happens unless tradeType is "2", and BDT must be an integer
        // string.
        btn_reduce_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                float jj = Float.parseFloat(returnNotNull(resultlistBean.getSTP())
                        .equals("----") ? "5.00" :
                        resultlistBean.getSTP());

                String price2 = et_price.getText().toString() != null && et_price.getText().toString().length() != 0 ? et_price.getText().toString() : "0";

                BigDecimal step = new BigDecimal(jj + "");
                BigDecimal bep = new BigDecimal(resultlistBean.getBEP());
                BigDecimal need = new BigDecimal(price2).subtract(step);//当前减jj的值
                if (tradeType.equals("2")) {
                    if (Integer.parseInt(resultlistBean.getBDT()) == 1) {
                        if (checkIsUseFloorPrice(resultlistBean.getStartPriceStatus()) && need.compareTo(bep) < 0) {
                            long nowTime = Calendar.getInstance().getTimeInMillis();
                            if (nowTime - lastClickTime2 > (5000)) {
                                lastClickTime2 = nowTime;
                                showCusToast("不能低于起拍价");
                            }
                        } else {
                            et_price.setText(need.toString());
                            et_price.setSelection(et_price.getText().length());
                        }

                    } else {
                        et_price.setText(need.toString());
                        et_price.setSelection(et_price.getText().length());
                    }

                }

            }
        });
        // The plus button mirrors the minus button: only downward inquiries (BDT 0) with the
        // start-price status set are held at or below BEP. Example: with BEP 2000, step 5 and
        // field 1998, the sum 2003.0 is above 2000 and is refused; from 1990 the field becomes
        // "1995.0".
        btn_add_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                float jj = Float.parseFloat(returnNotNull(resultlistBean.getSTP())
                        .equals("----") ? "5.00" :
                        resultlistBean.getSTP());

                String price2 = et_price.getText().toString() != null && et_price.getText().toString().length() != 0 ? et_price.getText().toString() : "0";

                BigDecimal step = new BigDecimal(jj + "");
                BigDecimal bep = new BigDecimal(resultlistBean.getBEP());
                BigDecimal need = new BigDecimal(price2).add(step);//当前加jj的值

                if (tradeType.equals("2")) {
                    if (Integer.parseInt(resultlistBean.getBDT()) == 0) {
                        if (checkIsUseFloorPrice(resultlistBean.getStartPriceStatus()) && need.compareTo(bep) > 0) {
                            long nowTime = Calendar.getInstance().getTimeInMillis();
                            if (nowTime - lastClickTime2 > (5000)) {
                                lastClickTime2 = nowTime;
                                showCusToast("不能超过起拍价");
                            }
                        } else {
                            et_price.setText(need.toString());
                            et_price.setSelection(et_price.getText().length());
                        }

                    } else {
                        et_price.setText(need.toString());
                        et_price.setSelection(et_price.getText().length());
                    }
                }
            }
        });

        // Empty fields count as 0. The quantity must be above 0, while the price is not
        // range-checked here. Both values are sent as float strings, e.g. "1995.0" and "30.0".
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //得到输入的询价价格
                float inqueryPrice = Float.parseFloat(et_price.getText().toString() != null && et_price.getText().toString().length() != 0 ? et_price.getText().toString() : "0");
                float inqueryNum = Float.parseFloat(et_inquery_num.getText().toString() != null && et_inquery_num.getText().toString().length() != 0 ? et_inquery_num.getText().toString() : "0");
                if(inqueryNum<=0){
                    showCusToast("询价数量不能小于0");
                    return;
                }

                inqueryOrderData(inqueryPrice + "", inqueryNum + "", no, dialog);

            }
        });


        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();


            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Sends an inquiry order with PTN "P302023" and OTP "1". QTY is the float string truncated to
     * an int, so "30.0" gives 30 and "2.7" gives 2. On success the dialog closes, myBJList is
     * reloaded and the exchange is logged; on failure the dialog stays open.
     */
    private void inqueryOrderData(String prices, String nums, String COID, final CustomDialog dialog) {
        String RETCODE = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.RETCODE);
        String UID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID);
        String PAID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.PAID);


        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PTN", "P302023");
        jsonObject.put("U", UID);
        jsonObject.put("SI", RETCODE);
        jsonObject.put("PAID", PAID);
        jsonObject.put("COID", COID);
        jsonObject.put("PC", prices);
        jsonObject.put("OTP", "1");
        jsonObject.put("QTY", Integer.valueOf((int)Float.parseFloat(nums)));

        HttpUtils.doHttpReqeust("POST", "http://jj.bidding.example:40299/priceranking-frontend-trade/mobileHttpServlet", jsonObject.toString(), new HttpUtils.StringCallback() {
            @Override
            public void onSuccess(String response) {
                TradePointBean tradePointBean = tradePointBean(response);
                if (tradePointBean.getRETURNRESULT().getRESULT().equals("1")) {
                    showCusToast("应价成功!");
                    dialog.dismiss();
                    getMyBJLIst();
                    sentLog(response, jsonObject);
                } else {

                    if (!judgeCode(tradePointBean.getRETURNRESULT().getRETCODE())) {
                        showCusToast(tradePointBean.getRETURNRESULT().getMSG());
                    }
                }
            }

            @Override
            public void onFaileure(int errCode, Exception e) {

            }
        });
    }

    /**
     * Variant of the bid dialog with whole-number prices and a fixed step of 5, checked against
     * hightPrice. Its field must hold an integer, since parseInt throws on text such as "2005.5".
     */
    private void showYJDialog(String no, String num, String address, String start_price, String newPrice, final String price, final String COID, final int auc) {
        CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.yj_dialog, null);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
        TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
        TextView tv_address = (TextView) view.findViewById(R.id.tv_address);
        TextView tv_start_price = (TextView) view.findViewById(R.id.tv_start_price);
        TextView tv_new_price = (TextView) view.findViewById(R.id.tv_new_price);
        PriceEditText et_price = (PriceEditText) view.findViewById(R.id.et_price);
        LinearLayout ll_back = (LinearLayout) view.findViewById(R.id.ll_back);
        Button btn_reduce_num = (Button) view.findViewById(R.id.btn_reduce_num);
        Button btn_add_num = (Button) view.findViewById(R.id.btn_add_num);

        tv_no.setText("标的号:  " + no);
        tv_num.setText("数量:  " + num);
        tv_address.setText(address);
        tv_start_price.setText("起拍价:  " + start_price);
        tv_new_price.setText("最新价:  " + newPrice);
        et_price.setText(price);


        // The minus button always lowers the value by 5. For sellers ("1"), it first shows a
        // throttled warning when hightPrice is above the current value.
        btn_reduce_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int price2 = Integer.parseInt(et_price.getText().toString());
                if (tradeType.equals("1")) {
                    if (hightPrice > price2) {
                        long nowTime = Calendar.getInstance().getTimeInMillis();
                        if (nowTime - lastClickTime2 > (5000)) {
                            lastClickTime2 = nowTime;
                            showCusToast("超过预警价格");
                        }

                    }
                    et_price.setText((price2 - 5) + "");
                    et_price.setSelection(et_price.getText().length());
                } else {
                    et_price.setText((price2 - 5) + "");
                    et_price.setSelection(et_price.getText().length());
                }
            }
        });
        // The plus button adds 5 unless the field is 0. For sellers it stops once the value
        // exceeds hightPrice, so with hightPrice at 0, its value after each status change, any
        // positive seller price is stopped.
        btn_add_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int price2 = Integer.parseInt(et_price.getText().toString());


                if (tradeType.equals("1")) {
                    if (price2 > hightPrice) {
                        long nowTime = Calendar.getInstance().getTimeInMillis();
                        if (nowTime - lastClickTime2 > (5000)) {
                            lastClickTime2 = nowTime;
                            showCusToast("超过预警价格");
                        }
                    } else {
                        if (price2 != 0) {
                            et_price.setText((price2 + 5) + "");
                            et_price.setSelection(et_price.getText().length());
                        }

                    }
                } else {
                    if (price2 != 0) {
                        et_price.setText((price2 + 5) + "");
                        et_price.setSelection(et_price.getText().length());
                    }

                }
            }
        });

        // Buyers ("0") may not submit above hightPrice, and others may not submit below it;
        // warnings are throttled on lastClickTime3.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (tradeType.equals("0")) {
                    if (Integer.parseInt(et_price.getText().toString()) > hightPrice) {
                        long nowTime = Calendar.getInstance().getTimeInMillis();
                        if (nowTime - lastClickTime3 > (5000)) {
                            lastClickTime3 = nowTime;
                            showCusToast("超过预警价格");
                        }
                        return;
                    }
                } else {
                    int price2 = Integer.parseInt(et_price.getText().toString());

                    if (hightPrice > price2) {
                        long nowTime = Calendar.getInstance().getTimeInMillis();
                        if (nowTime - lastClickTime3 > (5000)) {
                            lastClickTime3 = nowTime;
                            showCusToast("超过预警价格");
                        }
                        return;
                    }
                }
                OrderData(et_price.getText().toString(), COID, dialog);
            }
        });


        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();


            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * Places a bid with PTN "P302023" and the price as PC. On success the price is saved under
     * "<UID>_<tradeType>_<COID>", which getIsMyYJPrice later compares with NP to flag rows as the
     * user's own. The dialog then closes and the exchange goes to sentLog. Unlike the cancel and
     * inquiry paths, this one does not reload myBJList.
     */
    private void OrderData(final String price, final String COID, final CustomDialog dialog) {
        String RETCODE = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.RETCODE);
        String UID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID);
        String PAID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.PAID);


        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PTN", "P302023");
        jsonObject.put("U", UID);
        jsonObject.put("SI", RETCODE);
        jsonObject.put("PAID", PAID);
        jsonObject.put("COID", COID);
        jsonObject.put("PC", price);

        HttpUtils.doHttpReqeust("POST", "http://jj.bidding.example:40299/priceranking-frontend-trade/mobileHttpServlet", jsonObject.toString(), new HttpUtils.StringCallback() {
            @Override
            public void onSuccess(String response) {
                TradePointBean tradePointBean = tradePointBean(response);
                if (tradePointBean.getRETURNRESULT().getRESULT().equals("1")) {
                    String priceKey = UID + "_" + tradeType + "_" + COID;
                    SharedPreferencesUtil.getinstance(BiddingActivity.this).setString(priceKey, price);
                    showCusToast("应价成功!");
                    dialog.dismiss();
                    sentLog(response, jsonObject);
                } else {

                    if (!judgeCode(tradePointBean.getRETURNRESULT().getRETCODE())) {
                        showCusToast(tradePointBean.getRETURNRESULT().getMSG());
                    }
                }
            }

            @Override
            public void onFaileure(int errCode, Exception e) {

            }
        });
    }

    /**
     * Compares the price stored by OrderData with NP as floats, so "2005" and "2005.00" match. A
     * missing or empty value on either side gives false, and a non-numeric one throws
     * NumberFormatException.
     */
    public Boolean getIsMyYJPrice(String COID, String newPrice) {

        String key = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID) + "_" + tradeType + "_" + COID;
        String yjPrice = SharedPreferencesUtil.getinstance(this).getString(key);

        if (yjPrice == null) {
            return false;
        }
        if (yjPrice.length() <= 0) {
            return false;
        }
        if (newPrice == null) {
            return false;
        }
        if (newPrice.length() <= 0) {
            return false;
        }
        float yjFloatPrice = Float.parseFloat(yjPrice);
        float newFloatPrice = Float.parseFloat(newPrice);
        if (yjFloatPrice == newFloatPrice) {
            return true;
        }
        return false;
    }


    /**
     * Posts the request JSON as "req" and the raw response as "rep", together with the token and
     * UID, through OkHttpUtils. Its result and errors are ignored, so logging has no effect on the
     * order flow.
     */
    private void sentLog(String resp, JSONObject reqJSON) {
        String tmpToken = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        String tmpUid = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID);
        OkHttpUtils.post()
                .url("http://console.bidding.example:8086/bid/log?")
                .addParams("token", tmpToken)
                .addParams("createUser", tmpUid)
                .addParams("req", reqJSON.toString())
                .addParams("rep", resp)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
    }

    /**
     * Each helper parses with a fresh Gson into the matching bean, and callers then read
     * getRETURNRESULT() from it.
     */
    private SystemTimeBean systemTimeBean(String str) {
        return new Gson().fromJson(str, SystemTimeBean.class);
    }

    private ConfigInfoBean configInfoBean(String str) {
        return new Gson().fromJson(str, ConfigInfoBean.class);
    }

    private TradePointBean tradePointBean(String str) {
        return new Gson().fromJson(str, TradePointBean.class);
    }

    private TradeStatusBean tradeStatusBean(String str) {
        return new Gson().fromJson(str, TradeStatusBean.class);
    }

    private AllGoodsBean allGoodsBean(String str) {
        return new Gson().fromJson(str, AllGoodsBean.class);
    }

    private QuotationMsgBean quotationMsgBean(String str) {
        return new Gson().fromJson(str, QuotationMsgBean.class);
    }


    private BidProductListBean bidProductListBean(String str) {
        return new Gson().fromJson(str, BidProductListBean.class);
    }

    private MarketTransactionsBean marketTransactionsBean(String str) {
        return new Gson().fromJson(str, MarketTransactionsBean.class);
    }

    private HighBean highBean(String str) {
        return new Gson().fromJson(str, HighBean.class);
    }

    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper and loadThread runs on the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Polls status and quotes, then reschedules itself one second later. Only resultData starts or
     * restarts it, and onDestroy stops it. The delay counts from when the requests are sent, not
     * from when they return, so responses from consecutive polls can overlap.
     */
    private Runnable loadThread = new Runnable() {
        @Override
        public void run() {
            TradeStatus();//状态
            QuotationMsg();
            handler.postDelayed(loadThread, 1000);
        }
    };

    @Override
    protected void onDestroy() {
        // Stopping the loop here keeps it from firing requests and touching views after the screen
        // is gone; unregistering balances the EventBus registration in onCreate.
        handler.removeCallbacks(loadThread);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads products on every resume. The resulting resultData also refreshes quotes, deals
        // and goods and restarts the poll.
        ProductMst();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 comes from the overlay-permission fallback for the title tap. The head
        // toast is tried again whatever resultCode is.
        switch (requestCode) {
            case 100:
                WindowHeadToast windowHeadToast = new WindowHeadToast(this);
                windowHeadToast.showCustomToast();
                break;
        }
    }

    /**
     * lastClickTime throttles the countdown watcher, and lastClickTime3 throttles confirm-button
     * warnings. lastClickTime2 is shared by the one-second click guards and the five-second
     * refusal toasts in the price buttons, so a refusal toast also delays the next accepted click,
     * and the reverse.
     */
    private long lastClickTime = 0;
    private long lastClickTime2 = 0;
    private long lastClickTime3 = 0;


    /**
     * Treats the two listed RETCODE values as an expired login: it clears the stored UID, shows a
     * toast, opens BiddingLogin with the same type, finishes, and returns true. Any other code
     * returns false, so the caller shows the server's MSG instead. resultStr must be non-null.
     */
    private boolean judgeCode(String resultStr) {
        if (resultStr.equals("-998310000001") || resultStr.equals("-998310000000")) {
            SharedPreferencesUtil.getinstance(BiddingActivity.this).setString(SharedPreferencesUtil.UID, "");
            showCusToast("登录已失效，请重新登录");
            Intent intent = new Intent(BiddingActivity.this, BiddingLogin.class);
            intent.putExtra("type", tradeType);
            startActivity(intent);
            finish();
            return true;
        }
        return false;
    }


    /**
     * Watches text changes on a countdown-style label. Status words are skipped, so any other
     * non-empty text must be an integer for parseInt.
     */
    private TextWatcher tvCountDownListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String presentStr = editable.toString();
            int deadLine = 10;
            if (presentStr.equals("节间休息") || presentStr.equals("交易中")
                    || presentStr.equals("暂停交易") || presentStr.equals("闭市")
                    || presentStr.equals("系统启动") || presentStr.equals("等待交易")) {
                return;
            }
            if (!TextUtils.isEmpty(presentStr)) {
                int present = Integer.parseInt(presentStr);

                // Acts only when the value is exactly deadLine (10), and at most once every five
                // seconds, throttled on lastClickTime.
                if (present == deadLine) {

                    long nowTime = Calendar.getInstance().getTimeInMillis();
                    if (nowTime - lastClickTime > (5000)) {
                        lastClickTime = nowTime;

                        if (bidList == null) {
                            return;
                        }

                        for (int i = 0; i < bidList.size(); i++) {
                        }


                    }
                }
            }
        }
    };


}
