package com.brilaria.yumi.apps.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates of the news lists, from publication times in milliseconds.
 */
public class DateUtil {

    /** Day header of a list: "05月12日". */
    public static String getCurrentMMdd(long millis) {
        return new SimpleDateFormat("MM月dd日").format(new Date(millis));
    }

    /** "05-12": equal for two times of the same day of the year. */
    public static String parseMillisSecondToMMdd(long millis) {
        return new SimpleDateFormat("MM-dd").format(new Date(millis));
    }

    /** "09:10". */
    public static String parseMillisSecondToHHmm(long millis) {
        return new SimpleDateFormat("HH:mm").format(new Date(millis));
    }
}
