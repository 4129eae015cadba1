/*
 * Pulls query parameters out of URL strings. getQueryParam and getAllQueryParams rely on
 * android.net.Uri, which percent-decodes values. getRawParamManual scans the string itself and
 * returns the value exactly as written.
 */
package com.brilaria.yumi.apps.utils;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {
    public static String getQueryParam(String url, String paramName) {
        // Returns null for null input or when the parameter is absent. Values come back decoded,
        // so "a%20b" reads as "a b".
        if(url == null || paramName == null) return null;
        Uri uri = Uri.parse(url);
        return uri.getQueryParameter(paramName);
    }
    // Reads the parameter value as written in the URL, without decoding it
    public static String getRawParamManual(String url, String paramName) {
        if(url == null || paramName == null) return null;

        String target = paramName + "=";
        int start = url.indexOf(target);
        // Skips matches that are the tail of a longer name. For "?xa=1&a=2" and the name "a", the
        // hit inside "xa=" is preceded by 'x' and skipped, and the next hit, after '&', is kept. A
        // hit at index 0 is accepted as it is.
        while(start > 0 && url.charAt(start - 1) != '?' && url.charAt(start - 1) != '&') {
            start = url.indexOf(target, start + 1);
        }
        if(start == -1) {
            // Fallback search for the name directly after '?' or '&'; it returns null when no such
            // match exists.
            Pattern p = Pattern.compile("[?&]" + paramName + "=");
            Matcher m = p.matcher(url);
            if(!m.find()) return null;
            start = m.end();
        } else {
            start = start + target.length();
        }
        // The value ends at the next '&' or '#', whichever comes first, or else at the end of the
        // string. For example, "?a=2%20b#f" gives "2%20b".
        int end = url.indexOf('&', start);
        int hash = url.indexOf('#', start);
        if(hash != -1 && (end == -1 || hash < end)) end = hash;
        return url.substring(start, end == -1 ? url.length() : end);
    }
    public static Map<String, String> getAllQueryParams(String url) {
        Map<String, String> params = new HashMap<>();
        // Null input gives an empty map, not null.
        if(url == null) return params;
        Uri uri = Uri.parse(url);
        for(String key : uri.getQueryParameterNames()) {
            // For repeated names Uri.getQueryParameter gives the first value, so later duplicates
            // are dropped.
            params.put(key, uri.getQueryParameter(key));
        }
        return params;
    }
}
