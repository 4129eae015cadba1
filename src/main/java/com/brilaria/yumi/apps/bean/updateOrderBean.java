/*
 * Holds the result of an order update as plain mutable state: a top-level bean with a code, a
 * success flag, a message and one nested DataBean carrying the order's fields. Every member is a
 * private field paired with a getter and a setter. The getter returns the value and the setter
 * stores it as given, with no checks or conversion. The only defaults are Java's own: null for
 * String, 0 for int and false for boolean. Callers fill an instance through the setters in any
 * order and read it back through the getters, and nothing here ties one field to another.
 */
package com.brilaria.yumi.apps.bean;

/**
 * Instances come from the implicit no-argument constructor, so every field starts at its Java
 * default until a setter runs; a freshly built bean reports success as false and data as null.
 */
public class updateOrderBean {

    /**
     * Kept as a String rather than a number, so leading zeros or non-numeric text pass through
     * unchanged, and a null code is stored without complaint.
     */
    private String code;
    /**
     * Stored independently of code and message: nothing in this class derives one from the others,
     * so a reader must not assume they agree unless whatever fills the bean sets them
     * consistently.
     */
    private boolean success;
    private String message;
    /**
     * A single nested record, not a list; it stays null until setData is called, so readers should
     * check it before calling any DataBean getter on it.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Named isSuccess because the field is a primitive boolean; JavaBeans introspection accepts
     * the is prefix for boolean getters and names the property success, matching the field.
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

    /**
     * Returns the held reference itself, so changes made through the returned DataBean are seen by
     * every caller that later reads getData on this same bean.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so a DataBean can be created and filled without an enclosing
     * updateOrderBean. Its fields are either Strings, covering identifiers, flags and timestamps
     * kept as text, or ints, covering counters, sequences, prices and codes. The int ones read 0
     * when never set, so an unset value cannot be told apart from an explicit zero.
     */
    public static class DataBean {

        private String brokerID;
        private String businessUnit;
        private String clientID;
        private String activeUserID;
        /**
         * Dates and times in this class are plain Strings; nothing parses or validates them, so
         * their format is whatever the setter received, and two values can only be compared as
         * text.
         */
        private String insertDate;
        /**
         * Flag-like values such as this one, isAutoSuspend and isSwapOrder are ints rather than
         * booleans, so any int can be stored, not just 0 and 1, and code reading them must decide
         * how to treat other values.
         */
        private int userForceClose;
        private int sessionID;
        private String userID;
        private String exchangeID;
        private int frontID;
        private String accountID;
        private String orderSysID;
        private int brokerOrderSeq;
        private String combHedgeFlag;
        /**
         * Used as named; its accessors are getRel and setRel, and under JavaBeans naming the
         * property is rel.
         */
        private String rel;
        private String volumeCondition;
        private String contingentCondition;
        private String orderLocalID;
        private String clearingPartID;
        /**
         * Prices here and in stopPrice are ints, so they hold whole values within int range only
         * and default to 0 when never set.
         */
        private int limitPrice;
        private int isAutoSuspend;
        private String relativeOrderSysID;
        private String instrumentID;
        private String activeTime;
        private String insertTime;
        /**
         * The field name gTDDate starts with a lowercase letter followed by uppercase ones; its
         * accessors are getGTDDate and setGTDDate, which changes the derived property name as
         * noted there.
         */
        private String gTDDate;
        private String timeCondition;
        private int stopPrice;
        private String macAddress;
        private String combOffsetFlag;
        private String activeTraderID;
        private String statusMsg;
        private String investUnitID;
        private int requestID;
        private String userProductInfo;
        private String branchID;
        private String forceCloseReason;
        private String investorID;
        private String orderStatus;
        /**
         * volumeTotalOriginal, volumeTraded and volumeTotal are stored separately; no setter
         * recomputes one from the others, so setting volumeTraded to 3 leaves volumeTotal and
         * volumeTotalOriginal exactly as they were.
         */
        private int volumeTotalOriginal;
        private int installID;
        /**
         * Same naming pattern as gTDDate: one lowercase letter followed by uppercase ones, paired
         * with getIPAddress and setIPAddress.
         */
        private String iPAddress;
        /**
         * Sequence and identifier counters such as this one, requestID and notifySequence are
         * ints, so nothing above 2147483647 fits, and the setters accept negative values
         * unchanged.
         */
        private int sequenceNo;
        private String tradingDay;
        private String direction;
        private int orderPriceType;
        private int isSwapOrder;
        private String orderSource;
        private String exchangeInstID;
        private int notifySequence;
        private String suspendTime;
        private String updateTime;
        /**
         * Another field with a single lowercase letter before uppercase ones; its accessors are
         * getZCETotalTradedVolume and setZCETotalTradedVolume. It is kept apart from volumeTraded,
         * and neither updates the other.
         */
        private int zCETotalTradedVolume;
        private String traderID;
        private int settlementID;
        private String participantID;
        private String orderSubmitStatus;
        private String orderRef;
        private int volumeTraded;
        private int volumeTotal;
        private String cancelTime;
        private int minVolume;
        private String currencyID;
        private String orderType;

