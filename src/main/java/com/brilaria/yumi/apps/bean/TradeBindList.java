package com.brilaria.yumi.apps.bean;

public class TradeBindList {

    public static class DataBean {

        public static class ContentBean {
        }
    }
}
