/*
 * Shows one activity-history page in a web view, built from the "id" extra added to a fixed path.
 * The web view allows JavaScript and script-opened windows, fits the page in overview mode, turns
 * off DOM storage and bypasses the cache. The back layout closes the activity.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.zhiying.yumi.R;

public class WebDetailActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout llBack;

    private WebView webView;

    private String id;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_detail);
        // Read before initView, which builds the URL from it; a missing extra is appended as the
        // text "null".
        id=getIntent().getStringExtra("id");
        initView();
    }

    private void initView() {
        llBack=(LinearLayout)findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        webView=(WebView)findViewById(R.id.web_market_detail);


        WebSettings settings=webView.getSettings();
        // 设置加载进来的页面自适应手机屏幕
        settings.setAllowContentAccess(true);//是否可访问Content Provider的资源，默认值 true
        settings.setJavaScriptEnabled(true);//是否允许执行js，默认为false。设置true时，会提醒可能造成XSS漏洞
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//允许JavaScript打开新窗口
        // NARROW_COLUMNS reflows text columns to fit the screen width; the page is loaded with
        // wide-viewport and overview mode on.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setBuiltInZoomControls(false);

        // LOAD_NO_CACHE makes every load fetch from the network rather than from the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setHorizontalScrollBarEnabled(false);
        webView.loadUrl("http://api.exchange.example:8082/api/activity/history/"+id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
