/*
 * Reuses the price list screen for price changes, putting the caller's "type" extra into the list
 * URL's query.
 */
package com.brilaria.yumi.apps.activity.priceactivity;

/**
 * 价格异动：按调用者给出的 "type" 列出价格变动的企业。
 */
public class PriceExActivity extends DeepPriceActivity {

    @Override
    protected String pageTitle() {
        return "价格异动";
    }

    @Override
    protected String listUrl() {
        return "http://api.price-service.example:8082/api/deepPrice/priceEx?type=" + getIntent().getStringExtra("type") + "&";
    }
}
