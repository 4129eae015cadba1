/*
 * Searches orders by a delivery price range and a buy/sell filter, posting to the commodity list
 * endpoint and showing the results page by page in a pull-to-refresh list backed by
 * OrderSearchListAdapter. The filter is picked from a popup anchored under the select row and kept
 * in type, where an empty string means no type filter. getData reads both price fields as typed
 * and sends them with the filter, page and size. processData clears or appends adapter rows
 * according to the page and toggles the no-data text. A failed request, or an empty later page,
 * steps the page counter back.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.OrderSearchListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.OrderInfoBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.yumi.tools.Utils;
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
 * 订单搜索界面
 */
public class OrderSearchActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
    private LinearLayout llBack, llSearch, llSelect;
    private EditText etLowPrice, etHighPrice;
    private TextView tvSelect, tvNoData;
    PullToRefreshListView pullToRefreshListView = null;
    ListView listView = null;
    PopupWindow popupWindow;
    OrderSearchListAdapter orderSearchListAdapter;
    /**
     * Filter sent as the type parameter: "" for all orders, "0" for buy orders and "1" for sell
     * orders, set by the popup choices.
     */
    private String type = "";
    private int size = 15; //每页显示条数
    private int page = 0;   //第几页，从0开始
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    private String date = sdf.format(new Date());
    /**
     * Fixed in initView from the construction-time date, so every search and every page sends the
     * same value.
     */
    private String lasttime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search);
        this.updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
    }

    private void initView() {
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        llSelect = (LinearLayout) findViewById(R.id.ll_select);
        tvSelect = (TextView) findViewById(R.id.tv_select);
        etLowPrice = (EditText) findViewById(R.id.et_low_price);
        etHighPrice = (EditText) findViewById(R.id.et_high_price);
        llSearch = (LinearLayout) findViewById(R.id.btn_search);
        llBack = (LinearLayout) findViewById(R.id.ll_back);

        llBack.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
        llSelect.setOnClickListener(this);

        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.search_pulltorefreshlayout);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setPullRefreshEnabled(true);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        pullToRefreshListView.doPullRefreshing(true, 10);
        orderSearchListAdapter = new OrderSearchListAdapter(OrderSearchActivity.this, new ArrayList<>(), this);
        listView.setAdapter(orderSearchListAdapter);
        lasttime = date;

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                this.finish();
                break;

            case R.id.tv_select:
            case R.id.ll_select:
                showSelectDialog();
                break;

            // A new search always restarts at page 0, so processData replaces the old results
            // instead of appending to them.
            case R.id.btn_search:
                page = 0;
                // The price fields are sent as typed text with no parsing; empty fields go out as
                // empty strings.
                getData(etLowPrice.getText().toString(), etHighPrice.getText().toString());
                break;
        }
    }

    //选择
    private void showSelectDialog() {
        // Inflated without a parent, so the popup's size comes from the two dimension resources
        // below, not from the layout root.
        View mview = LayoutInflater.from(OrderSearchActivity.this).inflate(R.layout.select_buysale, null);
        TextView tvOne = (TextView) mview.findViewById(R.id.tv_one);
        TextView tvTwo = (TextView) mview.findViewById(R.id.tv_two);
        TextView tvThree = (TextView) mview.findViewById(R.id.tv_three);

        float popupWidth = this.getResources().getDimension(R.dimen.margin_85dp);
        float popupHeight = this.getResources().getDimension(R.dimen.margin_120dp);
        popupWindow = new PopupWindow(mview, (int) (popupWidth), (int) (popupHeight));
        // Being focusable and outside-touchable with a background set lets a tap outside the
        // popup, or the back key, dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int xoff = Utils.dip2px(OrderSearchActivity.this, 30);
        // Anchored directly under the select row with no offset.
        popupWindow.showAsDropDown(llSelect, 0, 0);

        // Each option only updates the label and type; the new filter takes effect at the next
        // search or pull.
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSelect.setText("全部");
                popupWindow.dismiss();
                type = "";
            }
        });

        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSelect.setText("买单");
                popupWindow.dismiss();
                type = "0";
            }
        });

        tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSelect.setText("卖单");
                popupWindow.dismiss();
                type = "1";
            }
        });
    }


    //获取列表数据
    private void getData(String low, String high) {
        String xhTradeId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.XHTRADEID);
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        // Posts the price range, filter, a fixed state of 1, lasttime, and page and size as
        // decimal strings.
        OkHttpUtils.post().url("http://trade.example:8085/spot/commodity/list?")
                .addParams("deliveryPriceStart", low)
                .addParams("deliveryPriceEnd", high)
                .addParams("type", type)
                .addParams("state", "1")
                .addParams("lastLoadTime", lasttime)
                .addParams("page", page + "")
                .addParams("size", size + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Undoes the load-more increment so the failed page is requested again; page 0
                // stays 0.
                if (page > 0) {
                    page--;
                }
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

    private void processData(String processData) {
        OrderInfoBean orderInfoBean = orderInfoBean(processData);
        // The clear runs before the success check, so a first-page search that fails still leaves
        // an empty list.
        if (page == 0) orderSearchListAdapter.clear();
        if (orderInfoBean.isSuccess()) {
            List<OrderInfoBean.DataBean.ContentBean> contentBean = orderInfoBean.getData().getContent();
            if (contentBean != null) {
                pullToRefreshListView.setVisibility(View.VISIBLE);
                // Handles an empty page. For example, a pull-up to page 2 that returns nothing
                // sets page back to 1 and shows a no-more-data toast, and the existing rows stay.
                // An empty first page hides the list and shows the no-data text.
                if (contentBean.size() == 0) {
                    if (page > 0) {
                        page--;
                    }
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    if (orderSearchListAdapter.getCount() != 0) {
                        // 加载更多页无数据时提示
                        showCusToast(getResources().getString(R.string.data_no_more));
                    } else {
                        pullToRefreshListView.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        pullToRefreshListView.setVisibility(View.GONE);
                    }
                } else {
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    // Hides the no-data text that an earlier empty search may have left visible.
                    tvNoData.setVisibility(View.GONE);
                    if (page == 0) {
                        orderSearchListAdapter.setDataList(contentBean);
                    } else {
                        orderSearchListAdapter.addDataList(contentBean);
                    }
                }
            }
        } else {
            // When TradeUtils.isLogOut accepts the error code, the stored session id is blanked
            // with no message; other errors show the server's message.
            if (TradeUtils.isLogOut(orderInfoBean.getCode())) {
                SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.SESSION_ID,"");
            } else {
                showCusToast(orderInfoBean.getMessage());
            }
        }

    }

    private OrderInfoBean orderInfoBean(String processData) {
        OrderInfoBean orderInfoBean = new Gson().fromJson(processData, OrderInfoBean.class);
        return orderInfoBean;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Both indicators stop at once and the adapter is cleared before the new request, so the
        // list stays empty until the response arrives.
        pullToRefreshListView.onPullUpRefreshComplete();
        pullToRefreshListView.onPullDownRefreshComplete();
        orderSearchListAdapter.clear();
        page = 0;
        getData(etLowPrice.getText().toString(), etHighPrice.getText().toString());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        pullToRefreshListView.onPullUpRefreshComplete();
        pullToRefreshListView.onPullDownRefreshComplete();
        // Raises page before the request; getData's onError, or an empty response in processData,
        // steps it back.
        page = page + 1;
        getData(etLowPrice.getText().toString(), etHighPrice.getText().toString());
    }
}
