package com.brilaria.yumi.apps.activity.webActivity;

import android.os.Bundle;

import com.brilaria.yumi.apps.activity.homeactivity.BannerWebaActivity;
import com.brilaria.yumi.apps.utils.AndroidAPIConfig;

/**
 * 带登录cookie的网页：调用者先写好cookie再打开。"loadUrlType" 为 10 时打开竞价交收页面，
 * 否则打开仓库系统（入金库登录后）。
 */
public class WebURLActivity extends BannerWebaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getIntExtra("loadUrlType", 0) == 10) {
            getIntent().putExtra("url", "http://www.bidding.example:9013/biddingDelivery/index.html")
                    .putExtra("title", "交收");
        } else {
            getIntent().putExtra("url", AndroidAPIConfig.DEPOT_SYS_URL)
                    .putExtra("title", "物流服务");
        }
        super.onCreate(savedInstanceState);
    }
}
