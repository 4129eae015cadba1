/*
 * Holds request parameter names, server error codes, and the logic that builds each request's
 * parameter map. getParamMap starts from getCommonMap, which supplies the timestamp, device,
 * source, version and market, plus userId and token when present. It then merges in the endpoint's
 * own parameters and appends an auth hash from getAuth. getAuth joins values in insertion order,
 * so the order in which parameters are put changes the hash. Small null-safe helpers classify
 * server error codes; NetCallback uses isNeedLogin.
 */
package com.brilaria.yumi.service;

import android.content.Context;

import com.brilaria.yumi.config.AppSetting;
import com.brilaria.yumi.dao.UserInfoDao;
import com.brilaria.yumi.tools.StringUtil;
import com.brilaria.zhiying.yumi.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiConfig {
	/**
	 * Shared by NetCallback for transport, status and parse failures; it is a string so it
	 * compares like server error codes.
	 */
	public static final String CODE_NET_ERROR="404";

	public static final String PARAM_DEVICE_TYPE_ANDROID="1";

	/**接口公用参数开始:*/
	public static final String PARAM_TIME="t";
	public static final String PARAM_DEVICETYPE="device";
	public static final String PARAM_DEVICE_TYPE="deviceType";
	public static final String PARAM_DEVICEID="deviceId";
	public static final String PARAM_APP_VERSION="v";
	public static final String PARAM_SOURCEID="sourceId";
	public static final String PARAM_AUTH="auth";//验证码(各参数值按加入顺序拼接后md5)
	public static final String PARAM_KEY="key";//后台定义的key 用于md5加密码
	public static final String PARAM_KEY_VALUE="YOUR_API_SIGN_KEY";

	/**接口公用参数结束 */


	public static final String PARAM_CODE="code";//验证码
	public static final String PARAM_CODEKEY="codeKey";//加密串

	public static final String ERROR_CODE_RELOGIN="00013";//请重新登陆
	public static final String ERROR_CODE_TOEKN="00007";//token失效
	public static final String ERROR_CODE_TOEKN_EMPTY="30005";//用户未登录
	public static final String ERROR_CODE_SHIMING="10032";//请实名认证
	public static final String ERROR_CODE_BIND_JD_IDCARD="30011";//请绑定京东身份证号
	public static final String ERROR_CODE_NOT_REG="40000";//您还未注册


	public static final String ERROR_CODE_NOTLOGINTIME ="10034";

	public static final String ERROR_CODE_SIMPLEPWD_1="10036";
	public static final String ERROR_CODE_SIMPLEPWD_2="10037";
	public static final String ERROR_CODE_SIMPLEPWD_3="10038";

	public static final String ERROR_CODE_NOYINQI="10801";

	public static final String ERROR_CODE_NOT_INIT_PWD ="10028";//请设置资金密码

	public static final String ERROR_CODE_PWDERROR_1="20114";
	public static final String ERROR_CODE_PWDERROR_2="20115";
	public static final String ERROR_CODE_PWDERROR_3="20117";
	public static final String ERROR_CODE_POINE_LESS="250006";

	public static final String ERROR_CODE_CONFIRMBALANCE="410005";//二次确认余额
	/**
	 * NetCallback reads this response header and stores its value via HttpClientHelper.setCookie.
	 */
	public static final String PARAM_TRADE_REPONSE_HEADER = "Set-Cookie";

	public static final String PARAM_TRADE_REQUEST_HEADER = "Cookie";


	public static final String PARAM_TRADE_TOKEN = "token";


	//token失效或未登录，需重新登录
	public static List<String> tokenDisableList = new ArrayList<>();
	static {
		// Only these codes make isNeedLogin true; 00013 is handled separately in NetCallback.
		tokenDisableList.add(ERROR_CODE_TOEKN);
		tokenDisableList.add(ERROR_CODE_TOEKN_EMPTY);
	}
	/**
	 * Returns false on null; for example, "00007" gives true and "00013" gives false.
	 */
	public static boolean isNeedLogin(String errorcode){
		if (errorcode == null) {
			return false;
		}
		if(tokenDisableList.contains(errorcode)){
			return true;
		}
		return false;
	}
	public static List<String> qihuoLoginPwdErrorList = new ArrayList<>();
	static {
		qihuoLoginPwdErrorList.add(ERROR_CODE_PWDERROR_1);
		qihuoLoginPwdErrorList.add(ERROR_CODE_PWDERROR_2);
		qihuoLoginPwdErrorList.add(ERROR_CODE_PWDERROR_3);
	}
	/**
	 * Returns true only for 20114, 20115 and 20117.
	 */
	public static boolean isNeedShowDlg4PwdError(String errorcode){
		if (errorcode == null) {
			return false;
		}
		if(qihuoLoginPwdErrorList.contains(errorcode)){
			return true;
		}
		return false;
	}
	//密码过于简单，请重新设置密码
	public static boolean isPwdTooSimple(String errorcode){
		if (errorcode == null) {
			return false;
		}
		// Compares the three codes 10036 to 10038 directly instead of through a list.
		if(errorcode.equals(ERROR_CODE_SIMPLEPWD_1)||errorcode.equals(ERROR_CODE_SIMPLEPWD_2)||errorcode.equals(ERROR_CODE_SIMPLEPWD_3)){
			return true;
		}
		return false;
	}

	public static final String TAG = "ApiConfig";
	/**
	 * 生成md5验证码
	 * @param paramMap
	 * @return
	 */
	public static String getAuth(Context context,Map<String, String> paramMap){
		/**按参数加入顺序拼接参数值，最后附加key*/
		Map<String, String> orderedParams = new LinkedHashMap<String, String>();
		// The caller's order is kept only if paramMap is itself ordered; getParamMap passes a
		// LinkedHashMap.
		orderedParams.putAll(paramMap);
		try {
			// Put last, so its value ends the joined string; if "key" is already present, its
			// value is replaced but it keeps its earlier position.
			orderedParams.put(PARAM_KEY, PARAM_KEY_VALUE);
		} catch (Exception e) {
			e.printStackTrace();
		}

		StringBuffer paramStrb = new StringBuffer();
		Iterator<String> keys = orderedParams.keySet().iterator();
		while (keys.hasNext()) {
			String key = keys.next();
			String value = orderedParams.get(key);
			// Only values are joined, never keys, and empty ones are skipped; t=100, v=3, key=K
			// gives "1003K".
			if (!StringUtil.isEmpty(value)) {
				paramStrb.append(value);
			}
		}
		return StringUtil.md5(paramStrb.toString());
	}

	/**
	 * 生成请求公用参数
	 * @param context
	 * @return
	 */
	public static Map<String, String> getCommonMap(Context context){
		// A LinkedHashMap fixes the signing order: t, deviceId, sourceId, v, device, market, then
		// userId and token.
		Map<String, String> paramMap = new LinkedHashMap<String, String>();
		//版本
		//设备号
		//请求时间
		paramMap.put(PARAM_TIME, System.currentTimeMillis()+"");
		paramMap.put(PARAM_DEVICEID, StringUtil.getDeviceId(context));
		paramMap.put(PARAM_SOURCEID, AppSetting.getInstance(context).getAppSource()+"");
		paramMap.put(PARAM_APP_VERSION, AppSetting.getInstance(context).getAppVersion()+"");
		paramMap.put(PARAM_DEVICETYPE, PARAM_DEVICE_TYPE_ANDROID);
		// This parameter's name comes from a string resource rather than a constant.
		paramMap.put(context.getResources().getString(R.string.string_lable_market), AppSetting.getInstance(context).getAppMarket());

		String token="";

		// userId is added only when logged in, while the token is added whenever one is stored, so
		// a token can be sent without userId.
		if(new UserInfoDao(context).isLogin()){//已经登陆
			paramMap.put("userId", new UserInfoDao(context).queryUserInfo().getUserId());
		}

		token=AppSetting.getInstance(context).getWPToken(context);

		if(!StringUtil.isEmpty(token)){
			paramMap.put(PARAM_TRADE_TOKEN, token);
		}

		return paramMap;
	}

	/**
	 * 生成请求公用参数和接口参数(含验证码)
	 * @param context
	 * @param parmMap	接口参数
	 * @return
	 */
	public static Map<String, String> getParamMap(Context context, Map<String, String> parmMap){
		Map<String, String> paramMap = getCommonMap(context);
		/**生成auth参数*/
		if (parmMap != null && parmMap.size() > 0) {
			// A same-named endpoint parameter overwrites the common value but keeps its earlier
			// position in the signing order.
			paramMap.putAll(parmMap);
		}
		// auth is computed before it is inserted, so it is not part of its own hash.
		paramMap.put(PARAM_AUTH, getAuth(context,paramMap));
		return paramMap;
	}



}
