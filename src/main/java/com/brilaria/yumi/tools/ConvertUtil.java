package com.brilaria.yumi.tools;

/**
 * Value conversions of the trade screens.
 */
public class ConvertUtil {

    /** value, or defaultValue when value is null or empty. */
    public static String NVL(String value, String defaultValue) {
        return value == null || value.length() == 0 ? defaultValue : value;
    }
}
