package com.brilaria.yumi.apps.bean;

public class TradeTipsBean {

    public static class DataBean {

        public static class ContentBean {
        }
    }
}
