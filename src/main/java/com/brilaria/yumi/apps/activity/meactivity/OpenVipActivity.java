/*
 * Opens the parent web page screen on the VIP explanation by writing its url and title into the
 * launching intent before the parent's onCreate runs.
 */
package com.brilaria.yumi.apps.activity.meactivity;

import android.os.Bundle;

import com.brilaria.yumi.apps.activity.homeactivity.BannerWebaActivity;

/**
 * 开通VIP说明页面
 */
public class OpenVipActivity extends BannerWebaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", "http://api.service.example:8082/api/vip/open")
                .putExtra("title", "开通VIP");
        super.onCreate(savedInstanceState);
    }
}
