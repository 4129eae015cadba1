/*
 * Holds a status envelope of code, message and success flag around one flat payload of identifier,
 * date and time Strings plus a boolean. The classes only store and hand back values; no method
 * reads one field to set another.
 */
package com.brilaria.yumi.apps.bean;

public class OrderSureBean {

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
     * confirmDate and confirmTime are separate Strings with no parsing or format check, so
     * combining them into a point in time is left to the caller.
     */
    public static class DataBean {

        private String rel;
        /**
         * The ID fields are independent Strings; none is checked for presence, so any of them may
         * be null on an object whose success is true.
         */
        private String accountID;
        private String brokerID;
        private String confirmDate;
        private String confirmTime;
        private String settlementID;
        private String currencyID;
        /**
         * bIsLast is a primitive and reads false until set. Under JavaBeans naming rules its
         * accessors isBIsLast and setBIsLast give a property named BIsLast rather than bIsLast,
         * because a name whose first two letters are capitals is not decapitalized.
         */
        private boolean bIsLast;
        private String investorID;

        public String getRel() {
            return rel;
        }

        public void setRel(String rel) {
            this.rel = rel;
        }

        public String getAccountID() {
            return accountID;
        }

        public void setAccountID(String accountID) {
            this.accountID = accountID;
        }

        public String getBrokerID() {
            return brokerID;
        }

        public void setBrokerID(String brokerID) {
            this.brokerID = brokerID;
        }

        public String getConfirmDate() {
            return confirmDate;
        }

        public void setConfirmDate(String confirmDate) {
            this.confirmDate = confirmDate;
        }

        public String getConfirmTime() {
            return confirmTime;
        }

        public void setConfirmTime(String confirmTime) {
            this.confirmTime = confirmTime;
        }

        public String getSettlementID() {
            return settlementID;
        }

        public void setSettlementID(String settlementID) {
            this.settlementID = settlementID;
        }

        public String getCurrencyID() {
            return currencyID;
        }

        public void setCurrencyID(String currencyID) {
            this.currencyID = currencyID;
        }

        public boolean isBIsLast() {
            return bIsLast;
        }

        public void setBIsLast(boolean bIsLast) {
            this.bIsLast = bIsLast;
        }

        public String getInvestorID() {
            return investorID;
        }

        public void setInvestorID(String investorID) {
            this.investorID = investorID;
        }
    }
}
