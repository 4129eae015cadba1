package com.brilaria.yumi.apps.bean;

public class SettlementBean {

    public static class DataBean {

        public static class ContentBean {
        }
    }
}
