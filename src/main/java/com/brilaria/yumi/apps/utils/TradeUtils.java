/*
 * Answers login-state questions for the trading screens by reading values that other code saved in
 * SharedPreferencesUtil, and opens the trade account list. Each getter reads one key with an
 * empty-string default. The is... checks count a value as present only when it is non-empty and
 * differs from the literal key name. The retCode checks compare server codes to fixed strings.
 */
package com.brilaria.yumi.apps.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brilaria.yumi.apps.activity.spottradeactivity.TradeAccountList;
import com.brilaria.zhiying.yumi.R;

import java.util.Calendar;

public class TradeUtils {

    public static long lastClickTime;
    public static final int MIN_CLICK_DELAY_TIME = 3000;
    /**
     * This Context goes to SharedPreferencesUtil.getinstance, which ignores it once the store is
     * open. Every read here depends on the store having been opened earlier with a non-null
     * Context.
     */
    private static Context context;
    public static String BrokerId(){
        return SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.BROKERID);
    }
    public static String UserCtpId(){
        return SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.USERIDCTP);
    }
    public static String Token(){
        return SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.TOKEN);
    }
    public static String TradeId(){
        return SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.TRADER_ID);
    }
    public static String SessionId(){
        return SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.SESSION_ID);
    }
    public static String MarketId(){
        return SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.MARKET_ID);
    }
    public static boolean isLogOut(String retCode){
        // retCode must be non-null, since equals is called on it; only "-201" counts as logged
        // out.
        if (retCode.equals("-201")){
            return true;
        }
        return false;
    }
    public static boolean xhIsLogin(String code){
        // Only "-5001" returns true, and code must be non-null.
        if (code.equals("-5001")){
            return true;
        }
        return false;
    }
    public static boolean isLogin() {
        String token = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.TOKEN);
        // A missing key reads as "", which fails the isEmpty test. For example, a stored "token"
        // returns false, while "abc123" returns true.
        return !token.equals("token") && !token.isEmpty() && token != null;
    }
    public static boolean sessionId(){
        String sessionId = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.SESSION_ID);
        return !sessionId.equals("session_id") && !sessionId.isEmpty() && sessionId != null;
    }
    public static boolean brokenId(){
        String brokerId = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.BROKERID);
        return !brokerId.equals("brokerId") && !brokerId.isEmpty() && brokerId != null;
    }
    public static boolean isTips(){
        String tips = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.TRADETIPS);
        return !tips.equals("tips") && !tips.isEmpty() && tips != null;
    }
    public static boolean isTradeLogin() {
        String tradeToken = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.TRADETOKEN);
        return !tradeToken.equals("trade_token") && !tradeToken.isEmpty() && tradeToken != null;
    }
    public static boolean isBiddingLogin() {
        String uid = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.UID);
        String retCode = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.RETCODE);
        // Needs a usable UID and any non-empty RETCODE; the RETCODE value itself is not compared
        // with any code.
        return !uid.equals("UID") && !uid.isEmpty() && uid != null && !TextUtils.isEmpty(retCode);
    }
    /**
     * 登录之后跳转
     */
    public static void Login(Activity activity) {
        Calendar.getInstance().getTimeInMillis();
        Intent intent = new Intent(activity, TradeAccountList.class);

        activity.startActivity(intent);
        // Plays R.anim.activity_open for the new screen, and 0 means no exit animation for the
        // current one.
        activity.overridePendingTransition(R.anim.activity_open, 0);
    }
}
