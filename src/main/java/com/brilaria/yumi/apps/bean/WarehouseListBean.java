package com.brilaria.yumi.apps.bean;

public class WarehouseListBean {

    public static class DataBean {

        public static class WareHouseAreaBean {

            public static class WarehouseBean {
            }
        }
    }
}
