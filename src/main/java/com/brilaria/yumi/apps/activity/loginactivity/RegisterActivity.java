/*
 * Validates a phone number and a password, posts them, and returns to LoginActivity on success.
 * FrogetPwdActivity reuses the same flow: it overrides showForm for its layout and fields,
 * overrides request for its endpoint and parameters, and changes the three text fields for its
 * toasts. submit stays private, so validation and response handling are the same in both.
 */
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 注册界面：手机号和密码注册，成功后回到登录界面。FrogetPwdActivity 用同一表单设置新密码。
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned by showForm; submit reads them, so showForm must set both.
     */
    protected EditText etPhone;
    protected EditText etPwd;
    /** The words that FrogetPwdActivity changes: the password's name and the toasts. */
    protected String pwdName = "密码", failText = "", doneText = "注册成功!";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showForm sets the layout first, so whichever layout it sets must also contain iv_back,
        // or the next line has no view to attach to.
        showForm();
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    /** Shows the form and finds its phone and password fields and its submit button. */
    protected void showForm() {
        setContentView(R.layout.activity_register);
        etPhone = (EditText) findViewById(R.id.register_phone);
        etPwd = (EditText) findViewById(R.id.register_pwd);
        findViewById(R.id.btn_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Back always opens a fresh LoginActivity instead of just popping this screen.
        if (view.getId() == R.id.iv_back) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            // The only other view given this listener is the submit button that showForm
            // registers.
            submit();
        }
    }

    /** The request that registers the phone with the password. */
    protected PostFormBuilder request(String number, String pwd) {
        // Besides the phone and password, registration sends the device id as "imei".
        return OkHttpUtils.post().url(AndroidAPIConfig.URL_ME_REGISTER)
                .addParams("mobile", number)
                .addParams("pwd", pwd)
                .addParams("imei", DeviceIdUtil.getDeviceId(this));
    }

    private void submit() {
        // Both inputs are trimmed, so surrounding spaces do not count toward the password length.
        String number = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        // The phone is checked before the password, so only one error toast appears at a time.
        if (!StringUtil.isMobile(number)) {
            showCusToast("请输入正确的手机号");
            return;
        }
        // Bounds are inclusive: 5 characters is rejected, 6 and 16 pass, 17 is rejected.
        if (pwd.length() < 6 || pwd.length() > 16) {
            showCusToast(pwdName + "为6-16位！");
            return;
        }
        // The request comes from the overridable method, so the subclass's endpoint is used with
        // this same handling.
        request(number, pwd)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // On failure the server message is prefixed with failText: empty when
                        // registering, so "message" stays as is, and in the reset flow it becomes
                        // "修改失败!" + message.
                        RegisterBean bean = new Gson().fromJson(response, RegisterBean.class);
                        if (!bean.isSuccess()) {
                            showCusToast(failText + bean.getMessage());
                        } else {
                            showCusToast(doneText);
                            startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                            finish();
                        }
                    }
                });
    }
}
