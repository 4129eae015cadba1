/*
 * Shows the market notice page in the banner web screen by writing the page address and title into
 * its own intent before the base onCreate runs.
 */
package com.brilaria.yumi.apps.activity.spottradeactivity;

import android.os.Bundle;

import com.brilaria.yumi.apps.activity.homeactivity.BannerWebaActivity;

/**
 * 市场公告页面
 */
public class MarketNoticeWebActivity extends BannerWebaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", "http://api.trade-service.example:8082/api/notice/market")
                .putExtra("title", "市场公告");
        super.onCreate(savedInstanceState);
    }
}
