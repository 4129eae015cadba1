/*
 * Holds a status envelope of code, message and success flag around a payload of two lists. The
 * first list holds entries with day and month plus a minimum and a maximum int. The second holds
 * entries with date, year, month and day plus a single int. Both entry types carry an id, a p_id
 * and an update value, but no code here links the lists or matches entries by those keys.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class PriceBean {

    private DataBean data;
    private String code;
    private String message;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Either list may be null until set and is returned as the same object that was stored, so
     * callers must null-check before iterating and should expect changes through one reference to
     * show in the other.
     */
    public static class DataBean {
        private List<DealpriceBean> dealprice;
        private List<PricemovementsBean> pricemovements;

        public List<DealpriceBean> getDealprice() {
            return dealprice;
        }

        public void setDealprice(List<DealpriceBean> dealprice) {
            this.dealprice = dealprice;
        }

        public List<PricemovementsBean> getPricemovements() {
            return pricemovements;
        }

        public void setPricemovements(List<PricemovementsBean> pricemovements) {
            this.pricemovements = pricemovements;
        }

        public static class DealpriceBean {

            private String day;
            /**
             * min_price_movements and max_price_movements are ints that read 0 when unset and are
             * never compared, so a record with min 5 and max 3 is held unchanged.
             */
            private int min_price_movements;
            private String month;
            private int max_price_movements;
            private String id;
            /**
             * updateDate is a primitive long, 0 when unset, whereas String fields such as day and
             * month are null when unset.
             */
            private long updateDate;
            /**
             * p_id keeps its underscore in getP_id and setP_id, so bean-property tools see the
             * name p_id.
             */
            private String p_id;

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public int getMin_price_movements() {
                return min_price_movements;
            }

            public void setMin_price_movements(int min_price_movements) {
                this.min_price_movements = min_price_movements;
            }

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public int getMax_price_movements() {
                return max_price_movements;
            }

            public void setMax_price_movements(int max_price_movements) {
                this.max_price_movements = max_price_movements;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }

            public String getP_id() {
                return p_id;
            }

            public void setP_id(String p_id) {
                this.p_id = p_id;
            }
        }

        public static class PricemovementsBean {

            /**
             * date is held alongside separate year, month and day Strings, and nothing keeps them
             * in agreement; for instance date and month may name different months.
             */
            private String date;
            private String id;
            private String month;
            /**
             * price_movements is a single int per entry that reads 0 when unset, so an entry never
             * filled in cannot be told apart from one whose value is 0.
             */
            private int price_movements;
            private long updateDate;
            private String day;
            private String p_id;
            private String year;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public int getPrice_movements() {
                return price_movements;
            }

            public void setPrice_movements(int price_movements) {
                this.price_movements = price_movements;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public String getP_id() {
                return p_id;
            }

            public void setP_id(String p_id) {
                this.p_id = p_id;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }
        }
    }
}
