/*
 * Carries one response as plain mutable state: an outer envelope with a code string, a message and
 * a success flag, plus one nested DataBean whose fields are all strings about bank, broker,
 * account, customer, session and transfer details. Nothing is computed or checked. Each getter
 * returns exactly what the matching setter last stored, and a field that was never set stays null
 * (success stays false). Both classes rely on the default no-argument constructor and field-named
 * accessors, so an object can be filled one property at a time, either by hand or by a mapper that
 * works on field names.
 */
package com.brilaria.yumi.apps.activity.tradeactivity;

/**
 * The outer fields describe the outcome of the call and data holds the payload; data may be null,
 * so check it before reading its fields.
 */
public class CashInOutResultBean {

    /**
     * code is a String, not a number, so compare it with equals rather than ==.
     */
    private String code;
    /**
     * Holds a single nested object, not a list, and stays null until setData is called.
     */
    private DataBean data;
    /**
     * This top-level message is separate from DataBean.message and DataBean.errorMsg; the three
     * can differ, and none is copied into another.
     */
    private String message;
    /**
     * Because this is a primitive boolean, an unset value reads as false rather than null, so a
     * missing flag looks the same as an explicit failure.
     */
    private boolean success;

    public String getCode() {
        return code;
    }

    /**
     * Returns the held instance itself, not a copy, so changes made through it are seen by every
     * holder of this bean.
     */
    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * This boolean getter uses the is prefix, so JavaBeans introspection reports the property as
     * success.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * No validation is done; any string is stored, including an empty string or null.
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Stores the reference as given; passing null is accepted and makes getData return null.
     */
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
     * Static, so instances need no enclosing CashInOutResultBean and can be built or passed around
     * on their own.
     */
    public static class DataBean {

        /**
         * Every field here is a String, including flags, dates, times, amounts and fees, so no
         * format or range is enforced and callers must parse values themselves.
         */
        private String bankAccType;
        private String bankPwdFlag;
        private String bankAccount;
        private String bankSerial;
        private String bankID;
        private String futureSerial;
        private String bankBranchID;
        private String brokerID;
        private String accountID;
        private String currencyID;
        /**
         * password and bankPassWord are two separate fields; setting one leaves the other
         * unchanged.
         */
        private String password;
        private String longCustomerName;
        private String custType;
        private String idCardType;
        private String identifiedCardNo;
        private String verifyCertNoFlag;
        private String customerName;
        private String rel;
        private String sessionID;
        private String installID;
        /**
         * The field is named tID but its accessors are getTID and setTID. Anything that maps by
         * field sees tID, while JavaBeans introspection of the accessors yields the property name
         * TID.
         */
        private String tID;
        private String operNo;
        private String requestID;
        private String deviceID;
        private String brokerBranchID;
        /**
         * tradeDate, tradeTime and tradingDay are three independent strings; nothing here combines
         * them into one timestamp or checks that they agree.
         */
        private String tradeDate;
        private String tradeTime;
        private String bankSecuAccType;
        private String bankSecuAcc;
        private String tradingDay;
        /**
         * Amounts and fees are kept as text, so a value such as "100.50" keeps its exact digits
         * but must be converted, for example with BigDecimal, before any arithmetic.
         */
        private String tradeAmount;
        /**
         * errorID and errorMsg live inside the payload, apart from the outer code and message, so
         * one response can carry both an outer outcome and a separate inner error.
         */
        private String errorID;
        private String errorMsg;
        private String tradeCode;
        private String plateSerial;
        private String digest;
        private String brokerIDByBank;
        private String bankPassWord;
        private String lastFragment;
        private String futureFetchAmount;
        private String feePayFlag;
        private String custFee;
        private String brokerFee;
        private String secuPwdFlag;
        private String transferStatus;
        /**
         * This message belongs to DataBean and is read as getData().getMessage(), which is
         * distinct from the outer getMessage().
         */
        private String message;
        private String userID;

        public String getBankAccType() {
            return bankAccType;
        }

