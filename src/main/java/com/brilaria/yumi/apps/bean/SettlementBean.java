package com.brilaria.yumi.apps.bean;

/**
 * Settlement documents of a contract.
 */
public class SettlementBean {

    public static class DataBean {

        public static class ContentBean {
        }
    }
}
