/*
 * Runs a live bidding screen for one trade type, taken from the "type" extra: "0", "2" or any
 * other value, each with its own title. Loading is a chain of callbacks: sessionID stores a
 * session and user name, ConfigurationInfo stores the PAID that matches the trade type, and the
 * product-list reply (resultData) starts the quote, deal and goods requests plus a one-second poll
 * of trade status and quotes. Requests share their inputs through the SharedPreferencesUtil keys
 * RETCODE1, UID1 and PAID1. Products in bidList are joined to deals, quotes and goods by matching
 * codeID with COID. The screen has three tabs (deal table, upcoming goods, inquiry results), and
 * dealMarketData turns raw deals into per-variety tables with totals, province subtotals and
 * quantity-weighted average prices.
 */
package com.brilaria.yumi.apps.activity.biddingactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilaria.yumi.apps.adapter.BankInfoListAdapter;
import com.brilaria.yumi.apps.adapter.BiddingCOIDInqueryResultListAdapter;
import com.brilaria.yumi.apps.adapter.CompetitiveGoodsListAdapter;
import com.brilaria.yumi.apps.adapter.CurrentBiddingCOIDListYSAdapter;
import com.brilaria.yumi.apps.adapter.MarketDealGoodsListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.AllGoodsBean;
import com.brilaria.yumi.apps.bean.BidProductListBean;
import com.brilaria.yumi.apps.bean.ConfigInfoBean;
import com.brilaria.yumi.apps.bean.GoodsDetailBean;
import com.brilaria.yumi.apps.bean.HighBean;
import com.brilaria.yumi.apps.bean.MarketDealBean;
import com.brilaria.yumi.apps.bean.MarketTransactionsBean;
import com.brilaria.yumi.apps.bean.QuotationMsgBean;
import com.brilaria.yumi.apps.bean.SystemTimeBean;
import com.brilaria.yumi.apps.bean.TradePointBean;
import com.brilaria.yumi.apps.bean.TradeStatusBean;
import com.brilaria.yumi.apps.bean.YanShiUserBean;
import com.brilaria.yumi.apps.fragment.trade.PriceEditText;
import com.brilaria.yumi.apps.utils.EventBusEntity;
import com.brilaria.yumi.apps.utils.HttpUtils;
import com.brilaria.yumi.apps.utils.ShareTools;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.WindowHeadToast;
import com.brilaria.yumi.apps.view.CustomDialog;
import com.brilaria.yumi.apps.view.CustomExpandableListView;
import com.brilaria.yumi.entity.ShareEntity;
import com.brilaria.yumi.tools.BitMapUtil;
import com.brilaria.yumi.tools.Log;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 演示 物资竞价
 */

public class YanShiBiddingActivity extends BaseActivity implements View.OnClickListener {


    BankInfoListAdapter bankInfoListAdapter;
    PullToRefreshListView pullToRefreshListView = null;
    ListView listView = null;
    private int page = 0;
    private RelativeLayout llList;
    private RelativeLayout llTable;
    private RecyclerView goodsRecyclerView;
    private LinearLayout llDeal;
    private LinearLayout llGoods;
    private TextView tvDeal;
    private TextView tvGoods;
    /**
     * Expandable list for the deal tab. Its groups are the varieties built by dealMarketData, and
     * they are expanded after each load.
     */
    private CustomExpandableListView dealRecyclerView;
    /**
     * Recycler for the live quote rows. QuotationMsg refills it on every polling tick.
     */
    private RecyclerView bidding_ys_recyclerview;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    private String date = sdf.format(new Date());
    private CurrentBiddingCOIDListYSAdapter currentBiddingCOIDListYSAdapter;
    private CompetitiveGoodsListAdapter competitiveGoodsListAdapter;
    private MarketDealGoodsListAdapter marketDealGoodsListAdapter;
    private BiddingCOIDInqueryResultListAdapter biddingCOIDInqueryResultListAdapter;
    /**
     * Latest quote rows given to currentBiddingCOIDListYSAdapter. Each QuotationMsg reply replaces
     * the whole list. When the server sends no rows, it holds one placeholder row whose CD is
     * "-1".
     */
    List<QuotationMsgBean.RESULTLISTBean> currentBiddingCOIDList;
    /**
     * Result list of the last PresentPoint reply. notifyGoodsList adds product data to these same
     * objects and re-sorts them in place before choosing the rows to show.
     */
    List<AllGoodsBean.RESULTLISTBean> goodsBeanList;
    /**
     * Which tab is showing: "1" is the deal table, "2" the goods list, "3" the inquiry results.
     * The tab clicks set it, and so does the delayed default chosen in getData.
     */
    private String type = "1";
    private TextView tvTitle;
    private LinearLayout llBARGAIN;
    private LinearLayout llSC;
    private RelativeLayout rlAddBank;
    private LinearLayout llBack;
    private LinearLayoutManager currentBiddingLinearLayoutManager;
    LinearLayoutManager linearLayoutManager, linearLayoutManager2;
    private String codeId = null;
    /**
     * Per-COID extras stored under suffixed keys: COID + "_address" holds the product address and
     * COID + "_down_up" holds a row's expand flag as "true" or "false". resultData adds to this
     * map but never recreates it, so entries from earlier product loads stay.
     */
    private Map<String, String> biddingCOIDInfoMap;
    /**
     * Maps a product's COID to its 1-based position in the last product list, as a string.
     * QuotationMsg and notifyGoodsList use it to sort rows in product order. resultData rebuilds
     * it on each successful load.
     */
    private Map<String, String> biddingProductSortMap;
    /**
     * Inquiry result list. Group 0 is the summary list from getInqueryResultList, and group 1,
     * when present, is the detail list from the last getInqueryResultDetail call.
     */
    private CustomExpandableListView recyclerview_inquery_result_other;
    private TextView tv_inquery_no_data,tvDealNoData,tvJJNoData;
    private TextView tvAll;
    private TextView tvPresent;
    private TextView tvStatus;
    private TextView tvBidShare;
    private TextView tvBuy,tvSale;
    private LinearLayout llJJZK;
    private LinearLayout ll_inquery_result_other;
    private RelativeLayout ll_inquery_table_other;
    private TextView tv_inquery_result_other;

