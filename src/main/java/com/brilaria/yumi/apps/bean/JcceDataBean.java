package com.brilaria.yumi.apps.bean;

public class JcceDataBean {

    public static class DataBean {

        public static class ContentBean {
        }
    }
}