        /**
         * Accessors do not follow field declaration order: forceCloseReason and orderType come
         * first and timeCondition last. This has no effect on behaviour, since each pair reads or
         * writes only its own field.
         */
        public String getForceCloseReason() {
            return forceCloseReason;
        }

        public void setForceCloseReason(String forceCloseReason) {
            this.forceCloseReason = forceCloseReason;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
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

        public String getActiveUserID() {
            return activeUserID;
        }

        public void setActiveUserID(String activeUserID) {
            this.activeUserID = activeUserID;
        }

        public String getInsertDate() {
            return insertDate;
        }

        public void setInsertDate(String insertDate) {
            this.insertDate = insertDate;
        }

        public int getUserForceClose() {
            return userForceClose;
        }

        public void setUserForceClose(int userForceClose) {
            this.userForceClose = userForceClose;
        }

        public int getSessionID() {
            return sessionID;
        }

        public void setSessionID(int sessionID) {
            this.sessionID = sessionID;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public String getExchangeID() {
            return exchangeID;
        }

        public void setExchangeID(String exchangeID) {
            this.exchangeID = exchangeID;
        }

        public int getFrontID() {
            return frontID;
        }

        public void setFrontID(int frontID) {
            this.frontID = frontID;
        }

        public String getAccountID() {
            return accountID;
        }

        public void setAccountID(String accountID) {
            this.accountID = accountID;
        }

        public String getOrderSysID() {
            return orderSysID;
        }

        public void setOrderSysID(String orderSysID) {
            this.orderSysID = orderSysID;
        }

        public int getBrokerOrderSeq() {
            return brokerOrderSeq;
        }

        public void setBrokerOrderSeq(int brokerOrderSeq) {
            this.brokerOrderSeq = brokerOrderSeq;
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

        public String getOrderLocalID() {
            return orderLocalID;
        }

        public void setOrderLocalID(String orderLocalID) {
            this.orderLocalID = orderLocalID;
        }

        public String getClearingPartID() {
            return clearingPartID;
        }

        public void setClearingPartID(String clearingPartID) {
            this.clearingPartID = clearingPartID;
        }

        public int getLimitPrice() {
            return limitPrice;
        }

        public void setLimitPrice(int limitPrice) {
            this.limitPrice = limitPrice;
        }

        /**
         * The getter is getIsAutoSuspend on an int field, so JavaBeans introspection names the
         * property isAutoSuspend rather than autoSuspend; the is prefix is only treated specially
         * for boolean getters.
         */
        public int getIsAutoSuspend() {
            return isAutoSuspend;
        }

        public void setIsAutoSuspend(int isAutoSuspend) {
            this.isAutoSuspend = isAutoSuspend;
        }

        public String getRelativeOrderSysID() {
            return relativeOrderSysID;
        }

        public void setRelativeOrderSysID(String relativeOrderSysID) {
            this.relativeOrderSysID = relativeOrderSysID;
        }

        public String getInstrumentID() {
            return instrumentID;
        }

        public void setInstrumentID(String instrumentID) {
            this.instrumentID = instrumentID;
        }

        public String getActiveTime() {
            return activeTime;
        }

        public void setActiveTime(String activeTime) {
            this.activeTime = activeTime;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        /**
         * Under the JavaBeans decapitalize rule, a name whose first two letters are uppercase is
         * kept as is, so this getter exposes the property GTDDate while the field is gTDDate; code
         * that looks properties up by name must use GTDDate.
         */
        public String getGTDDate() {
            return gTDDate;
        }

        /**
         * Pairs with getGTDDate under the same property name GTDDate; the value, null included, is
         * stored as given.
         */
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

        public String getCombOffsetFlag() {
            return combOffsetFlag;
        }

        public void setCombOffsetFlag(String combOffsetFlag) {
            this.combOffsetFlag = combOffsetFlag;
        }

        public String getActiveTraderID() {
            return activeTraderID;
        }

        public void setActiveTraderID(String activeTraderID) {
            this.activeTraderID = activeTraderID;
        }

        public String getStatusMsg() {
            return statusMsg;
        }

        public void setStatusMsg(String statusMsg) {
            this.statusMsg = statusMsg;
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

        public String getUserProductInfo() {
            return userProductInfo;
        }

        public void setUserProductInfo(String userProductInfo) {
            this.userProductInfo = userProductInfo;
        }

        public String getBranchID() {
            return branchID;
        }

        public void setBranchID(String branchID) {
            this.branchID = branchID;
        }

        public String getInvestorID() {
            return investorID;
        }

        public void setInvestorID(String investorID) {
            this.investorID = investorID;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getVolumeTotalOriginal() {
            return volumeTotalOriginal;
        }

        public void setVolumeTotalOriginal(int volumeTotalOriginal) {
            this.volumeTotalOriginal = volumeTotalOriginal;
        }

        public int getInstallID() {
            return installID;
        }

        public void setInstallID(int installID) {
            this.installID = installID;
        }

        /**
         * Follows the same rule as getGTDDate: the property is IPAddress, differing from the field
         * iPAddress in its first letter.
         */
        public String getIPAddress() {
            return iPAddress;
        }

        /**
         * Writes the IPAddress property; no format check is made, so any String, including null or
         * an empty one, is kept.
         */
        public void setIPAddress(String iPAddress) {
            this.iPAddress = iPAddress;
        }

        public int getSequenceNo() {
            return sequenceNo;
        }

        public void setSequenceNo(int sequenceNo) {
            this.sequenceNo = sequenceNo;
        }

        public String getTradingDay() {
            return tradingDay;
        }

        public void setTradingDay(String tradingDay) {
            this.tradingDay = tradingDay;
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

        public String getOrderSource() {
            return orderSource;
        }

        public void setOrderSource(String orderSource) {
            this.orderSource = orderSource;
        }

        public String getExchangeInstID() {
            return exchangeInstID;
        }

        public void setExchangeInstID(String exchangeInstID) {
            this.exchangeInstID = exchangeInstID;
        }

        public int getNotifySequence() {
            return notifySequence;
        }

        public void setNotifySequence(int notifySequence) {
            this.notifySequence = notifySequence;
        }

        public String getSuspendTime() {
            return suspendTime;
        }

        public void setSuspendTime(String suspendTime) {
            this.suspendTime = suspendTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * The property derived from this getter is ZCETotalTradedVolume, while the field is
         * zCETotalTradedVolume, by the same two-uppercase-letters rule as GTDDate.
         */
        public int getZCETotalTradedVolume() {
            return zCETotalTradedVolume;
        }

        /**
         * Stores the value as given; it does not touch volumeTraded or volumeTotal.
         */
        public void setZCETotalTradedVolume(int zCETotalTradedVolume) {
            this.zCETotalTradedVolume = zCETotalTradedVolume;
        }

        public String getTraderID() {
            return traderID;
        }

        public void setTraderID(String traderID) {
            this.traderID = traderID;
        }

        public int getSettlementID() {
            return settlementID;
        }

        public void setSettlementID(int settlementID) {
            this.settlementID = settlementID;
        }

        public String getParticipantID() {
            return participantID;
        }

        public void setParticipantID(String participantID) {
            this.participantID = participantID;
        }

        public String getOrderSubmitStatus() {
            return orderSubmitStatus;
        }

        public void setOrderSubmitStatus(String orderSubmitStatus) {
            this.orderSubmitStatus = orderSubmitStatus;
        }

        public String getOrderRef() {
            return orderRef;
        }

        public void setOrderRef(String orderRef) {
            this.orderRef = orderRef;
        }

        public int getVolumeTraded() {
            return volumeTraded;
        }

        public void setVolumeTraded(int volumeTraded) {
            this.volumeTraded = volumeTraded;
        }

        public int getVolumeTotal() {
            return volumeTotal;
        }

        public void setVolumeTotal(int volumeTotal) {
            this.volumeTotal = volumeTotal;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(String cancelTime) {
            this.cancelTime = cancelTime;
        }

        public int getMinVolume() {
            return minVolume;
        }

        /**
         * minVolume is kept apart from volumeTotalOriginal; no check keeps it at or below that
         * total or above zero.
         */
        public void setMinVolume(int minVolume) {
            this.minVolume = minVolume;
        }

        public String getCurrencyID() {
            return currencyID;
        }

        public void setCurrencyID(String currencyID) {
            this.currencyID = currencyID;
        }

        /**
         * The last accessor pair, although timeCondition is declared among the earlier fields;
         * like every other setter, the one below stores its argument as given, so passing null
         * clears the value.
         */
        public String getTimeCondition() {
            return timeCondition;
        }

        public void setTimeCondition(String timeCondition) {
            this.timeCondition = timeCondition;
        }
    }
}
