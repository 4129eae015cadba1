/*
 * Holds a result whose data part carries two series: car entries pairing a time with a count
 * string, and priceIndex entries pairing a day with a price string. Nothing here ties the two
 * lists together, so their lengths and order can differ. A caller that uses both must match the
 * entries itself.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class CarChartLineBean {

    private DataBean data;
    private String message;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean {

        /**
         * Null until setCar runs; getCar returns this same list, not a copy.
         */
        private List<CarBean> car;
        private List<PriceIndexBean> priceIndex;

        public List<CarBean> getCar() {
            return car;
        }

        public List<PriceIndexBean> getPriceIndex() {
            return priceIndex;
        }

        public void setCar(List<CarBean> car) {
            this.car = car;
        }

        public void setPriceIndex(List<PriceIndexBean> priceIndex) {
            this.priceIndex = priceIndex;
        }

        public static class CarBean {

            /**
             * The count is kept as a String; a caller must parse it, and an empty or non-numeric
             * value would fail that parse.
             */
            private String num;
            private String time;

            public String getNum() {
                return num;
            }

            public String getTime() {
                return time;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }

        public static class PriceIndexBean {

            private String day;
            /**
             * Price kept as text, so for example "2100" must go through a parse to become 2100
             * before any arithmetic.
             */
            private String price;

            public String getDay() {
                return day;
            }

            public String getPrice() {
                return price;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
