package com.brilaria.yumi;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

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

    /** True when the task in front is not this app's. */
    public boolean isApplicationBroughtToBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName top = tasks.get(0).topActivity;
            return top != null && !top.getPackageName().equals(context.getPackageName());
        }
        return false;
    }
}
