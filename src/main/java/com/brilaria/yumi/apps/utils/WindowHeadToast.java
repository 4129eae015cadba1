package com.brilaria.yumi.apps.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A notice dropped over every window at the top of the screen for three seconds, telling that a
 * product the user follows has entered the bidding. Needs the overlay permission: without it
 * showCustomToast throws, and the callers then ask for the permission.
 */
public class WindowHeadToast {

    private static final long SHOW_TIME = 3000;

    private final Context context;

    public WindowHeadToast(Context context) {
        this.context = context;
    }

    public void showCustomToast() {
        final WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        final TextView view = new TextView(context);
        view.setText("您关注的商品已进场竞价");
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.parseColor("#E6D83A34"));
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;
        windowManager.addView(view, params);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view.getParent() != null) {
                    windowManager.removeView(view);
                }
            }
        }, SHOW_TIME);
    }
}
