/*
 * Runs a trading landing screen that loads three things with OkHttpUtils GET requests each time it
 * resumes: the commodity list for the selected side, the user's latest deals, and the count of
 * unconfirmed contracts. The callbacks parse the replies with Gson and fill two RecyclerViews or
 * show a top banner. The field types holds the selected side; the two tabs change it and reload,
 * onResume reuses it, and a tap on the order list reads it together with the text getList put in
 * tvMoreOrder. Actions that need a trade session check TradeUtils.isTradeLogin and open TradeLogin
 * otherwise.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.HistoryListAdapter;
import com.brilaria.yumi.apps.adapter.OrderListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.GoodsAddBean;
import com.brilaria.yumi.apps.bean.HistoryRecordBean;
import com.brilaria.yumi.apps.bean.OrderInfoBean;
import com.brilaria.yumi.apps.bean.OrderNumBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GoodsBuySaleActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvMoreOrder, tvCancelTip;
    private LinearLayout llSearch, llTopBuy, llTopSale, llFP;
    private FrameLayout frlTop;
    private RecyclerView orderRecyclerview, hisRecyclerview;
    private OrderListAdapter orderListAdapter;
    private HistoryListAdapter historyListAdapter;
    private LinearLayoutManager linearLayoutManager, linearLayoutManagerOne;
    /**
     * Selected side, sent as the "type" query parameter; it starts at "1", so the first resume
     * loads side "1", the same side the ll_top_sale tab selects.
     */
    private String types = "1";
    private View vBuy, vSale;
    private TextView tvBuy, tvSale, tvHistoryMore,tvGoSure;
    private RelativeLayout llOrderList;
    private Button llMyInfo, llBuy, llSale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_buy_sale);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
    }

    private void initView() {
        tvMoreOrder = (TextView) findViewById(R.id.tv_more_order);
        tvCancelTip = (TextView) findViewById(R.id.tv_cancel_tip);
        tvGoSure = (TextView) findViewById(R.id.tv_go_sure);
        frlTop = (FrameLayout) findViewById(R.id.fr_top);
        // An alpha of 230 out of 255 leaves the banner background slightly see-through, and
        // bringToFront draws it above its siblings in the same parent.
        frlTop.getBackground().setAlpha(230);
        frlTop.bringToFront();
        tvHistoryMore = (TextView) findViewById(R.id.tv_more);
        orderRecyclerview = (RecyclerView) findViewById(R.id.order_recyclerview);
        // The list does not scroll by itself; the enclosing layout scrolls it.
        linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        orderRecyclerview.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter starts with an empty list; the request callbacks fill it later.
        orderListAdapter = new OrderListAdapter(this, new ArrayList<>());
        orderRecyclerview.setAdapter(orderListAdapter);

        hisRecyclerview = (RecyclerView) findViewById(R.id.history_recyclerview);
        // The history list needs its own LayoutManager instance because a LayoutManager can be
        // attached to only one RecyclerView at a time; like the first one, it turns off the list's
        // own vertical scrolling.
        linearLayoutManagerOne = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        hisRecyclerview.setLayoutManager(linearLayoutManagerOne);
        linearLayoutManagerOne.setOrientation(LinearLayoutManager.VERTICAL);
        historyListAdapter = new HistoryListAdapter(this, new ArrayList<>());
        hisRecyclerview.setAdapter(historyListAdapter);

        llFP = (LinearLayout) findViewById(R.id.ll_fp);
        vBuy = findViewById(R.id.v_buy);
        vSale = findViewById(R.id.v_sale);
        tvBuy = (TextView) findViewById(R.id.tv_buy);
        tvSale = (TextView) findViewById(R.id.tv_sale);
        llTopBuy = (LinearLayout) findViewById(R.id.ll_top_buy);
        llTopSale = (LinearLayout) findViewById(R.id.ll_top_sale);
        llMyInfo = (Button) findViewById(R.id.ll_my_info);
        llBuy = (Button) findViewById(R.id.ll_buy);
        llSale = (Button) findViewById(R.id.ll_sale);

        llOrderList = (RelativeLayout) findViewById(R.id.ll_order_list);


        llSearch = (LinearLayout) findViewById(R.id.ll_search);

        llOrderList.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        llSale.setOnClickListener(this);
        llBuy.setOnClickListener(this);
        llMyInfo.setOnClickListener(this);
        llTopBuy.setOnClickListener(this);
        llTopSale.setOnClickListener(this);
        tvGoSure.setOnClickListener(this);
        tvCancelTip.setOnClickListener(this);
        llFP.setOnClickListener(this);
        tvHistoryMore.setOnClickListener(this);
    }

    /**
     * Reads the saved trade token and asks the server for the unconfirmed count, then passes the
     * reply to getNumData; a failed request is ignored and leaves the banner as it was.
     */
    private void getNumOrder() {
        String tradeToken = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.get()
                .url("http://trade-api.example:8085/spot/contract/getUnConfirmCount")
                .addParams("token", tradeToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getNumData(response);
                    }
                });
    }

    /**
     * Only ever shows the banner. A count of 2 makes it VISIBLE, while a count of 0 leaves its
     * visibility unchanged, so a banner hidden with tv_cancel_tip stays hidden until a later
     * resume gets a positive count.
     */
    private void getNumData(String response) {
        OrderNumBean bean = orderNumBean(response);
        if (bean.isSuccess()) {
            if (bean.getData().getCount() > 0) {
                frlTop.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more:
                startActivity(new Intent(this, HistoryOrderListActivity.class));
                break;
            case R.id.ll_fp:
                finish();
                break;
            // Selects side "0": it recolors the two tab labels, swaps which underline view is
            // visible, and reloads the list. It stores the side in types so that onResume and the
            // order-list tap use the same value.
            case R.id.ll_top_buy:
                types = "0";
                tvBuy.setTextColor(getResources().getColor(R.color.black_2b));
                tvSale.setTextColor(getResources().getColor(R.color.red_e));
                vBuy.setVisibility(View.INVISIBLE);
                vSale.setVisibility(View.VISIBLE);
                getOrderData("0");
                break;
            case R.id.ll_top_sale:
                types = "1";
                tvBuy.setTextColor(getResources().getColor(R.color.red_e));
                tvSale.setTextColor(getResources().getColor(R.color.black_2b));
                vBuy.setVisibility(View.VISIBLE);
                vSale.setVisibility(View.INVISIBLE);
                getOrderData("1");
                break;
            case R.id.ll_search:
                startActivity(new Intent(this, OrderSearchActivity.class));
                break;
            // Branches on the text getList last wrote. When the list came back empty or missing,
            // this opens GoodsEntryActivity with "卖" if types is "1" and "买" otherwise, or
            // TradeLogin when there is no trade session. In every other case it opens
            // OrderListActivity for the current side.
            case R.id.ll_order_list:
                if (tvMoreOrder.getText().toString().equals("点击发布")) {
                    if (types.equals("1")) {
                        if (TradeUtils.isTradeLogin()) {
                            Intent intent = new Intent(this, GoodsEntryActivity.class);
                            intent.putExtra("type", "卖");
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(this, TradeLogin.class));
                        }
                    } else {
                        if (TradeUtils.isTradeLogin()) {
                            Intent intent = new Intent(this, GoodsEntryActivity.class);
                            intent.putExtra("type", "买");
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(this, TradeLogin.class));
                        }
                    }
                } else {
                    Intent intent = new Intent(this, OrderListActivity.class);
                    intent.putExtra("type", types);
                    startActivity(intent);
                }
                break;
            case R.id.ll_my_info:
                if (TradeUtils.isTradeLogin()) {
                    startActivity(new Intent(this, MyInfoActivity.class));
                } else {
                    startActivity(new Intent(this, TradeLogin.class));
                }
                break;
            // Opens ContractActivity with type "chd".
            case R.id.tv_go_sure:
                Intent intent = new Intent(this, ContractActivity.class);
                intent.putExtra("type", "chd");
                startActivity(intent);
                break;
            // Hides the banner only until getNumData next sees a positive count.
            case R.id.tv_cancel_tip:
                frlTop.setVisibility(View.GONE);
                break;
            case R.id.ll_buy:
                if (TradeUtils.isTradeLogin()) {
                    Intent intent1 = new Intent(this, GoodsEntryActivity.class);
                    intent1.putExtra("type", "买");
                    startActivity(intent1);
                } else {
                    startActivity(new Intent(this, TradeLogin.class));
                }
                break;
            case R.id.ll_sale:
                if (TradeUtils.isTradeLogin()) {
                    Intent intent2 = new Intent(this, GoodsEntryActivity.class);
                    intent2.putExtra("type", "卖");
                    startActivity(intent2);
                } else {
                    startActivity(new Intent(this, TradeLogin.class));
                }
                break;
        }
    }

    /**
     * Requests page 0 with size 5 of the user's deals and shows at most the first three. For
     * example, 5 returned items show items 0 to 2 and 2 returned items show both. A reply with
     * null data or null content leaves the current list untouched.
     */
    private void getHistoryData() {
        String tradeToken = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.get()
                .url("http://trade-api.example:8085/spot/contract/dealList?")
                .addParams("token", tradeToken)
                .addParams("page", "0")
                .addParams("size", "5")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        HistoryRecordBean historyRecordBean = historyRecordBean(response);
                        if (historyRecordBean.isSuccess() && historyRecordBean.getData() != null && historyRecordBean.getData().getContent() != null) {
                            List<HistoryRecordBean.DataBean.ContentBean> content = historyRecordBean.getData().getContent();
                            // subList gives a view that is backed by content, not a copy.
                            if (content.size() >= 3) {
                                List<HistoryRecordBean.DataBean.ContentBean> contentBeans = content.subList(0, 3);
                                // Clearing before setDataList makes each reply replace the shown
                                // rows instead of adding to them.
                                historyListAdapter.clear();
                                historyListAdapter.setDataList(contentBeans);
                            } else {
                                historyListAdapter.clear();
                                historyListAdapter.setDataList(content);
                            }
                        }
                    }
                });
    }

    /**
     * Requests commodities for the given side with state "1"; no token is sent with this request.
     * The reply goes to getList.
     */
    private void getOrderData(String type) {
        OkHttpUtils.get()
                .url("http://trade-api.example:8085/spot/commodity/list?")
                .addParams("type", type)
                .addParams("state", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getList(response);
                    }
                });
    }

    /**
     * Sets the tvMoreOrder text that onClick later compares against, and shows at most six
     * entries. For example, 10 items show the first 6 with "点击查看更多>>", and 0 items give an empty
     * list with "点击发布". Null content sets "点击发布" but leaves the shown rows as they were, and an
     * unsuccessful reply changes nothing.
     */
    private void getList(String response) {
        OrderInfoBean orderInfoBean = orderInfoBean(response);
        if (orderInfoBean.isSuccess() && orderInfoBean.getData() != null) {
            List<OrderInfoBean.DataBean.ContentBean> content = orderInfoBean.getData().getContent();
            if (content != null) {
                if (content.size() == 0) {
                    tvMoreOrder.setText("点击发布");
                } else {
                    tvMoreOrder.setText("点击查看更多>>");
                }
                if (content.size() > 6) {
                    orderListAdapter.clear();
                    orderListAdapter.setDataList(content.subList(0, 6));
                } else {
                    orderListAdapter.clear();
                    orderListAdapter.setDataList(content);
                }

            }else {
                tvMoreOrder.setText("点击发布");
            }
        }
    }

    /**
     * Converts dp to pixels with the display density, and the cast drops the fraction; for
     * example, 10 dp at density 2.0 gives 20.
     */
    private int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Each parse helper creates a new Gson and maps the raw JSON string onto the named bean class.
     */
    private OrderNumBean orderNumBean(String response) {
        return new Gson().fromJson(response, OrderNumBean.class);
    }

    private OrderInfoBean orderInfoBean(String response) {
        return new Gson().fromJson(response, OrderInfoBean.class);
    }

    private HistoryRecordBean historyRecordBean(String response) {
        return new Gson().fromJson(response, HistoryRecordBean.class);
    }

    private GoodsAddBean goodsAddBean(String response) {
        return new Gson().fromJson(response, GoodsAddBean.class);
    }


    /**
     * Also runs right after onCreate, so one set of three requests covers the first load as well
     * as coming back from the entry, login or list screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getOrderData(types);
        getHistoryData();
        getNumOrder();
    }
}
