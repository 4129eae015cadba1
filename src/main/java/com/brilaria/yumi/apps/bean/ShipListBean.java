package com.brilaria.yumi.apps.bean;

public class ShipListBean {

    public static class DataBean {

        public static class ContentBean {
        }
    }
}
