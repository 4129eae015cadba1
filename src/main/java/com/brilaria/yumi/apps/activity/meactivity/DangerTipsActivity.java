/*
 * Shows the fixed risk-warning page by handing its url and title to BannerWebaActivity before
 * onCreate runs.
 */
package com.brilaria.yumi.apps.activity.meactivity;

import android.os.Bundle;

import com.brilaria.yumi.apps.activity.homeactivity.BannerWebaActivity;

/**
 * 风险提示页面
 */
public class DangerTipsActivity extends BannerWebaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras must be written before super.onCreate, which reads them.
        getIntent().putExtra("url", "http://api.exchange.example:8082/api/dangerTips")
                .putExtra("title", "风险提示");
        super.onCreate(savedInstanceState);
    }
}
