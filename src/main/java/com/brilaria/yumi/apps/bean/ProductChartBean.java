/*
 * Holds the code, message and success envelope with a DataBean payload of two lists:
 * PricemovementsBean rows with one movement each and DealpriceBean rows with a minimum and maximum
 * movement. Both row types carry a p_id, an id, month and day strings and a long updateDate, and
 * nothing links the two lists beyond those shared values. Each class only stores and returns what
 * its setters receive, lists included, so nothing is copied, sorted or checked. Movements here are
 * doubles, unlike the int fields of the classes with the same names in PriceDirBean.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class ProductChartBean {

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
         * Both lists stay null until set, and the getters hand back the stored list, so edits
         * through them change this bean.
         */
        private List<PricemovementsBean> pricemovements;
        private List<DealpriceBean> dealprice;

        public List<PricemovementsBean> getPricemovements() {
            return pricemovements;
        }

        public List<DealpriceBean> getDealprice() {
            return dealprice;
        }

        public void setPricemovements(List<PricemovementsBean> pricemovements) {
            this.pricemovements = pricemovements;
        }

        public void setDealprice(List<DealpriceBean> dealprice) {
            this.dealprice = dealprice;
        }

        /**
         * One movement row whose date is spread over the String fields date, year, month and day
         * plus the long updateDate, and nothing keeps these consistent with each other.
         */
        public static class PricemovementsBean {

            private String p_id;
            private long updateDate;
            private String month;
            /**
             * double, so fractional movements are kept, though binary floating point stores values
             * such as 0.1 inexactly; an unset value reads 0.0.
             */
            private double price_movements;
            private String date;
            private String day;
            private String id;
            private String year;

            public String getP_id() {
                return p_id;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public String getMonth() {
                return month;
            }

            public double getPrice_movements() {
                return price_movements;
            }

            public String getDate() {
                return date;
            }

            public String getDay() {
                return day;
            }

            public String getId() {
                return id;
            }

            public String getYear() {
                return year;
            }

            public void setP_id(String p_id) {
                this.p_id = p_id;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public void setPrice_movements(double price_movements) {
                this.price_movements = price_movements;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setYear(String year) {
                this.year = year;
            }
        }

        /**
         * Daily band row holding min_price_movements and max_price_movements as doubles; no check
         * keeps the minimum at or below the maximum, and unset bounds both read 0.0, which looks
         * like a valid zero-width band.
         */
        public static class DealpriceBean {

            /**
             * p_id and id are separate String fields, so a row can carry both without either being
             * derived from the other.
             */
            private String p_id;
            private double min_price_movements;
            /**
             * Primitive long, so an unset timestamp reads 0, as in PricemovementsBean.
             */
            private long updateDate;
            private String month;
            private String id;
            private String day;
            private double max_price_movements;

            public String getP_id() {
                return p_id;
            }

            public double getMin_price_movements() {
                return min_price_movements;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public String getMonth() {
                return month;
            }

            public String getId() {
                return id;
            }

            public String getDay() {
                return day;
            }

            public double getMax_price_movements() {
                return max_price_movements;
            }

            public void setP_id(String p_id) {
                this.p_id = p_id;
            }

            public void setMin_price_movements(double min_price_movements) {
                this.min_price_movements = min_price_movements;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public void setMax_price_movements(double max_price_movements) {
                this.max_price_movements = max_price_movements;
            }
        }
    }
}
