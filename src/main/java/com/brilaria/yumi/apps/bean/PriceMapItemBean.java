package com.brilaria.yumi.apps.bean;

public class PriceMapItemBean {

    public static class DataBean {

        public static class ContentBean {
        }
    }
}
