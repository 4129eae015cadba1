package com.brilaria.yumi.base;

import android.content.Intent;

import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;

/**
 * Base of the spot-delivery and warehouse screens: the app's BaseActivity plus the handling of
 * the spot-delivery server's "not logged in" answer.
 */
public class BaseActivity extends com.brilaria.yumi.apps.base.BaseActivity {

    /** Code "-1001" (not logged in) opens the login screen. */
    public void spotBindAcount(String code, String message) {
        if ("-1001".equals(code)) {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }
}
