/*
 * Holds the code, message and success envelope with a DataBean payload of two text fields and a
 * list of dated ContentBean rows, each a price with a car count. Each class only stores and
 * returns values through its getters and setters, with unset lists left null and unset numbers
 * left 0.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class PricePortBean {

    private String code;
    private DataBean data;
    private String message;
    private boolean success;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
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
         * A single contrast figure sits on the payload rather than on each row, and it is text, so
         * callers must parse it before doing arithmetic.
         */
        private String contrastBeforeDayPrice;
        private String harbor_note;
        private List<ContentBean> content;

        public String getContrastBeforeDayPrice() {
            return contrastBeforeDayPrice;
        }

        public String getHarbor_note() {
            return harbor_note;
        }

        /**
         * Returns the stored list itself, so callers that edit it change this bean, and it is null
         * until setContent runs.
         */
        public List<ContentBean> getContent() {
            return content;
        }

        public void setContrastBeforeDayPrice(String contrastBeforeDayPrice) {
            this.contrastBeforeDayPrice = contrastBeforeDayPrice;
        }

        public void setHarbor_note(String harbor_note) {
            this.harbor_note = harbor_note;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * Row with an int price and an int car count tied to a free-text day; because ints default
         * to 0, a row with an unset count reads the same as one with zero cars.
         */
        public static class ContentBean {

            private int harborNewFoodPrice;
            private String day;
            private int car;

            public int getHarborNewFoodPrice() {
                return harborNewFoodPrice;
            }

            public String getDay() {
                return day;
            }

            public int getCar() {
                return car;
            }

            public void setHarborNewFoodPrice(int harborNewFoodPrice) {
                this.harborNewFoodPrice = harborNewFoodPrice;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public void setCar(int car) {
                this.car = car;
            }
        }
    }
}
