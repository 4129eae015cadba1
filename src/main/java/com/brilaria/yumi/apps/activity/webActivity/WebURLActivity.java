/*
 * Chooses one of two configured web pages from the launching intent, hands it and a title to the
 * banner web screen, then exposes an AndroidFunction to the loaded page's scripts under the name
 * android.
 */
package com.brilaria.yumi.apps.activity.webActivity;

import android.os.Bundle;
import android.webkit.WebView;

import com.brilaria.yumi.apps.activity.homeactivity.BannerWebaActivity;
import com.brilaria.yumi.apps.utils.AndroidAPIConfig;
import com.brilaria.zhiying.yumi.R;

/**
 * 带登录cookie的网页：调用者先写好cookie再打开。"loadUrlType" 为 10 时打开竞价交收页面，
 * 否则打开仓库系统（入金库登录后）。页面通过 window.android.toBack() 关闭本界面（AndroidFunction）。
 */
public class WebURLActivity extends BannerWebaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing extra reads as 0, so any value other than 10 opens the depot system page.
        if (getIntent().getIntExtra("loadUrlType", 0) == 10) {
            getIntent().putExtra("url", AndroidAPIConfig.BIDDING_DELIVERY_URL)
                    .putExtra("title", "交收");
        } else {
            getIntent().putExtra("url", AndroidAPIConfig.DEPOT_SYS_URL)
                    .putExtra("title", "物流服务");
        }
        super.onCreate(savedInstanceState);
        ((WebView) findViewById(R.id.web_view)).addJavascriptInterface(new AndroidFunction(this), "android");
    }
}
