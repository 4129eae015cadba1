/*
 * Starts an asynchronous download of a file from a given URL through Retrofit and passes the raw
 * response body to the caller's callback.
 */
package com.brilaria.yumi.apps.activity.webActivity;

import android.text.TextUtils;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.ResponseBody;

public class LoadFileModel {

    /**
     * 加载pdf
     *
     * @param responseCallback 回调
     */
    public static void loadPdfFile(String url, Callback<ResponseBody> responseCallback) {
        // A new Retrofit client is built on every call, with a fixed base URL and a Gson
        // converter.
        LoadFileApi api = new Retrofit.Builder()
                .baseUrl("https://www.baidu.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(LoadFileApi.class);
        // A null or empty url skips the request entirely, so the callback is never invoked in that
        // case.
        if (!TextUtils.isEmpty(url)) {
            api.loadPdfFile(url).enqueue(responseCallback);
        }
    }
}
