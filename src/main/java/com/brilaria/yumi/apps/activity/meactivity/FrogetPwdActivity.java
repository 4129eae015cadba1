package com.brilaria.yumi.apps.activity.meactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.RegisterBean;
import com.brilaria.yumi.apps.utils.AndroidAPIConfig;
import com.brilaria.yumi.tools.StringUtil;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 忘记密码：为手机号设置新密码，成功后回到登录界面。
 */
public class FrogetPwdActivity extends BaseActivity implements View.OnClickListener {
    private EditText etPhone;
    private EditText etPwd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_froget_pwd);
        etPhone = (EditText) findViewById(R.id.forget_phone);
        etPwd = (EditText) findViewById(R.id.forget_new_pwd);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_forget_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.btn_forget_submit:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        String number = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        if (!StringUtil.isMobile(number)) {
            showCusToast("请输入正确的手机号");
            return;
        }
        if (pwd.length() < 6 || pwd.length() > 16) {
            showCusToast("新密码为6-16位！");
            return;
        }
        OkHttpUtils.get().url(AndroidAPIConfig.URL_ME_FINDPWD)
                .addParams("mobile", number)
                .addParams("newPwd", pwd)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        RegisterBean bean = new Gson().fromJson(response, RegisterBean.class);
                        if (!bean.isSuccess()) {
                            showCusToast("修改失败!" + bean.getMessage());
                        } else {
                            showCusToast("修改成功!");
                            startActivity(new Intent(FrogetPwdActivity.this, LoginActivity.class));
                            finish();
                        }
                    }
                });
    }
}
