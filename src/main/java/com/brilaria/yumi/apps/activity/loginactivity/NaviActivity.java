/*
 * Shows the first-run guide screen. Tapping enter records through AppSetting that the guide was
 * seen, opens MainActivity with "isShow" set to true, and closes the guide.
 */
package com.brilaria.yumi.apps.activity.loginactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.config.AppSetting;
import com.brilaria.zhiying.yumi.R;

/**
 * 首次安装的引导界面：点击进入后记下已引导，再进入主界面。
 */
public class NaviActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi);
        findViewById(R.id.tv_enter).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_enter) {
            // The flag is written before the next screen starts.
            AppSetting.getInstance(this).setTureNavi(true);
            startActivity(new Intent(this, MainActivity.class).putExtra("isShow", true));
            // Finishing removes the guide from the back stack, so back from MainActivity does not
            // return to it.
            finish();
        }
    }
}
