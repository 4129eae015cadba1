/*
 * Lets the user unbind a trading account. The unbind button posts the TRADER_ID extra, the trimmed
 * password and the stored token, and parses the JSON reply into TradeBindBean. On success it shows
 * a toast and closes. A code that TradeUtils.isLogOut accepts clears the stored session id and
 * opens TradeAccountList; other failures show the server's message, and network errors show a
 * retry toast.
 */
package com.brilaria.yumi.apps.activity.spottradeactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.TradeBindBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 交收解绑界面
 */

public class TradeUnbindActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llBack;
    private TextView tvUnbind;
    private EditText etPwd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_unbind);
        initView();
    }

    private void initView() {
        tvUnbind = (TextView) findViewById(R.id.tv_account_unbind);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        etPwd = (EditText) findViewById(R.id.et_unbind_pwd);
        llBack.setOnClickListener(this);
        etPwd.setOnClickListener(this);
        tvUnbind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_account_unbind:
                // The trader id is read from the intent at click time and is null if the extra is
                // absent; trimming means leading and trailing spaces are never sent as part of the
                // password.
                tradeUnBind(getIntent().getStringExtra("TRADER_ID"), etPwd.getText().toString().trim());
                break;
        }
    }

    private void tradeUnBind(String traderId, String pwd) {
        String mSessionId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils
                .post()
                .url("http://trade.spot.example:8081/trade/trade/unbind?")
                .addParams("TRADER_ID", traderId)
                .addParams("PASSWORD", pwd)
                .addParams("token",mSessionId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("解绑失败,请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        bindData(response);
                    }
                });
    }
    private void bindData(String response) {
        TradeBindBean j = tradeBindBean(response);
        if (j.isSuccess()) {
            showCusToast("解绑成功!");
            finish();
        } else {
            // The session id is cleared before the account list opens, and this screen finishes so
            // it does not stay on the back stack.
            if (TradeUtils.isLogOut(j.getCode())) {
                SharedPreferencesUtil.getinstance(TradeUnbindActivity.this)
                        .setString(SharedPreferencesUtil.SESSION_ID, "");
                this.Login();
                finish();
            } else {
                showCusToast(j.getMessage());
            }
        }

    }

    /**
     * Opens the account list with the activity_open enter animation and no exit animation.
     */
    private void Login() {
        Intent intent = new Intent(this, TradeAccountList.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open, 0);
    }

    /**
     * Parses the reply with a fresh Gson each call.
     */
    private TradeBindBean tradeBindBean(String respose) {
        Gson gson = new Gson();
        TradeBindBean rb = gson.fromJson(respose, TradeBindBean.class);
        return rb;
    }
}
