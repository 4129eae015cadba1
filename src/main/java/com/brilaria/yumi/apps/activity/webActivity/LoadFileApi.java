/*
 * Retrofit interface that sends a GET to a full URL given at call time and returns the raw
 * response body.
 */
package com.brilaria.yumi.apps.activity.webActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface LoadFileApi {

    @GET
    Call<ResponseBody> loadPdfFile(@Url String url);


}
