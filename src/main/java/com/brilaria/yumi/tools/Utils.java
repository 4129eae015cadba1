package com.brilaria.yumi.tools;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.brilaria.zhiying.yumi.R;

/**
 * Screen measures and the weather icons of the price screens.
 */
public class Utils {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Fragment fragment, float dpValue) {
        return dip2px(fragment.getActivity(), dpValue);
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getWindowWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getWindowWidth(Fragment fragment) {
        return getWindowWidth(fragment.getActivity());
    }

    /** Height of the status bar in px, 0 when the system declares none. */
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Height of the on-screen navigation bar: the real screen height less the usable one. */
    public static int getVirtualBarHeigh(Activity activity) {
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        activity.getWindowManager().getDefaultDisplay().getMetrics(usable);
        return Math.max(0, real.heightPixels - usable.heightPixels);
    }

    /**
     * Icon types for a weather text, day and night parted by "/": "晴转多云" gives
     * "qing/duoyun", "小雨" gives "yu/yu".
     */
    public static String getWeatherTypeImageID(String wea) {
        if (wea == null) {
            wea = "";
        }
        String[] parts = wea.split("转");
        String day = weatherType(parts[0]);
        String night = parts.length > 1 ? weatherType(parts[1]) : day;
        return day + "/" + night;
    }

    private static String weatherType(String wea) {
        if (wea.contains("雪")) {
            return "xue";
        } else if (wea.contains("雨")) {
            return "yu";
        } else if (wea.contains("雾") || wea.contains("霾") || wea.contains("沙") || wea.contains("尘")) {
            return "wu";
        } else if (wea.contains("多云")) {
            return "duoyun";
        } else if (wea.contains("阴")) {
            return "yin";
        }
        return "qing";
    }

    /**
     * Drawable of an icon type from getWeatherTypeImageID: R.drawable.weather_<type>
     * (weather_qing, weather_duoyun, weather_yin, weather_yu, weather_xue, weather_wu); 0 when the
     * app has no such drawable.
     */
    public static int getWeatherImage(String type) {
        try {
            return R.drawable.class.getField("weather_" + type).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
}
