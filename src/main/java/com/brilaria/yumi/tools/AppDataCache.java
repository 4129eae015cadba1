package com.brilaria.yumi.tools;

import android.app.Dialog;

/**
 * In-memory data shared by the trade screens while the app runs.
 */
public class AppDataCache {

    private static final AppDataCache dataCache = new AppDataCache();

    /** The "please log in again" dialog while one is up. */
    private Dialog reLoginDialog;

    protected AppDataCache() {
    }

    public static AppDataCache getDataCache() {
        return dataCache;
    }

    public Dialog getReLoginDialog() {
        return reLoginDialog;
    }
}
