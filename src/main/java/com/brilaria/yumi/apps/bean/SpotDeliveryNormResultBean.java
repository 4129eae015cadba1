package com.brilaria.yumi.apps.bean;

public class SpotDeliveryNormResultBean {

    public static class SpotDeliveryNormBean {
    }
}
