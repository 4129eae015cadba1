package com.brilaria.yumi.apps.activity.loginactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.RegisterBean;
import com.brilaria.yumi.apps.utils.AndroidAPIConfig;
import com.brilaria.yumi.apps.utils.DeviceIdUtil;
import com.brilaria.yumi.tools.StringUtil;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 注册界面：手机号和密码注册，成功后回到登录界面。
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private EditText etPhone;
    private EditText etPwd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        etPhone = (EditText) findViewById(R.id.register_phone);
        etPwd = (EditText) findViewById(R.id.register_pwd);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.btn_register:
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
            showCusToast("密码为6-16位！");
            return;
        }
        OkHttpUtils.get().url(AndroidAPIConfig.URL_ME_REGISTER)
                .addParams("mobile", number)
                .addParams("pwd", pwd)
                .addParams("imei", DeviceIdUtil.getDeviceId(this))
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
                            showCusToast(bean.getMessage());
                        } else {
                            showCusToast("注册成功!");
                            startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                            finish();
                        }
                    }
                });
    }
}
