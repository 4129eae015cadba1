/*
 * Shows a web page whose "url" and "title" come from the launching intent, with JavaScript and DOM
 * storage enabled. Subclasses such as PrivacyPolicyActivity and DangerTipsActivity reuse it by
 * writing those two extras before calling onCreate.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.zhiying.yumi.R;

/**
 * 网页界面：加载调用者给出的 "url"，标题栏显示 "title"。
 */
public class BannerWebaActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_weba);
        findViewById(R.id.ll_back).setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getIntent().getStringExtra("title"));
        webView = (WebView) findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode makes the page fit the screen width instead of
        // rendering at desktop width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 页面内的链接留在本界面打开
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without a url the WebView stays blank and no page is loaded.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key first steps back through the page history and only leaves the screen
        // when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            // The toolbar back button closes the screen at once, whatever history the WebView has.
            finish();
        }
    }
}
