/*
 * Shows a paged list of orders for one buy/sell type, loaded from the commodity list endpoint into
 * OrderListAdapterTwo inside a pull-to-refresh list. The first type comes from the "type" intent
 * extra, and the two top tabs switch it, restart at page 0 and reload. Pulling down reloads page
 * 0, and pulling up asks for the next page. getOrderData sends the request and getList merges the
 * result, replacing the adapter data on page 0 and appending it on later pages. The page counter
 * is raised before a load-more request and stepped back when that request fails or returns an
 * empty page.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.OrderListAdapterTwo;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.OrderInfoBean;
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

public class OrderListActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

    private LinearLayout llTopBuy, llTopSale, llBack;
    private TextView tvBuy, tvSale, tvTitle;
    private View vBuy, vSale;
    private RecyclerView orderRecyclerview;
    private OrderListAdapterTwo orderListAdapter;
    private LinearLayoutManager linearLayoutManager;
    private String types = "1";  //0:买  1:卖
    /**
     * Format for the lastLoadTime parameter; the pattern joins the day and the hour with no
     * separator.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    /**
     * Captured once when the activity is constructed. lasttime is copied from it in initView and
     * never refreshed, so every page request sends the same load time.
     */
    private String date = sdf.format(new Date());
    private String lasttime;
    private int size = 15; //每页显示条数
    private int page = 0;   //第几页，从0开始
    /**
     * Current filter sent with every refresh and load-more. It is read from the intent in initView
     * and overwritten by the tabs.
     */
    private String type;
    PullToRefreshListView pullToRefreshListView = null;
    ListView listView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        this.updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
    }

    private void initView() {
        vBuy = findViewById(R.id.v_buy);
        vSale = findViewById(R.id.v_sale);
        tvBuy = (TextView) findViewById(R.id.tv_buy);
        tvSale = (TextView) findViewById(R.id.tv_sale);
        llTopBuy = (LinearLayout) findViewById(R.id.ll_top_buy);
        llTopSale = (LinearLayout) findViewById(R.id.ll_top_sale);
        llTopBuy.setOnClickListener(this);
        llTopSale.setOnClickListener(this);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_pay_type_title);


        // Enables both pull down and pull up, which feed onPullDownToRefresh and onPullUpToRefresh
        // below.
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.order_pulltorefreshlayout);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setPullRefreshEnabled(true);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        pullToRefreshListView.doPullRefreshing(true, 10);
        orderListAdapter = new OrderListAdapterTwo(OrderListActivity.this, new ArrayList<>());
        listView.setAdapter(orderListAdapter);
        lasttime = date;

        // The caller must supply the type extra, because equals is called on it directly. "0"
        // gives the same tab styling as tapping the buy tab, and any other value gives the
        // sell-tab styling.
        type = getIntent().getStringExtra("type");
        if (type.equals("0")) {
            tvBuy.setTextColor(getResources().getColor(R.color.black_2b));
            tvSale.setTextColor(getResources().getColor(R.color.red_e));
            vBuy.setVisibility(View.INVISIBLE);
            vSale.setVisibility(View.VISIBLE);
        } else {
            tvBuy.setTextColor(getResources().getColor(R.color.red_e));
            tvSale.setTextColor(getResources().getColor(R.color.black_2b));
            vBuy.setVisibility(View.VISIBLE);
            vSale.setVisibility(View.INVISIBLE);
        }
        // The first load uses page 0 and the type from the intent.
        getOrderData(type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                this.finish();
                break;

            case R.id.ll_top_buy:
                types = "0";
                tvBuy.setTextColor(getResources().getColor(R.color.black_2b));
                tvSale.setTextColor(getResources().getColor(R.color.red_e));
                vBuy.setVisibility(View.INVISIBLE);
                vSale.setVisibility(View.VISIBLE);
                type = "0";
                // Resetting to page 0 makes getList clear the adapter and replace its rows,
                // instead of appending to rows from the other tab.
                page = 0;
                getOrderData("0");
                break;

            case R.id.ll_top_sale:
                types = "1";
                tvBuy.setTextColor(getResources().getColor(R.color.red_e));
                tvSale.setTextColor(getResources().getColor(R.color.black_2b));
                vBuy.setVisibility(View.VISIBLE);
                vSale.setVisibility(View.INVISIBLE);
                type = "1";
                page = 0;
                getOrderData("1");
                break;


        }
    }

    //获取订单列表
    private void getOrderData(String type) {
        // Sends a GET with type, a fixed state of 1, lasttime, and page and size as decimal
        // strings.
        OkHttpUtils.get().url("http://trade.example:8085/spot/commodity/list?")
                .addParams("type", type)
                .addParams("state", "1")
                .addParams("lastLoadTime", lasttime)
                .addParams("page", page + "")
                .addParams("size", size + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request undoes the increment made by onPullUpToRefresh, so the same
                // page is requested next time, and page never drops below 0. Both indicators are
                // stopped because either gesture may have started the request.
                if (page > 0) {
                    page--;
                }
                pullToRefreshListView.onPullUpRefreshComplete();
                pullToRefreshListView.onPullDownRefreshComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                getList(response);
            }
        });
    }



    private void getList(String response) {
        // The indicators stop before parsing, so the spinner ends whatever the body holds.
        pullToRefreshListView.onPullUpRefreshComplete();
        pullToRefreshListView.onPullDownRefreshComplete();
        OrderInfoBean orderInfoBean = orderInfoBean(response);
        // A null data object yields a null list, which leaves the adapter alone apart from the
        // page-0 clear; an unsuccessful response changes nothing at all.
        List<OrderInfoBean.DataBean.ContentBean> contentBean = orderInfoBean.getData() != null ? orderInfoBean.getData().getContent() : null;
        if (orderInfoBean.isSuccess()) {
            if (page == 0) {
                orderListAdapter.clear();
            }
            if (contentBean != null) {
                // Handles an empty page. For a load-more, page is stepped back and a no-more-data
                // toast is shown: for example, page 3 returns nothing, so page goes back to 2 and
                // the next pull-up asks for 3 again. On page 0 the adapter was just cleared, so
                // the list is hidden instead.
                if (contentBean.size() == 0) {
                    if (page > 0) {
                        page--;
                    }
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    if (orderListAdapter.getCount() != 0) {
                        // 加载更多页无数据时提示
                        showCusToast(getResources().getString(R.string.data_no_more));
                    } else {
                        pullToRefreshListView.setVisibility(View.GONE);
                        pullToRefreshListView.setVisibility(View.GONE);
                    }
                } else {
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    // Page 0 replaces the adapter's data; later pages append to it.
                    if (page == 0) {
                        orderListAdapter.setDataList(contentBean);
                    } else {
                        orderListAdapter.addDataList(contentBean);
                    }
                }
            }
        }
    }

    private OrderInfoBean orderInfoBean(String s) {
        OrderInfoBean orderInfoBean = new Gson().fromJson(s, OrderInfoBean.class);
        return orderInfoBean;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always restarts from page 0 with the current type.
        page = 0;
        getOrderData(type);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Raises page before the request; onError, or an empty response in getList, steps it back.
        page = page + 1;
        getOrderData(type);
    }
}
