package com.brilaria.yumi.apps.bean;

public class WarehouseKindResultBean {

    public static class WarehouseKindListBean {

        public static class WarehouseKindBean {
        }
    }
}
