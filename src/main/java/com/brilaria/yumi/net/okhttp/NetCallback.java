/*
 * Turns OkHttp's background callbacks into two abstract callbacks, onResponse(String) and
 * onFailure(code, info), that run on the activity's UI thread after its loading dialog is hidden.
 * Transport errors, other HTTP statuses and unparsable bodies all become CODE_NET_ERROR. A parsed
 * body whose success flag is false is routed by its error code to re-login handling, to a branch
 * that does nothing, or to onFailure. Once the activity is finishing, nothing is delivered.
 */
package com.brilaria.yumi.net.okhttp;

import android.app.Dialog;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brilaria.yumi.base.BaseActivity;
import com.brilaria.yumi.config.AppSetting;
import com.brilaria.yumi.entity.response.CommonResponseBase;
import com.brilaria.yumi.moudle.me.TradeLoginBeTickEvent;
import com.brilaria.yumi.net.HttpClientHelper;
import com.brilaria.yumi.service.ApiConfig;
import com.brilaria.yumi.tools.AppDataCache;
import com.brilaria.yumi.tools.ConvertUtil;
import com.brilaria.yumi.tools.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public abstract class NetCallback  implements Callback{

	String TAG=NetCallback.class.getSimpleName();
	/**
	 * Every callback is posted to this activity's UI thread.
	 */
	BaseActivity baseActivity;

	public NetCallback(BaseActivity activity) {
		baseActivity = activity;
	}
	
	@Override
	public final void onFailure(final Call request, final IOException e) {
		// Skipping a finishing activity avoids UI work on a screen that is closing.
		if(baseActivity.isFinishing()){
			return;
		}

		baseActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				baseActivity.hideNetLoadingProgressDialog();
				onFailure(ApiConfig.CODE_NET_ERROR,"网络连接失败");
			}
		});
	}


	/**
	 * Raw body of the latest response, reassigned on each call and read later by the posted
	 * Runnable.
	 */
	public String resString;
	@Override
	public final void onResponse(final Call request, final Response response) throws IOException {	
		if(baseActivity.isFinishing()){
			// The body is closed here because its result is dropped.
			response.close();
			return;
		}

		try {
			// Only 200 and 20000 pass; for example, a 500 closes the body and reports
			// CODE_NET_ERROR.
			if (response.code() != 200&&response.code()!=20000) {
				response.close();
				baseActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						baseActivity.hideNetLoadingProgressDialog();
						onFailure(ApiConfig.CODE_NET_ERROR, "网络连接失败");
					}
				});
				return;
			}
			
			// string() consumes the body, so it can be read only once.
			resString = response.body().string();
			Log.e(TAG, resString);
			
			String set_cookie = response.header(ApiConfig.PARAM_TRADE_REPONSE_HEADER);
			if(!TextUtils.isEmpty(set_cookie)){
				// The cookie is stored so later requests can send it back.
				HttpClientHelper.setCookie(set_cookie);
			}

			// Gson returns null for an empty body; the IOException thrown then lands in the catch
			// and is reported as a network failure.
			final CommonResponseBase resObj = new Gson().fromJson(resString,CommonResponseBase.class);
			if(resObj==null){
				throw new IOException();
			}
			baseActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					baseActivity.hideNetLoadingProgressDialog();
					if(resObj.success) {
						onResponse(resString);
					}else{
						// A missing code falls back to CODE_NET_ERROR, so the equals checks below
						// never run on null.
						String errorCode = resObj.getErrorCode() == null ? ApiConfig.CODE_NET_ERROR : resObj.getErrorCode();
						// This branch clears the token and posts the event, but never calls
						// onFailure.
						if(errorCode.equals(ApiConfig.ERROR_CODE_RELOGIN)){//请重新登陆
							Dialog reLoginDialog = AppDataCache.getDataCache().getReLoginDialog();
							AppSetting.getInstance(baseActivity).clearWPToken();
							EventBus.getDefault().post(new TradeLoginBeTickEvent());
							if(reLoginDialog!=null&&reLoginDialog.isShowing()) {
								return;
							}
						}else if(errorCode.equals(ApiConfig.ERROR_CODE_CONFIRMBALANCE)){
							// 二次确认余额：此处不作处理
						}else{
							// Token codes clear the token and post the event, yet unlike re-login
							// they still reach onFailure.
							if(ApiConfig.isNeedLogin(errorCode)){
								AppSetting.getInstance(baseActivity).clearWPToken();
								EventBus.getDefault().post(new TradeLoginBeTickEvent());
							}
							onFailure(errorCode, ConvertUtil.NVL(resObj.getErrorInfo(), "网络连接失败"));
						}
					}

				}
			});
			
		} catch (Exception e) {
			// JSON syntax errors from Gson also end up here.
			e.printStackTrace();
			baseActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					baseActivity.hideNetLoadingProgressDialog();
					onFailure(ApiConfig.CODE_NET_ERROR, "网络连接失败");
				}
			});
			
		}

		
	}

	 
 
	public abstract void onFailure(String resultCode,String statusInfo);
 
	/**
	 * Receives the raw JSON only when success is true.
	 */
	public abstract void onResponse(String responseString);
	 
	

}
