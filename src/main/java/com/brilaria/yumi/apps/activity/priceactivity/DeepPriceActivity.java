/*
 * Shows a price list that needs the token and is fetched once when the screen opens. onCreate sets
 * the title from pageTitle, attaches an empty DeepPriceAdapter, and then calls getData. getData
 * requests listUrl and refills the adapter when the JSON answer's success flag is true, or toasts
 * its message otherwise. pageTitle and listUrl are the hooks PriceExActivity overrides to reuse
 * the whole screen for another list.
 */
package com.brilaria.yumi.apps.activity.priceactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilaria.yumi.apps.adapter.DeepPriceAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.DeepPriceBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 深加工价格：各企业的价格及较昨日涨跌。
 */
public class DeepPriceActivity extends BaseActivity implements View.OnClickListener {
    private DeepPriceAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_price);
        ((TextView) findViewById(R.id.tv_title)).setText(pageTitle());
        findViewById(R.id.ll_back).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.deep_price_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeepPriceAdapter(this, new ArrayList<DeepPriceBean.DataBean.ContentBean>());
        recyclerView.setAdapter(adapter);
        getData();
    }

    protected String pageTitle() {
        return "深加工价格";
    }

    protected String listUrl() {
        return "http://api.price-service.example:8082/api/deepPrice/list?";
    }

    /**
     * listUrl is read once per call, and the token is added as a parameter after whatever query
     * the URL already carries.
     */
    private void getData() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get().url(listUrl())
                .addParams("token", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // A missing success flag reads as false, so the answer goes to the message
                    // toast.
                    if (obj.optBoolean("success")) {
                        // If data or content is missing, JSONException is thrown before
                        // adapter.clear, so the old rows stay on screen.
                        List<DeepPriceBean.DataBean.ContentBean> list = new Gson().fromJson(
                                obj.getJSONObject("data").getJSONArray("content").toString(),
                                new TypeToken<List<DeepPriceBean.DataBean.ContentBean>>() {
                                }.getType());
                        adapter.clear();
                        adapter.setDataList(list);
                    } else {
                        showCusToast(obj.optString("message"));
                    }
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
