/*
 * Holds a status envelope of code, message and success flag around a DataBean that carries a
 * last-item flag, a string and a list of ListBean records of six strings each, including old and
 * new password values. Values pass through setters and getters unchanged; nothing here validates,
 * compares or transforms them.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class UpdateMoneyPwdBean {


    private String code;
    private DataBean data;
    private String message;
    /**
     * Primitive, so it reads false until set; the other top-level fields read null.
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
         * As with the other isBIsLast accessor pair, JavaBeans naming yields a property called
         * "BIsLast", which differs from the field name.
         */
        private boolean bIsLast;
        private String rel;
        /**
         * getList hands out this same list and setList keeps the caller's list; an unset list is
         * null, so iterate only after a null check.
         */
        private List<ListBean> list;

        public boolean isBIsLast() {
            return bIsLast;
        }

        public String getRel() {
            return rel;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setBIsLast(boolean bIsLast) {
            this.bIsLast = bIsLast;
        }

        public void setRel(String rel) {
            this.rel = rel;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String accountID;
            private String brokerID;
            private String currencyID;
            private String newPassword;
            private String oldPassword;
            /**
             * A separate field from DataBean.rel; each ListBean may carry its own value, and
             * nothing keeps the two in step.
             */
            private String rel;

            public String getAccountID() {
                return accountID;
            }

            public String getBrokerID() {
                return brokerID;
            }

            public String getCurrencyID() {
                return currencyID;
            }

            public String getNewPassword() {
                return newPassword;
            }

            public String getOldPassword() {
                return oldPassword;
            }

            public String getRel() {
                return rel;
            }

            public void setAccountID(String accountID) {
                this.accountID = accountID;
            }

            public void setBrokerID(String brokerID) {
                this.brokerID = brokerID;
            }

            public void setCurrencyID(String currencyID) {
                this.currencyID = currencyID;
            }

            public void setNewPassword(String newPassword) {
                this.newPassword = newPassword;
            }

            public void setOldPassword(String oldPassword) {
                this.oldPassword = oldPassword;
            }

            public void setRel(String rel) {
                this.rel = rel;
            }
        }
    }
}
