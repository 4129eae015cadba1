/*
 * Gives an activity a colored status bar across Android versions. From Lollipop on, compat sets
 * the window's status bar color directly. On KitKat it instead adds a plain View to the activity's
 * content view, as tall as the system status bar and tagged with STATUS_BAR_TAG, and Clean later
 * finds that tag to remove it. Below KitKat both methods do nothing.
 */
package com.brilaria.yumi.apps.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class StatusBarCompat {
    /**
     * Sentinel for "no color given". It equals the int value of opaque white (0xFFFFFFFF), so
     * passing white is treated the same as passing no color.
     */
    private static final int INVALID_VAL = -1;
    private static final int COLOR_DEFAULT = Color.parseColor("#00000000");
    private static final String STATUS_BAR_TAG = "StatusBarCompat.statusBarView";

    public static void compat(Activity activity, int statusColor) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (statusColor != INVALID_VAL) {
                activity.getWindow().setStatusBarColor(statusColor);
            }
            return;
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // With no color given, KitKat gets the transparent default, while Lollipop and later
            // keep the current window color.
            int color = COLOR_DEFAULT;
            // Despite its name, this is the android.R.id.content view, not the window's decor
            // view; the tagged view is added there.
            ViewGroup decorView = (ViewGroup) activity.findViewById(android.R.id.content);
            if (statusColor != INVALID_VAL) {
                color = statusColor;
            }
            // Each KitKat call adds a new view, so calling compat twice stacks two, and Clean
            // removes one found by tag.
            View statusBarView = new View(activity);
            statusBarView.setTag(STATUS_BAR_TAG);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(activity));
            statusBarView.setBackgroundColor(color);
            decorView.addView(statusBarView, lp);
        }
    }

    public static void Clean(Activity activity, int statusColor) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ViewGroup decorView = (ViewGroup) activity.findViewById(android.R.id.content);
            decorView.removeView(decorView.findViewWithTag(STATUS_BAR_TAG));
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(statusColor);
        }
    }

    public static void compat(Activity activity) {
        compat(activity, INVALID_VAL);
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Asks the platform's own resources for the status bar dimension; getIdentifier returns 0
        // when it is absent, which leaves the height at 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
