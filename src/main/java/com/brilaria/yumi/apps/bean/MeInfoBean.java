package com.brilaria.yumi.apps.bean;

public class MeInfoBean {

    public static class DataBean {

        public static class UserBean {
        }
    }
}
