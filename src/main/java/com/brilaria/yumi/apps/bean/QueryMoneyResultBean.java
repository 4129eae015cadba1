/*
 * Holds the result of a money query as plain mutable state: a top-level status made of a code, a
 * success flag and a message, plus one nested DataBean carrying the detail record. No method
 * computes or validates anything, and each getter returns its field exactly as last set. Every
 * reference field starts as null, and success starts as false. Because data is null until setData
 * is called, a reader must check it before touching any DataBean field.
 */
package com.brilaria.yumi.apps.bean;

public class QueryMoneyResultBean {

    /**
     * Kept as text, not a number, so a comparison against an expected code must use equals rather
     * than ==. A null code means setCode was never called.
     */
    private String code;
    /**
     * Primitive boolean, so an object that never had setSuccess called reports false from
     * isSuccess rather than null. A missing value therefore cannot be told apart from an explicit
     * failure.
     */
    private boolean success;
    private String message;
    /**
     * The only link to the detail record. setData stores the reference it is given, so later
     * changes made through that same DataBean object show up here too.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Uses the JavaBeans is-prefix form for a primitive boolean, which gives the property the name
     * success.
     */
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
     * Static nested class, so instances can be created on their own without an outer
     * QueryMoneyResultBean. It is a flat record of String fields with a getter and setter for
     * each, and no setter trims, parses or checks its argument.
     */
    public static class DataBean {

        /**
         * errorID and errorMsg live inside the detail record, separate from the outer code and
         * message. A response can therefore carry two independent error descriptions, and a reader
         * has to pick which pair to consult.
         */
        private String errorID;
        private String bankAccount;
        private String password;
        private String operNo;
        private String brokerID;
        private String deviceID;
        private String identifiedCardNo;
        private String longCustomerName;
        private String currencyID;
        private String idCardType;
        private String customerName;
        private String bankBranchID;
        private String plateSerial;
        private String errorMsg;
        /**
         * tradingDay, tradeDate and tradeTime are kept as strings in whatever format was set. No
         * parsing or ordering happens here, so comparing them needs a conversion first.
         */
        private String tradingDay;
        private String brokerIDByBank;
        private String bankID;
        private String bankSecuAcc;
        private String bankPassWord;
        /**
         * Amounts such as bankFetchAmount and bankUseAmount are text, so arithmetic needs parsing,
         * e.g. new BigDecimal("100.50"). A caller has to handle null, which makes BigDecimal throw
         * NullPointerException, and non-numeric text, which makes it throw NumberFormatException.
         */
        private String bankFetchAmount;
        /**
         * futureSerial, bankSerial and plateSerial are stored as text, so leading zeros survive
         * and equality must use equals.
         */
        private String futureSerial;
        private String bankSerial;
        private String accountID;
        private String tradeCode;
        private String tradeTime;
        private String tradeDate;
        private String digest;
        private String bankSecuAccType;

        private String rel;
        private String lastFragment;
        /**
         * Flags such as secuPwdFlag, bankPwdFlag and verifyCertNoFlag are Strings rather than
         * booleans, so their allowed values are whatever the producer sets. A null flag is also
         * distinct from any set value.
         */
        private String secuPwdFlag;
        private String userID;
        private String bankAccType;
        private String bankUseAmount;
        private String bankPwdFlag;
        private String brokerBranchID;
        private String sessionID;
        private String installID;
        /**
         * A lower-case t followed by an upper-case letter. The accessors are getTID and setTID,
         * and JavaBeans introspection keeps a name starting with two capitals unchanged, so the
         * bean property is TID, not tID.
         */
        private String tID;
        private String custType;
        private String requestID;
        private String verifyCertNoFlag;
        /**
         * The accessors do not follow the order of the field declarations. Each getter returns its
         * field directly, and each setter overwrites it, including with null.
         */
        public String getBrokerID() {
            return brokerID;
        }

        public void setBrokerID(String brokerID) {
            this.brokerID = brokerID;
        }

        public String getBankFetchAmount() {
            return bankFetchAmount;
        }

