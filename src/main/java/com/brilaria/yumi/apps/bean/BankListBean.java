/*
 * Holds a list of bank accounts: a code, message and success flag, and a DataBean whose content
 * list has one ContentBean per account. BankBean.DataBean extends ContentBean, so a field added
 * here also appears in the single-account result. Every member is a plain getter or setter with no
 * checks.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class BankListBean {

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
         * Null when never set; the same list object is returned, not a copy.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            private String bank;
            /**
             * A string, so leading zeros and digit runs longer than a long can hold are kept.
             */
            private String bankAccount;
            private String bankUserName;
            /**
             * The only numeric field of a record; 0 when never set.
             */
            private long createDate;
            private String id;
            /**
             * A string, not a boolean, so its values are compared as text.
             */
            private String is_checked;

            public String getBank() {
                return bank;
            }

            public String getBankAccount() {
                return bankAccount;
            }

            public String getBankUserName() {
                return bankUserName;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getId() {
                return id;
            }

            public String getIs_checked() {
                return is_checked;
            }

            public void setBank(String bank) {
                this.bank = bank;
            }

            public void setBankAccount(String bankAccount) {
                this.bankAccount = bankAccount;
            }

            public void setBankUserName(String bankUserName) {
                this.bankUserName = bankUserName;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_checked(String is_checked) {
                this.is_checked = is_checked;
            }
        }
    }
}
