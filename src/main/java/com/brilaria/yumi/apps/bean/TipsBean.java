/*
 * Holds the contract tip texts as a success flag and a DataBean with three message Strings; there
 * is no top-level message or code, so success is the only status it carries.
 */
package com.brilaria.yumi.apps.bean;

/**
 * Confirmation and deposit messages shown on a contract.
 */
public class TipsBean {

    /**
     * Null until set, and then none of the three messages can be reached, so check it before
     * reading them.
     */
    private DataBean data;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean {

        /**
         * Each message is a String stored as given; an absent one stays null, not empty, so
         * display code must handle null.
         */
        private String complementDepositDateMessage;
        private String confirmIndependentOrderMessage;
        private String confirmMessage;

        public String getComplementDepositDateMessage() {
            return complementDepositDateMessage;
        }

        public String getConfirmIndependentOrderMessage() {
            return confirmIndependentOrderMessage;
        }

        public String getConfirmMessage() {
            return confirmMessage;
        }

        public void setComplementDepositDateMessage(String complementDepositDateMessage) {
            this.complementDepositDateMessage = complementDepositDateMessage;
        }

        public void setConfirmIndependentOrderMessage(String confirmIndependentOrderMessage) {
            this.confirmIndependentOrderMessage = confirmIndependentOrderMessage;
        }

        public void setConfirmMessage(String confirmMessage) {
            this.confirmMessage = confirmMessage;
        }
    }
}
