/*
 * Lets a trader change the trade password. Tapping confirm reads the old and new password fields,
 * rejects blanks with a toast, then posts both values with the token, trader id and session id
 * stored in SharedPreferencesUtil. The reply is parsed with Gson into UpdatePwdBean. On success
 * the screen closes. If TradeUtils.isLogOut accepts the reply code, the stored session id is
 * cleared and TradeAccountList is opened. Any other failure shows the server message, and a
 * network error only shows a toast and keeps the screen open.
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
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.UpdatePwdBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 *    交易修改密码
 */
public class TradeUpdatePwdActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llBack;
    private EditText etOldPwd;
    private EditText etNewPwd;
    private TextView tvSureUpdate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_update_pwd);
        initView();
    }

    private void initView() {
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        etOldPwd = (EditText) findViewById(R.id.et_old_pwd);
        etNewPwd = (EditText) findViewById(R.id.et_new_pwd);
        tvSureUpdate = (TextView) findViewById(R.id.tv_sure_update);

        llBack.setOnClickListener(this);
        tvSureUpdate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_sure_update:
                // Both values are trimmed, so input made only of spaces counts as empty and is
                // rejected below.
                String oldPwd = etOldPwd.getText().toString().trim();
                String newPwd = etNewPwd.getText().toString().trim();

                if (TextUtils.isEmpty(oldPwd)) {
                    showCusToast("旧交易密码不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(newPwd)) {
                    showCusToast("新交易密码不能为空!");
                    return;
                }
                // This is reached only when both fields are non-empty after trimming; the server
                // does any further checks.
                updatePwd(oldPwd, newPwd);
                break;
        }
    }
    private void updatePwd(String oldPwd, String newPwd) {
        // The credentials are read from preferences on every call, so a session id cleared by an
        // earlier logout reply is sent here as empty.
        String token = SharedPreferencesUtil.getinstance(TradeUpdatePwdActivity.this).getString(SharedPreferencesUtil.TOKEN);
        String id = SharedPreferencesUtil.getinstance(TradeUpdatePwdActivity.this).getString(SharedPreferencesUtil.TRADER_ID);
        String SESSION_ID = SharedPreferencesUtil.getinstance(TradeUpdatePwdActivity.this).getString(SharedPreferencesUtil.SESSION_ID);
        OkHttpUtils
                .post()
                .url("http://trade.example:8081/trade/trade/changePassword?")
                .addParams("token", token)
                .addParams("TRADER_ID", id)
                .addParams("SESSION_ID",SESSION_ID)
                .addParams("OLD_PASSWORD", oldPwd)
                .addParams("NEW_PASSWORD", newPwd)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a transport error nothing is parsed and the activity stays open, so
                        // the user can retry with the same input.
                        showCusToast("网络异常，密码未修改!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        prodctData(response);
                    }


                });
    }

    /**
     * Handles the reply in three ways: success closes the screen, a code that TradeUtils.isLogOut
     * accepts forces a fresh login, and anything else toasts the server's message.
     */
    private void prodctData(String response) {
        UpdatePwdBean updatePwdBean = updatePwdBean(response);
        if (updatePwdBean.isSuccess()){
            showCusToast("修改成功!");
            this.finish();
        }else {
            // 登录失效时重新登录
            String code = updatePwdBean.getCode();
            if (TradeUtils.isLogOut(code)){
                // The stored session id is blanked before redirecting, so the next screen does not
                // reuse it; finish() then drops this screen so going back from the account list
                // does not return here.
                SharedPreferencesUtil.getinstance(TradeUpdatePwdActivity.this).setString(SharedPreferencesUtil.SESSION_ID,"");
                Login();
                this.finish();
            }else {
                showCusToast(updatePwdBean.getMessage());
            }
        }
    }

    /**
     * Opens TradeAccountList with the activity_open enter animation; the 0 means no exit animation
     * for this screen.
     */
    private void Login() {
        Intent intent = new Intent(TradeUpdatePwdActivity.this, TradeAccountList.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open,
                0);
    }

    /**
     * A new Gson instance maps the JSON fields onto UpdatePwdBean by field name.
     */
    private UpdatePwdBean updatePwdBean(String response) {
        return new Gson().fromJson(response,UpdatePwdBean.class);
    }

}
