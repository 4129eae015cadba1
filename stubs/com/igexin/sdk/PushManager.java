// Plain stand-in for the push SDK (com.igexin.sdk.PushManager): a push service is not rebuilt here.
// It keeps the settings the app makes and never delivers a message on its own.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Context context;
    private int ipIntervalHours;
    private int appListIntervalHours;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.context = context;
    }

    public void setIpInterval(Context context, int hours) {
        this.ipIntervalHours = hours;
    }

    public void setAppListInterval(Context context, int hours) {
        this.appListIntervalHours = hours;
    }
}
