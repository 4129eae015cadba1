/*
 * Shows the about-us page in the banner web screen by putting its address and title into the
 * intent before the base onCreate runs.
 */
package com.brilaria.yumi.apps.activity.webActivity;

import android.os.Bundle;

import com.brilaria.yumi.apps.activity.homeactivity.BannerWebaActivity;

/**
 * 关于我们页面
 */
public class WebaActivity extends BannerWebaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", "http://api.exchange.example:8082/api/about")
                .putExtra("title", "关于我们");
        super.onCreate(savedInstanceState);
    }
}
