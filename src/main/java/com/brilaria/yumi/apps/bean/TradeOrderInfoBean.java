/*
 * Holds a status envelope (a code string, message text and a success flag) plus one nested
 * DataBean of string fields and a last-item flag. It is a plain mutable holder. Setters store
 * values as given and getters hand them back, with no checks, defaults or derived values, so
 * whatever fills it decides its contents.
 */
package com.brilaria.yumi.apps.bean;

public class TradeOrderInfoBean {

    private String code;
    private DataBean data;
    private String message;
    /**
     * A primitive, so an instance whose setter was never called reports false from isSuccess,
     * while the unset String fields read as null.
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
     * Static nested class, so it can be created without an outer TradeOrderInfoBean and is
     * attached only through setData; getData returns null until then.
     */
    public static class DataBean {

        private String accountID;
        private String brokerID;
        private String sequenceNo;
        private String settlementID;
        private String tradingDay;
        /**
         * Under JavaBeans naming the accessors isBIsLast and setBIsLast name a property "BIsLast",
         * not "bIsLast". Tools that bind by accessors use that name, so renaming the methods
         * changes the property they see.
         */
        private boolean bIsLast;
        private String content;
        private String currencyID;
        private String investorID;
        private String rel;

        public String getAccountID() {
            return accountID;
        }

        public String getBrokerID() {
            return brokerID;
        }

        public String getSequenceNo() {
            return sequenceNo;
        }

        public String getSettlementID() {
            return settlementID;
        }

        public String getTradingDay() {
            return tradingDay;
        }

        public boolean isBIsLast() {
            return bIsLast;
        }

        public String getContent() {
            return content;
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

        public void setAccountID(String accountID) {
            this.accountID = accountID;
        }

        public void setBrokerID(String brokerID) {
            this.brokerID = brokerID;
        }

        public void setSequenceNo(String sequenceNo) {
            this.sequenceNo = sequenceNo;
        }

        public void setSettlementID(String settlementID) {
            this.settlementID = settlementID;
        }

        public void setTradingDay(String tradingDay) {
            this.tradingDay = tradingDay;
        }

        public void setBIsLast(boolean bIsLast) {
            this.bIsLast = bIsLast;
        }

        public void setContent(String content) {
            this.content = content;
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
    }
}
