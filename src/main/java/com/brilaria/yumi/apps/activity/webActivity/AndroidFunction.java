/*
 * Exposes a JavaScript-callable method that prints its argument to standard output, finishes the
 * wrapped activity and returns the string "true".
 */
package com.brilaria.yumi.apps.activity.webActivity;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public class AndroidFunction {
    private Activity activity;

    public AndroidFunction(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public String toBack(String str){
        System.out.print(str);
        activity.finish();
        return "true";
    }

}
