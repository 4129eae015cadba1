package com.brilaria.yumi.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Trade notices (fills, stop orders) shown as a toast for a given number of milliseconds.
 */
public class TradeToastCommom {

    public static void ToastShow(Context context, String msg, int duration) {
        final Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
        toast.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, duration);
    }
}
