// Stands in for okhttputils (com.zhy.http.okhttp): runs a built request on OkHttp and hands
// the answer to the callback on the Android main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Callable<Request> request;

    public RequestCall(Callable<Request> request) {
        this.request = request;
    }

    /**
     * A null callback is not replaced by a do-nothing one as in the library, so posting any result
     * to it throws on the main thread.
     */
    public void execute(final StringCallback callback) {
        final int id = 0;
        final Call call;
        try {
            call = OkHttpUtils.client().newCall(request.call());
        } catch (Exception e) {
            OkHttpUtils.mainHandler().post(() -> callback.onError(null, e, id));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                OkHttpUtils.mainHandler().post(() -> callback.onError(c, e, id));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response code is: " + response.code());
                    }
                    String body = response.body().string();
                    OkHttpUtils.mainHandler().post(() -> callback.onResponse(body, id));
                } catch (IOException e) {
                    OkHttpUtils.mainHandler().post(() -> callback.onError(c, e, id));
                } finally {
                    response.close();
                }
            }
        });
    }
}
