/*
 * Shows a paged, pull-to-refresh list of delivery purchases in an expandable list whose groups all
 * stay open. Refresh sets the page counter to 0 and load-more increments it. Both then call
 * getPurchaseList, which fetches that page and hands the body to purchaseListResult. That method
 * fills the adapter, expands every group and ends the refresh indicators. On failure it rolls the
 * page counter back so the same page is requested again. A purchase id from the launch intent goes
 * to the adapter and hides the button that opens the user's own delivery menu.
 */
package com.brilaria.yumi.apps.activity.spotDelivery;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.adapter.SpotDeliveryPurchaseListAdapter;
import com.brilaria.yumi.apps.bean.SpotDeliveryPurchaseListBean;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.yumi.base.BaseActivity;
import com.brilaria.yumi.view.refreshView.BaseRefreshListener;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SpotDeliveryHomeActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;
    private ExpandableListView expandableListView;
    private SpotDeliveryPurchaseListAdapter purchaseListAdapter;
    private PullToRefreshLayout pullToRefreshLayout;

    /**
     * Zero-based page index sent with each request. It is the state shared by the refresh
     * listener, the request and the result handler, and it must be rolled back whenever a page
     * fails to load.
     */
    private int page = 0;
    private String currentPurchaseId; // 从个人中心切换过来时携带的当前采购ID
    private TextView mineBtn; // 于页面切换按钮

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_delivery_home);

        initView();
    }

    protected void initView() {
        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);

        // Null when the activity is started without this extra; the adapter receives the same
        // value either way.
        currentPurchaseId = getIntent().getStringExtra("purchaseId");
        expandableListView = findViewById(R.id.spot_purchase_expend_list);
        pullToRefreshLayout = findViewById(R.id.spot_purchase_pulltorefreshlayout);
        purchaseListAdapter = new SpotDeliveryPurchaseListAdapter(this,
                new ArrayList<SpotDeliveryPurchaseListBean.DataBean.PurchaseBean>(), this, currentPurchaseId);

        mineBtn = (TextView)findViewById(R.id.tv_spot_delivery_mine);

        // 选择了有当前采购id， 说明时从个人中心 切换过来的，
        if (!TextUtils.isEmpty(currentPurchaseId)) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            mineBtn.setVisibility(View.INVISIBLE);
        } else {
            mineBtn.setVisibility(View.VISIBLE);
        }

        mineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to the login screen instead of the menu.
                if (!TradeUtils.isLogin()) {
                    Intent intent = new Intent(SpotDeliveryHomeActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(SpotDeliveryHomeActivity.this, SpotDeliveryMineActivity.class));
                }
            }
        });

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // Consuming the group click stops a tap from collapsing a group, so the groups
                // expanded in purchaseListResult stay open.
                return true;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // 目前不做跳转
                return true;
            }
        });
        expandableListView.setAdapter(purchaseListAdapter);

        pullToRefreshLayout.setCanRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // A pull-down always restarts from the first page, which also makes
                // purchaseListResult pass true as the first-page flag to the adapter.
                page = 0;
                getPurchaseList();
            }

            @Override
            public void loadMore() {
                // Incremented before the request. If the load fails, onError or purchaseListResult
                // decrements it again, e.g. a failed page 2 returns the counter to 1, so the next
                // load-more asks for page 2 again.
                page++;
                getPurchaseList();
            }
        });

        getPurchaseList();
    }

    /**
     * Reads page only when the call is made, so callers must set page first. The response is
     * handled on the callback, not returned.
     */
    public void getPurchaseList() {
        OkHttpUtils.get()
                .url("http://api.trade-service.example:8089/delivery/deliveryPurchase")
                .addParams("page", String.valueOf(page))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                // The guard keeps page from going below 0, so a failed refresh leaves it at 0.
                if (page > 0) {
                    page--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                hideNetLoadingProgressDialog();
                purchaseListResult(response);
            }
        });
    }

    public void purchaseListResult(String respone) {
        // Parses the whole body into one bean. Success and failure are decided by its success
        // flag, not by the HTTP callback.
        SpotDeliveryPurchaseListBean bean = new Gson().fromJson(respone, SpotDeliveryPurchaseListBean.class);
        if (bean.isSuccess()) {
            pullToRefreshLayout.finishRefresh();
            pullToRefreshLayout.finishLoadMore();
            List<SpotDeliveryPurchaseListBean.DataBean.PurchaseBean> list = bean.getData().getContent();
            // page == 0 tells the adapter whether this result is the first page. A refresh and a
            // load-more differ only in this flag.
            purchaseListAdapter.setData(list, page == 0);
            // 设置默认展开所有group
            for (int i = 0, count = purchaseListAdapter.getGroupCount(); i < count; i++) {
                expandableListView.expandGroup(i);
            }
        } else {
            // A failure reported in the body shows the server message and applies the same page
            // rollback as onError.
            showCusToast(bean.getMessage());
            pullToRefreshLayout.finishRefresh();
            pullToRefreshLayout.finishLoadMore();
            if (page > 0)
                page--;
        }
    }

    @Override
    public void onClick(View v) {
        System.out.print("back");
        // The back bar finishes the screen. The mine case repeats the login check made by the
        // button's own listener.
        switch (v.getId()) {
            case R.id.ll_back: {
                finish();
                break;
            }
            case R.id.tv_spot_delivery_mine:{
                if (!TradeUtils.isLogin()) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(SpotDeliveryHomeActivity.this, SpotDeliveryMineActivity.class));
                }
                break;
            }
        }
    }
}
