package com.brilaria.yumi.apps.bean;

public class MeterCircleListBean {

    public static class DataBean {

        public static class ContentBean {
        }
    }
}
