/*
 * Holds a paged response as plain mutable state: a top-level status (code, message, success flag)
 * wraps a DataBean, which carries page counters and a list of ContentBean records. Every member is
 * a private field paired with a getter and a setter that return or store the value unchanged, with
 * no validation, copying or derived values. Nothing is set at construction, so until setters run,
 * object references read as null, ints and longs as 0 and the flag as false. Callers walking
 * getData().getContent() must therefore allow for a null at either step. The nested types are
 * static, so a DataBean or ContentBean can be created without an outer instance.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * 谈单信息
 */

public class ReplyBean {

    /**
     * The status code is kept as a String, so checks against it are string comparisons; no numeric
     * parsing happens here.
     */
    private String code;
    private DataBean data;
    private String message;
    /**
     * Primitive boolean: a flag that was never set reads as false, the same as an explicit false.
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

    /**
     * Uses the is-prefix getter form for a boolean, so bean-style property lookup sees this as the
     * success property.
     */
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
     * DataBean carries one page of records plus two counters; nothing here checks that the list
     * size agrees with either counter.
     */
    public static class DataBean {
        /**
         * Stored by reference: setContent keeps the caller's list and getContent hands back that
         * same list, so changes made through either side are shared.
         */
        private List<ContentBean> content;
        /**
         * Both counters read as 0 when never set, so a 0 here does not by itself tell an empty
         * result from a missing one.
         */
        private int totalPage;
        private int totals;

        public List<ContentBean> getContent() {
            return content;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotals() {
            return totals;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotals(int totals) {
            this.totals = totals;
        }

        /**
         * ContentBean is one record; numeric-looking values such as price, deliveryPrice and num
         * are Strings, so any arithmetic or sorting on them needs a parse first, since as text
         * "10" sorts before "9".
         */
        public static class ContentBean {

            private String barginCreateUser;
            private String barginId;
            private String category;
            private String code;
            private String commodityId;
            private String commodityUpdateNo;
            private String content;
            private String createCommodityUserid;
            /**
             * The creation date and the two delivery time bounds are longs that read as 0 until
             * set; nothing here enforces that deliveryTimeStart is at or before deliveryTimeEnd.
             */
            private long createDate;
            private String createUser;
            private String deliveryPrice;
            private String deliverySite;
            private long deliveryTimeEnd;
            private long deliveryTimeStart;
            /**
             * is_locked, is_read and success are Strings rather than booleans, so a reader must
             * compare against whatever text values the data source uses; the underscored names
             * also carry into the accessor names getIs_locked and getIs_read.
             */
            private String is_locked;
            private String is_read;
            private String num;
            private String otherUserBankId;
            private String otherUserMailId;
            private String price;
            private String receiveUser;
            /**
             * This per-record success is a String and is separate from the boolean success on the
             * outer ReplyBean.
             */
            private String success;
            private String tradeType;
            private String type;
            private String updateNo;

            public String getBarginCreateUser() {
                return barginCreateUser;
            }

            public String getBarginId() {
                return barginId;
            }

            public String getCategory() {
                return category;
            }

            public String getCode() {
                return code;
            }

            public String getCommodityId() {
                return commodityId;
            }

            public String getCommodityUpdateNo() {
                return commodityUpdateNo;
            }

            public String getContent() {
                return content;
            }

            public String getCreateCommodityUserid() {
                return createCommodityUserid;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getCreateUser() {
                return createUser;
            }

            public String getDeliveryPrice() {
                return deliveryPrice;
            }

            public String getDeliverySite() {
                return deliverySite;
            }

            public long getDeliveryTimeEnd() {
                return deliveryTimeEnd;
            }

            public long getDeliveryTimeStart() {
                return deliveryTimeStart;
            }

            public String getIs_locked() {
                return is_locked;
            }

            public String getIs_read() {
                return is_read;
            }

            public String getNum() {
                return num;
            }

            public String getOtherUserBankId() {
                return otherUserBankId;
            }

            public String getOtherUserMailId() {
                return otherUserMailId;
            }

            public String getPrice() {
                return price;
            }

            public String getReceiveUser() {
                return receiveUser;
            }

            public String getSuccess() {
                return success;
            }

            public String getTradeType() {
                return tradeType;
            }

            public String getType() {
                return type;
            }

            public String getUpdateNo() {
                return updateNo;
            }

            /**
             * Like every setter in this record, assigns the argument directly and accepts null or
             * empty strings without complaint.
             */
            public void setBarginCreateUser(String barginCreateUser) {
                this.barginCreateUser = barginCreateUser;
            }

            public void setBarginId(String barginId) {
                this.barginId = barginId;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setCommodityId(String commodityId) {
                this.commodityId = commodityId;
            }

            public void setCommodityUpdateNo(String commodityUpdateNo) {
                this.commodityUpdateNo = commodityUpdateNo;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateCommodityUserid(String createCommodityUserid) {
                this.createCommodityUserid = createCommodityUserid;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public void setDeliveryPrice(String deliveryPrice) {
                this.deliveryPrice = deliveryPrice;
            }

            public void setDeliverySite(String deliverySite) {
                this.deliverySite = deliverySite;
            }

            public void setDeliveryTimeEnd(long deliveryTimeEnd) {
                this.deliveryTimeEnd = deliveryTimeEnd;
            }

            public void setDeliveryTimeStart(long deliveryTimeStart) {
                this.deliveryTimeStart = deliveryTimeStart;
            }

            public void setIs_locked(String is_locked) {
                this.is_locked = is_locked;
            }

            public void setIs_read(String is_read) {
                this.is_read = is_read;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setOtherUserBankId(String otherUserBankId) {
                this.otherUserBankId = otherUserBankId;
            }

            public void setOtherUserMailId(String otherUserMailId) {
                this.otherUserMailId = otherUserMailId;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setReceiveUser(String receiveUser) {
                this.receiveUser = receiveUser;
            }

            public void setSuccess(String success) {
                this.success = success;
            }

            public void setTradeType(String tradeType) {
                this.tradeType = tradeType;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUpdateNo(String updateNo) {
                this.updateNo = updateNo;
            }
        }
    }
}
