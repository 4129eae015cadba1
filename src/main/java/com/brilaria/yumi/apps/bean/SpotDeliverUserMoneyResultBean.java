package com.brilaria.yumi.apps.bean;

public class SpotDeliverUserMoneyResultBean {

    public static class SpotDeliveryUserMoneyBean {
    }
}
