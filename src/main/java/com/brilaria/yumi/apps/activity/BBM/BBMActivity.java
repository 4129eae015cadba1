/*
 * Lists the quotation entries whose exchange code is BBM. onCreate sets up the list and requests
 * the quotation info once. The response's data.content array is parsed into exchanges, each
 * exchange's optionals are filtered by exchange code, and the matches are handed to a new
 * BBMAdapter.
 */
package com.brilaria.yumi.apps.activity.BBM;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilaria.yumi.apps.adapter.BBMAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.entity.Exchange;
import com.brilaria.yumi.entity.Optional;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的BBM：BBM 品种的行情列表，按成交量排序。
 */
public class BBMActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbm);
        findViewById(R.id.ll_back).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.bbm_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getData();
    }

    private void getData() {
        OkHttpUtils.get().url("http://api.quotes.example:8082/api/quotation/info?")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only a toast: the list stays empty and there is no retry.
                showCusToast("网络请求失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Gson parses the inner array's text, so the data and content keys must both
                    // exist. Otherwise JSONException is thrown and logged, and the list stays
                    // empty.
                    List<Exchange> exchanges = new Gson().fromJson(
                            new JSONObject(response).getJSONObject("data").getJSONArray("content").toString(),
                            new TypeToken<ArrayList<Exchange>>() {
                            }.getType());
                    List<Optional> bbm = new ArrayList<>();
                    for (Exchange exchange : exchanges) {
                        // Exchanges without optionals are skipped, so one missing list does not
                        // end the loop.
                        if (exchange.getOptionalsList() == null) {
                            continue;
                        }
                        for (Optional optional : exchange.getOptionalsList()) {
                            // Putting the constant first keeps a null exchange code from throwing.
                            if ("BBM".equals(optional.getExchangeCode())) {
                                bbm.add(optional);
                            }
                        }
                    }
                    // A fresh adapter is made for each response. With no BBM entries it shows an
                    // empty list.
                    recyclerView.setAdapter(new BBMAdapter(BBMActivity.this, bbm));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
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
