/*
 * Lists the user's deal history. onCreate builds the RecyclerView and at once requests page 0 with
 * size 10 using the saved trade token. The callback then either fills HistoryListAdapter and shows
 * llList, or shows the tvNoData text instead. The data loads only from onCreate, so returning to
 * this screen does not refresh it. The back row finishes the activity.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.HistoryListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.HistoryRecordBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HistoryOrderListActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView orderRecyclerview;
    private LinearLayoutManager linearLayoutManager;
    private HistoryListAdapter historyListAdapter;
    private TextView tvNoData;
    /**
     * After a failure or an empty reply, llList and tvNoData are switched opposite ways, so only
     * one of them is visible.
     */
    private LinearLayout llList, llBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_order_list);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
    }

    private void initView() {
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        llList = (LinearLayout) findViewById(R.id.ll_list);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        orderRecyclerview = (RecyclerView) findViewById(R.id.order_recyclerview);
        linearLayoutManager = new LinearLayoutManager(this);
        orderRecyclerview.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        historyListAdapter = new HistoryListAdapter(this, new ArrayList<>());
        orderRecyclerview.setAdapter(historyListAdapter);
        // The request is sent last so that the adapter and views exist before any callback touches
        // them.
        getHistoryData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private void getHistoryData() {
        String tradeToken = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.get()
                .url("http://trade-api.example:8085/spot/contract/dealList?")
                .addParams("token", tradeToken)
                .addParams("page", "0")
                .addParams("size", "10")
                .build()
                .execute(new StringCallback() {
                    // A failed network request shows the empty-state text in place of the list.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tvNoData.setVisibility(View.VISIBLE);
                        llList.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        HistoryRecordBean historyRecordBean = historyRecordBean(response);
                        // An unsuccessful reply leaves both views as the layout set them. Null or
                        // empty content shows tvNoData, and a non-empty list is shown in full with
                        // no cap; for example, 4 items show all 4.
                        if (historyRecordBean.isSuccess()) {
                            List<HistoryRecordBean.DataBean.ContentBean> content = historyRecordBean.getData().getContent();
                            if (content != null) {
                                if (content.size() > 0) {
                                    llList.setVisibility(View.VISIBLE);
                                    tvNoData.setVisibility(View.GONE);
                                    historyListAdapter.clear();
                                    historyListAdapter.setDataList(content);
                                } else {
                                    tvNoData.setVisibility(View.VISIBLE);
                                    llList.setVisibility(View.GONE);
                                }
                            }else {
                                tvNoData.setVisibility(View.VISIBLE);
                                llList.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    private HistoryRecordBean historyRecordBean(String response) {
        return new Gson().fromJson(response, HistoryRecordBean.class);
    }
}
