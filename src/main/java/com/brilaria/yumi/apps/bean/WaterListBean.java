package com.brilaria.yumi.apps.bean;

public class WaterListBean {

    public static class DataBean {

        public static class ContentBean {
        }
    }
}
