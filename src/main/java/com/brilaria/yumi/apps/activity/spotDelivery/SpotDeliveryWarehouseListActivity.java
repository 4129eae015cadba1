/*
 * Lists the user's delivery warehouses page by page, with pull-to-refresh, load-more and a live
 * name filter. getWarehouseList requests the current page, and warehouseListResult either replaces
 * what the adapter shows (page 0) or passes a later page to it. whdataList keeps every downloaded
 * item unfiltered, so the search box can filter it locally by name. Each arriving page is filtered
 * with the same word before display. The page counter is shared by refresh, load-more and the
 * network callbacks, which step it back when a request fails. The create button opens the detail
 * screen with no warehouse id.
 */
package com.brilaria.yumi.apps.activity.spotDelivery;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.SpotDeliveryWarehouseListAdapter;
import com.brilaria.yumi.apps.bean.SpotDeliveryWarehouseListResultBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.base.BaseActivity;
import com.brilaria.yumi.view.refreshView.BaseRefreshListener;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class SpotDeliveryWarehouseListActivity extends BaseActivity implements View.OnClickListener {
    LinearLayoutManager layoutManager;
    PullToRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    SpotDeliveryWarehouseListAdapter warehouseListAdapter;
    /**
     * Zero-based index of the page last requested; refresh resets it to 0 and load-more increments
     * it before the request.
     */
    int page;
    /**
     * Every item downloaded since the last page-0 response, unfiltered, so the search box can
     * refilter without a new request.
     */
    ArrayList<SpotDeliveryWarehouseListResultBean.SpotDeliveryWarehouseBean> whdataList;
    LinearLayout ll_back;
    Button createWHBtn;
    EditText searchEditText;
    String showType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_delivery_warehouse_list);
        showType = getIntent().getStringExtra("showType");

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.rv_spot_delivery_wh_list);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.spot_delivery_wh_list_pulltorefreshlayout);
        // The adapter starts with an empty list; rows arrive through setData once the first page
        // comes back.
        warehouseListAdapter = new SpotDeliveryWarehouseListAdapter(this, new ArrayList<SpotDeliveryWarehouseListResultBean.SpotDeliveryWarehouseBean>());
        layoutManager = new LinearLayoutManager(SpotDeliveryWarehouseListActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(warehouseListAdapter);

        createWHBtn = (Button) findViewById(R.id.spot_delivery_wh_create);
        searchEditText = (EditText) findViewById(R.id.et_wh_search);
        whdataList = new ArrayList<>();
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String word = s.toString();
                // An emptied box restores every downloaded item; otherwise only names containing
                // the word are kept, matched case-sensitively as String.contains does. Example:
                // with North and South loaded, "th" keeps both and "No" keeps only North.
                if (verifyNull(word)) {
                    warehouseListAdapter.setData(whdataList, true);
                } else {
                    ArrayList<SpotDeliveryWarehouseListResultBean.SpotDeliveryWarehouseBean> list = new ArrayList<>();
                    for (int i = 0; i < whdataList.size(); i++) {
                        SpotDeliveryWarehouseListResultBean.SpotDeliveryWarehouseBean bean = whdataList.get(i);
                        if (bean.getName().contains(word)) {
                            list.add(bean);
                        }
                    }
                    warehouseListAdapter.setData(list, true);
                }
            }
        });
        createWHBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No warehouseId extra is put, so the detail screen opens in create mode.
                Intent intent = new Intent(SpotDeliveryWarehouseListActivity.this, SpotDeliveryWarehouseDetailActivity.class);
                startActivity(intent);
            }
        });
        refreshLayout.setCanRefresh(true);
        refreshLayout.setCanLoadMore(true);
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // A pull-to-refresh starts again from the first page, which also resets the cache
                // in warehouseListResult.
                page = 0;
                getWarehouseList();
            }

            @Override
            public void loadMore() {
                // Incremented before the call so getWarehouseList sends the next page number; a
                // failed request undoes it.
                page++;
                getWarehouseList();
            }
        });
        // The initial load on opening the screen uses the same path as a refresh.
        page = 0;
        getWarehouseList();
    }

    /**
     * Same rule as on the detail screen: null or "" is empty, so a blank search box means no
     * filter.
     */
    public Boolean verifyNull(String string) {
        Boolean result = false;
        if (string == null || string.isEmpty()) {
            result = true;
        }
        return result;
    }

    public void getWarehouseList() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        // The page number is sent as a decimal string built with page + "".
        OkHttpUtils.get()
                .url("http://api.warehouse.example:8089/delivery/deliveryWarehouse")
                .addParams("token", token)
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                        // Both spinners are stopped because the callback cannot tell whether a
                        // refresh or a load-more started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Steps page back so the failed page is asked for again. For example, a
                        // load-more from page 1 requests 2 and fails, page returns to 1, and the
                        // next load-more requests 2 again. At page 0 nothing is changed.
                        if (page > 0) {
                            page--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideNetLoadingProgressDialog();
                        warehouseListResult(response);
                    }
                });
    }

    public void warehouseListResult(String response) {
        SpotDeliveryWarehouseListResultBean bean = new Gson().fromJson(response, SpotDeliveryWarehouseListResultBean.class);
        if (bean.isSuccess()) {
            ArrayList<SpotDeliveryWarehouseListResultBean.SpotDeliveryWarehouseBean> list = new ArrayList<>();
            // The whole page is copied so it can be cached in full while only matching items are
            // shown.
            list.addAll(bean.getData().getContent());
            String word = searchEditText.getText().toString();
            ArrayList<SpotDeliveryWarehouseListResultBean.SpotDeliveryWarehouseBean> shown = new ArrayList<>();
            for (SpotDeliveryWarehouseListResultBean.SpotDeliveryWarehouseBean item : list) {
                // Applies the current search word to the new page, so a page arriving while the
                // user is filtering shows only matching rows.
                if (verifyNull(word) || item.getName().contains(word)) {
                    shown.add(item);
                }
            }
            // Page 0 comes from opening or a refresh: it ends the refresh, drops previously cached
            // items and passes true to setData. Later pages end load-more and pass false.
            if (page == 0) {
                refreshLayout.finishRefresh();
                whdataList.clear();
                warehouseListAdapter.setData(shown, true);
            } else {
                refreshLayout.finishLoadMore();
                warehouseListAdapter.setData(shown, false);

            }
            // The cache gets the full unfiltered page after any clear above, so after a page-0
            // reply it holds only that page.
            whdataList.addAll(list);
        } else {
            showCusToast(bean.getMessage());
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (page > 0) {
                page--;
            }
            // After the toast and page rollback, the server's code and message are handed to
            // BaseActivity's spotBindAcount.
            spotBindAcount(bean.getCode(), bean.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back bar is routed here; the create button and search box have their own
        // listeners.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