        public void setBankFetchAmount(String bankFetchAmount) {
            this.bankFetchAmount = bankFetchAmount;
        }

        public String getLongCustomerName() {
            return longCustomerName;
        }

        public void setLongCustomerName(String longCustomerName) {
            this.longCustomerName = longCustomerName;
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

        public String getBankSecuAcc() {
            return bankSecuAcc;
        }

        public void setBankSecuAcc(String bankSecuAcc) {
            this.bankSecuAcc = bankSecuAcc;
        }

        public String getInstallID() {
            return installID;
        }

        public void setInstallID(String installID) {
            this.installID = installID;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public String getTID() {
            return tID;
        }

        public void setTID(String tID) {
            this.tID = tID;
        }

        public String getBankSecuAccType() {
            return bankSecuAccType;
        }

        public void setBankSecuAccType(String bankSecuAccType) {
            this.bankSecuAccType = bankSecuAccType;
        }

        public String getLastFragment() {
            return lastFragment;
        }

        public void setLastFragment(String lastFragment) {
            this.lastFragment = lastFragment;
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

        public String getBrokerIDByBank() {
            return brokerIDByBank;
        }

        public void setBrokerIDByBank(String brokerIDByBank) {
            this.brokerIDByBank = brokerIDByBank;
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

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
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

        public String getDigest() {
            return digest;
        }

        public void setDigest(String digest) {
            this.digest = digest;
        }

        public String getRel() {
            return rel;
        }

        public void setRel(String rel) {
            this.rel = rel;
        }

        public String getSecuPwdFlag() {
            return secuPwdFlag;
        }

        public void setSecuPwdFlag(String secuPwdFlag) {
            this.secuPwdFlag = secuPwdFlag;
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

        public String getBankUseAmount() {
            return bankUseAmount;
        }

        public void setBankUseAmount(String bankUseAmount) {
            this.bankUseAmount = bankUseAmount;
        }

        public String getBankPwdFlag() {
            return bankPwdFlag;
        }

        public void setBankPwdFlag(String bankPwdFlag) {
            this.bankPwdFlag = bankPwdFlag;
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

        public String getOperNo() {
            return operNo;
        }

        public void setOperNo(String operNo) {
            this.operNo = operNo;
        }

        public String getDeviceID() {
            return deviceID;
        }

        public void setDeviceID(String deviceID) {
            this.deviceID = deviceID;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public String getBankPassWord() {
            return bankPassWord;
        }

        public void setBankPassWord(String bankPassWord) {
            this.bankPassWord = bankPassWord;
        }

        public String getBankBranchID() {
            return bankBranchID;
        }

        public void setBankBranchID(String bankBranchID) {
            this.bankBranchID = bankBranchID;
        }

        public String getTradeTime() {
            return tradeTime;
        }

        public void setTradeTime(String tradeTime) {
            this.tradeTime = tradeTime;
        }

        public String getIdentifiedCardNo() {
            return identifiedCardNo;
        }

        public void setIdentifiedCardNo(String identifiedCardNo) {
            this.identifiedCardNo = identifiedCardNo;
        }

        public String getRequestID() {
            return requestID;
        }

        public void setRequestID(String requestID) {
            this.requestID = requestID;
        }

        public String getCustType() {
            return custType;
        }

        public void setCustType(String custType) {
            this.custType = custType;
        }

        public String getErrorID() {
            return errorID;
        }

        /**
         * Nothing here ties errorID to errorMsg, so either can be set without the other and both
         * accept null.
         */
        public void setErrorID(String errorID) {
            this.errorID = errorID;
        }

        public String getCurrencyID() {
            return currencyID;
        }

        public void setCurrencyID(String currencyID) {
            this.currencyID = currencyID;
        }

        public String getVerifyCertNoFlag() {
            return verifyCertNoFlag;
        }

        public void setVerifyCertNoFlag(String verifyCertNoFlag) {
            this.verifyCertNoFlag = verifyCertNoFlag;
        }

        public String getBankSerial() {
            return bankSerial;
        }

        public void setBankSerial(String bankSerial) {
            this.bankSerial = bankSerial;
        }
    }
}
