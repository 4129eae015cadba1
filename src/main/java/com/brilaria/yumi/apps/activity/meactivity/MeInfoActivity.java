/*
 * Reads the signed-in user's nickname and mobile from SharedPreferencesUtil once in onCreate, and
 * sends all four click targets through the single onClick switch.
 */
package com.brilaria.yumi.apps.activity.meactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

/**
 * 个人信息与设置：显示登录的昵称和手机号，可修改密码、注销账户或退出登录。
 */
public class MeInfoActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_info);
        // The texts are filled only here, so changes made on other screens show only when this
        // screen is opened again.
        SharedPreferencesUtil sp = SharedPreferencesUtil.getinstance(this);
        ((TextView) findViewById(R.id.tv_me_nickname)).setText("昵称：" + sp.getString(SharedPreferencesUtil.NICKNAME));
        ((TextView) findViewById(R.id.tv_me_mobile)).setText("手机号：" + sp.getString(SharedPreferencesUtil.MOBILE));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_modify_pwd).setOnClickListener(this);
        findViewById(R.id.tv_cancel_user).setOnClickListener(this);
        findViewById(R.id.tv_log_out).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_modify_pwd:
                startActivity(new Intent(this, ModifyPwdActivity.class));
                break;
            case R.id.tv_cancel_user:
                // This screen is finished after the cancel-account screen starts, so going back
                // from there skips it; the password screen, by contrast, returns here.
                startActivity(new Intent(this, CancelUserActivity.class));
                finish();
                break;
            case R.id.tv_log_out:
                // Logging out goes through the same SharedPreferencesUtil store the nickname and
                // mobile were read from, and then the screen closes.
                SharedPreferencesUtil.getinstance(this).clearAll();
                showCusToast("已退出登录");
                finish();
                break;
            default:
                break;
        }
    }
}
