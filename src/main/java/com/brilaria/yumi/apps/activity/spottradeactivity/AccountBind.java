/*
 * Binds a trading account to the logged-in user: it takes an account and password, posts them with
 * the stored login token to a bind endpoint, and parses the JSON reply into a TradeBindBean. On
 * success it may save session, trader and company details to shared preferences and open
 * NewMainActivity, then it closes itself. On failure it shows either the server's message or a
 * fixed toast. The loading dialog shown when the bind button is tapped is hidden again on every
 * path that ends the request.
 */
package com.brilaria.yumi.apps.activity.spottradeactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.loginactivity.NewMainActivity;
import com.brilaria.yumi.apps.activity.meactivity.OpenActivity;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.TradeBindBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class AccountBind extends BaseActivity implements View.OnClickListener {

    private EditText etAccount, etPwd;
    private TextView tvShowPwd, tvShowAccount, tvAccountBind, tvOpenAccount;
    private LinearLayout llBack;
    private LinearLayout llSelectCompany;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_bind);
        initView();
    }

    /**
     * Looks up the views and registers this activity as the click listener, so every tap goes
     * through onClick and is routed by view id.
     */
    private void initView() {
        tvOpenAccount = (TextView) findViewById(R.id.tv_open_account);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        etAccount = (EditText) findViewById(R.id.et_account);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        tvAccountBind = (TextView) findViewById(R.id.tv_account_bind);
        llSelectCompany = (LinearLayout) findViewById(R.id.ll_select_company);
        tvAccountBind.setOnClickListener(this);
        tvOpenAccount.setOnClickListener(this);
        llSelectCompany.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_account_bind://绑定账号
                // The dialog is shown before the fields are checked, so each early return below
                // must hide it again.
                showNetLoadingProgressDialog(null);
                String trader_id = etAccount.getText().toString().trim();
                String pwd = etPwd.getText().toString().trim();
                if (TextUtils.isEmpty(trader_id)) {
                    hideNetLoadingProgressDialog();
                    showCusToast("交易账号不能为空!");
                    return;
                } else if (TextUtils.isEmpty(pwd)) {
                    hideNetLoadingProgressDialog();
                    showCusToast("交易密码不能为空!");
                    return;
                }
                tradeBind(trader_id, pwd);
                break;
            case R.id.tv_open_account:
                startActivity(new Intent(AccountBind.this, OpenActivity.class));
                break;
        }
    }

    private void tradeBind(final String account, final String pwd) {
        // The login token saved in preferences is sent with the bind request as its own form
        // parameter.
        String token = SharedPreferencesUtil.getinstance(AccountBind.this).getString(SharedPreferencesUtil.TOKEN);
        String url = "http://trade.example:8081/trade/trade/bind?";
        // The account, password, token and a fixed company id are sent as POST form parameters,
        // and the result comes back through the StringCallback below.
        OkHttpUtils
                .post()
                .url(url)
                .addParams("TRADER_ID", account)
                .addParams("PASSWORD", pwd)
                .addParams("token", token)
                .addParams("COMPANY_ID", "cef050ff-6ab7-11e8-961c-1418776c08fb")
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
                showCusToast("绑定失败!");
            }

            @Override
            public void onResponse(String response, int id) {
                // The typed account is passed along because it becomes the saved TRADER_ID after a
                // successful bind.
                bindData(response, account);
            }

        });
    }

    private void bindData(String response, String account) {
        // Gson fills the bean from the reply's JSON fields, and its success flag decides which
        // branch runs.
        TradeBindBean tradeBindBean = tradeBindBean(response);
        if (tradeBindBean.isSuccess()) {
            hideNetLoadingProgressDialog();
            showCusToast("绑定成功!");
            String showType = getIntent().getStringExtra("showType");
            // The save-and-navigate block runs when showType is missing or is anything other than
            // "666". With "666", the activity only shows the toast and closes.
            if (TextUtils.isEmpty(showType) || !showType.equals("666")) {
                // The result's retcode is stored as the session id, next to the account and the
                // company's image and name.
                SharedPreferencesUtil.getinstance(AccountBind.this).setString(SharedPreferencesUtil.SESSION_ID, tradeBindBean.getData().getResult().getRetcode());
                SharedPreferencesUtil.getinstance(AccountBind.this).setString(SharedPreferencesUtil.TRADER_ID, account);
                SharedPreferencesUtil.getinstance(AccountBind.this).setString(SharedPreferencesUtil.COMPANYIMG, tradeBindBean.getData().getCompany().getImg());
                SharedPreferencesUtil.getinstance(AccountBind.this).setString(SharedPreferencesUtil.COMPANYNAME, tradeBindBean.getData().getCompany().getName());
                // TradeAccountList keeps a static instance, and that screen is closed here if one
                // is still held.
                if (TradeAccountList.instance != null) {
                    TradeAccountList.instance.finish();
                }
                // The unread count is compared as a string. For example, "0" sends num "0" and no
                // notice. "3" sends num "1", the notice title, id and content, and "3" as no.
                if (tradeBindBean.getData().getUnreadNum().equals("0")) {
                    Intent intent = new Intent(AccountBind.this, NewMainActivity.class);
                    intent.putExtra("num", "0");
                    // With no unread notice, content is passed as the literal text "null", not as
                    // a null value.
                    intent.putExtra("content", "null");
                    startActivity(intent);
                } else {
                    String title = tradeBindBean.getData().getNotice().getTitle();
                    String content = tradeBindBean.getData().getNotice().getContent();
                    Intent intent = new Intent(AccountBind.this, NewMainActivity.class);
                    intent.putExtra("num", "1");
                    intent.putExtra("title", title);
                    intent.putExtra("id", tradeBindBean.getData().getNotice().getId());
                    intent.putExtra("content", content);
                    intent.putExtra("no", tradeBindBean.getData().getUnreadNum());
                    startActivity(intent);
                }
            }
            // Runs after a successful bind whatever the showType value, so this screen always
            // closes.
            finish();
        } else {
            hideNetLoadingProgressDialog();
            // The server's message text is shown unchanged as the failure toast.
            showCusToast(tradeBindBean.getMessage());
        }
    }

    private TradeBindBean tradeBindBean(String response) {
        // A new Gson is built for each call, and it maps the JSON keys onto TradeBindBean's
        // fields.
        Gson gson = new Gson();
        TradeBindBean tradeBindBean = gson.fromJson(response, TradeBindBean.class);
        return tradeBindBean;
    }
}
