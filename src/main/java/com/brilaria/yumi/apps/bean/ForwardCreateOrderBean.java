/*
 * Carries the outcome of an order request as plain mutable objects. The outer class has the same
 * code, success, message and data shape as the other result holder, and its DataBean payload is
 * one flat order record. Every member is a field with a getter and setter that store and return
 * the value unchanged; nothing is validated, converted or computed. Identifiers, flags, conditions
 * and times are kept as Strings, while prices, volumes, sequence numbers and several switch-like
 * values are ints.
 */
package com.brilaria.yumi.apps.bean;

/**
 * The default no-argument constructor is kept, so a new instance has a null code, message and
 * data, and a false success flag, until the setters run.
 */
public class ForwardCreateOrderBean {

    private String code;
    /**
     * A primitive boolean that defaults to false, so a result that was never filled in reads the
     * same as a failed one.
     */
    private boolean success;
    private String message;
    /**
     * Null until setData is called; callers must check it before reading any order field through
     * getData().
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The is-prefix is the JavaBeans form for a boolean getter, so introspection names this
     * property success.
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
     * Static nested, so a DataBean can be created and filled on its own and then attached with
     * setData.
     */
    public static class DataBean {

        /**
         * Like most identifiers in this record, kept as a String, so it is compared with equals
         * and an unset value reads as null.
         */
        private String orderRef;
        private String userID;
        /**
         * A numeric code held as int, while direction and the comb flags beside it are Strings.
         * Callers must use the matching type for each field.
         */
        private int orderPriceType;
        private String direction;
        private String combOffsetFlag;
        private String combHedgeFlag;
        private String rel;
        private String exchangeID;
        private String investUnitID;
        private String accountID;
        private String currencyID;
        private String clientID;
        private String exchangeInstID;
        private String macAddress;
        private String instrumentID;
        /**
         * The field begins with a lower-case i followed by capitals, but its accessors are
         * getIPAddress and setIPAddress. JavaBeans introspection keeps a name whose first two
         * letters are capitals, so the property is IPAddress. A tool that matches by field name
         * sees iPAddress instead, and the two keys differ.
         */
        private String iPAddress;
        private String tradingDay;
        private int settlementID;
        private String orderLocalID;
        private String orderSource;
        private String orderStatus;
        private String orderSubmitStatus;
        private int notifySequence;
        private String orderType;
        private String businessUnit;
        private String statusMsg;
        /**
         * Same naming pattern as iPAddress: the accessors are getZCETotalTradedVolume and
         * setZCETotalTradedVolume, so the bean property name is ZCETotalTradedVolume, not the
         * field name.
         */
        private int zCETotalTradedVolume;
        private String investorID;
        private String branchID;
        private String timeCondition;
        private String volumeCondition;
        private int minVolume;
        private String contingentCondition;
        /**
         * Stored as int, so only whole numbers fit. A double converted with a cast is truncated
         * toward zero, for example (int) 3.7 gives 3, and the fraction is lost before it reaches
         * this field. limitPrice below is held the same way.
         */
        private int stopPrice;
        private String forceCloseReason;
        /**
         * isAutoSuspend and isSwapOrder are ints, not booleans, so any int value can be stored.
         * Their accessors are getIsAutoSuspend and getIsSwapOrder, which makes the bean property
         * names keep the is prefix.
         */
        private int isAutoSuspend;
        private int isSwapOrder;
        private String traderID;
        /**
         * The insert, active, cancel, suspend and update times are plain Strings. No format is
         * checked, and an unset one reads as null.
         */
        private String insertTime;
        private String activeTime;
        private String clearingPartID;
        private int sequenceNo;
        private String cancelTime;
        private String suspendTime;
        private String participantID;
        /**
         * volumeTotal, volumeTraded and volumeTotalOriginal are separate ints. The class keeps no
         * rule between them, so for example volumeTraded 5 with volumeTotal 3 and
         * volumeTotalOriginal 6 is stored as given.
         */
        private int volumeTotal;
        private int volumeTraded;
        private String insertDate;
        /**
         * Another field whose second letter is a capital: the accessors getGTDDate and setGTDDate
         * make the bean property GTDDate.
         */
        private String gTDDate;
        private String orderSysID;
        private String activeUserID;
        private String relativeOrderSysID;
        private int requestID;
        private String userProductInfo;
        private String activeTraderID;
        private int installID;
        private int userForceClose;
        /**
         * sessionID and frontID are ints that default to 0 when not set, so 0 cannot be told apart
         * from a value that was never supplied.
         */
        private int sessionID;
        private String updateTime;
        private String brokerID;
        private int volumeTotalOriginal;
        private int frontID;
        private int brokerOrderSeq;
        /**
         * The last field, an int like stopPrice, with the same whole-number limit.
         */
        private int limitPrice;

        /**
         * The accessors below do not follow the field order, and each one reads or writes only its
         * own field.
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

        /**
         * Returns the stored int as is; there is no scaling or conversion between set and get.
         */
        public int getLimitPrice() {
            return limitPrice;
        }

        public void setLimitPrice(int limitPrice) {
            this.limitPrice = limitPrice;
        }

        /**
         * Returns whatever int was set; nothing limits it to a two-valued range.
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
         * Reads the gTDDate field through the GTDDate property name described at the field.
         */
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
         * Reads the iPAddress field; the bean property name here is IPAddress.
         */
        public String getIPAddress() {
            return iPAddress;
        }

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
         * Returns the zCETotalTradedVolume field, exposed under the property name
         * ZCETotalTradedVolume.
         */
        public int getZCETotalTradedVolume() {
            return zCETotalTradedVolume;
        }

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

        /**
         * Independent of volumeTraded and volumeTotalOriginal; setting one does not update the
         * others.
         */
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

        /**
         * The final accessor pair. Like all the others it assigns the argument directly, so null
         * is stored without complaint.
         */
        public void setTimeCondition(String timeCondition) {
            this.timeCondition = timeCondition;
        }

    }
}
