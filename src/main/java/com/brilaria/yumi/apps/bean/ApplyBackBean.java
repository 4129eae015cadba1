/*
 * Holds a list result: a code, message and success flag, and a DataBean whose content list has one
 * ContentBean per record. Each record ties a contract, by id and number, to a num, a price, the
 * creating and receiving users and a creation time. Every member is a plain getter or setter with
 * no checks or copies.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class ApplyBackBean {

    /**
     * Text, compared as a string.
     */
    private String code;
    private DataBean data;
    private String message;
    /**
     * False when never set, so a missing flag reads as failure.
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
         * Null when never set, so check it before iterating.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            /**
             * contract_id and contract_no are set separately, so one can be present without the
             * other.
             */
            private String contract_id;
            private String contract_no;
            /**
             * 0 when never set, as with any unset long.
             */
            private long createDate;
            /**
             * createUser and receiveUser are independent strings; nothing here checks that they
             * differ.
             */
            private String createUser;
            private String id;
            private String num;
            /**
             * price and num are text: "2" + "1.5" as strings joins to "21.5", so parse both before
             * any arithmetic.
             */
            private String price;
            private String receiveUser;

            public String getContract_id() {
                return contract_id;
            }

            public String getContract_no() {
                return contract_no;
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

            public String getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }

            public String getReceiveUser() {
                return receiveUser;
            }

            public void setContract_id(String contract_id) {
                this.contract_id = contract_id;
            }

            public void setContract_no(String contract_no) {
                this.contract_no = contract_no;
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

            public void setNum(String num) {
                this.num = num;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setReceiveUser(String receiveUser) {
                this.receiveUser = receiveUser;
            }
        }
    }
}
