/*
 * Holds a reply as plain mutable state: a string code, a message, a success flag and one nested
 * DataBean record, each read and written through its own accessor pair with no checks or
 * conversion. Nothing is validated or defaulted beyond Java's field defaults, so callers must fill
 * an instance before reading it.
 */
package com.brilaria.yumi.apps.bean;

public class ConfirmQueryOrderBean {

    private String code;
    private String message;
    /**
     * Defaults to false until setSuccess is called, so an unset reply reads as failed; it is
     * stored apart from code, and the two are never reconciled here.
     */
    private boolean success;
    /**
     * Stays null until setData is called, so callers must check it before reading nested fields.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an outer instance.
     */
    public static class DataBean {

        /**
         * The accessors are named isBIsLast and setBIsLast, so JavaBeans introspection reports the
         * property as BIsLast, not as the field name bIsLast.
         */
        private boolean bIsLast;
        private String accountID;
        private String brokerID;
        /**
         * confirmDate and confirmTime are kept as raw strings, never parsed or format-checked, and
         * like the other string fields start null.
         */
        private String confirmDate;
        private String confirmTime;
        private String currencyID;
        private String investorID;
        private String rel;
        private String settlementID;

        public boolean isBIsLast() {
            return bIsLast;
        }

        public String getAccountID() {
            return accountID;
        }

        public String getBrokerID() {
            return brokerID;
        }

        public String getConfirmDate() {
            return confirmDate;
        }

        public String getConfirmTime() {
            return confirmTime;
        }

        public String getCurrencyID() {
            return currencyID;
        }

        public String getInvestorID() {
            return investorID;
        }

        public String getRel() {
            return rel;
        }

        public String getSettlementID() {
            return settlementID;
        }

        public void setBIsLast(boolean bIsLast) {
            this.bIsLast = bIsLast;
        }

        public void setAccountID(String accountID) {
            this.accountID = accountID;
        }

        public void setBrokerID(String brokerID) {
            this.brokerID = brokerID;
        }

        public void setConfirmDate(String confirmDate) {
            this.confirmDate = confirmDate;
        }

        public void setConfirmTime(String confirmTime) {
            this.confirmTime = confirmTime;
        }

        public void setCurrencyID(String currencyID) {
            this.currencyID = currencyID;
        }

        public void setInvestorID(String investorID) {
            this.investorID = investorID;
        }

        public void setRel(String rel) {
            this.rel = rel;
        }

        public void setSettlementID(String settlementID) {
            this.settlementID = settlementID;
        }
    }
}
