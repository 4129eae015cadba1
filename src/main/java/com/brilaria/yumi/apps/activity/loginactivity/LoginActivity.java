/*
 * Login screen: checks a phone number and password, requires the agreement checkbox, posts the
 * credentials with the device id, and on success stores the returned user fields and token before
 * closing. onClick routes taps to the agreement pages, registration, password recovery, closing,
 * or submitLogin, which calls toLogin. The reply goes to processdata. It hides the progress
 * dialog, saves the data, then calls bindMessage to send the stored CLIENTID and the new TOKEN to
 * a binding endpoint. The TIME value it may save is what LoadingActivity uses to expire the login
 * after 30 days.
 */
package com.brilaria.yumi.apps.activity.loginactivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.brilaria.yumi.apps.activity.meactivity.FrogetPwdActivity;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.LoginBean;
import com.brilaria.yumi.apps.utils.AndroidHelper;
import com.brilaria.yumi.apps.utils.DeviceIdUtil;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.tools.StringUtil;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private TextView meRegister;
    private ImageView imageBack;
    private TextView forgetPwd;
    private EditText loginPhone;
    private EditText loginPwd;
    private RelativeLayout btnLogin;
    /**
     * Looked up once in onCreate and sent as the "imei" parameter of the login request.
     */
    private String deviceId;
    /**
     * Agreement checkbox; the request is not sent unless it is checked.
     */
    private CheckBox checkBox;
    private TextView tvContent;
    private TextView tvYHXY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        // Looks up the device id before the views and click handlers are set up.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceIdUtil.getDeviceId(this);
        }
        initView();
    }


    private void initView() {
        checkBox = (CheckBox) findViewById(R.id.ch_box);
        tvYHXY = (TextView) findViewById(R.id.tv_yhxy);
        tvContent = (TextView) findViewById(R.id.tv_content);
        meRegister = (TextView) findViewById(R.id.me_register);
        imageBack = (ImageView) findViewById(R.id.iv_back);
        forgetPwd = (TextView) findViewById(R.id.forget_pwd);
        loginPhone = (EditText) findViewById(R.id.login_phone);
        loginPwd = (EditText) findViewById(R.id.login_pwd);
        btnLogin = (RelativeLayout) findViewById(R.id.btn_login);
        meRegister.setOnClickListener(this);
        imageBack.setOnClickListener(this);
        forgetPwd.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvYHXY.setOnClickListener(this);
        tvContent.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The two agreement links open the same PrivacyPolicyActivity and differ only in the
        // "state" extra, "5" or "4". Register and forgot-password finish this screen, so back does
        // not return here.
        switch (view.getId()) {
            case R.id.tv_yhxy:
                Intent intent4 = new Intent(this, PrivacyPolicyActivity.class);
                intent4.putExtra("state", "5");
                startActivity(intent4);
                break;
            case R.id.tv_content:
                Intent intent5 = new Intent(this, PrivacyPolicyActivity.class);
                intent5.putExtra("state", "4");
                startActivity(intent5);
                break;
            case R.id.me_register:
                startActivity(new Intent(this, RegisterActivity.class));
                finish();
                break;
            case R.id.forget_pwd:
                startActivity(new Intent(this, FrogetPwdActivity.class));
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_login:
                submitLogin();
                break;

            default:
                break;
        }
    }

    /**
     * Checks run in order and the first failure stops with a toast. A bad number also clears its
     * field. The trimmed password must be 6 to 16 characters, e.g. "abc12" (5) is rejected as too
     * short and a 17-character one as too long.
     */
    private void submitLogin() {
        String number = loginPhone.getText().toString().trim();
        String pwd = loginPwd.getText().toString().trim();
        if (!StringUtil.isMobile(number)) {
            showCusToast("请输入正确的手机号");
            loginPhone.setText("");
            return;
        }
        if (pwd.length() < 6) {
            showCusToast("密码过短！");
            return;
        }
        if (pwd.length() > 16) {
            showCusToast("密码为6-16位！");
            return;
        }
        AndroidHelper.hideKeyboard(this);

        // The checkbox is checked last, after the keyboard is hidden, so its toast appears with
        // the keyboard already closed.
        if (!checkBox.isChecked()) {
            showCusToast("请阅读并同意用户协议和隐私政策!");
        } else {
            // Login the application.
            toLogin(number, pwd);
            // Shown after the request is queued; onError and processdata hide it again.
            super.showNetLoadingProgressDialog(null);
        }
    }

    private void toLogin(String number, String pwd) {
        String model = android.os.Build.BRAND;// 手机厂商
        String systemVersion = android.os.Build.VERSION.RELEASE;
        // Posts mobile, pwd and imei as form parameters. A failed request hides the dialog and
        // asks the user to check the network; a reply goes to processdata.
        OkHttpUtils.post().url("http://api.market.example:8082/api/user/login")
                .addParams("mobile", number)
                .addParams("pwd", pwd)
                .addParams("imei", deviceId)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                        showCusToast("登录失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processdata(response);
                    }
                });
    }

    //处理登录返回的数据
    private void processdata(String content) {
        // Gson's JsonSyntaxException is a JsonParseException, so a malformed body becomes a null
        // bean and ends in the same generic failure toast as an empty one.
        LoginBean loginBean;
        try {
            loginBean = loginBean(content);
        } catch (JsonParseException e) {
            loginBean = null;
        }
        if (loginBean == null) {
            hideNetLoadingProgressDialog();
            showCusToast("登录失败!");
            return;
        }
        // On an unsuccessful login, the server's message is shown as is.
        if (!loginBean.isSuccess()) {
            hideNetLoadingProgressDialog();
            showCusToast(loginBean.getMessage());
        } else {
            // On success the reply's data and user objects are read without null checks.
            LoginBean.DataBean.UserBean user = loginBean.getData().getUser();
            LoginBean.DataBean data = loginBean.getData();
            showCusToast("登录成功!");
            // Each field is stored only when non-null, so a field missing from this reply keeps
            // whatever an earlier session left.
            if (user.getAvatar() != null) {
                SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.AVATAR, (String) user.getAvatar());
            }

            if (user.getMobile() != null) {
                SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.MOBILE, user.getMobile());
            }
            if (user.getNickname() != null) {
                SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.NICKNAME, (String) user.getNickname());
            }
            if (user.getSex() != null) {
                SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.SEX, (String) user.getSex());
            }
            if (data.getToken() != null) {
                SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.TOKEN, data.getToken());
            }
            if (user.getAccid() != null) {
                SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.ACCID, user.getAccid());
            }
            if (user.getFans_count() != null) {
                SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.FAN, user.getFans_count());
            }
            if (user.getConcern_count() != null) {
                SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.CONCERN, user.getConcern_count());
            }
            //登录时间
            SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.SAVETIME, String.valueOf(System.currentTimeMillis()));

            if (user.getVip_sid() != null) {
                SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.VIPSID, user.getVip_sid());
            }
            long currentTimeMillis = System.currentTimeMillis();
            // TIME is written only when concern_count is present. LoadingActivity starts its
            // 30-day count from this value, or stamps the current time itself if none is saved.
            if (user.getConcern_count() != null) {
                SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.TIME, String.valueOf(currentTimeMillis));
            }
            // bindMessage reads the token just stored, so it must follow the writes above; finish
            // then returns to whichever screen opened login.
            hideNetLoadingProgressDialog();
            bindMessage();
            finish();
        }
    }

    /**
     * Sends the stored CLIENTID and TOKEN as query parameters. Errors are ignored, and the reply
     * is only parsed, so the outcome changes no state.
     */
    private void bindMessage() {
        String clientId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.CLIENTID);
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);

        OkHttpUtils.get().url("http://api.market.example:8082/api/bindGexin")
                .addParams("clientid", clientId)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        messageData(response);
                    }
                });
    }

    /**
     * Parses the binding reply into a LoginBean and discards the result.
     */
    private void messageData(String content) {
        loginBean(content);

    }

    //解析
    private LoginBean loginBean(String json) {
        // Shared by processdata and messageData; returns null for an empty body and throws
        // JsonSyntaxException for malformed JSON.
        return new Gson().fromJson(json, LoginBean.class);
    }
}
