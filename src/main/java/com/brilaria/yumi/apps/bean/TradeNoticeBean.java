package com.brilaria.yumi.apps.bean;

public class TradeNoticeBean {

    public static class DataBean {

        public static class ContentBean {
        }
    }
}
