package com.brilaria.yumi.apps.bean;

public class SpotDeliveryWarehouseListResultBean {

    public static class SpotDeliveryWarehouseBean {
    }

    public static class SpotDeliveryWarehouseInfoResultBean {
    }
}
