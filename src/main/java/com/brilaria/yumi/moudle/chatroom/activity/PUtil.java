/*
 * Converts dp to whole pixels, rounded to nearest (10 dp at density 2.75 gives 28 px), and reads
 * the screen width in pixels.
 */
package com.brilaria.yumi.moudle.chatroom.activity;

import android.content.Context;

/**
 * 播放界面的尺寸工具
 */
public class PUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
