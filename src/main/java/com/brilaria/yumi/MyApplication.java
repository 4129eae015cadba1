package com.brilaria.yumi;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app's Application (named in the manifest): keeps itself for getInstance() and tells whether another app is in
 * front, in which case a push message becomes a notification instead of a screen.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // the screens show pictures through Universal Image Loader, which needs its configuration first
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /** True when this app is not the one in front. */
    public boolean isApplicationBroughtToBackground(Context context) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
