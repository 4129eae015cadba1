package com.brilaria.yumi.tools;

/**
 * The app's log: android.util.Log, switched off by DEBUG = false.
 */
public class Log {

    public static boolean DEBUG = true;

    public static void e(String tag, String msg) {
        if (DEBUG) {
            android.util.Log.e(tag, String.valueOf(msg));
        }
    }

    public static void v(String tag, String msg) {
        if (DEBUG) {
            android.util.Log.v(tag, String.valueOf(msg));
        }
    }
}
