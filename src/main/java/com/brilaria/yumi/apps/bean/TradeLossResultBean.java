/*
 * Holds one reply envelope (code, success flag, message) around a single flat DataBean, not a
 * list, whose fields mix Strings, ints and one boolean. Every member only reads or writes one
 * field. Unset Strings stay null, unset ints stay 0 and the boolean stays false, so a zero or
 * false read can mean either a real value or an absent one.
 */
package com.brilaria.yumi.apps.bean;

public class TradeLossResultBean {

    private String code;
    /**
     * A primitive boolean, false until set, so it cannot show that the flag was missing.
     */
    private boolean success;
    private String message;
    /**
     * Null until setData is called; check it before calling any getter on the inner object.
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
     * Static nested class, so it can be built and filled on its own without an envelope.
     */
    public static class DataBean {

        /**
         * String fields in this class default to null, and none of their setters checks format or
         * length.
         */
        private String forceCloseReason;
        /**
         * infotype, type, errorId and the other int fields cannot be null; a value that was never
         * set reads as 0.
         */
        private int infotype;
        private String brokerID;
        private String businessUnit;
        private String clientID;
        private String investorID;
        /**
         * volumeTotalOriginal and minVolume are separate ints; nothing here checks one against the
         * other.
         */
        private int volumeTotalOriginal;
        private int userForceClose;
        private int type;
        private String userID;
        /**
         * A boolean whose name starts with a lower-case b. Its accessors capitalise the whole
         * name, giving isBIsLast and setBIsLast.
         */
        private boolean bIsLast;
        private String exchangeID;
        private String accountID;
        /**
         * The field starts with a lower-case i, but the accessors are getIPAddress and
         * setIPAddress; gTDDate follows the same pattern with getGTDDate.
         */
        private String iPAddress;
        private String combHedgeFlag;
        private String rel;
        private String volumeCondition;
        private String contingentCondition;
        /**
         * errorId is an int and errorMsg is a String, held in separate fields; nothing here keeps
         * them consistent or reads one from the other.
         */
        private int errorId;
        /**
         * direction, combOffsetFlag, combHedgeFlag and timeCondition are free Strings; no set of
         * allowed values is enforced here.
         */
        private String direction;
        private int orderPriceType;
        private int isSwapOrder;
        /**
         * limitPrice and stopPrice are ints, so they hold whole numbers only; a value with a
         * fractional part cannot be stored in them as is.
         */
        private int limitPrice;
        private int minVolume;
        private int isAutoSuspend;
        private String instrumentID;
        private String errorMsg;
        private String gTDDate;
        private int stopPrice;
        private String macAddress;
        /**
         * orderRef is a String while requestID is an int; they are stored independently.
         */
        private String orderRef;
        private String combOffsetFlag;
        private String investUnitID;
        private int requestID;
        private String currencyID;
        private String timeCondition;

        public String getForceCloseReason() {
            return forceCloseReason;
        }

        public void setForceCloseReason(String forceCloseReason) {
            this.forceCloseReason = forceCloseReason;
        }

        public int getInfotype() {
            return infotype;
        }

        public void setInfotype(int infotype) {
            this.infotype = infotype;
        }

        public String getBrokerID() {
            return brokerID;
        }

        public void setBrokerID(String brokerID) {
            this.brokerID = brokerID;
        }

        public String getBusinessUnit() {
            return businessUnit;
        }

        public void setBusinessUnit(String businessUnit) {
            this.businessUnit = businessUnit;
        }

        public String getClientID() {
            return clientID;
        }

        public void setClientID(String clientID) {
            this.clientID = clientID;
        }

        public String getInvestorID() {
            return investorID;
        }

        public void setInvestorID(String investorID) {
            this.investorID = investorID;
        }

        public int getVolumeTotalOriginal() {
            return volumeTotalOriginal;
        }

        public void setVolumeTotalOriginal(int volumeTotalOriginal) {
            this.volumeTotalOriginal = volumeTotalOriginal;
        }

        public int getUserForceClose() {
            return userForceClose;
        }

