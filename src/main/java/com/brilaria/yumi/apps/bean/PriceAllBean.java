package com.brilaria.yumi.apps.bean;

public class PriceAllBean {

    public static class DataBean {

        public static class ContentBean {

            public static class ArrBean {
            }
        }
    }
}
