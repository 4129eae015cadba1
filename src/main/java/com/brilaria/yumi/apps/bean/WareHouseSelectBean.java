package com.brilaria.yumi.apps.bean;

public class WareHouseSelectBean {

    public static class AllBean {
    }
}
