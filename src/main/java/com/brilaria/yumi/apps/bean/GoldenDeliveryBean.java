/*
 * Represents a paged list response: the same code, message and success envelope wraps a DataBean
 * that carries page totals and a list of ContentBean records. Each record holds buyer and seller
 * codes and names, several price fields, dates and status flags. Data enters only through setters
 * and leaves through getters. Nothing is computed or validated, so every getter returns the last
 * stored value or the Java default.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class GoldenDeliveryBean {

    /**
     * A String status code kept alongside the boolean success flag; this class never checks that
     * they agree.
     */
    private String code;
    /**
     * Null until setData is called; getData then returns that same object, not a copy.
     */
    private DataBean data;
    private String message;
    /**
     * Defaults to false for an instance that was never populated.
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

    /**
     * Static nested, so the page data can be built on its own without an enclosing
     * GoldenDeliveryBean.
     */
    public static class DataBean {

        /**
         * totalPage is a String while totals is an int, so comparing a page index with the page
         * count needs totalPage parsed first; when unset, totals reads as 0 and totalPage as null.
         */
        private String totalPage;
        private int totals;
        /**
         * Null when never set, which differs from an empty list, so any loop over getContent must
         * handle both cases.
         */
        private List<ContentBean> content;

        /**
         * Returns the stored list reference itself, so adding or removing elements through it
         * changes this bean's content.
         */
        public List<ContentBean> getContent() {
            return content;
        }

        public String getTotalPage() {
            return totalPage;
        }

        public int getTotals() {
            return totals;
        }

        /**
         * Stores the caller's list without copying it, so later changes the caller makes to that
         * list show through getContent.
         */
        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotals(int totals) {
            this.totals = totals;
        }

        /**
         * Holds one entry of the content list; every field except createDate is a String, so ids,
         * prices and counts all need parsing before arithmetic.
         */
        public static class ContentBean {

            private String buyCode;
            private String buyName;
            private String carCode;
            private String code;
            /**
             * A primitive long, so a missing value reads as 0, while suttleDate below is a String;
             * the two dates are held in different forms and need separate handling.
             */
            private long createDate;
            private String createUser;
            private String differencePrice;
            /**
             * This id is a String, unlike the int id of FundDetailBean.DataBean, so comparisons
             * must use equals rather than ==.
             */
            private String id;
            /**
             * isDelivery and isPass are String flags, not booleans, and their values are never
             * checked here, so tests on them compare text and must handle null.
             */
            private String isDelivery;
            private String isPass;
            /**
             * orderPrice, price, differencePrice, realityPayment and wetPrice are all independent
             * Strings; this class keeps no relation between them, so any difference or total must
             * be worked out by the caller after parsing.
             */
            private String orderPrice;
            private String price;
            private String realityPayment;
            private String sellCode;
            private String sellName;
            /**
             * The underscore name is kept as written, so its accessors are getSpecial_gold_data_id
             * and setSpecial_gold_data_id.
             */
            private String special_gold_data_id;
            private String suttleDate;
            private String suttleNum;
            private String type;
            private String wetPrice;

            public String getBuyCode() {
                return buyCode;
            }

            public String getBuyName() {
                return buyName;
            }

            public String getCarCode() {
                return carCode;
            }

            public String getCode() {
                return code;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getCreateUser() {
                return createUser;
            }

            public String getDifferencePrice() {
                return differencePrice;
            }

            public String getId() {
                return id;
            }

            public String getIsDelivery() {
                return isDelivery;
            }

            public String getIsPass() {
                return isPass;
            }

            public String getOrderPrice() {
                return orderPrice;
            }

            public String getPrice() {
                return price;
            }

            public String getRealityPayment() {
                return realityPayment;
            }

            public String getSellCode() {
                return sellCode;
            }

            public String getSellName() {
                return sellName;
            }

            public String getSpecial_gold_data_id() {
                return special_gold_data_id;
            }

            public String getSuttleDate() {
                return suttleDate;
            }

            public String getSuttleNum() {
                return suttleNum;
            }

            public String getType() {
                return type;
            }

            public String getWetPrice() {
                return wetPrice;
            }

            /**
             * Setters store the given value unchanged, with no null or format checks.
             */
            public void setBuyCode(String buyCode) {
                this.buyCode = buyCode;
            }

            public void setBuyName(String buyName) {
                this.buyName = buyName;
            }

            public void setCarCode(String carCode) {
                this.carCode = carCode;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public void setDifferencePrice(String differencePrice) {
                this.differencePrice = differencePrice;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsDelivery(String isDelivery) {
                this.isDelivery = isDelivery;
            }

            public void setIsPass(String isPass) {
                this.isPass = isPass;
            }

            public void setOrderPrice(String orderPrice) {
                this.orderPrice = orderPrice;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setRealityPayment(String realityPayment) {
                this.realityPayment = realityPayment;
            }

            public void setSellCode(String sellCode) {
                this.sellCode = sellCode;
            }

            public void setSellName(String sellName) {
                this.sellName = sellName;
            }

            public void setSpecial_gold_data_id(String special_gold_data_id) {
                this.special_gold_data_id = special_gold_data_id;
            }

            public void setSuttleDate(String suttleDate) {
                this.suttleDate = suttleDate;
            }

            public void setSuttleNum(String suttleNum) {
                this.suttleNum = suttleNum;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setWetPrice(String wetPrice) {
                this.wetPrice = wetPrice;
            }
        }
    }
}
