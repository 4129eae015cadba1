package com.brilaria.yumi.apps.bean;

public class MapPriceLocationBean {

    public static class DataBean {

        public static class ContentBean {
        }
    }
}
