/*
 * Wraps one private SharedPreferences file, named by sharedPreferencesInfo, behind a single shared
 * instance, with typed getters and setters plus the key names the app stores. getinstance opens
 * the file and one Editor only on the first call that passes a non-null Context. Both are static,
 * so every later caller reads and writes that same file, whatever Context it passes. Each setter
 * and remover commits at once, so writes are synchronous. Getters fall back to fixed defaults: an
 * empty string for strings, 0 for ints, and a caller-chosen value for booleans.
 */
package com.brilaria.yumi.apps.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class SharedPreferencesUtil {

    /**
     * save info to SharedPreferences
     */
    private static SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil();
    /**
     * Static, so the one instance shares it. It stays null until getinstance receives a non-null
     * Context, and every instance method needs it set.
     */
    private static SharedPreferences saveInfo;
    /**
     * One Editor is reused by every write; each write method commits its own change before
     * returning.
     */
    private static SharedPreferences.Editor saveEditor;
    private final static String sharedPreferencesInfo = "yumi.shareInfo";

    /**
     * The Context is used only on the first call that opens the file; later calls ignore it and
     * return the same instance.
     */
    public static SharedPreferencesUtil getinstance(Context mcontext) {

        if (saveInfo == null && mcontext != null) {
            saveInfo = mcontext.getSharedPreferences(
                    sharedPreferencesInfo, Context.MODE_PRIVATE);
            saveEditor = saveInfo.edit();
        }
        return sharedPreferencesUtil;
    }

    /**
     * 判断是否包含此值
     *
     * @param valuename
     * @return
     */
    public boolean isContainKey(String valuename) {
        return saveInfo.contains(valuename);
    }

    /**
     * 根据键得到对应的值
     *
     * @param valuename
     * @return
     */
    public String getString(String valuename) {
        // A missing key yields an empty string, never null. The login checks in TradeUtils rely on
        // this to treat missing values as not set.
        return saveInfo.getString(valuename, "");
    }
    /**
     * 根据键得到对应的值
     *
     * @param valuename
     * @return
     */
    public String getString(String valuename,String defaultValue) {
        return saveInfo.getString(valuename, defaultValue);
    }

    /**
     * 获得本地中所有存储的文件
     *
     * @return
     */
    public HashMap<String, String> getAll() {
        // Copies every stored entry as text, so an int 5 becomes "5" and a boolean true becomes
        // "true", and the original types are lost.
        HashMap<String, String> all = new HashMap<String, String>();
        for (Map.Entry<String, ?> entry : saveInfo.getAll().entrySet()) {
            Object value = entry.getValue();
            all.put(entry.getKey(), value == null ? null : value.toString());
        }
        return all;
    }

    /**
     * 创建新的值
     *
     * @param valuename
     * @param value
     * @return true成功 false 失败
     */
    public boolean setString(String valuename, String value) {
        if (saveInfo.contains(valuename))
            saveEditor.remove(valuename);
        saveEditor.putString(valuename, value);
        // commit writes synchronously and returns true only when the change reached storage.
        return saveEditor.commit();

    }

    /**
     * 清除所对应的键的值
     *
     * @param valuename
     * @return
     */
    public boolean clearItem(String valuename) {
        // The key need not exist; the result is whatever commit reports.
        saveEditor.remove(valuename);
        return saveEditor.commit();
    }

    /**
     * save info to SharedPreferences
     */
    public boolean setBoolean(String valuename, boolean value) {
        if (saveInfo.contains(valuename))
            saveEditor.remove(valuename);
        saveEditor.putBoolean(valuename, value);
        return saveEditor.commit();
    }

    public boolean getBoolean(String valuename, boolean defalutValue) {
        return saveInfo.getBoolean(valuename, defalutValue);
    }

    /**
     * 创建新的值
     *
     * @param valuename
     * @param value
     * @return true成功 false 失败
     */
    public boolean setInt(String valuename, int value) {
        if (saveInfo.contains(valuename))
            saveEditor.remove(valuename);
        saveEditor.putInt(valuename, value);
        return saveEditor.commit();
    }

    /**
     * 获取保持的int值
     *
     * @param valuename
     * @return
     */
    public int getInt(String valuename) {
        // A missing key reads as 0, so a stored 0 and an absent key look the same; isContainKey
        // tells them apart.
        return saveInfo.getInt(valuename, 0);
    }

    /**
     * 清除所对应的键的值
     *
     * @param key
     */
    public void removeKey(String key) {
        // Null or empty keys are skipped without touching storage, and the commit result is
        // discarded.
        if (!TextUtils.isEmpty(key)) {
            saveEditor.remove(key);
            saveEditor.commit();
        }
    }

    /**
     * 创建新的值
     *
     * @param valuename
     * @param value
     * @return true成功 false 失败
     */
    public boolean setTime(String valuename, String value) {
        // Stores the time as a plain string under the key, exactly as setString does; getTime
        // reads it back with an empty-string default.
        if (saveInfo.contains(valuename))
            saveEditor.remove(valuename);
        saveEditor.putString(valuename, value);
        return saveEditor.commit();

    }

    /**
     * 根据键得到对应的值
     *
     * @param valuename
     * @return
     */
    public String getTime(String valuename) {
        return saveInfo.getString(valuename, "");
    }
    public void clearAll() {
        // Removes every key in the file, including all the names below, in one commit.
        saveEditor.clear();
        saveEditor.commit();
    }

    /**
     * Key names for the methods above. The checks in TradeUtils treat a stored value equal to its
     * own key name, such as "token" under TOKEN, as not set.
     */
    public static String FIRST = "FIRST";

    public static String RECORD = "record";

    public static String AVATAR = "avatar";

    public static String NAME = "name";

    public static String NICKNAME = "nickname";

    public static String MOBILE = "mobile";

    public static String SEX = "sex";

    public static String TOKEN = "token";

    public static String SAVETIME = "savetime";

    public static String ACCID = "accid";

    public static String FAN = "fans_count";

    public static String CONCERN = "concern_count";

    public static String SOCKETURL = "socket_url";

    public static String COLUMN = "column";

    public static String TIME = "time";

    public static String VIPSID = "vip_sid";

    public static String TRADE = "trade";// 账户类型（营业部代码 操作员号 操作账号 品种）

    public static String CLIENTID = "clientid";//行情客户号

    public static String SHAREURL = "share_url";//分享连接

    public static String CREATEUSER = "create_user";//群主


    public static String SPOTDELIVERYROLE = "spotDelivery_role";//是否是插金用户
    public static String YMBUSERTYPE = "ymbUser_type";

    public static String USERID = "user_id";  //期货开户完成之后返回的客户id，资金使用的key
    public static String SESSION_ID = "session_id";
    public static String TRADER_ID = "trader_id";

    //Login proprietary trade
    public static String CUSTOMER_ID = "customer_id";
    public static String MARKET_ID = "market_id";
    public static String COMPANYIMG = "company_img";
    public static String COMPANYNAME = "company_name";
    public static String CUD = "cu_d";
    public static String TDTTL = "td_ttl";

    public static String USERIDCTP = "userIdCtp";//交易用户号
    public static String BROKERID = "brokerId";//经济公司代码

    public static String TRADENAME = "for_name";//交易账号名称
    public static String TRADEIMG = "for_img";//经纪公司图片
    public static String TRADETIPS = "tips";//是否阅读提示

    //trade notice
    public static String ISHOLIDAY = "isHoliday";
    public static String ISNONIGHT = "isNoNight";

    //xh trade login
    public static String TRADETOKEN = "trade_token";//token 现货登录
    public static String XHTRADEID = "id";//id 现货id 登录成功返回的id
    public static String XHTRADESEID = "sid";//sid 现货秘钥 登录成功返回的aes加密的

    //bidding
    public static String RETCODE = "RETCODE";//retCode 实时交易登录返回码
    public static String UID = "UID";//uid 实时交易登录用户id
    public static String RETCODE1 = "RETCODE1";//retCode 网上竞价登录返回码
    public static String UID1 = "UID1";//uid 网上竞价登录用户id
    public static String PAID = "PAID";//如果账户未开通资金 返回账户id
    public static String PAID1 = "PAID1";//如果账户未开通资金 返回账户id


    //获取所有的权限
    public static String BDH = "BDH";//所有合同的编号，前端可根据合同的编号来过滤出他们所拥有的权限

    public static String BDHTWO = "BDHTWO";

    //获取所有合同的价格
    public static String PRICE = "PRICE";
    public static String PRICETWO = "PRICETWO";

    //记录支行是交易端 还是竞价端
    public static String USERTYPE = "USERTYPE";

    //record user's permissions
    public static String PERMISSION_ONE_CAMERA = "one_camera";//kai hu one camera
    public static String PERMISSION_ONE_PHOTO = "one_photo";// kai hu one photo
    public static String PERMISSION_TWO_CAMERA = "two_camera";// two photo
    public static String PERMISSION_TWO_PHOTO = "twop_photo";// two photo

}
