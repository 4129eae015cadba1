/*
 * Builds URL-encoded parameter strings from string maps: one method makes a form-style POST body
 * and the other appends a query to a GET URL. Both encode values as UTF-8 but append keys
 * unencoded. Errors are printed and swallowed rather than thrown, so callers always get a string
 * back.
 */
package com.brilaria.yumi.apps.activity.onlineactivity.net;

import java.net.URLEncoder;
import java.util.Map;

public class NetWorkUtils {
    public static String TAG = "NetWorkUtils";

    /***
     * post请求时 将参数进行url Encoder 编码
     */
    public static StringBuffer getRequestData(Map<String, String> params) {
        StringBuffer stringBuffer = new StringBuffer();        //存储封装好的请求体信息
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String paramValue = entry.getValue();
                // A null value becomes empty, so {a=null} yields "a=".
                if (paramValue == null) {
                    paramValue = "";
                }
                stringBuffer.append(entry.getKey())
                        .append("=")
                        .append(URLEncoder.encode(paramValue, "utf-8"))
                        .append("&");
            }
            // With an empty map the buffer is empty, so deleteCharAt(-1) throws; the catch then
            // returns the empty buffer. A null map ends the same way.
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);    //删除最后的一个"&"
        } catch (Exception e) {
            e.printStackTrace();
        }

        return stringBuffer;
    }

    /***
     * 生成get访问的url，
     *
     * @param api
     *            url地址
     * @param paraMap
     *            请求参数
     */
    public static String setParam4get(String api, Map<String, String> paraMap) {
        StringBuffer sb = new StringBuffer(api);

        if (paraMap != null && !paraMap.isEmpty()) {
            int i = 0;

            for (Map.Entry<String, String> entry : paraMap.entrySet()) {
                String key = entry.getKey().toString();
                String value = "";

                try {
                    // A null value throws here and is caught, which leaves value as the empty
                    // string.
                    value = entry.getValue().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // If api already has a query, every pair is joined with "&". Otherwise only the
                // first pair gets "?". Example: api "x" with {a=1, b=2} gives "x?a=1&b=2", with
                // pairs in the map's iteration order.
                if (api.contains("?")) {
                    sb.append("&");
                } else {
                    if (i == 0) {
                        sb.append("?");
                    } else {
                        sb.append("&");
                    }
                }

                try {
                    value = URLEncoder.encode(value, "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                sb.append(key + "=" + value);
                i++;
            }
        }

        return sb.toString();
    }
}
