/*
 * Loads a page of records from the server each time the screen resumes and shows them in an
 * expandable list. onResume resets page to 0 and calls getInformationData, whose response goes
 * through processData: Gson parses it, a failure code is handled without touching the list, and a
 * successful, non-empty content list is handed to the adapter while the no-data view is hidden.
 */
package com.brilaria.yumi.apps.activity.spottradeactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.NoDeliveryReportAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.NoDeliveryBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NoDeliveryReport extends BaseActivity implements View.OnClickListener {
    private LinearLayout llBack;//返回
    private ExpandableListView myExpandableListView;//表
    private NoDeliveryReportAdapter adapter;
    private LinearLayout noData, llItem;
    private int page = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_order_delivery);

        initView();
    }

    private void initView() {
        noData = findViewById(R.id.ll_show_no_data);
        llItem = findViewById(R.id.ll_item);
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        myExpandableListView = findViewById(R.id.expend_list);
        // Returning false leaves the click unconsumed, so groups keep the list's default expand
        // and collapse behaviour.
        myExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });
        myExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });

        // The adapter starts empty so the list has one before any response arrives; processData
        // later hands it the loaded rows.
        adapter = new NoDeliveryReportAdapter(NoDeliveryReport.this, new ArrayList<NoDeliveryBean.DataBean.ContentBean>());
        myExpandableListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private void getInformationData() {
        String token = SharedPreferencesUtil.getinstance(NoDeliveryReport.this).getString(SharedPreferencesUtil.TOKEN);
        // Sends the stored token and trader id with the page index and a fixed page size of 15.
        OkHttpUtils.get()
                .url("http://api.trade-service.example:8082/api/special/data?")
                .addParams("token", token)
                .addParams("page", page + "")
                .addParams("size", "15")
                .addParams("tradeCode", SharedPreferencesUtil.getinstance(NoDeliveryReport.this).getString(SharedPreferencesUtil.TRADER_ID) + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the rows and the data or no-data visibility stay as they
                // were.
                showCusToast("加载失败,请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                processData(response);
            }
        });
    }

    private void processData(String result) {
        NoDeliveryBean bean = deliveryBean(result);
        if (!bean.isSuccess()) {
            // When TradeUtils.isLogOut accepts the code, only the stored session id is cleared and
            // no message is shown; this screen stays open.
            if (TradeUtils.isLogOut(bean.getCode())) {
                //logout
                SharedPreferencesUtil.getinstance(NoDeliveryReport.this).setString(SharedPreferencesUtil.SESSION_ID, "");
            } else {
                showCusToast(bean.getMessage());
            }
        } else {
            List<NoDeliveryBean.DataBean.ContentBean> data = bean.getData().getContent();
            // A null content list changes neither views nor adapter; an empty one swaps the item
            // layout for the no-data view.
            if (null != data) {
                int size = data.size();
                if (size > 0) {
                    llItem.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                    adapter.setDataList(data);
                } else {
                    llItem.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from the first page.
        page = 0;
        getInformationData();
    }

    private NoDeliveryBean deliveryBean(String result) {
        return new Gson().fromJson(result, NoDeliveryBean.class);
    }
}
