/*
 * Reuses RegisterActivity's validation and response handling to set a new password for a phone
 * number. It changes only the layout, the request, and the words used in toasts.
 */
package com.brilaria.yumi.apps.activity.meactivity;

import android.widget.EditText;

import com.brilaria.yumi.apps.activity.loginactivity.RegisterActivity;
import com.brilaria.yumi.apps.utils.AndroidAPIConfig;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * 忘记密码：为手机号设置新密码，成功后回到登录界面。表单与注册界面相同。
 */
public class FrogetPwdActivity extends RegisterActivity {

    /**
     * Set in the constructor so the texts are already in place when onCreate and submit use them.
     */
    public FrogetPwdActivity() {
        pwdName = "新密码";
        failText = "修改失败!";
        doneText = "修改成功!";
    }

    @Override
    protected void showForm() {
        // The layout must still contain iv_back, because RegisterActivity.onCreate attaches to it
        // after showForm.
        setContentView(R.layout.activity_froget_pwd);
        etPhone = (EditText) findViewById(R.id.forget_phone);
        etPwd = (EditText) findViewById(R.id.forget_new_pwd);
        findViewById(R.id.btn_forget_submit).setOnClickListener(this);
    }

    @Override
    protected PostFormBuilder request(String number, String pwd) {
        // Posts the phone and the new password as "newPwd"; unlike registration, no device id is
        // sent.
        return OkHttpUtils.post().url(AndroidAPIConfig.URL_ME_FINDPWD)
                .addParams("mobile", number)
                .addParams("newPwd", pwd);
    }
}
