package com.brilaria.yumi.apps.bean;

public class PriceSearchBean {

    public static class DataBean {

        public static class ContentBean {
        }
    }
}
