package com.brilaria.yumi.apps.bean;

public class SpotDeliveryPayTypeResultBean {

    public static class SpotDeliveryPayTypeBean {
    }
}
