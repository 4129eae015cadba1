/*
 * Lists the logged-in user's delivery purchases as a paged, pull-to-refresh expandable list with
 * every group kept open, and offers a button that opens the publish-purchase screen. Refresh sets
 * page to 0 and load-more increments it. getPurchaseList then sends the stored token and page, and
 * purchaseListResult fills the adapter or rolls the page back. A failure reported in the response
 * body is also passed to spotBindAcount with its code and message. Returning from another screen
 * with the matching request and result codes reloads from the first page.
 */
package com.brilaria.yumi.apps.activity.spotDelivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.SpotDeliveryMyPurchaseListAdapter;
import com.brilaria.yumi.apps.bean.SpotDeliveryPurchaseListBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.base.BaseActivity;
import com.brilaria.yumi.view.refreshView.BaseRefreshListener;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SpotDeliveryMyPurchaseListActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_back;
    private ExpandableListView expandableListView;
    private Button btn_publish;
    private SpotDeliveryMyPurchaseListAdapter myPurchaseListAdapter;
    private PullToRefreshLayout pullToRefreshLayout;

    /**
     * Zero-based page sent with each request. It is decremented again whenever a load fails, so
     * the same page is retried.
     */
    private int page = 0; 

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_delivery_my_purchase_list);

        initView();
    }

    protected void initView() {
        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        expandableListView = findViewById(R.id.spot_purchase_expend_list);
        pullToRefreshLayout = findViewById(R.id.spot_purchase_pulltorefreshlayout);
        // The adapter starts empty; groups appear only after the first successful response.
        myPurchaseListAdapter = new SpotDeliveryMyPurchaseListAdapter(this, new ArrayList<>(), this);

        btn_publish = findViewById(R.id.btn_publish_purchase);
        btn_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SpotDeliveryMyPurchaseListActivity.this, SpotDeliveryPublishPurchaseAcivity.class));
            }
        });

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming group clicks keeps a tap from collapsing a group, so the expansion
                // done after each load stays in place.
                return true;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // Child taps are consumed with no further action.
                return true;
            }
        });
        expandableListView.setAdapter(myPurchaseListAdapter);

        pullToRefreshLayout.setCanRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                page = 0;
                getPurchaseList();
            }

            @Override
            public void loadMore() {
                // Incremented before the request and put back on failure, e.g. a failed page 3
                // returns the counter to 2.
                page++;
                getPurchaseList();
            }
        });

        getPurchaseList();
    }

    public void getPurchaseList() {
        // The token is read from preferences on every request, so each refresh or load-more sends
        // the currently stored value.
        String mToken = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get().url("http://api.trade-service.example:8089/delivery/deliveryPurchase")
                .addParams("token", mToken)
                .addParams("page", String.valueOf(page))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                // Keeps page from going below 0 when the first page fails.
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
        SpotDeliveryPurchaseListBean bean = new Gson().fromJson(respone, SpotDeliveryPurchaseListBean.class);
        if (bean.isSuccess()) {
            pullToRefreshLayout.finishRefresh();
            pullToRefreshLayout.finishLoadMore();
            List<SpotDeliveryPurchaseListBean.DataBean.PurchaseBean> list = bean.getData().getContent();
            // page == 0 marks the first page for the adapter; this flag is the only difference
            // between a refresh and a load-more here.
            myPurchaseListAdapter.setData(list, page == 0);
            // 设置默认展开所有group
            for (int i = 0, count = myPurchaseListAdapter.getGroupCount(); i < count; i++) {
                expandableListView.expandGroup(i);
            }
        } else {
            showCusToast(bean.getMessage());
            pullToRefreshLayout.finishRefresh();
            pullToRefreshLayout.finishLoadMore();
            if (page > 0)
                page--;

            // Runs after the toast and the page rollback, and receives the failure code and
            // message from the body.
            spotBindAcount(bean.getCode(), bean.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact pair of request and result codes triggers a reload; any other result is
        // ignored.
        if (requestCode == 10010
                && resultCode == 100101) {
            // Resetting to page 0 makes the reload behave like a pull-down refresh and tells the
            // adapter the result is the first page.
            page = 0;
            getPurchaseList();
        }
    }

    @Override
    public void onClick(View v) {
        System.out.print("back");
        switch (v.getId()) {
            case R.id.ll_back: {
                finish();
                break;
            }
            case R.id.tv_spot_delivery_mine:{
                startActivity(new Intent(this, SpotDeliveryMineActivity.class));
                break;
            }
        }
    }
}
