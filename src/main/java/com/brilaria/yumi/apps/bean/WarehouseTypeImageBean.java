package com.brilaria.yumi.apps.bean;

public class WarehouseTypeImageBean {

    public static class DataBean {

        public static class ContentBean {
        }
    }
}
