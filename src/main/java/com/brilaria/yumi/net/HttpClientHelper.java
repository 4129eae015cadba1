package com.brilaria.yumi.net;

import android.content.Context;

import com.brilaria.yumi.service.ApiConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking HTTP calls of the trade and quotation code, sending back the cookie the trade server
 * set last. Call off the main thread.
 */
public class HttpClientHelper {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private static volatile String cookie;

    public static void setCookie(String setCookie) {
        cookie = setCookie;
    }

    /** Body of a GET to url, or null when the request fails or the answer is not 2xx. */
    public static String getStringFromGet(Context context, String url) {
        Request.Builder builder = new Request.Builder().url(url);
        if (cookie != null) {
            builder.header(ApiConfig.PARAM_TRADE_REQUEST_HEADER, cookie);
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
