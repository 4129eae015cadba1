package com.brilaria.yumi.apps.bean;

public class nfgPriceBean {

    public static class DataBean {

        public static class ContentBean {
        }
    }
}
