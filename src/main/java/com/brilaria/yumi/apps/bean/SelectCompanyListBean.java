/*
 * Nests a single name field two classes deep; the two outer classes hold no fields.
 */
package com.brilaria.yumi.apps.bean;

/**
 * Companies to choose from.
 */
public class SelectCompanyListBean {

    public static class DataBean {

        public static class CompanyListBean {

            /**
             * Null until setName runs.
             */
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
