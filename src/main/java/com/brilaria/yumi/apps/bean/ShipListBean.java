package com.brilaria.yumi.apps.bean;

/**
 * Shipping notices of a contract.
 */
public class ShipListBean {

    public static class DataBean {

        public static class ContentBean {
        }
    }
}
