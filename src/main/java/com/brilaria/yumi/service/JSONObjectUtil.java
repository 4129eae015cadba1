package com.brilaria.yumi.service;

import org.json.JSONObject;

/**
 * Typed reads of a JSON object that fall back to a default when the key is missing, null or of
 * another type.
 */
public class JSONObjectUtil {

    public static String getString(JSONObject obj, String key, String defaultValue) {
        return obj.isNull(key) ? defaultValue : obj.optString(key, defaultValue);
    }

    public static double getDouble(JSONObject obj, String key, double defaultValue) {
        return obj.optDouble(key, defaultValue);
    }

    public static long getLong(JSONObject obj, String key, long defaultValue) {
        return obj.optLong(key, defaultValue);
    }
}
