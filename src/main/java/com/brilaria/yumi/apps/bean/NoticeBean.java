package com.brilaria.yumi.apps.bean;

public class NoticeBean {

    public static class DataBean {

        public static class ContentBean {
        }
    }
}
