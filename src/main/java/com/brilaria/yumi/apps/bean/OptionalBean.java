package com.brilaria.yumi.apps.bean;

public class OptionalBean {

    public static class DataBean {

        public static class ContentBean {

            public static class ProductsBean {
            }
        }
    }
}
