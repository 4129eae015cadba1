/*
 * Holds a nested, mutable record: an outer object with a code, a message, a success flag and a
 * data part, whose single field is a list of entries that each carry sixteen text fields and one
 * long field. Every member is a plain getter or setter with no checks or conversion, so an unset
 * string reads as null, an unset boolean as false and an unset long as 0. Callers fill it through
 * the setters and read it back through the getters in any order.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class ChatGoodsBean {

    private String code;
    /**
     * Null until setData is called, so callers reading getData().getContent() must check for null
     * at both levels.
     */
    private DataBean data;
    private String message;
    /**
     * A primitive, so it reads false when never set, which cannot be told apart from an explicit
     * false.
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
        private List<ContentBean> content;

        /**
         * Returns the stored list itself, so changes made through the returned list show up in
         * this object; null if setContent was never called.
         */
        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * Keeps the caller's list reference rather than copying it; null is accepted and later
         * returned as-is.
         */
        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {
            private String category;
            private String commodityId;
            private String commodityUpdateNo;
            private String content;
            private String createCommodityUserid;
            /**
             * The only non-string field in an entry; it reads 0 when never set.
             */
            private long createDate;
            private String createUser;
            private String id;
            /**
             * is_locked and is_read are strings kept exactly as given, with no parsing into a
             * flag.
             */
            private String is_locked;
            private String is_read;
            private String otherUserBankId;
            private String otherUserMailId;
            /**
             * Price is held as text; nothing here parses it as a number, so its format and
             * validity are left to whoever reads it.
             */
            private String price;
            private String receiveUser;
            /**
             * A string, unlike the outer boolean success flag, so no true/false meaning is
             * enforced here; any text, including null, is stored as given.
             */
            private String success;
            private String type;
            private String updateNo;

            public String getCategory() {
                return category;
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

            public String getId() {
                return id;
            }

            public String getIs_locked() {
                return is_locked;
            }

            public String getIs_read() {
                return is_read;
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

            public String getType() {
                return type;
            }

            public String getUpdateNo() {
                return updateNo;
            }

            public void setCategory(String category) {
                this.category = category;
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

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_locked(String is_locked) {
                this.is_locked = is_locked;
            }

            public void setIs_read(String is_read) {
                this.is_read = is_read;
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

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Like every setter here, stores the value without validation, so the last call wins.
             */
            public void setUpdateNo(String updateNo) {
                this.updateNo = updateNo;
            }
        }
    }
}
