/*
 * Adapts OkHttp's Callback to an activity: the response is read on OkHttp's thread and parsed into
 * a common envelope. The outcome then goes to one of two abstract hooks on the UI thread, after
 * the activity's loading dialog is hidden. Transport errors, other HTTP codes, unparseable bodies
 * and any exception all become onFailure("404", ...). Failed envelopes with login-related codes
 * clear the stored token and post a TradeLoginBeTickEvent. Nothing is delivered once the activity
 * is finishing.
 */
package com.brilaria.yumi.apps.activity.onlineactivity.net.okhttp;

import android.app.Dialog;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.onlineactivity.ApiConfig;
import com.brilaria.yumi.apps.activity.onlineactivity.AppDataCache;
import com.brilaria.yumi.apps.activity.onlineactivity.ConvertUtil;
import com.brilaria.yumi.apps.activity.onlineactivity.TradeLoginBeTickEvent;
import com.brilaria.yumi.apps.activity.onlineactivity.net.HttpClientHelper;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.config.AppSetting;
import com.brilaria.yumi.entity.response.CommonResponseBase;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public abstract class NetCallback implements Callback {
    String TAG = "NetCallback";
    BaseActivity baseActivity;
    /**
     * Raw body of the latest successful response, stored before parsing; it is public and readable
     * by subclasses.
     */
    public String resString;
    public NetCallback(BaseActivity baseActivity){
        this.baseActivity = baseActivity;
    }


    public abstract void onFailure(String status, String failureStatusMsg);

    public abstract void onResponse(String responseStr);



    @Override
    public final void onFailure(final Call call, final IOException e) {
        // For a finishing activity neither the dialog nor any hook is touched.
        if (baseActivity.isFinishing())
            return;
        baseActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                baseActivity.hideNetLoadingProgressDialog();
                NetCallback.this.onFailure("404", "网络连接失败");
            }
        });
    }

    @Override
    public final void onResponse(final Call call, final Response response) throws IOException {
        if (baseActivity.isFinishing()) {
            // Closing before returning releases the connection, because the body is never read on
            // this path.
            response.close();
            return;
        }

        try {
            // 20000 is accepted as success alongside 200.
            if (response.code() != 200 && response.code() != 20000) {
                response.close();
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        baseActivity.hideNetLoadingProgressDialog();
                        NetCallback.this.onFailure("404", "网络连接失败");
                    }
                });
            } else {
                // OkHttp's string() consumes the body and can be called only once, so the text is
                // kept in resString for the UI thread.
                resString = response.body().string();

                // header() returns a single value, so with several Set-Cookie headers only one is
                // stored.
                String cookie = response.header("Set-Cookie");
                if(!TextUtils.isEmpty(cookie)){
                    HttpClientHelper.setCookie(cookie);
                }

                // Gson returns null for an empty body; throwing routes that case to the catch
                // block and so to onFailure.
                final CommonResponseBase resObj = new Gson().fromJson(resString, CommonResponseBase.class);
                if (resObj == null)
                    throw new IOException();

                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        baseActivity.hideNetLoadingProgressDialog();
                        if (resObj.success) {
                            onResponse(resString);
                        } else {
                            // A missing error code falls back to "404".
                            String errorCode = resObj.getErrorCode() == null ? "404" : resObj.getErrorCode();
                            // The relogin code clears the token and notifies listeners, then
                            // returns without calling onFailure, so the subclass gets no callback.
                            if (errorCode.equals(ApiConfig.ERROR_CODE_RELOGIN)) {//清除本地token并通知重新登录
                                Dialog reLoginDialog = AppDataCache.getDataCache().getReLoginDialog();
                                AppSetting.getInstance(baseActivity).clearWPToken();
                                EventBus.getDefault().post(new TradeLoginBeTickEvent());
                                if (reLoginDialog != null && reLoginDialog.isShowing())
                                    return;
                                return;
                            }else if (errorCode.equals(ApiConfig.ERROR_CODE_CONFIRMBALANCE)) {
                                return;
                            }

                            // Other login-required codes clear the token and notify, but still
                            // reach onFailure afterwards.
                            if(ApiConfig.isNeedLogin(errorCode)){
                                AppSetting.getInstance(baseActivity).clearWPToken();
                                EventBus.getDefault().post(new TradeLoginBeTickEvent());
                            }

                            onFailure(errorCode, ConvertUtil.NVL(resObj.getErrorInfo(), "网络连接失败"));
                        }
                    }
                });
            }
        } catch (Exception e) {
            // This catches body-read and parse errors and the IOException thrown for a null
            // envelope, and reports each as a generic failure.
            e.printStackTrace();
            baseActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    baseActivity.hideNetLoadingProgressDialog();
                    NetCallback.this.onFailure("404", "网络连接失败");
                }
            });
        }
    }

}
