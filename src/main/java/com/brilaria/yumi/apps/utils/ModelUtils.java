/*
 * Each check compares a fixed lower-case maker name with Build.MANUFACTURER, ignoring case, so
 * "HUAWEI" or "Honor" also match; isEMUI is true for either of two makers.
 */
package com.brilaria.yumi.apps.utils;

import android.os.Build;

/**
 * The phone maker's system, by Build.MANUFACTURER.
 */
public class ModelUtils {

    public static boolean isEMUI() {
        return is("huawei") || is("honor");
    }

    public static boolean isMIUI() {
        return is("xiaomi");
    }

    public static boolean isOPPO() {
        return is("oppo");
    }

    public static boolean isVIVO() {
        return is("vivo");
    }

    private static boolean is(String maker) {
        return maker.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
