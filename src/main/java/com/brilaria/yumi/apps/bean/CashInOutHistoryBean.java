/*
 * Holds a list reply as plain mutable data: an envelope with code, success flag, message and a
 * data node, the data node with a bIsLast flag, a rel string and a list of entries, and each entry
 * with trade, bank, account and error fields. Getters return exactly what setters stored, the list
 * by reference; unset object fields are null, unset booleans false and the one numeric field 0.0.
 * Readers go envelope, data, list, entry, checking each step for null. bIsLast and rel appear both
 * on the data node and on every entry as separate fields, so setting one copy never updates
 * another.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class CashInOutHistoryBean {


    /**
     * Text, so "200" and "0200" are different codes and comparison must use equals.
     */
    private String code;
    /**
     * Primitive boolean, so a bean never given a value reports false.
     */
    private boolean success;
    private String message;
    /**
     * Null until setData runs; nothing here creates it on demand.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it needs no enclosing instance and keeps no reference to one.
     */
    public static class DataBean {

        /**
         * Primitive, so an unset value reads as false, the same as an explicit false.
         */
        private boolean bIsLast;
        private String rel;
        /**
         * Null until set; an unset list and an empty list are distinct states here, null versus
         * size zero.
         */
        private List<ListBean> list;

        public String getRel() {
            return rel;
        }

        public void setRel(String rel) {
            this.rel = rel;
        }

        /**
         * isBIsLast and setBIsLast name the JavaBeans property BIsLast, not bIsLast: the
         * capitalization rule leaves a name unchanged when its first two letters are both
         * uppercase, so tools matching by property name see BIsLast.
         */
        public boolean isBIsLast() {
            return bIsLast;
        }

        public void setBIsLast(boolean bIsLast) {
            this.bIsLast = bIsLast;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it alter this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Field order differs from accessor order; nothing depends on either, since each accessor
         * touches only its own field.
         */
        public static class ListBean {

            /**
             * tradeDate and tradeTime are separate Strings with no date type, so building a
             * timestamp requires parsing both with a known pattern.
             */
            private String tradeCode;
            private String tradeDate;
            private String tradeTime;
            private String bankSerial;
            private String tradingDay;
            private String plateSerial;
            private String availabilityFlag;
            private String operatorCode;

            private String bankName;

            private String bankID;
            private String bankBranchID;
            private String bankAccType;
            /**
             * Kept as a String, so leading zeros survive, for example 0012 stays 0012 where a
             * numeric type would give 12.
             */
            private String bankAccount;
            private String investorID;
            private String idCardType;
            private String identifiedCardNo;
            private String currencyID;
            /**
             * The only numeric field, a primitive double: an entry never given an amount reads
             * 0.0, the same as a real zero, and decimals are held as the nearest binary value, so
             * 0.1 + 0.2 evaluates to 0.30000000000000004.
             */
            private double tradeAmount;
            /**
             * custFee and brokerFee are Strings while tradeAmount is a double, so combining them
             * needs a parse first, and Double.parseDouble throws NullPointerException for null and
             * NumberFormatException for text such as abc.
             */
            private String custFee;
            private String brokerFee;
            private String futureSerial;

            private String errorMsg;

            private String bankNewAccount;
            private String futureAccType;
            /**
             * Per-entry copies of bIsLast and rel, independent of the fields with the same names
             * on DataBean.
             */
            private boolean bIsLast;
            private String rel;

            /**
             * errorID and errorMsg are independent Strings; nothing ties one to the other, so
             * either may be set alone.
             */
            private String errorID;

            private String accountID;
            private String brokerID;
            private String sessionID;
            private String brokerBranchID;

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getBrokerID() {
                return brokerID;
            }

            public void setBrokerID(String brokerID) {
                this.brokerID = brokerID;
            }

            public String getAvailabilityFlag() {
                return availabilityFlag;
            }

            public void setAvailabilityFlag(String availabilityFlag) {
                this.availabilityFlag = availabilityFlag;
            }

            public String getInvestorID() {
                return investorID;
            }

            public void setInvestorID(String investorID) {
                this.investorID = investorID;
            }

            public String getCustFee() {
                return custFee;
            }

            public void setCustFee(String custFee) {
                this.custFee = custFee;
            }

            public String getFutureSerial() {
                return futureSerial;
            }

            public void setFutureSerial(String futureSerial) {
                this.futureSerial = futureSerial;
            }

            public String getSessionID() {
                return sessionID;
            }

            public void setSessionID(String sessionID) {
                this.sessionID = sessionID;
            }

            public String getBrokerFee() {
                return brokerFee;
            }

            public void setBrokerFee(String brokerFee) {
                this.brokerFee = brokerFee;
            }

            public String getOperatorCode() {
                return operatorCode;
            }

            public void setOperatorCode(String operatorCode) {
                this.operatorCode = operatorCode;
            }

            /**
             * Same BIsLast property naming as on DataBean, for this entry's own flag.
             */
            public boolean isBIsLast() {
                return bIsLast;
            }

            public void setBIsLast(boolean bIsLast) {
                this.bIsLast = bIsLast;
            }

            public String getBrokerBranchID() {
                return brokerBranchID;
            }

            public void setBrokerBranchID(String brokerBranchID) {
                this.brokerBranchID = brokerBranchID;
            }

            public String getAccountID() {
                return accountID;
            }

            public void setAccountID(String accountID) {
                this.accountID = accountID;
            }

            public String getBankID() {
                return bankID;
            }

            public void setBankID(String bankID) {
                this.bankID = bankID;
            }

            public String getIdCardType() {
                return idCardType;
            }

            public void setIdCardType(String idCardType) {
                this.idCardType = idCardType;
            }

            public String getPlateSerial() {
                return plateSerial;
            }

            public void setPlateSerial(String plateSerial) {
                this.plateSerial = plateSerial;
            }

            public String getTradingDay() {
                return tradingDay;
            }

            public void setTradingDay(String tradingDay) {
                this.tradingDay = tradingDay;
            }

            public String getRel() {
                return rel;
            }

            public void setRel(String rel) {
                this.rel = rel;
            }

            public String getBankNewAccount() {
                return bankNewAccount;
            }

            public void setBankNewAccount(String bankNewAccount) {
                this.bankNewAccount = bankNewAccount;
            }

            public String getBankAccType() {
                return bankAccType;
            }

            public void setBankAccType(String bankAccType) {
                this.bankAccType = bankAccType;
            }

            public String getBankAccount() {
                return bankAccount;
            }

            public void setBankAccount(String bankAccount) {
                this.bankAccount = bankAccount;
            }

            public String getTradeCode() {
                return tradeCode;
            }

            public void setTradeCode(String tradeCode) {
                this.tradeCode = tradeCode;
            }

            public String getTradeDate() {
                return tradeDate;
            }

            public void setTradeDate(String tradeDate) {
                this.tradeDate = tradeDate;
            }

            public String getErrorMsg() {
                return errorMsg;
            }

            public void setErrorMsg(String errorMsg) {
                this.errorMsg = errorMsg;
            }

            public String getTradeTime() {
                return tradeTime;
            }

            public void setTradeTime(String tradeTime) {
                this.tradeTime = tradeTime;
            }

            public String getBankBranchID() {
                return bankBranchID;
            }

            public void setBankBranchID(String bankBranchID) {
                this.bankBranchID = bankBranchID;
            }

            public double getTradeAmount() {
                return tradeAmount;
            }

            /**
             * Accepts any double, including negative values and NaN; nothing checks the range.
             */
            public void setTradeAmount(double tradeAmount) {
                this.tradeAmount = tradeAmount;
            }

            public String getIdentifiedCardNo() {
                return identifiedCardNo;
            }

            public void setIdentifiedCardNo(String identifiedCardNo) {
                this.identifiedCardNo = identifiedCardNo;
            }

            public String getErrorID() {
                return errorID;
            }

            public void setErrorID(String errorID) {
                this.errorID = errorID;
            }

            public String getCurrencyID() {
                return currencyID;
            }

            public void setCurrencyID(String currencyID) {
                this.currencyID = currencyID;
            }

            public String getBankSerial() {
                return bankSerial;
            }

            public void setBankSerial(String bankSerial) {
                this.bankSerial = bankSerial;
            }

            public String getFutureAccType() {
                return futureAccType;
            }

            public void setFutureAccType(String futureAccType) {
                // Stores the String as given; this is the last accessor, and like the rest it has
                // no side effect on any other field.
                this.futureAccType = futureAccType;
            }
        }
    }
}
