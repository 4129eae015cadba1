/*
 * Lets the user unbind a trading account by re-entering a password. company_id, userIdCtp and
 * brokerId arrive as extras from the launching intent. Tapping unbind posts them, together with
 * the trimmed password and the stored token. The JSON reply is parsed into TradeBindBean: success
 * closes the screen, a code that TradeUtils.isLogOut accepts clears the saved session id and opens
 * the account list, and any other failure shows the server's message.
 */
package com.brilaria.yumi.apps.activity.tradeactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.spottradeactivity.TradeAccountList;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.TradeBindBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ForwardUnbindActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llBack;
    private TextView tvUnbind;
    private EditText etPwd;
    /**
     * Each is read once in initView and stays null if the extra was not supplied.
     */
    private String company_id = null, userIdCtp = null, brokerId = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_unbind);
        initView();
    }

    private void initView() {
        tvUnbind = findViewById(R.id.tv_account_unbind);
        llBack = findViewById(R.id.ll_back);
        etPwd = findViewById(R.id.et_unbind_pwd);
        llBack.setOnClickListener(this);
        // Clicks on the password field reach onClick but match neither branch there, so they do
        // nothing.
        etPwd.setOnClickListener(this);
        tvUnbind.setOnClickListener(this);
        company_id = getIntent().getStringExtra("company_id");
        userIdCtp = getIntent().getStringExtra("userIdCtp");
        brokerId = getIntent().getStringExtra("brokerId");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.tv_account_unbind) {
            // Leading and trailing spaces are trimmed; an empty password is still sent.
            tradeUnBind(etPwd.getText().toString().trim());
        }
    }


    /**
     * 解除绑定
     *
     * @param pwd
     */
    private void tradeUnBind(String pwd) {
        // The token is read at call time, so a token saved after this screen opened is the one
        // used.
        String token = SharedPreferencesUtil.getinstance(ForwardUnbindActivity.this)
                .getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post().url("http://203.0.113.10:8080/deal/unbind?")
                .addParams("token", token)
                .addParams("password", pwd)
                .addParams("company_id", company_id)
                .addParams("userIdCtp", userIdCtp)
                .addParams("brokerId", brokerId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only transport failures land here; a reply reporting that the unbind failed
                // arrives in onResponse.
                showCusToast("解绑失败,请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                bindData(response);
            }
        });
    }


    private void bindData(String reslut) {
        TradeBindBean tradeBindBean = parsed(reslut);
        // Success is decided only by the bean's flag; the code is checked only on failure.
        if (tradeBindBean.isSuccess()) {
            showCusToast("解绑成功!");
            finish();
        } else {
            if (TradeUtils.isLogOut(tradeBindBean.getCode())) {  //登录失效
                // The stored session id is dropped before the account list opens.
                SharedPreferencesUtil.getinstance(ForwardUnbindActivity.this).setString(SharedPreferencesUtil.SESSION_ID,"");
                Login();
                // Finishing after starting TradeAccountList keeps back navigation from returning
                // to this screen.
                finish();
            } else {
                showCusToast(tradeBindBean.getMessage());
            }

        }
    }

    private void Login(){
        Intent intent = new Intent(ForwardUnbindActivity.this, TradeAccountList.class);
        startActivity(intent);
        // Uses activity_open as the enter animation and 0, meaning none, for the exit.
        overridePendingTransition(R.anim.activity_open, 0);
    }

    /*
     * Json解析
     */
    private TradeBindBean parsed(String result) {
        // A new Gson is created on each call, and TradeBindBean's fields are filled by name from
        // the JSON keys.
        Gson gson = new Gson();
        TradeBindBean basedata = gson.fromJson(result, TradeBindBean.class);
        return basedata;
    }
}
