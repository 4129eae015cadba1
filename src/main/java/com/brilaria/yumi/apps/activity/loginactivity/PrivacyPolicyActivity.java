/*
 * Chooses the agreement page by the "state" extra and passes its url and title on to
 * BannerWebaActivity.
 */
package com.brilaria.yumi.apps.activity.loginactivity;

import android.os.Bundle;

import com.brilaria.yumi.apps.activity.homeactivity.BannerWebaActivity;

/**
 * 协议界面："state" 为 "5" 时显示用户协议，"6" 时显示第三方SDK说明，其余（"4" 或不传）显示隐私政策。
 */
public class PrivacyPolicyActivity extends BannerWebaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String state = getIntent().getStringExtra("state");
        // With no state given the privacy policy is shown.
        if (state == null) {
            state = "4";
        }
        String title;
        // An unknown state such as "7" still gets the privacy-policy title, but the url carries
        // state=7.
        if (state.equals("5")) {
            title = "用户协议";
        } else if (state.equals("6")) {
            title = "第三方SDK说明";
        } else {
            title = "隐私政策";
        }
        // Written into this activity's own intent before super.onCreate reads it; state "5" loads
        // ...agreement?state=5 under the user-agreement title.
        getIntent().putExtra("url", "http://api.exchange.example:8082/api/agreement?state=" + state)
                .putExtra("title", title);
        super.onCreate(savedInstanceState);
    }
}