        public void setUserForceClose(int userForceClose) {
            this.userForceClose = userForceClose;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        /**
         * Follows the boolean getter form, is plus the capitalised field name.
         */
        public boolean isBIsLast() {
            return bIsLast;
        }

        public void setBIsLast(boolean bIsLast) {
            this.bIsLast = bIsLast;
        }

        public String getExchangeID() {
            return exchangeID;
        }

        public void setExchangeID(String exchangeID) {
            this.exchangeID = exchangeID;
        }

        public String getAccountID() {
            return accountID;
        }

        public void setAccountID(String accountID) {
            this.accountID = accountID;
        }

        public String getIPAddress() {
            return iPAddress;
        }

        public void setIPAddress(String iPAddress) {
            this.iPAddress = iPAddress;
        }

        public String getCombHedgeFlag() {
            return combHedgeFlag;
        }

        public void setCombHedgeFlag(String combHedgeFlag) {
            this.combHedgeFlag = combHedgeFlag;
        }

        public String getRel() {
            return rel;
        }

        public void setRel(String rel) {
            this.rel = rel;
        }

        public String getVolumeCondition() {
            return volumeCondition;
        }

        public void setVolumeCondition(String volumeCondition) {
            this.volumeCondition = volumeCondition;
        }

        public String getContingentCondition() {
            return contingentCondition;
        }

        public void setContingentCondition(String contingentCondition) {
            this.contingentCondition = contingentCondition;
        }

        public int getErrorId() {
            return errorId;
        }

        public void setErrorId(int errorId) {
            this.errorId = errorId;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public int getOrderPriceType() {
            return orderPriceType;
        }

        public void setOrderPriceType(int orderPriceType) {
            this.orderPriceType = orderPriceType;
        }

        public int getIsSwapOrder() {
            return isSwapOrder;
        }

        public void setIsSwapOrder(int isSwapOrder) {
            this.isSwapOrder = isSwapOrder;
        }

        public int getLimitPrice() {
            return limitPrice;
        }

        public void setLimitPrice(int limitPrice) {
            this.limitPrice = limitPrice;
        }

        public int getIsAutoSuspend() {
            return isAutoSuspend;
        }

        public void setIsAutoSuspend(int isAutoSuspend) {
            this.isAutoSuspend = isAutoSuspend;
        }

        public String getInstrumentID() {
            return instrumentID;
        }

        public void setInstrumentID(String instrumentID) {
            this.instrumentID = instrumentID;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public String getGTDDate() {
            return gTDDate;
        }

        public void setGTDDate(String gTDDate) {
            this.gTDDate = gTDDate;
        }

        public int getStopPrice() {
            return stopPrice;
        }

        public void setStopPrice(int stopPrice) {
            this.stopPrice = stopPrice;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public void setMacAddress(String macAddress) {
            this.macAddress = macAddress;
        }

        public String getOrderRef() {
            return orderRef;
        }

        public void setOrderRef(String orderRef) {
            this.orderRef = orderRef;
        }

        public String getCombOffsetFlag() {
            return combOffsetFlag;
        }

        public void setCombOffsetFlag(String combOffsetFlag) {
            this.combOffsetFlag = combOffsetFlag;
        }

        public String getInvestUnitID() {
            return investUnitID;
        }

        public void setInvestUnitID(String investUnitID) {
            this.investUnitID = investUnitID;
        }

        public int getRequestID() {
            return requestID;
        }

        public void setRequestID(int requestID) {
            this.requestID = requestID;
        }

        /**
         * Declared near the end, out of field order; it reads minVolume.
         */
        public int getMinVolume() {
            return minVolume;
        }

        public void setMinVolume(int minVolume) {
            this.minVolume = minVolume;
        }

        public String getCurrencyID() {
            return currencyID;
        }

        public void setCurrencyID(String currencyID) {
            this.currencyID = currencyID;
        }

        public String getTimeCondition() {
            return timeCondition;
        }

        public void setTimeCondition(String timeCondition) {
            this.timeCondition = timeCondition;
        }
    }
}
