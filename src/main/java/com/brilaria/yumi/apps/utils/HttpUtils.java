/*
 * Sends one request through a shared OkHttp client and returns the outcome to a callback on the
 * main thread. Success means a 2xx status with a readable body. A network failure is reported as
 * code -1. A non-2xx answer is reported with its status and an IOException, and a body read error
 * with the status and that error.
 */
package com.brilaria.yumi.apps.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests of the bidding servlet: a JSON body, the answer text handed back on the main thread.
 */
public class HttpUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client serves all calls, so its connections are reused, with 15 seconds each for
     * connecting and reading.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    /**
     * OkHttp calls back on a worker thread, and posting through this handler lets the callbacks
     * touch views.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface StringCallback {
        void onSuccess(String result);

        /** errCode is the HTTP status, or -1 when no answer came. */
        void onFaileure(int errCode, Exception e);
    }

    /** method "GET" sends no body; other methods send body as JSON. */
    public static void doHttpReqeust(String method, String url, String body, final StringCallback callback) {
        Request.Builder builder = new Request.Builder().url(url);
        if ("GET".equalsIgnoreCase(method)) {
            builder.get();
        } else {
            // A null body is sent as an empty JSON-typed body, and the method name is upper-cased
            // for OkHttp.
            builder.method(method.toUpperCase(), RequestBody.create(JSON, body == null ? "" : body));
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFaileure(-1, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                String text = null;
                IOException error = null;
                try {
                    // The body is read in full here, before the response is closed, so the text
                    // can be posted afterwards.
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    error = e;
                } finally {
                    // Closed in every case, whether or not the read succeeded.
                    response.close();
                }
                final String result = text;
                // A read error takes priority over the status. For a 404 with a readable body,
                // failure becomes "HTTP 404" and onFaileure receives 404.
                final Exception failure = error != null ? error
                        : response.isSuccessful() ? null : new IOException("HTTP " + code);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFaileure(code, failure);
                        }
                    }
                });
            }
        });
    }
}
