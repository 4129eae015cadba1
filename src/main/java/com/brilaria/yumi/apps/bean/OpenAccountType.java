package com.brilaria.yumi.apps.bean;

public class OpenAccountType {

    public static class DataBean {

        public static class ContentBean {
        }
    }
}
