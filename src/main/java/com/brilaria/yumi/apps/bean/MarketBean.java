package com.brilaria.yumi.apps.bean;

public class MarketBean {

    public static class DataBean {

        public static class ContentBean {
        }
    }
}
