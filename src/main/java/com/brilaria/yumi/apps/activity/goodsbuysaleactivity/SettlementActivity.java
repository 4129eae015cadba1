/*
 * Shows a contract's settlement documents (type 4), grouped one batch per row by
 * ShippingNoticeActivity.groupByBatch, in a SettlementAdapter that also receives the partA and
 * partB extras. The list is fetched in onResume rather than onCreate, so returning from the screen
 * that views or replaces a document shows the change.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.brilaria.yumi.apps.adapter.SettlementAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.ShipListChangeBeans;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 结算单：合同 "id" 的各批结算单（图片或文档），点开后在结算单查看界面查看或更换；
 * "partA"/"partB" 决定谁可修改。
 */
public class SettlementActivity extends BaseActivity implements View.OnClickListener {
    /**
     * One inner list per batch. The adapter is built on this list and refreshed through updateRes.
     */
    private final List<List<ShipListChangeBeans.AllBean>> rows = new ArrayList<>();
    private SettlementAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement);
        findViewById(R.id.ll_back).setOnClickListener(this);
        // Rows start empty, and the first fetch from onResume fills them.
        adapter = new SettlementAdapter(this, rows, this, getIntent().getStringExtra("partA"), getIntent().getStringExtra("partB"));
        ((ListView) findViewById(R.id.lv_listview)).setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.get()
                .url("http://trade.example:8085/spot/contractFile/list?")
                .addParams("contract_id", getIntent().getStringExtra("id"))
                .addParams("type", "4")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // groupByBatch returns an empty list rather than throwing when the
                        // response cannot be parsed.
                        adapter.updateRes(ShippingNoticeActivity.groupByBatch(response));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }
}
