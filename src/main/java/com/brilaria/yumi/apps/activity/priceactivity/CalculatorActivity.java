/*
 * Takes moisture and mildew values typed by the user, sends them with the stored token, and fills
 * a list of results through CalculateDataAdapter. The adapter is created empty in onCreate and
 * kept in a field, so each answer refills the same adapter instead of replacing it. The request
 * fires only from the calculate button. An answer is accepted only when its success flag is true.
 */
package com.brilaria.yumi.apps.activity.priceactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilaria.yumi.apps.adapter.CalculateDataAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CalculatorBean;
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
 * 计算器：输入玉米水分和霉变，算出各深加工企业的收购价（拒收的企业显示拒收）。
 */
public class CalculatorActivity extends BaseActivity implements View.OnClickListener {
    private EditText etWater;
    private EditText etMildew;
    private CalculateDataAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
        etWater = (EditText) findViewById(R.id.et_water);
        etMildew = (EditText) findViewById(R.id.et_mildew);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.btn_calculate).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.calculate_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty so the RecyclerView has an adapter before any calculation is made.
        adapter = new CalculateDataAdapter(this, new ArrayList<CalculatorBean.DataBean.ContentBean>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_calculate:
                calculate();
                break;
            default:
                break;
        }
    }

    private void calculate() {
        String water = etWater.getText().toString().trim();
        String mildew = etMildew.getText().toString().trim();
        // Only emptiness is checked; the trimmed text is sent as typed, so the server has to judge
        // whether it is a number.
        if (TextUtils.isEmpty(water) || TextUtils.isEmpty(mildew)) {
            showCusToast("请输入水分和霉变");
            return;
        }
        // The token is read from SharedPreferencesUtil on each tap, so it matches the current
        // login.
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get().url("http://api.price-service.example:8082/api/deepPrice/calculate?")
                .addParams("token", token)
                .addParams("water", water)
                .addParams("mildew", mildew)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // optBoolean gives false when the flag is missing, so such an answer takes the
                    // message branch; optString then gives an empty string if the message is
                    // absent too.
                    if (obj.optBoolean("success")) {
                        // getJSONObject and getJSONArray throw JSONException before adapter.clear
                        // runs, so a body without data.content leaves the previous results on
                        // screen.
                        List<CalculatorBean.DataBean.ContentBean> list = new Gson().fromJson(
                                obj.getJSONObject("data").getJSONArray("content").toString(),
                                new TypeToken<List<CalculatorBean.DataBean.ContentBean>>() {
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
}
