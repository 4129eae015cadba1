/*
 * Logs in to a trading account: both fields must be non-empty, then they are posted with the
 * stored app token. On success the returned trade token and the account (as trade id) are saved,
 * GoodsBuySaleActivity opens, and this screen closes. The progress dialog is shown on tap and
 * hidden on every path that follows.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.TradeLoginResultBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class TradeLogin extends BaseActivity implements View.OnClickListener {
    private LinearLayout llBack;
    private EditText etAccount;
    private EditText etPwd;
    private TextView tvTradeLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xianhuo_login);
        initView();
    }

    private void initView() {
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        etAccount = (EditText) findViewById(R.id.et_account);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        tvTradeLogin = (TextView) findViewById(R.id.tv_login);
        tvTradeLogin.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_login:
                // The progress is shown before validation, so each early return below must hide it
                // again.
                showNetLoadingProgressDialog(null);
                // Both values are trimmed, so input made only of spaces counts as empty.
                String account = etAccount.getText().toString().trim();
                String pwd = etPwd.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    hideNetLoadingProgressDialog();
                    showCusToast("交易账号不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    hideNetLoadingProgressDialog();
                    showCusToast("交易密码不能为空!");
                    return;
                }
                tradeBind(account, pwd);
                break;
        }

    }

    //交易账户绑定
    private void tradeBind(final String account, String pwd) {
        // The app's session token goes along with the trading credentials.
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        String tradeAddress = "http://spot.trade.example:8085/login?";

        OkHttpUtils.post()
                .url(tradeAddress)
                .addParams("token", token)
                .addParams("TRADER_ID", account)
                .addParams("PASSWORD", pwd)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                        showCusToast("登录失败,请检查网络连接!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The account is passed on so it can be saved as the trade id once login
                        // succeeds.
                        bindData(response, account);
                    }
                });

    }

    //绑定的数据处理
    private void bindData(String result, String account) {
        TradeLoginResultBean data = tradeLoginResultBean(result);
        // Both branches hide the progress; only success stores credentials.
        if (data.isSuccess()) {
            hideNetLoadingProgressDialog();
            // TRADETOKEN and XHTRADEID are the keys the bargain screens read for their requests.
            SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.TRADETOKEN, data.getData().getToken());
            SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.XHTRADEID, account);
            showCusToast("登录成功!");
            // This screen finishes after starting the next one, so pressing back does not return
            // to the login form.
            startActivity(new Intent(this, GoodsBuySaleActivity.class));
            finish();
        } else {
            hideNetLoadingProgressDialog();
            showCusToast(data.getMessage());
        }

    }

    private TradeLoginResultBean tradeLoginResultBean(String result) {
        // Gson maps the reply; getData().getToken() is read only after isSuccess is true.
        return new Gson().fromJson(result, TradeLoginResultBean.class);
    }

}
