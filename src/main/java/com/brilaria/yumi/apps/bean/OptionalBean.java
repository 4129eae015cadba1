/*
 * Nests three classes with no fields, so an instance holds no data at any level.
 */
package com.brilaria.yumi.apps.bean;

/**
 * Groups of watched products.
 */
public class OptionalBean {

    public static class DataBean {

        public static class ContentBean {

            public static class ProductsBean {
            }
        }
    }
}
