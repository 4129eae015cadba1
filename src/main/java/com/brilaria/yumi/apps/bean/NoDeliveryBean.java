package com.brilaria.yumi.apps.bean;

public class NoDeliveryBean {

    public static class DataBean {

        public static class ContentBean {
        }
    }
}
