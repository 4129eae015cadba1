package com.brilaria.yumi.dao;

import android.content.Context;

import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;

/**
 * The signed-in user, as the login screen saved it in SharedPreferencesUtil.
 */
public class UserInfoDao {

    private final Context context;

    public UserInfoDao(Context context) {
        this.context = context;
    }

    /** true while a login token is saved. */
    public boolean isLogin() {
        String token = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.TOKEN);
        return token != null && token.length() > 0;
    }

    public UserInfo queryUserInfo() {
        UserInfo info = new UserInfo();
        info.userId = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.ACCID);
        return info;
    }

    public static class UserInfo {
        private String userId;

        public String getUserId() {
            return userId;
        }
    }
}