        public String getBankPwdFlag() {
            return bankPwdFlag;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public String getBankSerial() {
            return bankSerial;
        }

        public String getBankID() {
            return bankID;
        }

        public String getFutureSerial() {
            return futureSerial;
        }

        public String getBankBranchID() {
            return bankBranchID;
        }

        public String getBrokerID() {
            return brokerID;
        }

        public String getAccountID() {
            return accountID;
        }

        public String getCurrencyID() {
            return currencyID;
        }

        public String getPassword() {
            return password;
        }

        public String getLongCustomerName() {
            return longCustomerName;
        }

        public String getCustType() {
            return custType;
        }

        public String getIdCardType() {
            return idCardType;
        }

        public String getIdentifiedCardNo() {
            return identifiedCardNo;
        }

        public String getVerifyCertNoFlag() {
            return verifyCertNoFlag;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getRel() {
            return rel;
        }

        public String getSessionID() {
            return sessionID;
        }

        public String getInstallID() {
            return installID;
        }

        /**
         * Reads the same tID field; only the accessor name uses a capital T.
         */
        public String getTID() {
            return tID;
        }

        public String getOperNo() {
            return operNo;
        }

        public String getRequestID() {
            return requestID;
        }

        public String getDeviceID() {
            return deviceID;
        }

        public String getBrokerBranchID() {
            return brokerBranchID;
        }

        public String getTradeDate() {
            return tradeDate;
        }

        public String getTradeTime() {
            return tradeTime;
        }

        public String getBankSecuAccType() {
            return bankSecuAccType;
        }

        public String getBankSecuAcc() {
            return bankSecuAcc;
        }

        public String getTradingDay() {
            return tradingDay;
        }

        public String getTradeAmount() {
            return tradeAmount;
        }

        public String getErrorID() {
            return errorID;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public String getTradeCode() {
            return tradeCode;
        }

        public String getPlateSerial() {
            return plateSerial;
        }

        public String getDigest() {
            return digest;
        }

        public String getBrokerIDByBank() {
            return brokerIDByBank;
        }

        public String getBankPassWord() {
            return bankPassWord;
        }

        public String getLastFragment() {
            return lastFragment;
        }

        public String getFutureFetchAmount() {
            return futureFetchAmount;
        }

        public String getFeePayFlag() {
            return feePayFlag;
        }

        public String getCustFee() {
            return custFee;
        }

        public String getBrokerFee() {
            return brokerFee;
        }

        public String getSecuPwdFlag() {
            return secuPwdFlag;
        }

        public String getTransferStatus() {
            return transferStatus;
        }

        public String getMessage() {
            return message;
        }

        public String getUserID() {
            return userID;
        }

        /**
         * Like the getters, every setter only stores the reference: none trims, checks the format
         * or rejects null.
         */
        public void setBankAccType(String bankAccType) {
            this.bankAccType = bankAccType;
        }

        public void setBankPwdFlag(String bankPwdFlag) {
            this.bankPwdFlag = bankPwdFlag;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public void setBankSerial(String bankSerial) {
            this.bankSerial = bankSerial;
        }

        public void setBankID(String bankID) {
            this.bankID = bankID;
        }

        public void setFutureSerial(String futureSerial) {
            this.futureSerial = futureSerial;
        }

        public void setBankBranchID(String bankBranchID) {
            this.bankBranchID = bankBranchID;
        }

        public void setBrokerID(String brokerID) {
            this.brokerID = brokerID;
        }

        public void setAccountID(String accountID) {
            this.accountID = accountID;
        }

        public void setCurrencyID(String currencyID) {
            this.currencyID = currencyID;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setLongCustomerName(String longCustomerName) {
            this.longCustomerName = longCustomerName;
        }

        public void setCustType(String custType) {
            this.custType = custType;
        }

        public void setIdCardType(String idCardType) {
            this.idCardType = idCardType;
        }

        public void setIdentifiedCardNo(String identifiedCardNo) {
            this.identifiedCardNo = identifiedCardNo;
        }

        public void setVerifyCertNoFlag(String verifyCertNoFlag) {
            this.verifyCertNoFlag = verifyCertNoFlag;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setRel(String rel) {
            this.rel = rel;
        }

        public void setSessionID(String sessionID) {
            this.sessionID = sessionID;
        }

        public void setInstallID(String installID) {
            this.installID = installID;
        }

        public void setTID(String tID) {
            this.tID = tID;
        }

        public void setOperNo(String operNo) {
            this.operNo = operNo;
        }

        public void setRequestID(String requestID) {
            this.requestID = requestID;
        }

        public void setDeviceID(String deviceID) {
            this.deviceID = deviceID;
        }

        public void setBrokerBranchID(String brokerBranchID) {
            this.brokerBranchID = brokerBranchID;
        }

        public void setTradeDate(String tradeDate) {
            this.tradeDate = tradeDate;
        }

        public void setTradeTime(String tradeTime) {
            this.tradeTime = tradeTime;
        }

        public void setBankSecuAccType(String bankSecuAccType) {
            this.bankSecuAccType = bankSecuAccType;
        }

        public void setBankSecuAcc(String bankSecuAcc) {
            this.bankSecuAcc = bankSecuAcc;
        }

        public void setTradingDay(String tradingDay) {
            this.tradingDay = tradingDay;
        }

        public void setTradeAmount(String tradeAmount) {
            this.tradeAmount = tradeAmount;
        }

        public void setErrorID(String errorID) {
            this.errorID = errorID;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public void setTradeCode(String tradeCode) {
            this.tradeCode = tradeCode;
        }

        public void setPlateSerial(String plateSerial) {
            this.plateSerial = plateSerial;
        }

        public void setDigest(String digest) {
            this.digest = digest;
        }

        public void setBrokerIDByBank(String brokerIDByBank) {
            this.brokerIDByBank = brokerIDByBank;
        }

        public void setBankPassWord(String bankPassWord) {
            this.bankPassWord = bankPassWord;
        }

        public void setLastFragment(String lastFragment) {
            this.lastFragment = lastFragment;
        }

        public void setFutureFetchAmount(String futureFetchAmount) {
            this.futureFetchAmount = futureFetchAmount;
        }

        public void setFeePayFlag(String feePayFlag) {
            this.feePayFlag = feePayFlag;
        }

        public void setCustFee(String custFee) {
            this.custFee = custFee;
        }

        public void setBrokerFee(String brokerFee) {
            this.brokerFee = brokerFee;
        }

        public void setSecuPwdFlag(String secuPwdFlag) {
            this.secuPwdFlag = secuPwdFlag;
        }

        public void setTransferStatus(String transferStatus) {
            this.transferStatus = transferStatus;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * userID is independent of accountID and brokerID; setting one does not fill in the
         * others.
         */
        public void setUserID(String userID) {
            this.userID = userID;
        }
    }
}
