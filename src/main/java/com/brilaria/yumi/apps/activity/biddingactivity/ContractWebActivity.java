/*
 * Opens the contract page through BannerWebaActivity by writing url and title extras, built from
 * the "id" extra, into its own intent before super.onCreate runs.
 */
package com.brilaria.yumi.apps.activity.biddingactivity;

import android.os.Bundle;

import com.brilaria.yumi.apps.activity.homeactivity.BannerWebaActivity;

/**
 * 成交合同页面："id" 为合同号。
 */
public class ContractWebActivity extends BannerWebaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", "http://www.exchange.example:9013/contract.html?ctid=" + getIntent().getStringExtra("id"))
                .putExtra("title", "合同");
        super.onCreate(savedInstanceState);
    }
}
