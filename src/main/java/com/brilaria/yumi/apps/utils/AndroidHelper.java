package com.brilaria.yumi.apps.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brilaria.yumi.tools.StringUtil;

/**
 * Small system helpers: file-cache keys and the soft keyboard.
 */
public class AndroidHelper {

    /** A file name for a cached url: the md5 of the url. */
    public static String hashKey(String url) {
        return StringUtil.md5(url);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
