package com.brilaria.yumi.apps.utils;

import android.content.Context;

/**
 * The newer screens' name for the app settings: the same settings as config.AppSetting.
 */
public class AppSetting extends com.brilaria.yumi.config.AppSetting {

    private AppSetting(Context context) {
        super(context);
    }
}
