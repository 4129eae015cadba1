/*
 * Checks that LoadFileModel.loadPdfFile fetches the address it is given and passes the body to the
 * Retrofit callback. The callback completes a CompletableFuture, which the test waits on by
 * calling ScreenRunner.settle() in a bounded loop before reading the body text.
 */
package com.brilaria.yumi.apps.activity.webActivity;

import static org.junit.Assert.assertTrue;

import com.brilaria.yumi.ScreenRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoadFileModelTest {

    @Test
    public void fetchesTheGivenAddress() throws Exception {
        StandInServer.start();
        CompletableFuture<String> body = new CompletableFuture<>();
        LoadFileModel.loadPdfFile("http://api.exchange.example:8082/api/version", new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // string() reads the whole body; a failure while reading completes the future
                    // exceptionally instead.
                    body.complete(response.body().string());
                } catch (Exception e) {
                    body.completeExceptionally(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                body.completeExceptionally(t);
            }
        });
        // Up to 50 settle rounds, stopping early once the callback has completed the future.
        for (int i = 0; i < 50 && !body.isDone(); i++) {
            ScreenRunner.settle();
        }
        // get waits at most one second; an exceptional completion surfaces here as an
        // ExecutionException.
        assertTrue(body.get(1, TimeUnit.SECONDS).contains("\"version\":\"1.0.0\""));
    }
}