    //0 买方竞价，2 询价系统，其他 卖方竞价
    private String tradeType;
    private TextView tvGoodsList;
    /**
     * Price ceiling checked by the price dialog's add and confirm buttons. TradeStatus resets it
     * to 0 whenever the trade status changes.
     */
    private int hightPrice=0;
    /**
     * Size of the last deal list passed to dealMarketData (0 for null or empty). getData reads it
     * after its two-second wait to choose the default tab.
     */
    private int marketList=0;
    /**
     * Product list from the last successful ProductMst reply. Its codeID values are the keys that
     * join products to deal, quote and goods rows by COID, so most enrichment steps return early
     * or show no data while it is null.
     */
    List<BidProductListBean.DataBean.ContentBean> bidList=null;
    /**
     * Created while the activity is constructed, so it posts to the main thread's looper. This
     * lets loadThread update views directly.
     */
    private  Handler handler=new Handler();
    private String lasttime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yan_shi_bidding);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        // A status code no reply is expected to match, so the first status reply counts as a
        // change and triggers the full reload branch in TradeStatus.
        currentSysStatus="-999";
        // tradeType must be set before initView, which calls equals on it and Integer.parseInt.
        // The starting Intent therefore has to carry a numeric "type" extra.
        tradeType=getIntent().getStringExtra("type");
        shareTools=new ShareTools(this);
        // Both maps are created before any request starts, because the reply callbacks read and
        // write them.
        biddingCOIDInfoMap = new HashMap<>();
        biddingProductSortMap = new HashMap<>();
        initView();
        // Starts the load chain: session, then configuration, then status, products and session
        // points. The product reply in turn starts the quote, deal and goods loading.
        sessionID();
        // The isRegistered check avoids a second registration, which EventBus rejects. onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs on the main thread for each posted EventBusEntity. Event type 1001 closes this screen;
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity busEntity) {
        switch (busEntity.getEventType()) {
            case 1001:
                String eventMessage = busEntity.getEventMessage();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Requests a session for the stored token. On success it saves the session ID as RETCODE1 and
     * the user name as UID1, which later bid-server requests send as SI and U, and then continues
     * with getData. A network error or an unsuccessful reply stops the chain here with no message.
     */
    private void sessionID() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get()
                .url("http://console.exchange.example:8086/bid/demonstration/getSessionid?")
                .addParams("token",token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        YanShiUserBean msgBaseBeanNoYJNoSn = yanShiUserBean(response);
                        if (msgBaseBeanNoYJNoSn.isSuccess()) {
                            SharedPreferencesUtil.getinstance(YanShiBiddingActivity.this).setString(SharedPreferencesUtil.RETCODE1, msgBaseBeanNoYJNoSn.getData().getSessionID());
                            SharedPreferencesUtil.getinstance(YanShiBiddingActivity.this).setString(SharedPreferencesUtil.UID1, msgBaseBeanNoYJNoSn.getData().getUserName());
                            getData();

                        }
                    }
                });
    }


    /**
     * Sends the same session request with refresh=1. ConfigurationInfo uses it after clearing a
     * rejected session. It only stores the new RETCODE1 and UID1 and does not call getData, so the
     * configuration and product requests are not resent from here.
     */
    private void sessionID2() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get()
                .url("http://console.exchange.example:8086/bid/demonstration/getSessionid?")
                .addParams("token",token)
                .addParams("refresh","1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        YanShiUserBean msgBaseBeanNoYJNoSn = yanShiUserBean(response);
                        if (msgBaseBeanNoYJNoSn.isSuccess()) {
                            SharedPreferencesUtil.getinstance(YanShiBiddingActivity.this).setString(SharedPreferencesUtil.RETCODE1, msgBaseBeanNoYJNoSn.getData().getSessionID());
                            SharedPreferencesUtil.getinstance(YanShiBiddingActivity.this).setString(SharedPreferencesUtil.UID1, msgBaseBeanNoYJNoSn.getData().getUserName());

                        }
                    }
                });
    }

    /**
     * Binds the views, wires clicks to onClick, sets the title by trade type, and creates the
     * quote and goods adapters with empty lists. Later replies fill those adapters through
     * setDataList.
     */
    private void initView() {
        tvBuy = (TextView) findViewById(R.id.tv_buy);
        tvSale = (TextView) findViewById(R.id.tv_sale);
        tvBidShare = (TextView) findViewById(R.id.bid_share);
        tv_inquery_result_other = (TextView) findViewById(R.id.tv_inquery_result_other);
        ll_inquery_table_other = (RelativeLayout) findViewById(R.id.ll_inquery_table_other);
        ll_inquery_result_other = (LinearLayout) findViewById(R.id.ll_inquery_result_other);
        recyclerview_inquery_result_other = (CustomExpandableListView) findViewById(R.id.recyclerview_inquery_result_other);

        tv_inquery_no_data = (TextView) findViewById(R.id.tv_inquery_no_data_other);
        tvDealNoData = (TextView) findViewById(R.id.tv_deal_no_data);
        tvJJNoData = (TextView) findViewById(R.id.tv_jj_no_data);
        tvTitle = (TextView) findViewById(R.id.tv_pay_type_title);
        llBARGAIN = (LinearLayout) findViewById(R.id.ll_bargain);
        llSC = (LinearLayout) findViewById(R.id.ll_history);
        llJJZK = (LinearLayout) findViewById(R.id.ll_jjzk);
        tvGoodsList=(TextView) findViewById(R.id.tv_goods_list);

        tvAll  = (TextView) findViewById(R.id.tv_all);
        tvPresent  = (TextView) findViewById(R.id.tv_present);
        tvStatus  = (TextView) findViewById(R.id.tv_status);
        llTable = (RelativeLayout) findViewById(R.id.ll_table);
        llList = (RelativeLayout) findViewById(R.id.ll_list);
        llDeal = (LinearLayout) findViewById(R.id.ll_deal);
        llGoods = (LinearLayout) findViewById(R.id.ll_goods);
        tvDeal = (TextView) findViewById(R.id.tv_deal);
        tvGoods = (TextView) findViewById(R.id.tv_goods);

        llBack = (LinearLayout) findViewById(R.id.ll_back);


        llBack.setOnClickListener(this);
        tvBidShare.setOnClickListener(this);
        llDeal.setOnClickListener(this);
        llGoods.setOnClickListener(this);
        tvGoodsList.setOnClickListener(this);
        llJJZK.setOnClickListener(this);
        llBARGAIN.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        llSC.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        tvSale.setOnClickListener(this);

        ll_inquery_result_other.setOnClickListener(this);
        // The inquiry-result tab starts hidden and is made visible only for trade type "2".
        tv_inquery_result_other.setVisibility(View.GONE);

        // Besides the title, tradeType picks the share text in onClick and decides in
        // dealMarketData whether variety totals get averaged prices (type "2" gets zeros).
        if (tradeType.equals("0")){
            //买方竞价
            tvTitle.setText("买方竞价");
        }else if (tradeType.equals("2")){
            //询价系统
            tvTitle.setText("询价系统");
            tv_inquery_result_other.setVisibility(View.VISIBLE);
        }else {
            //卖方竞价
            tvTitle.setText("卖方竞价");
        }


        bidding_ys_recyclerview = (RecyclerView) findViewById(R.id.bidding_ys_recyclerview);
        currentBiddingLinearLayoutManager = new LinearLayoutManager(this);
        currentBiddingLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bidding_ys_recyclerview.setLayoutManager(currentBiddingLinearLayoutManager);
        // The adapter gets the trade type as an int, so a non-numeric extra throws
        // NumberFormatException here.
        currentBiddingCOIDListYSAdapter = new CurrentBiddingCOIDListYSAdapter(this, new ArrayList<>(), Integer.parseInt(tradeType));
        bidding_ys_recyclerview.setAdapter(currentBiddingCOIDListYSAdapter);


        linearLayoutManager = new LinearLayoutManager(this);
        goodsRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_goods);
        goodsRecyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        competitiveGoodsListAdapter = new CompetitiveGoodsListAdapter(this, new ArrayList<>(), Integer.parseInt(tradeType));
        goodsRecyclerView.setAdapter(competitiveGoodsListAdapter);
        // Nested scrolling is turned off so the goods list scrolls with its parent layout instead
        // of on its own.
        goodsRecyclerView.setHasFixedSize(true);
        goodsRecyclerView.setNestedScrollingEnabled(false);

        // Returning true marks group and child clicks as handled, so ExpandableListView does not
        // toggle groups. The groups expanded after each load therefore stay open.
        recyclerview_inquery_result_other.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        recyclerview_inquery_result_other.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return true;
            }
        });


        // The deal list uses the same click-consuming listeners, so tapping a variety header does
        // not collapse its table.
        dealRecyclerView = (CustomExpandableListView) findViewById(R.id.recyclerview_deal);
        dealRecyclerView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        dealRecyclerView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return true;
            }
        });


    }

    /**
     * Starts the configuration request, then uses a worker thread to pick the default tab two
     * seconds later.
     */
    private void getData() {
        ConfigurationInfo();

        new Thread(){
            @Override
            public void run() {
                super.run();

                try {
                    // The wait is a fixed delay, not a completion signal. Configuration, products,
                    // deals and dealMarketData must all have replied within 2000 ms for marketList
                    // to be non-zero. Otherwise the goods tab is chosen.
                    Thread.sleep(2000);
                    // Views may only be changed on the UI thread, so the tab switch is posted back
                    // from the worker thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With at least one deal, the deal table is shown and type becomes
                            // "1". Otherwise the goods list is shown and type becomes "2". The
                            // inquiry tab is left as it is.
                            if (marketList>0){
                                tvDeal.setTextColor(getResources().getColor(R.color.red_e));
                                tvGoods.setTextColor(getResources().getColor(R.color.black_40));
                                llDeal.setBackground(getResources().getDrawable(R.color.white));
                                llGoods.setBackground(getResources().getDrawable(R.color.grey_f7));
                                llTable.setVisibility(View.VISIBLE);
                                llList.setVisibility(View.GONE);
                                type = "1";
                            }else{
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
     * Requests the current deals. A non-empty result goes straight to dealMarketData; an empty or
     * missing list falls back to the history request for today's deals.
     */
    private void MarketTransactions() {

        String retCode = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.RETCODE1);
        String uID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID1);
        String paid = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.PAID1);

        // Skips the request until the session, user name and PAID are all stored, because the
        // server needs all three.
        if (!TextUtils.isEmpty(retCode)&&!TextUtils.isEmpty(uID)&&!TextUtils.isEmpty(paid)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("PTN", "P302015");
            jsonObject.put("U", uID);
            jsonObject.put("SI", retCode);
            jsonObject.put("PAID", paid);

            HttpUtils.doHttpReqeust("POST", "http://jj.exchange.example:40299/priceranking-frontend-trade/mobileHttpServlet", jsonObject.toString(), new HttpUtils.StringCallback() {
                @Override
                public void onSuccess(String result) {
                    Log.e("BiddingActivity", "onSuccess: "+ result );
                    MarketTransactionsBean allBidBackBean = marketTransactionsBean(result);
                    if (allBidBackBean.getRETURNRESULT().getRESULT().equals("1")) {
                        List<MarketTransactionsBean.RESULTLISTBean> resultlistBeanList = allBidBackBean.getRESULTLIST();
                        // The fallback runs only when RESULT is "1" and the list is null or empty.
                        // Other RESULT values leave the deal tab as it was.
                        if (resultlistBeanList!=null&&resultlistBeanList.size()>0){
                            dealMarketData(resultlistBeanList);
                        }else{
                            getHistroyDealList();
                        }
                    }

                }

                @Override
                public void onFaileure(int code, Exception e) {
                    Log.e("BiddingActivity", "onFaileure: "+e.getMessage() );

                }
            });

        }
    }
    /**
     * Formats with up to two decimals and drops trailing zeros: 112.50 becomes "112.5" and 100.00
     * becomes "100". DecimalFormat uses the default locale, so the decimal separator follows the
     * device settings.
     */
    private String getNotAutoAddZeroPointMath(BigDecimal bigDecimal) {
        DecimalFormat df=new DecimalFormat("#.##");
        String noZeroDecimalMath = df.format(bigDecimal);
        return noZeroDecimalMath;
    }
    /**
     * Fetches today's deal history as one page and passes it to dealMarketData sorted by deal
     * time. If that list is also empty, nothing is called, and marketList and the no-data view
     * keep their previous state.
     */
    private void getHistroyDealList() {
        String retCode = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.RETCODE1);
        String uID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID1);
        String paid = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.PAID1);

        if (!TextUtils.isEmpty(retCode)&&!TextUtils.isEmpty(uID)&&!TextUtils.isEmpty(paid)) {
            // BT and ET are both today's date, so the query covers the current day only.
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
            String format = sdf.format(new Date());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("PTN", "P302016");
            jsonObject.put("U", uID);
            jsonObject.put("SI", retCode);
            jsonObject.put("PAID", paid);
            jsonObject.put("BT",format );
            jsonObject.put("ET", format);
            jsonObject.put("PN", "1");
            // Page 1 with page size 99999 requests the whole day in one reply; no further pages
            // are fetched.
            jsonObject.put("PS", "99999");

            HttpUtils.doHttpReqeust("POST", "http://jj.exchange.example:40299/priceranking-frontend-trade/mobileHttpServlet", jsonObject.toString(), new HttpUtils.StringCallback() {
                @Override
                public void onSuccess(String result) {
                    Log.e("BiddingActivity", "onSuccess: "+ result );
                    MarketTransactionsBean allBidBackBean = marketTransactionsBean(result);
                    if (allBidBackBean.getRETURNRESULT().getRESULT().equals("1")) {
                        List<MarketTransactionsBean.RESULTLISTBean> resultlistBeanList = allBidBackBean.getRESULTLIST();
                        if (resultlistBeanList!=null&&resultlistBeanList.size()>0) {
                            // Sorts ascending by TDTM parsed as "yyyy-MM-dd HH:mm:ss". This order
                            // later decides which variety comes first in dealMarketData's
                            // LinkedHashMap grouping.
                            Collections.sort(resultlistBeanList, new Comparator<MarketTransactionsBean.RESULTLISTBean>() {
                                @Override
                                public int compare(MarketTransactionsBean.RESULTLISTBean o1, MarketTransactionsBean.RESULTLISTBean o2) {
                                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    try {
                                        int i = sDateFormat.parse(o1.getTDTM()).compareTo(sDateFormat.parse(o2.getTDTM()));
                                        return i;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // A time that fails to parse makes the pair compare as equal,
                                    // so such rows keep their relative order in the sort.
                                    return 0;
                                }
                            });
                            dealMarketData(resultlistBeanList);
                        }

                    }

                }

                @Override
                public void onFaileure(int code, Exception e) {

                }
            });

        }
    }
    /**
     * Builds the deal-tab tables. Deals are joined to products by COID and grouped by variety. For
     * each variety it makes one total row, per-province detail rows merged by name, and a subtotal
     * row for each province. Prices are quantity-weighted averages rounded to two decimals.
     */
    private void dealMarketData(List<MarketTransactionsBean.RESULTLISTBean> resultlistBeanList) {
        // marketList is updated before any other check, so getData's delayed tab choice sees the
        // deal count even when bidList is not loaded yet.
        if(resultlistBeanList!=null){
            if (resultlistBeanList.size()>0){
                marketList=resultlistBeanList.size();
            }else{
                marketList=0;
            }
        }else{
            marketList=0;
        }
        // Both deals and products are needed, because every field the table groups by (variety,
        // province, grade, unit) comes from the matching product.
        if (resultlistBeanList!=null&&resultlistBeanList.size()>0&&bidList!=null&&bidList.size()>0){
            tvDealNoData.setVisibility(View.GONE);
            dealRecyclerView.setVisibility(View.VISIBLE);
            List<MarketTransactionsBean.RESULTLISTBean> allBeanList=new ArrayList<MarketTransactionsBean.RESULTLISTBean>();
            for (int i = 0; i < resultlistBeanList.size(); i++) {
                if (bidList!=null){
                    for (int j = 0; j < bidList.size(); j++) {
                        // Joins on COID equals codeID. A deal whose COID matches several products
                        // is updated and added once per match, and the same object appears more
                        // than once in allBeanList.
                        if (resultlistBeanList.get(i).getCOID().equals(bidList.get(j).getCodeID())){
                            resultlistBeanList.get(i).setVariety(bidList.get(j).getVariety());
                            resultlistBeanList.get(i).setFS(bidList.get(j).getProvince());
                            // QPJ falls back to "0" when BEP is null or empty, so later BigDecimal
                            // parsing of QPJ does not fail on a matched row.
                            String qpj=resultlistBeanList.get(i).getBEP()!=null&&resultlistBeanList.get(i).getBEP().length()!=0?resultlistBeanList.get(i).getBEP():"0";
                            resultlistBeanList.get(i).setQPJ(qpj);
                            resultlistBeanList.get(i).setCOM(bidList.get(j).getProvince());
                            resultlistBeanList.get(i).setProCode(bidList.get(j).getProvinceCode());
                            resultlistBeanList.get(i).setTrade_unit(bidList.get(j).getTrade_unit());
                            // Count starts at 1 and Qpjg and Cjjg at "0". These are the starting
                            // values of the sums built later, when rows of the same province, or
                            // the same province and name, are merged.
                            resultlistBeanList.get(i).setCount(1);
                            resultlistBeanList.get(i).setQpjg("0");
                            resultlistBeanList.get(i).setCjjg("0");
                            // Grade comes from the name text. Every check runs, so a name
                            // containing more than one grade marker keeps the highest-numbered
                            // one. A name with none keeps its existing dj value.
                            if(resultlistBeanList.get(i).getSTNM().indexOf("一等") != -1){
                                resultlistBeanList.get(i).setDj(1);
                            }
                            if(resultlistBeanList.get(i).getSTNM().indexOf("二等") != -1){
                                resultlistBeanList.get(i).setDj(2);
                            }
                            if(resultlistBeanList.get(i).getSTNM().indexOf("三等") != -1){
                                resultlistBeanList.get(i).setDj(3);
                            }
                            if(resultlistBeanList.get(i).getSTNM().indexOf("四等") != -1){
                                resultlistBeanList.get(i).setDj(4);
                            }
                            if(resultlistBeanList.get(i).getSTNM().indexOf("五等") != -1){
                                resultlistBeanList.get(i).setDj(5);
                            }
                            BigDecimal qpjBig=(resultlistBeanList.get(i).getBDT()!=null&&resultlistBeanList.get(i).getBEP().length()!=0?new BigDecimal(resultlistBeanList.get(i).getBEP()):new BigDecimal("0"));
                            BigDecimal cjjBig=new BigDecimal(resultlistBeanList.get(i).getTPC());
                            resultlistBeanList.get(i).setTPC(cjjBig.toString());
                            // YJ is the deal price minus the start price. For example, TPC "2350"
                            // and BEP "2300" give YJ "50".
                            BigDecimal YJBig=cjjBig.subtract(qpjBig);
                            resultlistBeanList.get(i).setYJ(YJBig.toString());
                            allBeanList.add(resultlistBeanList.get(i));
                        }
                    }
                }

            }
            // Groups matched deals by variety in a LinkedHashMap, so varieties appear in the order
            // their first deal arrived. Flattening the map gives a list ordered by variety group.
            Map<String,List<MarketTransactionsBean.RESULTLISTBean>> map = new LinkedHashMap<>();
            for (MarketTransactionsBean.RESULTLISTBean s:allBeanList){
                if (map.containsKey(s.getVariety())){
                    map.get(s.getVariety()).add(s);
                }else {
                    List<MarketTransactionsBean.RESULTLISTBean> list=new ArrayList<>();
                    // A deal with a null or empty variety that starts a new group is not added, so
                    // it drops out of every table below.
                    if(!TextUtils.isEmpty(s.getVariety())) {
                        list.add(s);
                        map.put(s.getVariety(), list);
                    }

                }
            }
            List<MarketTransactionsBean.RESULTLISTBean> allListAfter=new ArrayList<MarketTransactionsBean.RESULTLISTBean>();


            for (Iterator<String> it = map.keySet().iterator(); it.hasNext();) {
                List<MarketTransactionsBean.RESULTLISTBean> beanList = map.get(it.next());
                for (MarketTransactionsBean.RESULTLISTBean b:beanList ){
                    allListAfter.add(b);
                }
            }

            // The same rows are copied into two separate bean sets. The province merge further
            // down changes the objects held in marketDealBean2, while marketDealBean1 must keep
            // the unmerged values for the totals and the province-and-name merge.
            MarketDealBean marketDealBean1=new MarketDealBean();
            MarketDealBean marketDealBean2=new MarketDealBean();
            LinkedHashMap<String,List<MarketDealBean.AllBean>> inqueryResultYJAndCJ=new LinkedHashMap<String, List<MarketDealBean.AllBean>>();
            List<List<MarketDealBean.AllBean>> inqueryResultAllItemList=new ArrayList<List<MarketDealBean.AllBean>>();
            List<MarketDealBean.AllBean> inqueryResultItemList=new ArrayList<MarketDealBean.AllBean>();

            // Copies each deal into a MarketDealBean.AllBean, the type the adapter shows. This
            // keeps later changes off the deal beans.
            for (int i = 0; i < allListAfter.size(); i++) {
                MarketDealBean.AllBean allBean=new MarketDealBean.AllBean();
                allBean.setCOID(allListAfter.get(i).getCOID());
                allBean.setCOM(allListAfter.get(i).getCOM());
                allBean.setProCode(allListAfter.get(i).getProCode());
                allBean.setCTID(allListAfter.get(i).getCTID());
                allBean.setFS(allListAfter.get(i).getFS());
                allBean.setQPJ(allListAfter.get(i).getQPJ());
                allBean.setSTNM(allListAfter.get(i).getSTNM());
                allBean.setTDQY(allListAfter.get(i).getTDQY());
                allBean.setTPC(allListAfter.get(i).getTPC());
                allBean.setYJ(allListAfter.get(i).getYJ());
                allBean.setCjjg(allListAfter.get(i).getCjjg());
                allBean.setCount(allListAfter.get(i).getCount());
                allBean.setQpjg(allListAfter.get(i).getQpjg());
                allBean.setVariety(allListAfter.get(i).getVariety());
                allBean.setTDTM(allListAfter.get(i).getTDTM());
                allBean.setDj(allListAfter.get(i).getDj());
                allBean.setTrade_unit(allListAfter.get(i).getTrade_unit());
                inqueryResultItemList.add(allBean);
            }


            // Re-groups the copies by variety, keeping first-seen order. marketDealBean1 then
            // holds one list per variety, aligned with marketDealBean2 and everything derived from
            // it.
            for (MarketDealBean.AllBean m: inqueryResultItemList){
                if (inqueryResultYJAndCJ.containsKey(m.getVariety())){
                    inqueryResultYJAndCJ.get(m.getVariety()).add(m);
                }else {
                    List<MarketDealBean.AllBean> list=new ArrayList<>();
                    list.add(m);
                    inqueryResultYJAndCJ.put(m.getVariety(), list);
                }
            }



            for (Map.Entry<String,List<MarketDealBean.AllBean>> entry: inqueryResultYJAndCJ.entrySet()) {
                inqueryResultAllItemList.add(entry.getValue());
            }
            marketDealBean1.setAll(inqueryResultAllItemList);

            // This second, independent copy feeds thirdList, whose merge overwrites TDQY, Qpjg,
            // Cjjg and Count on the first row of each province.
            List<MarketDealBean.AllBean> inqueryResultItemList2=new ArrayList<MarketDealBean.AllBean>();
            LinkedHashMap<String,List<MarketDealBean.AllBean>> inqueryResultYJAndCJ2=new LinkedHashMap<String, List<MarketDealBean.AllBean>>();
            List<List<MarketDealBean.AllBean>> inqueryResultAllItemList2=new ArrayList<List<MarketDealBean.AllBean>>();
            for (int i = 0; i < allListAfter.size(); i++) {
                MarketDealBean.AllBean allBean=new MarketDealBean.AllBean();
                allBean.setCOID(allListAfter.get(i).getCOID());
                allBean.setCOM(allListAfter.get(i).getCOM());
                allBean.setProCode(allListAfter.get(i).getProCode());
                allBean.setCTID(allListAfter.get(i).getCTID());
                allBean.setFS(allListAfter.get(i).getFS());
                allBean.setQPJ(allListAfter.get(i).getQPJ());
                allBean.setSTNM(allListAfter.get(i).getSTNM());
                allBean.setTDQY(allListAfter.get(i).getTDQY());
                allBean.setTPC(allListAfter.get(i).getTPC());
                allBean.setYJ(allListAfter.get(i).getYJ());
                allBean.setCjjg(allListAfter.get(i).getCjjg());
                allBean.setCount(allListAfter.get(i).getCount());
                allBean.setQpjg(allListAfter.get(i).getQpjg());
                allBean.setVariety(allListAfter.get(i).getVariety());
                allBean.setTDTM(allListAfter.get(i).getTDTM());
                allBean.setDj(allListAfter.get(i).getDj());
                allBean.setTrade_unit(allListAfter.get(i).getTrade_unit());
                inqueryResultItemList2.add(allBean);
            }



            for (MarketDealBean.AllBean m: inqueryResultItemList2){
                if (inqueryResultYJAndCJ2.containsKey(m.getVariety())){
                    inqueryResultYJAndCJ2.get(m.getVariety()).add(m);
                }else {
                    List<MarketDealBean.AllBean> list=new ArrayList<>();
                    list.add(m);
                    inqueryResultYJAndCJ2.put(m.getVariety(), list);
                }
            }



            for (Map.Entry<String,List<MarketDealBean.AllBean>> entry: inqueryResultYJAndCJ2.entrySet()) {
                inqueryResultAllItemList2.add(entry.getValue());
            }
            marketDealBean2.setAll(inqueryResultAllItemList2);

            List<MarketDealBean.AllBean> inqueryResultItemList3=new ArrayList<MarketDealBean.AllBean>();
            for (int i = 0; i < marketDealBean2.getAll().size(); i++) {
                MarketDealBean.AllBean allBean=new MarketDealBean.AllBean();
                allBean.setCOID(allBeanList.get(i).getCOID());
                allBean.setCOM(allBeanList.get(i).getCOM());
                allBean.setProCode(allBeanList.get(i).getProCode());
                allBean.setCTID(allBeanList.get(i).getCTID());
                allBean.setFS(allBeanList.get(i).getFS());
                allBean.setQPJ(allBeanList.get(i).getQPJ());
                allBean.setSTNM(allBeanList.get(i).getSTNM());
                allBean.setTDQY(allBeanList.get(i).getTDQY());
                allBean.setTDTM(allBeanList.get(i).getTDTM());
                allBean.setTPC(allBeanList.get(i).getTPC());
                allBean.setYJ(allBeanList.get(i).getYJ());
                allBean.setCjjg(allBeanList.get(i).getCjjg());
                allBean.setCount(allBeanList.get(i).getCount());
                allBean.setQpjg(allBeanList.get(i).getQpjg());
                allBean.setDj(allBeanList.get(i).getDj());
                allBean.setTrade_unit(allBeanList.get(i).getTrade_unit());
                inqueryResultItemList3.add(allBean);
            }

            List<List<MarketDealBean.AllBean>> thirdList = new ArrayList<>();


            // Merges each variety's rows by province (COM). The first row of a province becomes
            // the accumulator, and later rows add to it. Example: rows of quantity 10 at QPJ 100
            // and TPC 120, then quantity 30 at 100 and 110, become one row with TDQY 40, Qpjg 4000
            // and Cjjg 4500. These values feed the province subtotal.
            for (List<MarketDealBean.AllBean> list1: marketDealBean2.getAll()) {
                List<MarketDealBean.AllBean> oneList = new ArrayList<>();
                //把list1中的每个元素放到oneList中去比较
                for (MarketDealBean.AllBean allBean : list1){
                    boolean sameFlag = false;
                    //判断oneList中是否已有和allBean省份相同的
                    for (MarketDealBean.AllBean allBean1 : oneList){
                        // The merge runs only when the first matched deal has a province. Without
                        // one, every row stays separate and is added as a new accumulator.
                        if (allBeanList.get(0).getCOM()!=null){
                            if (allBean1.getCOM().equals(allBean.getCOM())){
                                allBean1.setTDQY(new BigDecimal(allBean1.getTDQY()).add(new BigDecimal(allBean.getTDQY())).toString());
                                // Qpjg and Cjjg are running sums of price times quantity, so
                                // dividing by the summed TDQY later gives quantity-weighted
                                // averages rather than plain means.
                                allBean1.setQpjg(new BigDecimal(allBean.getQPJ()).multiply(new BigDecimal(allBean.getTDQY())).add(new BigDecimal(allBean1.getQpjg())).toString());
                                allBean1.setCjjg(new BigDecimal(allBean.getTPC()).multiply(new BigDecimal(allBean.getTDQY())).add(new BigDecimal(allBean1.getCjjg())).toString());
                                allBean1.setCount(allBean1.getCount() + allBean.getCount());
                                sameFlag = true;
                            }
                        }
                    }
                    // A row that starts a new province first turns its own price into price times
                    // quantity, so it and later rows use the same running-sum form. Rows with an
                    // empty QPJ are left out.
                    if (sameFlag == false && !TextUtils.isEmpty(allBean.getQPJ())){
                        allBean.setQpjg(new BigDecimal(allBean.getQPJ()).multiply(new BigDecimal(allBean.getTDQY())).add(new BigDecimal(allBean.getQpjg())).toString());
                        allBean.setCjjg(new BigDecimal(allBean.getTPC()).multiply(new BigDecimal(allBean.getTDQY())).add(new BigDecimal(allBean.getCjjg())).toString());
                        oneList.add(allBean);
                    }
                }
                //把oneList放到thirdList中
                thirdList.add(oneList);

            }


            // Deep-copies the unmerged groups from marketDealBean1. Both the total rows and the
            // province-and-name merge below read these copies.
            List<List<MarketDealBean.AllBean>> copyList = new ArrayList<List<MarketDealBean.AllBean>>();
            for (int i = 0; i < marketDealBean1.getAll().size(); i++) {
                List<MarketDealBean.AllBean> copyItemList = new ArrayList<MarketDealBean.AllBean>();
                for (int j = 0; j < marketDealBean1.getAll().get(i).size(); j++) {
                    MarketDealBean.AllBean source = marketDealBean1.getAll().get(i).get(j);
                    MarketDealBean.AllBean copyItem=new MarketDealBean.AllBean();
                    copyItem.setVariety(source.getVariety());
                    copyItem.setCOID(source.getCOID());
                    copyItem.setCOM(source.getCOM());
                    copyItem.setProCode(source.getProCode());
                    copyItem.setCTID(source.getCTID());
                    copyItem.setFS(source.getFS());
                    copyItem.setQPJ(source.getQPJ());
                    copyItem.setSTNM(source.getSTNM());
                    copyItem.setTDQY(source.getTDQY());
                    copyItem.setTDTM(source.getTDTM());
                    copyItem.setTPC(source.getTPC());
                    copyItem.setYJ(source.getYJ());
                    copyItem.setCjjg(source.getCjjg());
                    copyItem.setCount(source.getCount());
                    copyItem.setQpjg(source.getQpjg());
                    copyItem.setDj(source.getDj());
                    copyItem.setTrade_unit(source.getTrade_unit());
                    copyItemList.add(copyItem);
                }
                copyList.add(copyItemList);
            }


            // Computes one total row per variety: summed quantity, and average start and deal
            // prices weighted by quantity. Example: quantity 10 at 100/120 plus 30 at 100/110
            // gives TDQY 40, QPJ "100", TPC "112.5" and YJ "12.5". This must run before the merge
            // below, which overwrites TDQY on these same copy objects.
            List<List<MarketDealBean.AllBean>> sanChuliList = new ArrayList<List<MarketDealBean.AllBean>>();
            for (int i = 0; i < copyList.size(); i++) {
                List<MarketDealBean.AllBean> sanChuliItemList = new ArrayList<MarketDealBean.AllBean>();
                BigDecimal allCount=new BigDecimal("0");
                BigDecimal allQpjg=new BigDecimal("0");
                BigDecimal allCjjg=new BigDecimal("0");
                MarketDealBean.AllBean sanItem=null;
                for (int j = 0; j < copyList.get(i).size(); j++) {
                    if (copyList.get(i).get(0).getCOM() != null) {
                        // A fresh sanItem is made for each row while the sums carry on in local
                        // variables, so the total row takes its trade unit and variety from the
                        // last row of the group.
                        sanItem=new MarketDealBean.AllBean();
                        allCount=allCount.add(new BigDecimal(copyList.get(i).get(j).getTDQY()));
                        allQpjg=allQpjg.add(new BigDecimal(copyList.get(i).get(j).getQPJ()).multiply(new BigDecimal(copyList.get(i).get(j).getTDQY())));
                        allCjjg=allCjjg.add(new BigDecimal(copyList.get(i).get(j).getTPC()).multiply(new BigDecimal(copyList.get(i).get(j).getTDQY())));
                        sanItem.setTrade_unit(copyList.get(i).get(j).getTrade_unit());
                        sanItem.setVariety(copyList.get(i).get(j).getVariety());
                    }
                }
                BigDecimal qpjBig=new BigDecimal("0");
                BigDecimal cjjBig=new BigDecimal("0");
                // Inquiry trade type "2" and a zero total quantity skip the division and leave
                // both averages at 0. This also keeps BigDecimal.divide from getting a zero
                // divisor.
                if (Integer.parseInt(tradeType)!=2 && !allCount.equals(new BigDecimal("0"))){
                    qpjBig= allQpjg.divide(allCount ,2, RoundingMode.HALF_UP);
                    cjjBig= allCjjg.divide(allCount ,2, RoundingMode.HALF_UP);
                }

                // A total row is added only when the group's first row has a province. Later code
                // reads sanChuliList by the same variety index as oneChuliList, so the two line up
                // as long as each group passes this check.
                if (copyList.get(i).get(0).getCOM()!= null) {
                    sanItem.setTDQY(allCount.toString());
                    sanItem.setQPJ( getNotAutoAddZeroPointMath(qpjBig));
                    sanItem.setTPC( getNotAutoAddZeroPointMath(cjjBig));
                    sanItem.setYJ( getNotAutoAddZeroPointMath(cjjBig.subtract(qpjBig)));
                    sanChuliItemList.add(sanItem);
                    sanChuliList.add(sanChuliItemList);
                }
            }

            // Merges rows within each variety by province and name together, adding up quantity,
            // weighted price sums and count. Only groups with at least one remaining row are kept.
            // The result becomes the detail rows.
            List<List<MarketDealBean.AllBean>> twoChuliList = new ArrayList<List<MarketDealBean.AllBean>>();
            //把list中的每个元素放到oneList中去比较
            for (List<MarketDealBean.AllBean> list : copyList){
                List<MarketDealBean.AllBean> oneList = new ArrayList<MarketDealBean.AllBean>();
                for (MarketDealBean.AllBean allBean : list){
                    boolean sameFlag = false;
                    //判断oneList中是否已有和allBean省份和品名相同的
                    for (MarketDealBean.AllBean allBean1 : oneList){
                        if (allBeanList.get(0).getCOM()!=null){
                            if (allBean1.getCOM().equals(allBean.getCOM()) && allBean1.getSTNM().equals(allBean.getSTNM())){
                                // Quantities are added with Integer.parseInt here, unlike the
                                // BigDecimal sum in the province merge. TDQY must therefore be
                                // whole-number text at this step.
                                allBean1.setTDQY(""+ (Integer.parseInt(allBean1.getTDQY()) +  Integer.parseInt(allBean.getTDQY())));
                                allBean1.setQpjg(new BigDecimal(allBean.getQPJ()).multiply(new BigDecimal(allBean.getTDQY())).add(new BigDecimal(allBean1.getQpjg())).toString());
                                allBean1.setCjjg(new BigDecimal(allBean.getTPC()).multiply(new BigDecimal(allBean.getTDQY())).add(new BigDecimal(allBean1.getCjjg())).toString());
                                allBean1.setCount(allBean1.getCount() + allBean.getCount());
                                allBean1.setVariety(allBean.getVariety());
                                sameFlag = true;
                            }
                        }
                    }
                    // As in the province merge, a row that starts a new entry converts its own
                    // prices into price-times-quantity sums. A null QPJ keeps the row out.
                    if (sameFlag == false && allBean.getQPJ()!= null){
                        allBean.setQpjg(new BigDecimal(allBean.getQPJ()).multiply(new BigDecimal(allBean.getTDQY())).add(new BigDecimal(allBean.getQpjg())).toString());
                        allBean.setCjjg(new BigDecimal(allBean.getTPC()).multiply(new BigDecimal(allBean.getTDQY())).add(new BigDecimal(allBean.getCjjg())).toString());
                        oneList.add(allBean);
                    }
                }
                //把oneList放到twoChuliList中
                if (oneList.size() != 0){
                    twoChuliList.add(oneList);
                }

            }





            // Turns each merged province-and-name entry into a display row with averages rounded
            // HALF_UP to two decimals. For example, Qpjg 4000 and Cjjg 4500 over TDQY 40 give QPJ
            // "100", TPC "112.5" and YJ "12.5".
            List<List<MarketDealBean.AllBean>> oneChuliList = new ArrayList<>();
            for (int i = 0; i < twoChuliList.size(); i++) {
                List<MarketDealBean.AllBean> oneChuliItemList = new ArrayList<MarketDealBean.AllBean>();
                for (int j = 0; j < twoChuliList.get(i).size(); j++) {
                    MarketDealBean.AllBean oneItem=new MarketDealBean.AllBean();
                    oneItem.setCOID(twoChuliList.get(i).get(j).getCOID());
                    oneItem.setProCode(twoChuliList.get(i).get(j).getProCode());
                    oneItem.setCTID(twoChuliList.get(i).get(j).getCTID());
                    oneItem.setFS(twoChuliList.get(i).get(j).getFS());
                    oneItem.setSTNM(twoChuliList.get(i).get(j).getSTNM());
                    oneItem.setCOM(twoChuliList.get(i).get(j).getCOM());
                    oneItem.setTDQY(twoChuliList.get(i).get(j).getTDQY());
                    oneItem.setUN(twoChuliList.get(i).get(j).getUN());
                    oneItem.setDj(twoChuliList.get(i).get(j).getDj());
                    oneItem.setVariety(twoChuliList.get(i).get(j).getVariety());
                    oneItem.setTrade_unit(twoChuliList.get(i).get(j).getTrade_unit());
                    // TDQY must be non-zero here, because BigDecimal.divide throws
                    // ArithmeticException on a zero divisor.
                    BigDecimal qpjBig=new BigDecimal( twoChuliList.get(i).get(j).getQpjg()).divide(new BigDecimal( twoChuliList.get(i).get(j).getTDQY()) ,2, RoundingMode.HALF_UP);
                    oneItem.setQPJ( getNotAutoAddZeroPointMath(qpjBig));
                    BigDecimal cjjBig=new BigDecimal( twoChuliList.get(i).get(j).getCjjg()).divide(new BigDecimal( twoChuliList.get(i).get(j).getTDQY()) ,2, RoundingMode.HALF_UP);
                    oneItem.setTPC( getNotAutoAddZeroPointMath(cjjBig));
                    oneItem.setYJ( getNotAutoAddZeroPointMath(cjjBig.subtract( qpjBig)));

                    oneChuliItemList.add(oneItem);
                    // Rows are sorted by grade and then by province code. Collections.sort is
                    // stable, so the final order is province code ascending with grade ascending
                    // inside each province. ProCode must parse as an int.
                    Collections.sort(oneChuliItemList, new Comparator<MarketDealBean.AllBean>() {
                        @Override
                        public int compare(MarketDealBean.AllBean o1, MarketDealBean.AllBean o2) {
                           return o1.getDj()- o2.getDj();
                        }
                    });

                    Collections.sort(oneChuliItemList, new Comparator<MarketDealBean.AllBean>() {
                        @Override
                        public int compare(MarketDealBean.AllBean o1, MarketDealBean.AllBean o2) {
                            return Integer.parseInt(o1.getProCode())-Integer.parseInt(o2.getProCode());
                        }
                    });
                }
                oneChuliList.add(oneChuliItemList);
            }


            //每个省份的小计行
            List<List<MarketDealBean.AllBean>> subtotalList = new ArrayList<List<MarketDealBean.AllBean>>();
            // Makes one subtotal row per province accumulator from thirdList. The row is labelled
            // in FS, its name is "-", and its prices are the weighted averages of Qpjg and Cjjg
            // over the province quantity.
            for (int i = 0; i < thirdList.size(); i++) {
                List<MarketDealBean.AllBean> subtotalItemList = new ArrayList<MarketDealBean.AllBean>();
                for (int j = 0; j < thirdList.get(i).size(); j++) {
                    MarketDealBean.AllBean subtotalItem=new MarketDealBean.AllBean();
                    subtotalItem.setCOID(thirdList.get(i).get(j).getCOID());
                    subtotalItem.setCTID(thirdList.get(i).get(j).getCTID());
                    subtotalItem.setFS("小计");
                    subtotalItem.setSTNM("-");
                    subtotalItem.setVariety(thirdList.get(i).get(j).getVariety());
                    subtotalItem.setCOM(thirdList.get(i).get(j).getCOM());
                    subtotalItem.setTrade_unit(thirdList.get(i).get(j).getTrade_unit());
                    subtotalItem.setTDQY(thirdList.get(i).get(j).getTDQY());
                    subtotalItem.setUN(thirdList.get(i).get(j).getUN());
                    BigDecimal qpjBig=new BigDecimal( thirdList.get(i).get(j).getQpjg()).divide(new BigDecimal( thirdList.get(i).get(j).getTDQY()) ,2, RoundingMode.HALF_UP);
                    subtotalItem.setQPJ( getNotAutoAddZeroPointMath(qpjBig));
                    BigDecimal cjjBig=new BigDecimal( thirdList.get(i).get(j).getCjjg()).divide(new BigDecimal( thirdList.get(i).get(j).getTDQY()) ,2, RoundingMode.HALF_UP);
                    subtotalItem.setTPC( getNotAutoAddZeroPointMath(cjjBig));
                    subtotalItem.setYJ( getNotAutoAddZeroPointMath(cjjBig.subtract( qpjBig)));
                    subtotalItemList.add(subtotalItem);
                }
                subtotalList.add(subtotalItemList);
            }

            // Subtotals are keyed by variety and province joined with no separator; variety "V"
            // with province "P" gives the key "VP".
            Map<String,MarketDealBean.AllBean> subtotalMap = new HashMap<>();
            for (List<MarketDealBean.AllBean> subtotalItemList : subtotalList) {
                for (MarketDealBean.AllBean subtotalItem : subtotalItemList) {
                    subtotalMap.put(subtotalItem.getVariety() + subtotalItem.getCOM(), subtotalItem);
                }
            }

            //每个品种：先是合计，然后每个省份的明细加上该省份的小计
            List<List<List<MarketDealBean.AllBean>>> threeAllList = new ArrayList<>();
            // Builds the nested structure the adapter shows. Each variety has the total row as its
            // first group, then one group per province in the sorted detail order. Each province
            // group ends with that province's subtotal row.
            for (int i = 0; i < oneChuliList.size(); i++) {
                if (oneChuliList.get(i).size() != 0) {
                    LinkedHashMap<String,List<MarketDealBean.AllBean>> comMap = new LinkedHashMap<>();
                    List<List<MarketDealBean.AllBean>> groupList = new ArrayList<>();
                    // The total goes in first, so LinkedHashMap iteration puts it at the head of
                    // the variety. The key equality check below keeps it from getting a subtotal
                    // row.
                    comMap.put("合计", sanChuliList.get(i));
                    for (MarketDealBean.AllBean allBean : oneChuliList.get(i)) {
                        String com = allBean.getCOM();
                        List<MarketDealBean.AllBean> comList = new ArrayList<>();
                        if (comMap.containsKey(com)) {
                            comList = comMap.get(com);
                        }
                        comList.add(allBean);
                        comMap.put(com, comList);
                    }
                    for (String key : comMap.keySet()) {
                        List<MarketDealBean.AllBean> comList = comMap.get(key);
                        if (!key.equals("合计")) {
                            // The subtotal is looked up from the group's first detail row, so all
                            // rows of a province group must share its variety and COM.
                            comList.add(subtotalMap.get(comList.get(0).getVariety() + comList.get(0).getCOM()));
                        }
                        groupList.add(comList);
                    }
                    threeAllList.add(groupList);
                }
            }

            MarketDealBean marketDealBean = new MarketDealBean();

            marketDealBean.setThreeAll(threeAllList);



            // A new adapter is created on every load, and each group is then expanded so the
            // tables show without a tap. The consuming group-click listener from initView keeps
            // them open.
            marketDealGoodsListAdapter = new MarketDealGoodsListAdapter(this, marketDealBean.getThreeAll(), Integer.parseInt(tradeType));
            dealRecyclerView.setAdapter(marketDealGoodsListAdapter);
            marketDealGoodsListAdapter.notifyDataSetChanged();
            int groupCount1 = dealRecyclerView.getCount();
            for ( int i = 0; i < groupCount1; i++){
                dealRecyclerView.expandGroup(i);
            }
        }else{
            // With no deals or no product list, the table is hidden and the no-data text shown
            // instead.
            dealRecyclerView.setVisibility(View.GONE);
            tvDealNoData.setVisibility(View.VISIBLE);
        }


    }
    /**
     * Posts for the product list of this trade type, made by the stored user, and passes the reply
     * to resultData. onResume and ConfigurationInfo both call it, so it runs again each time the
     * screen returns to the front. Network errors are ignored.
     */
    private void ProductMst() {

        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        String userName = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID1);
        OkHttpUtils.post()
                .url("http://console.exchange.example:8086/bid/product?")
                .addParams("token",token)
                .addParams("createUser",userName)
                .addParams("type",tradeType)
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
     * Replaces bidList with the newly loaded products and rebuilds the address and order maps from
     * them. Once the session, user and PAID are all stored, it starts quotes, deals, the goods
     * list and the polling loop.
     */
    private void resultData(String response) {
        BidProductListBean bidProductListBean = bidProductListBean(response);
        if (bidProductListBean.isSuccess()) {

            // The previous list is emptied and dropped before the new one is assigned.
            if (bidList!=null){
                bidList.clear();
                bidList=null;
            }

            // Only the order map is recreated. Address entries, and the expand flags stored under
            // "_down_up" keys, stay in biddingCOIDInfoMap across reloads.
            biddingProductSortMap = new HashMap<>();
            bidList = bidProductListBean.getData().getContent();
            if (bidList!=null){
                for (int i = 0; i < bidList.size(); i++) {
                    BidProductListBean.DataBean.ContentBean currentProductListResult = bidList.get(i);
                    String key = currentProductListResult.getCodeID() + "_address";
                    String value = currentProductListResult.getAddress();
                    biddingCOIDInfoMap.put(key, value);
                    String key2 =currentProductListResult.getCodeID();
                    // Order numbers are 1-based strings; the third product gets "3". Rows whose
                    // COID is not in this map get "0" later, so they sort ahead of every listed
                    // product.
                    String value2 ="" + (i+1);
                    biddingProductSortMap.put(key2, value2);
                }
            }


            String retCode = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.RETCODE1);
            String uID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID1);
            String paid = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.PAID1);
            // These steps run only when all three stored values are non-empty. PAID1 is written by
            // ConfigurationInfo, so a product reply that arrives before the configuration reply
            // starts none of them.
            if (!TextUtils.isEmpty(retCode)&&!TextUtils.isEmpty(uID)&&!TextUtils.isEmpty(paid)) {
                QuotationMsg();
                MarketTransactions();
                notifyGoodsList();
                // Each time this line runs it posts loadThread once more. Because loadThread
                // re-posts itself, every post starts its own one-second cycle. onDestroy removes
                // all pending posts.
                handler.post(loadThread);
            }
        }
    }
    /**
     * Polling step: refreshes the trade status and the live quotes, then schedules itself again
     * one second later on the main-thread handler.
     */
    private Runnable loadThread = new Runnable() {
        @Override
        public void run() {
            TradeStatus();
            QuotationMsg();
            handler.postDelayed(loadThread, 1000);
        }
    };

    /**
     * Fetches the live quotes, adds the stored address and product order to each row, sorts the
     * rows by product order and hands the list to the quote adapter.
     */
    private void QuotationMsg() {
        String retCode = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.RETCODE1);
        String uID = SharedPreferencesUtil.getinstance(YanShiBiddingActivity.this).getString(SharedPreferencesUtil.UID1);
        String paid = SharedPreferencesUtil.getinstance(YanShiBiddingActivity.this).getString(SharedPreferencesUtil.PAID1);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PTN", "P302006");
        jsonObject.put("U", uID);
        jsonObject.put("SI", retCode);
        jsonObject.put("PAID", paid);

        HttpUtils.doHttpReqeust("POST", "http://jj.exchange.example:40299/priceranking-frontend-trade/mobileHttpServlet", jsonObject.toString(), new HttpUtils.StringCallback() {
            @Override
            public void onSuccess(String result) {
                QuotationMsgBean quotationMsgBean = quotationMsgBean(result);
                if (quotationMsgBean.getRETURNRESULT().getRESULT().equals("1")){
                    // The raw reply text is checked for the RESULTLIST key. A reply without it
                    // gets the same single placeholder row as an empty list.
                    if (result.contains("RESULTLIST")){
                        if (quotationMsgBean.getRESULTLIST().size() > 0) {

                            for (int i = 0; i < quotationMsgBean.getRESULTLIST().size(); i++) {
                                QuotationMsgBean.RESULTLISTBean resultlistBean = quotationMsgBean.getRESULTLIST().get(i);
                                String key3 = resultlistBean.getCOID() + "_address";
                                String value3 = null;
                                // Addresses come from resultData's map; a COID not loaded there
                                // shows "----".
                                if (biddingCOIDInfoMap.get(key3) != null && biddingCOIDInfoMap.get(key3).length() != 0) {
                                    value3 = biddingCOIDInfoMap.get(key3);
                                } else {
                                    value3 = "----";
                                }
                                resultlistBean.setAddress(value3);

                                String key4 = resultlistBean.getCOID();
                                String value4 = null;
                                if (biddingProductSortMap.get(key4) != null && biddingProductSortMap.get(key4).length() != 0) {
                                    value4 = biddingProductSortMap.get(key4);

                                } else {
                                    value4 = "0";
                                }
                                resultlistBean.setSortNo(value4);

                                // Flags are reset to false on each reply, so no row carries an
                                // attention or ownership mark over from an earlier poll.
                                resultlistBean.setIsMine(false);

                                resultlistBean.setIsAttention(false);

                            }

                            currentBiddingCOIDList = quotationMsgBean.getRESULTLIST();
                            // Sorts ascending by the order number set above. For example, rows
                            // with order numbers "2", "0" and "1" end up as 0, 1, 2.
                            Collections.sort(currentBiddingCOIDList, new Comparator<QuotationMsgBean.RESULTLISTBean>() {
                                @Override
                                public int compare(QuotationMsgBean.RESULTLISTBean o1, QuotationMsgBean.RESULTLISTBean o2) {
                                    return Integer.parseInt(o1.getSortNo())-Integer.parseInt(o2.getSortNo());
                                }
                            });

                            currentBiddingCOIDListYSAdapter.setDataList(currentBiddingCOIDList);

                            String coid_up = quotationMsgBean.getRESULTLIST().get(0).getCOID();
                            String CD_up = quotationMsgBean.getRESULTLIST().get(0).getCD();
                            CD_up.equals("-1");

                        }else{
                            // With no quotes, the adapter gets one placeholder row with CD "-1",
                            // hidden and not marked. The list is never handed over empty.
                            currentBiddingCOIDList=new ArrayList<>();
                            QuotationMsgBean.RESULTLISTBean bean = new QuotationMsgBean.RESULTLISTBean();
                            bean.setCD("-1");
                            bean.setIsAttention(false);
                            bean.setIsMine(false);
                            bean.setIsShow(false);
                            currentBiddingCOIDList.add(bean);
                            currentBiddingCOIDListYSAdapter.setDataList(currentBiddingCOIDList);
                        }
                    }else{
                        currentBiddingCOIDList=new ArrayList<>();
                        QuotationMsgBean.RESULTLISTBean bean = new QuotationMsgBean.RESULTLISTBean();
                        bean.setCD("-1");
                        bean.setIsAttention(false);
                        bean.setIsMine(false);
                        bean.setIsShow(false);
                        currentBiddingCOIDList.add(bean);
                        currentBiddingCOIDListYSAdapter.setDataList(currentBiddingCOIDList);
                        tvStatus.getText().toString().equals("交易中");
                        tvStatus.getText().toString().equals("节间休息");
                    }

                }

            }

            @Override
            public void onFaileure(int code, Exception e) {
                Log.e("BiddingActivity", "onFaileure: "+ e.getMessage());
            }
        });

    }

    private ShareTools shareTools;

    //当前的系统状态，用来判断是都需要更新行情信息
    private String currentSysStatus;

    /**
     * Records a quote row's expand state for type 0 by storing "true" or "false" under COID +
     * "_down_up" in biddingCOIDInfoMap. A null COID and every other type change nothing.
     */
    public void itemClickEventCallBack(String coid_down_up, int type, boolean isShow) {
        if (type == 0) {

            if (coid_down_up==null){
                return;
            }
            biddingCOIDInfoMap.put(coid_down_up + "_down_up", String.valueOf(isShow));

        }
    }

    /**
     * Looks up the product with the given COID in bidList and opens its detail dialog. The first
     * match wins. bidList must already be loaded, and an empty COID returns at once.
     */
    public void itemClickLookDetailCallBack(String lookCOID) {
        if (lookCOID == null || lookCOID.length() == 0) {
            return;
        }
        for (int i = 0; i < bidList.size(); i++) {
            BidProductListBean.DataBean.ContentBean currentProductListResult = bidList.get(i);
            if (currentProductListResult.getCodeID().equals(lookCOID)){
                showDetailDialog(currentProductListResult.getContent());
                return;
            }
        }

    }
    /**
     * Shows product details parsed from a JSON array of GoodsDetailBean. The first element
     * supplies the lot number in the header, and the elements after it fill the list. The content
     * must parse to a list with at least one element, otherwise subList fails.
     */
    public void showDetailDialog(String content){
        //用接收到的内容转化成一个list对象
        Type listType = new TypeToken<List<GoodsDetailBean>>() {}.getType();
        List<GoodsDetailBean> goodsList = new Gson().fromJson(content,listType);

        final CustomDialog dialog=new CustomDialog(this, R.style.dialog);
        View inflate = View.inflate(this, R.layout.goods_detail_dialog, null);
        TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        LinearLayout ll_back = (LinearLayout) inflate.findViewById(R.id.ll_back);
        TextView tv_no = (TextView) inflate.findViewById(R.id.tv_no);
        // Any failure while reading the header element is swallowed, so the dialog still opens
        // without a lot number.
        try {
            tv_no.setText("标的号:  "+goodsList.get(0).getKeyValue());
        } catch (Exception e) {
        }

        RecyclerView goods_detail_list = (RecyclerView)inflate.findViewById(R.id.goods_detail_list);
        LinearLayoutManager goodsListLinearLayoutManager = new LinearLayoutManager(this);
        goods_detail_list.setLayoutManager(goodsListLinearLayoutManager);
        goodsListLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        GoodsListActivity goodsListActivity = new GoodsListActivity();
        // MyAdapter is an inner class of GoodsListActivity, so a bare instance is created only to
        // act as its outer object. It is never started as a screen.
        GoodsListActivity.MyAdapter adapter = goodsListActivity.new MyAdapter(goodsList.subList(1, goodsList.size()), this);
        goods_detail_list.setAdapter(adapter);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        // Touches outside do not close the dialog; only the back area and the cancel text dismiss
        // it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    } 


    /**
     * Opens the bidding login screen for the current trade type. The clicked quote row is not
     * used.
     */
    public void itemClickYJCallBack(QuotationMsgBean.RESULTLISTBean wantToCOIDMode) {
        Intent intent = new Intent(this,BiddingLogin.class);
        intent.putExtra("type",tradeType);
        startActivity(intent);

    }


    private long lastClickTime = 0;
    /**
     * Time of the last ceiling warning from the price dialog's add button, used to show that toast
     * at most once every 5000 ms.
     */
    private long lastClickTime2 = 0;
    /**
     * The same 5000 ms throttle for the warning from the price dialog's confirm button.
     */
    private long lastClickTime3 = 0;

    /**
     * Handles clicks for the tabs, share, back, personal status, goods list, title and price
     * buttons. The three tab cases set colors, visibility and the type field together, so each tab
     * shows exactly one of the three content areas.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bid_share:
                Bitmap bitmap= BitmapFactory.decodeResource(getResources(),R.drawable.shareurl);
                String title="示例交易平台";
                String content;
                String url;
                // Share text is the first product's bid date (empty when no products are loaded)
                // plus a label. Type "0" gets the buyer label and biddingType=0; every other type,
                // "2" included, gets the seller label and biddingType=1.
                if (tradeType.equals("0")){
                    //买方竞价
                    content = (bidList!= null && bidList.size()>0?bidList.get(0).getBidDate():"")+"买方竞价";
                    url = "http://www.exchange.example:9013/home.html?biddingType=0";

                }else {
                    //卖方竞价
                    content = (bidList!= null && bidList.size()>0?bidList.get(0).getBidDate():"") + "卖方竞价";
                    url = "http://www.exchange.example:9013/home.html?biddingType=1";

                }
                ShareEntity share=new ShareEntity();
                share.setTitle(title);
                share.setContent(content);
                share.setUrl(url);
                share.setBitmap(BitMapUtil.changeColor(bitmap));
                shareTools.showShareDialog(YanShiBiddingActivity.this,share);
                break;
            case R.id.ll_back:
                finish();
                break;
            // Deal tab. Selecting it requests the deals again, so each tap refreshes the table.
            case R.id.ll_deal:
                tvDeal.setTextColor(getResources().getColor(R.color.red_e));
                tvGoods.setTextColor(getResources().getColor(R.color.black_40));
                llDeal.setBackground(getResources().getDrawable(R.color.white));
                llGoods.setBackground(getResources().getDrawable(R.color.grey_f7));
                tv_inquery_result_other.setTextColor(getResources().getColor(R.color.black_40));
                ll_inquery_result_other.setBackground(getResources().getDrawable(R.color.grey_f7));
                llTable.setVisibility(View.VISIBLE);
                llList.setVisibility(View.GONE);
                ll_inquery_table_other.setVisibility(View.GONE);
                type = "1";
                MarketTransactions();
                break;
            // Goods tab. No request is sent here; the goods list is refreshed by resultData and by
            // status changes in TradeStatus.
            case R.id.ll_goods:
                tvDeal.setTextColor(getResources().getColor(R.color.black_40));
                tvGoods.setTextColor(getResources().getColor(R.color.red_e));
                llDeal.setBackground(getResources().getDrawable(R.color.grey_f7));
                llGoods.setBackground(getResources().getDrawable(R.color.white));
                tv_inquery_result_other.setTextColor(getResources().getColor(R.color.black_40));
                ll_inquery_result_other.setBackground(getResources().getDrawable(R.color.grey_f7));
                llTable.setVisibility(View.GONE);
                llList.setVisibility(View.VISIBLE);
                ll_inquery_table_other.setVisibility(View.GONE);
                type = "2";
                break;
            // Inquiry tab. Each tap reloads the inquiry results, which also resets group 1 because
            // getInqueryResultList creates a new list.
            case R.id.ll_inquery_result_other:
                tv_inquery_result_other.setTextColor(getResources().getColor(R.color.red_e));
                ll_inquery_result_other.setBackground(getResources().getDrawable(R.color.white));
                tvDeal.setTextColor(getResources().getColor(R.color.black_40));
                tvGoods.setTextColor(getResources().getColor(R.color.black_40));
                llDeal.setBackground(getResources().getDrawable(R.color.grey_f7));
                llGoods.setBackground(getResources().getDrawable(R.color.grey_f7));
                ll_inquery_table_other.setVisibility(View.VISIBLE);
                llTable.setVisibility(View.GONE);
                llList.setVisibility(View.GONE);
                type = "3";
                getInqueryResultList();
                break;
            case R.id.ll_jjzk:
                startActivity(new Intent(this, MyBiddingActivity.class));//个人战况
                break;


                case R.id.tv_goods_list://
                    Intent intent = new Intent(this, YanShiGoodsListActivity.class);
                    intent.putExtra("type",tradeType);
                    startActivity(intent);
                    break;
            case R.id.tv_pay_type_title:
                // If the overlay toast throws for any reason, the system overlay-permission screen
                // for this package opens with request code 100. onActivityResult tries the toast
                // again when that screen returns.
                try {
                    WindowHeadToast windowHeadToast = new WindowHeadToast(this);

                    windowHeadToast.showCustomToast();
                } catch (Exception e) {
                    Intent intent2 = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                    intent2.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent2, 100);

                }
                break;
            // Opens the bidding login screen with the trade type, the same as itemClickYJCallBack.
            case R.id.tv_yj:
                Intent intent2 = new Intent(this,BiddingLogin.class);
                intent2.putExtra("type",tradeType);
                startActivity(intent2);

                break;
            default:
                break;
        }
    }
    /**
     * Price dialog for one lot. It shows the lot data and lets the user step the price by 5 up to
     * hightPrice, then confirm. The price field must hold whole-number text, because each button
     * parses it with Integer.parseInt.
     */
    private void showYJDialog(String no,String num,String address,String startPrice,String floorPrice,String price,String coid,int highPrice){
        final CustomDialog dialog=new CustomDialog(this, R.style.dialog);
        View inflate = View.inflate(this, R.layout.yj_dialog, null);
        TextView tv_sure = (TextView) inflate.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        TextView tv_no = (TextView) inflate.findViewById(R.id.tv_no);
        TextView tv_num = (TextView) inflate.findViewById(R.id.tv_num);
        TextView tv_address = (TextView) inflate.findViewById(R.id.tv_address);
        TextView tv_start_price= inflate.findViewById(R.id.tv_start_price);
        TextView tv_new_price = (TextView) inflate.findViewById(R.id.tv_new_price);
        PriceEditText et_price = (PriceEditText)inflate.findViewById(R.id.et_price);
        LinearLayout ll_back = (LinearLayout) inflate.findViewById(R.id.ll_back);
        Button btn_reduce_num = inflate.findViewById(R.id.btn_reduce_num);
        Button btn_add_num = inflate.findViewById(R.id.btn_add_num);
        tv_no.setText("标的号:  "+no);
        tv_num.setText("数量:  "+num );
        tv_address.setText(address);
        tv_start_price.setText("起拍价:  "+startPrice);
        tv_new_price.setText("最新价:  "+floorPrice);
        et_price.setText(price);
        btn_reduce_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps down by 5 unless the field is 0; for example, 100 becomes 95.
                int priceInt = Integer.parseInt(et_price.getText().toString());
                if (priceInt != 0) {
                    priceInt -= 5;
                    et_price.setText("" + priceInt );
                    et_price.setSelection(et_price.getText().length());
                }
            }
        });
        btn_add_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int priceInt = Integer.parseInt(et_price.getText().toString());

                // The ceiling is checked before adding, so the field can pass hightPrice by one
                // step. With hightPrice 120, a price of 120 still steps to 125, and from 125
                // further presses only show the throttled warning.
                if (priceInt>YanShiBiddingActivity.this.hightPrice){
                    long nowTime = Calendar.getInstance().getTimeInMillis();
                    if (nowTime - lastClickTime2 > 5000) {
                        lastClickTime2 = nowTime;
                        showCusToast("超过预警价格");
                    }
                    return;
                }
                if (priceInt != 0) {
                    priceInt += 5;
                    et_price.setText("" +priceInt);
                    et_price.setSelection(et_price.getText().length());
                }


            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming a price above hightPrice only shows the throttled warning and sends
                // nothing. Otherwise the price is submitted for this COID.
                if (Integer.parseInt(et_price.getText().toString())>YanShiBiddingActivity.this.hightPrice){
                        long nowTime = Calendar.getInstance().getTimeInMillis();
                        if (nowTime - lastClickTime3 > 5000) {
                            lastClickTime3 = nowTime;
                            showCusToast("超过预警价格");
                        }
                        return;
                    }
                OrderData(et_price.getText().toString(),coid,dialog);
            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Submits a price for a COID. On RESULT "1" it stores the COID as BDH and the price as PRICE,
     * shows a toast, closes the dialog and logs the request and raw reply through sentLog. Any
     * other result, or a failure, leaves the dialog open.
     */
    private void OrderData(String price,String coid,CustomDialog dialog) {
        String retCode = SharedPreferencesUtil.getinstance(YanShiBiddingActivity.this).getString(SharedPreferencesUtil.RETCODE1);
        String uID = SharedPreferencesUtil.getinstance(YanShiBiddingActivity.this).getString(SharedPreferencesUtil.UID1);
        String paid = SharedPreferencesUtil.getinstance(YanShiBiddingActivity.this).getString(SharedPreferencesUtil.PAID1);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PTN", "P302023");
        jsonObject.put("U", uID);
        jsonObject.put("SI", retCode);
        jsonObject.put("PAID", paid);
        jsonObject.put("COID", coid);
        jsonObject.put("PC", price);
        HttpUtils.doHttpReqeust("POST", "http://jj.exchange.example:40299/priceranking-frontend-trade/mobileHttpServlet", jsonObject.toString(), new HttpUtils.StringCallback() {
            @Override
            public void onSuccess(String result) {
                TradePointBean tradePointBean = tradePointBean(result);
                if (tradePointBean.getRETURNRESULT().getRESULT().equals("1")) {
                    SharedPreferencesUtil.getinstance(YanShiBiddingActivity.this).setString(SharedPreferencesUtil.BDH,coid);
                    SharedPreferencesUtil.getinstance(YanShiBiddingActivity.this).setString(SharedPreferencesUtil.PRICE,price);
                    showCusToast( "应价成功!");
                    dialog.dismiss();
                    sentLog(result,jsonObject);

                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                Log.e("BiddingActivity", "onFaileure: "+ e.getMessage());
            }
        });

    }

    /**
     * Posts the submitted request JSON and the raw reply to the log endpoint, together with the
     * token and user name. Both callbacks are empty, so the result is ignored.
     */
    private void sentLog(String rep,JSONObject jsonObject) {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        String userName = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID1);
        OkHttpUtils.post()
                .url("http://console.exchange.example:8086/bid/log?")
                .addParams("token",token)
                .addParams("createUser",userName)
                .addParams("req",jsonObject.toString())
                .addParams("rep",rep)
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
     * Fetches the session list for all goods. It stores the list in goodsBeanList and shows the
     * highest SE number in tvAll, or "-" when none is above 0.
     */
    private void PresentPoint() {
        String retCode = SharedPreferencesUtil.getinstance(YanShiBiddingActivity.this).getString(SharedPreferencesUtil.RETCODE1);
        String uID = SharedPreferencesUtil.getinstance(YanShiBiddingActivity.this).getString(SharedPreferencesUtil.UID1);
        String paid= SharedPreferencesUtil.getinstance(YanShiBiddingActivity.this).getString(SharedPreferencesUtil.PAID1);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PTN", "P302018");
        jsonObject.put("U", uID);
        jsonObject.put("SI", retCode);
        jsonObject.put("PAID", paid);
        HttpUtils.doHttpReqeust("POST", "http://jj.exchange.example:40299/priceranking-frontend-trade/mobileHttpServlet", jsonObject.toString(), new HttpUtils.StringCallback() {
            @Override
            public void onSuccess(String result) {
                AllGoodsBean allGoodsBean = allGoodsBean(result);
                // goodsBeanList is replaced before RESULT is checked, so an unsuccessful reply
                // also replaces the list that notifyGoodsList works from.
                goodsBeanList = allGoodsBean.getRESULTLIST();
                if (allGoodsBean.getRETURNRESULT().getRESULT().equals("1")){
                    if (allGoodsBean.getRESULTLIST()!=null) {
                        int allPoint=0;
                        for (int i = 0; i < allGoodsBean.getRESULTLIST().size(); i++) {
                            AllGoodsBean.RESULTLISTBean resultlistBean = allGoodsBean.getRESULTLIST().get(i);
                            if (resultlistBean.getSE() != null && resultlistBean.getSE().length() > 0) {
                                // Keeps the largest numeric SE; values "3", "7" and "5" show 7.
                                // Empty SE values are skipped, and every other value must parse as
                                // an int.
                                if (allPoint < Integer.parseInt(resultlistBean.getSE())) {
                                    allPoint = Integer.parseInt(resultlistBean.getSE());
                                }
                            }
                        }
                        tvAll.setText(allPoint == 0 ? "-" : allPoint + "");

                    }
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                Log.e("BiddingActivity", "onFaileure: "+ e.getMessage());
            }
        });
    }

    /**
     * Polls the trade status every second through loadThread. It updates the current session and
     * status text. Whenever the status code changes, it reloads deals, session points, quotes and
     * the goods list.
     */
    private void TradeStatus() {
        String retCode = SharedPreferencesUtil.getinstance(YanShiBiddingActivity.this).getString(SharedPreferencesUtil.RETCODE1);
        String uID = SharedPreferencesUtil.getinstance(YanShiBiddingActivity.this).getString(SharedPreferencesUtil.UID1);
        String paid = SharedPreferencesUtil.getinstance(YanShiBiddingActivity.this).getString(SharedPreferencesUtil.PAID1);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PTN", "P302003");
        jsonObject.put("U", uID);
        jsonObject.put("SI", retCode);
        jsonObject.put("PAID", paid);
        HttpUtils.doHttpReqeust("POST", "http://jj.exchange.example:40299/priceranking-frontend-trade/mobileHttpServlet", jsonObject.toString(), new HttpUtils.StringCallback() {
            @Override
            public void onSuccess(String result) {
                TradeStatusBean tradeStatusBean = tradeStatusBean(result);
                if (tradeStatusBean.getRETURNRESULT().getRESULT().equals("1")) {


                    String sts = tradeStatusBean.getRETURNRESULT().getSTS();
                    //闭市时不更新当前场次
                    if (!sts.equals("5")){
                        tvPresent.setText(tradeStatusBean.getRETURNRESULT().getSE());
                    }

                    // Runs once per status change, and on the first reply because of the "-999"
                    // seed. PresentPoint replies asynchronously, so the notifyGoodsList call here
                    // still uses the goodsBeanList and tvAll left by the previous reply.
                    if (!currentSysStatus.equals(sts)){
                        currentSysStatus = sts;
                        MarketTransactions();
                        PresentPoint();
                        QuotationMsg();
                        tvPresent.setText(tradeStatusBean.getRETURNRESULT().getSE());
                        notifyGoodsList();
                        hightPrice=0;
                    }

                    if (!TextUtils.isEmpty(tvPresent.getText().toString())){
                        String was=tradeStatusBean.getRETURNRESULT().getSE();
                        String now=tvPresent.getText().toString();
                        was.equals(now);
                    }


                    // Maps the status codes "1" to "5" to labels, with any other code shown as
                    // waiting. The label text is checked right after to decide whether the goods
                    // area is cleared.
                    switch (sts) {
                            case "1":
                                tvStatus.setText("系统启动");
                                break;
                            case "2":
                                tvStatus.setText("交易中");
                                break;
                            case "3":
                                tvStatus.setText("节间休息");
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
                        // When closed, session and total are reset to "-", which also makes
                        // notifyGoodsList return early until they are filled again. The goods list
                        // is then cleared and hidden.
                        if (tvStatus.getText().toString().equals("闭市")) {
                            tvPresent.setText("-");
                            tvAll.setText("-");
                            if (competitiveGoodsListAdapter!=null) {
                                competitiveGoodsListAdapter.clear();
                            }
                            goodsRecyclerView.setVisibility(View.GONE);
                            tvJJNoData.setVisibility(View.VISIBLE);
                        } else {
                            tvJJNoData.setVisibility(View.GONE);
                            goodsRecyclerView.setVisibility(View.VISIBLE);
                            tvPresent.setText(tradeStatusBean.getRETURNRESULT().getSE());
                        }

                    }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                Log.e("BiddingActivity", "onFaileure: "+ e.getMessage());
            }
        });
    }
    /**
     * Builds the upcoming-goods list. It adds product data to the session list, sorts it by
     * product order, and keeps items whose session number lies in the next two sessions after the
     * current one. For example, with current session 3 it keeps SE 4 and 5.
     */
    private void notifyGoodsList(){
            if (bidList==null){
                return;
            }
                        // Returns early while totals, current session or either source list are
                        // missing. The current session text must be an int once these checks pass.
                        if (tvAll.getText().toString().equals("-")){
                            return;
                        }
                        if (tvPresent.getText().toString().equals("-")||TextUtils.isEmpty(tvPresent.getText().toString())){
                            return;
                        }
                        int se = Integer.parseInt(tvPresent.getText().toString());
                        List<AllGoodsBean.RESULTLISTBean> dataList =  new ArrayList<>();
                        dataList.clear();
                        if(goodsBeanList == null){
                            return;
                        }
                        if (goodsBeanList.size()>0){
                            // Copies number, floor price, address, unit and product order from the
                            // product with the same COID onto each goods item. These objects are
                            // changed in place, so the values remain on goodsBeanList.
                            for (int i = 0; i < goodsBeanList.size(); i++) {
                                for (int j = 0; j < bidList.size(); j++) {
                                    if (goodsBeanList.get(i).getCOID().equals(bidList.get(j).getCodeID())){
                                        goodsBeanList.get(i).setNumber(bidList.get(j).getNumber());
                                        goodsBeanList.get(i).setFloorPrice(bidList.get(j).getFloorPrice());
                                        goodsBeanList.get(i).setAddress(bidList.get(j).getAddress());
                                        goodsBeanList.get(i).setTrade_unit(bidList.get(j).getTrade_unit());
                                        String value4 = null;
                                        if (biddingProductSortMap.get(goodsBeanList.get(i).getCOID()) != null && biddingProductSortMap.get(goodsBeanList.get(i).getCOID()).length() != 0) {
                                            value4 = biddingProductSortMap.get(goodsBeanList.get(i).getCOID());
                                        } else {
                                            value4 = "0";
                                        }
                                        goodsBeanList.get(i).setSortNo(value4);
                                    }
                                }
                            }

                            // Orders items by product order, the same way QuotationMsg orders
                            // quotes. Each item's sortNo must parse as an int.
                            Collections.sort(goodsBeanList, new Comparator<AllGoodsBean.RESULTLISTBean>() {
                                @Override
                                public int compare(AllGoodsBean.RESULTLISTBean o1, AllGoodsBean.RESULTLISTBean o2) {
                                    return Integer.parseInt(o1.getSortNo())-Integer.parseInt(o2.getSortNo());
                                }
                            });

                        }
                        for (int i = 0; i < goodsBeanList.size(); i++) {
                            AllGoodsBean.RESULTLISTBean resultlistBean = goodsBeanList.get(i);
                            // Scanning stops at the first item without a session number, so items
                            // after it in product order are not considered.
                            if (resultlistBean.getSE()==null||resultlistBean.getSE().length()==0 ){
                                break;
                            }
                            int seBidCodeID = Integer.parseInt(resultlistBean.getSE());

                            // The window is exclusive of the current session and inclusive of two
                            // sessions later, (se, se + 2]. Each chosen item is copied into a new
                            // bean with only the fields the list shows.
                            if (seBidCodeID>se&&seBidCodeID<=se+2){
                                AllGoodsBean.RESULTLISTBean resultlistBean2 = new AllGoodsBean.RESULTLISTBean();
                                resultlistBean2.setSTNM(resultlistBean.getSTNM());
                                resultlistBean2.setCOID(resultlistBean.getCOID());
                                resultlistBean2.setTDQY(resultlistBean.getTDQY());
                                resultlistBean2.setTPC(resultlistBean.getTPC());
                                resultlistBean2.setAddress(resultlistBean.getAddress());
                                resultlistBean2.setSE(resultlistBean.getSE());
                                resultlistBean2.setBDT(resultlistBean.getBDT());
                                resultlistBean2.setIBS(resultlistBean.getIBS());
                                resultlistBean2.setTrade_unit(resultlistBean.getTrade_unit());
                                dataList.add(resultlistBean2);
                            }


                        }

                        if (dataList.size()>0){

                            // The chosen items are shown in session order, with an empty session
                            // counted as 0.
                            Collections.sort(dataList, new Comparator<AllGoodsBean.RESULTLISTBean>(){
                                @Override
                                public int compare(AllGoodsBean.RESULTLISTBean o1, AllGoodsBean.RESULTLISTBean o2) {
                                    String seA1=TextUtils.isEmpty(o1.getSE())?"0":o1.getSE();
                                    String seA2=TextUtils.isEmpty(o2.getSE())?"0":o2.getSE();
                                    return Integer.parseInt(seA1)- Integer.parseInt(seA2);
                                }
                            });
                        }
                        // The adapter is cleared before the new list is set, and the empty-state
                        // text is shown when nothing falls inside the window.
                        competitiveGoodsListAdapter.clear();
                        if (dataList.size() == 0){
                            goodsRecyclerView.setVisibility(View.GONE);
                            tvJJNoData.setVisibility(View.VISIBLE);
                        } else {
                            tvJJNoData.setVisibility(View.GONE);
                            goodsRecyclerView.setVisibility(View.VISIBLE);
                        }

                            competitiveGoodsListAdapter.setDataList(dataList);
        

    }

    /**
     * Requests the trading configuration with session and user only, since this is where PAID
     * comes from. A matching entry stores PAID1 and starts status, products and session points. A
     * rejected reply clears the session and requests a new one.
     */
    private void ConfigurationInfo() {
        String retCode = SharedPreferencesUtil.getinstance(YanShiBiddingActivity.this).getString(SharedPreferencesUtil.RETCODE1);
        String uID = SharedPreferencesUtil.getinstance(YanShiBiddingActivity.this).getString(SharedPreferencesUtil.UID1);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PTN", "P302004");
        jsonObject.put("U", uID);
        jsonObject.put("SI", retCode);

        HttpUtils.doHttpReqeust("POST", "http://jj.exchange.example:40299/priceranking-frontend-trade/mobileHttpServlet", jsonObject.toString(), new HttpUtils.StringCallback() {
            @Override
            public void onSuccess(String result) {
                ConfigInfoBean configInfoBean = configInfoBean(result);
                if (configInfoBean.getRETURNRESULT().getRESULT().equals("1")) {
                    List<ConfigInfoBean.RESULTLISTBean> configInfoBeanResultlist = configInfoBean.getRESULTLIST();
                    for (int i = 0; i < configInfoBeanResultlist.size(); i++) {
                        // An entry matches when its TM equals the trade type. Each matching entry
                        // stores its PAID and starts the three requests, so with several matches
                        // the last PAID stays stored.
                        if (tradeType.equals(configInfoBeanResultlist.get(i).getTM())){
                            SharedPreferencesUtil.getinstance(YanShiBiddingActivity.this).setString(SharedPreferencesUtil.PAID1, configInfoBeanResultlist.get(i).getPAID());
                            TradeStatus();
                            ProductMst();
                            PresentPoint();
                        }
                    }
                } else {
                    // The user and session are cleared before the new session is requested, so the
                    // guarded requests skip until sessionID2 stores fresh values.
                    SharedPreferencesUtil.getinstance(YanShiBiddingActivity.this).setString(SharedPreferencesUtil.RETCODE1, "");
                    SharedPreferencesUtil.getinstance(YanShiBiddingActivity.this).setString(SharedPreferencesUtil.UID1, "");
                    sessionID2();
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                Log.e("BiddingActivity", "onFaileure: "+ e.getMessage());
            }
        });

    }

    private void initPoint() {
        String retCode = SharedPreferencesUtil.getinstance(YanShiBiddingActivity.this).getString(SharedPreferencesUtil.RETCODE1);
        String uID = SharedPreferencesUtil.getinstance(YanShiBiddingActivity.this).getString(SharedPreferencesUtil.UID1);
        String paid= SharedPreferencesUtil.getinstance(YanShiBiddingActivity.this).getString(SharedPreferencesUtil.PAID1);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PTN", "P302002");
        jsonObject.put("U", uID);
        jsonObject.put("SI", retCode);
        jsonObject.put("PAID", paid);
        HttpUtils.doHttpReqeust("POST", "http://jj.exchange.example:40299/priceranking-frontend-trade/mobileHttpServlet", jsonObject.toString(), new HttpUtils.StringCallback() {
            @Override
            public void onSuccess(String result) {
                TradePointBean tradePointBean = tradePointBean(result);
                tradePointBean.getRETURNRESULT().getRESULT().equals("1");
            }

            @Override
            public void onFaileure(int code, Exception e) {
                Log.e("BiddingActivity", "onFaileure: "+ e.getMessage());
            }
        });
    }

    /**
     * Requests the server time with session and user, and shows a confirmation toast when RESULT
     * is "1".
     */
    private void initTime() {
        String retCode = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.RETCODE1);
        String uID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID1);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PTN", "P302001");
        jsonObject.put("U", uID);
        jsonObject.put("SI", retCode);
        HttpUtils.doHttpReqeust("POST", "http://jj.exchange.example:40299/priceranking-frontend-trade/mobileHttpServlet", jsonObject.toString(), new HttpUtils.StringCallback() {
            @Override
            public void onSuccess(String result) {
                SystemTimeBean systemTimeBean = systemTimeBean(result);

                if (systemTimeBean.getRETURNRESULT().getRESULT().equals("1")){
                    String retCode = systemTimeBean.getRETURNRESULT().getRETCODE();
                    showCusToast("查询系统时间成功!");
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                Log.e("BiddingActivity", "onFaileure: "+ e.getMessage());
            }
        });
    }
    /**
     * Groups shown in the inquiry tab. Index 0 holds the summary list, and index 1 the detail list
     * of the last opened item.
     */
    private List<List<QuotationMsgBean.RESULTLISTBean>> inqueryResultList;
    /**
     * Loads all inquiry results as one page and shows them as group 0 of a newly created adapter,
     * expanded. An empty or missing list shows the no-data text instead.
     */
    private void getInqueryResultList() {

        String retCode = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.RETCODE1);
        String uID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID1);
        String paid = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.PAID1);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PTN", "P302020");
        jsonObject.put("U", uID);
        jsonObject.put("SI", retCode);
        jsonObject.put("PAID", paid);
        jsonObject.put("PN", 1);
        jsonObject.put("PS",99999);
        HttpUtils.doHttpReqeust("POST", "http://jj.exchange.example:40299/priceranking-frontend-trade/mobileHttpServlet", jsonObject.toString(), new HttpUtils.StringCallback() {
            @Override
            public void onSuccess(String result) {
                QuotationMsgBean quotationMsgBean = quotationMsgBean(result);
                if (quotationMsgBean.getRETURNRESULT().getRESULT().equals("1")) {
                    // A new list is created on each successful reply, so any detail group from
                    // before is dropped.
                    inqueryResultList = new ArrayList<>();
                    List<QuotationMsgBean.RESULTLISTBean> resultlistBeanList = quotationMsgBean.getRESULTLIST();
                    if (resultlistBeanList!=null && quotationMsgBean.getRESULTLIST().size() > 0) {

                        recyclerview_inquery_result_other.setVisibility(View.VISIBLE);
                        tv_inquery_no_data.setVisibility(View.GONE);
                        inqueryResultList.add(quotationMsgBean.getRESULTLIST());
                        biddingCOIDInqueryResultListAdapter = new BiddingCOIDInqueryResultListAdapter(YanShiBiddingActivity.this, inqueryResultList);
                        recyclerview_inquery_result_other.setAdapter(biddingCOIDInqueryResultListAdapter);
                        biddingCOIDInqueryResultListAdapter.notifyDataSetChanged();
                        int groupCount = recyclerview_inquery_result_other.getCount();
                        for ( int i = 0; i < groupCount; i++){
                            recyclerview_inquery_result_other.expandGroup(i);
                        }
                    }else{
                        recyclerview_inquery_result_other.setVisibility(View.GONE);
                        tv_inquery_no_data.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFaileure(int code, Exception e) {
                Log.e("YanShiBiddingActivity", "onFaileure: "+ e.getMessage());
            }
        });
    }

    /**
     * Loads the detail list for one inquiry item and puts it in as group 1. Only status codes "1"
     * and "7" trigger the request; other codes do nothing. getInqueryResultList must have
     * succeeded first, because both its list and its adapter are used here.
     */
    public void getInqueryResultDetail(String ctid,String code) {
        if (code.equals("1")||code.equals("7")) {
            showNetLoadingProgressDialog("加载中...");
            String retCode = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.RETCODE1);
            String uID = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID1);
            String paid = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.PAID1);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("PTN", "P302021");
            jsonObject.put("U", uID);
            jsonObject.put("SI", retCode);
            jsonObject.put("PAID",  paid);
            jsonObject.put("COID", ctid);
            jsonObject.put("PN", 1);
            jsonObject.put("PS", 99999);
            HttpUtils.doHttpReqeust("POST", "http://jj.exchange.example:40299/priceranking-frontend-trade/mobileHttpServlet", jsonObject.toString(), new HttpUtils.StringCallback() {
                @Override
                public void onSuccess(String result) {
                    QuotationMsgBean quotationMsgBean = quotationMsgBean(result);
                    if (quotationMsgBean.getRETURNRESULT().getRESULT().equals("1")){
                        // Removing index 1 before inserting keeps at most two groups: the summary
                        // and the most recent detail list.
                        if (inqueryResultList.size()>1) {
                            inqueryResultList.remove(1);
                        }
                        inqueryResultList.add(1, quotationMsgBean.getRESULTLIST());
                        biddingCOIDInqueryResultListAdapter.setDataList(inqueryResultList);
                        biddingCOIDInqueryResultListAdapter.notifyDataSetChanged();
                        int groupCount2 = biddingCOIDInqueryResultListAdapter.getCount();
                        for ( int i = 0; i < groupCount2; i++){
                            recyclerview_inquery_result_other.expandGroup(i);
                        }
                    }
                    // The loading dialog is hidden when any reply arrives, whatever its RESULT.
                    // The failure callback only logs.
                    hideNetLoadingProgressDialog();
                }

                @Override
                public void onFaileure(int code, Exception e) {
                    Log.e("YanShiBiddingActivity", "onFaileure: "+ e.getMessage());
                }
            });
        }

    }

    /**
     * Each helper parses a raw reply with a new Gson into the named bean. Malformed JSON makes
     * fromJson throw JsonSyntaxException, which is not caught in these helpers.
     */
    private SystemTimeBean systemTimeBean(String result) {
        Gson gson = new Gson();
        return gson.fromJson(result, SystemTimeBean.class);
    }


    private ConfigInfoBean configInfoBean(String result) {
        Gson gson = new Gson();
        return gson.fromJson(result, ConfigInfoBean.class);
    }

    private TradePointBean tradePointBean(String result) {
        Gson gson = new Gson();
        return gson.fromJson(result, TradePointBean.class);
    }
    private TradeStatusBean tradeStatusBean(String result) {
        Gson gson = new Gson();
        return gson.fromJson(result, TradeStatusBean.class);
    }
    private AllGoodsBean allGoodsBean(String result) {
        Gson gson = new Gson();
        return gson.fromJson(result, AllGoodsBean.class);
    }
    private QuotationMsgBean quotationMsgBean(String result) {
        Gson gson = new Gson();
        return gson.fromJson(result, QuotationMsgBean.class);
    }
    private BidProductListBean bidProductListBean(String result) {
        Gson gson = new Gson();
        return gson.fromJson(result, BidProductListBean.class);
    }

    private MarketTransactionsBean marketTransactionsBean(String result) {
        Gson gson = new Gson();
        return gson.fromJson(result, MarketTransactionsBean.class);
    }

    private MarketDealBean marketDealBean(String result) {
        Gson gson = new Gson();
        return gson.fromJson(result, MarketDealBean.class);
    }
    private HighBean highBean(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, HighBean.class);
    }

    private YanShiUserBean yanShiUserBean(String result) {
        Gson gson = new Gson();
        return gson.fromJson(result, YanShiUserBean.class);
    }

    /**
     * Removing loadThread first stops the one-second polling. Without it, the handler would keep
     * re-posting and updating this screen's views after destroy.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(loadThread);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reloads the product list each time the screen comes to the front, including just after
     * onCreate. resultData then posts loadThread again if the session values are in place.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ProductMst();
    }
    /**
     * Request code 100 comes from the overlay-permission screen opened in onClick. On return, the
     * overlay toast is tried again whatever result code came back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==100){
            WindowHeadToast windowHeadToast=new WindowHeadToast(YanShiBiddingActivity.this);
            windowHeadToast.showCustomToast();
        }
    }
}
