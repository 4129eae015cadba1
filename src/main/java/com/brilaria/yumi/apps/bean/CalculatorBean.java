/*
 * Wraps records of four text fields in two levels of nesting; the outer class and DataBean declare
 * no fields, so a caller works only with ContentBean instances.
 */
package com.brilaria.yumi.apps.bean;

public class CalculatorBean {

    public static class DataBean {

        public static class ContentBean {

            private String all;
            /**
             * cal_price is kept as a String, so a caller doing arithmetic must parse it and handle
             * null or non-numeric text.
             */
            private String cal_price;
            private String id;
            private String name;

            public String getAll() {
                return all;
            }

            public String getCal_price() {
                return cal_price;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setAll(String all) {
                this.all = all;
            }

            public void setCal_price(String cal_price) {
                this.cal_price = cal_price;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
