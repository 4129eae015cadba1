/*
 * Holds a response with a code, a message, a success flag and one data object, whose content list
 * carries entries that each have a car int, a day string and a harborNewFoodPrice int. Callers
 * read from the top down, through getData and then getContent. Either can be null when unset, so
 * each step needs a null check before use.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class HarborPriceBean {

    private String code;
    private DataBean data;
    private String message;
    /**
     * Starts false until setSuccess is called, and nothing ties it to code, so the two can
     * disagree.
     */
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
         * Kept as a String while harborNewFoodPrice is an int, so a caller must parse it before
         * comparing or doing arithmetic with the two.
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

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContrastBeforeDayPrice(String contrastBeforeDayPrice) {
            this.contrastBeforeDayPrice = contrastBeforeDayPrice;
        }

        public void setHarbor_note(String harbor_note) {
            this.harbor_note = harbor_note;
        }

        /**
         * Stores the given list itself, not a copy, so later changes to that list show through
         * getContent.
         */
        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            private int car;
            private String day;
            private int harborNewFoodPrice;

            public int getCar() {
                return car;
            }

            public String getDay() {
                return day;
            }

            public int getHarborNewFoodPrice() {
                return harborNewFoodPrice;
            }

            public void setCar(int car) {
                this.car = car;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public void setHarborNewFoodPrice(int harborNewFoodPrice) {
                this.harborNewFoodPrice = harborNewFoodPrice;
            }
        }
    }
}
