package com.brilaria.yumi.apps.bean;

public class OneDetail {

    public static class DataBean {

        public static class ContentBean {
        }
    }
}
