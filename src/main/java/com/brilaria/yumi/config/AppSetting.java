package com.brilaria.yumi.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * App-wide settings: the install's market channel and version, whether the first-run guide was
 * seen, and the trade token, kept in the "app_setting" preferences.
 */
public class AppSetting {

    private static final String PREFS = "app_setting";
    private static final String KEY_NAVI = "is_ture_navi";
    private static final String KEY_WP_TOKEN = "wp_token";
    /** Manifest meta-data naming the market channel the app was published on. */
    private static final String META_CHANNEL = "UMENG_CHANNEL";
    /** Manifest meta-data with the app's source id. */
    private static final String META_SOURCE = "APP_SOURCE";

    private static AppSetting instance;

    private final Context context;
    private final SharedPreferences prefs;

    protected AppSetting(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized AppSetting getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AppSetting(context);
        }
        return instance;
    }

    /** The market channel from the manifest, "" when none is declared. */
    public String getAppMarket() {
        Object value = getMetaData(META_CHANNEL);
        return value == null ? "" : value.toString();
    }

    /** The app's source id from the manifest, 0 when none is declared. */
    public int getAppSource() {
        Object value = getMetaData(META_SOURCE);
        return value instanceof Integer ? (Integer) value : 0;
    }

    /** versionName of the installed package. */
    public String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private Object getMetaData(String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.get(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** true once the first-run guide has been shown. */
    public boolean getIsTureNavi() {
        return prefs.getBoolean(KEY_NAVI, false);
    }

    public void setTureNavi(boolean navi) {
        prefs.edit().putBoolean(KEY_NAVI, navi).commit();
    }

    public String getWPToken(Context context) {
        return prefs.getString(KEY_WP_TOKEN, "");
    }

    public void clearWPToken() {
        prefs.edit().remove(KEY_WP_TOKEN).commit();
    }
}
