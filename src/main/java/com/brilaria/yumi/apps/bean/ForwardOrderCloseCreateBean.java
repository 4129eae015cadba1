/*
 * Holds a response envelope whose data part carries a rel string and a list of order records. The
 * outer class, DataBean and ListBean nest as static classes, and a caller reaches a record through
 * getData(), then getList(), then an index. Every accessor only stores or returns its own field,
 * with nothing validated, defaulted, copied or derived. Absent values therefore stay null, zero or
 * false, and each level may be null.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class ForwardOrderCloseCreateBean {

    /**
     * code and message accept any string or null; success is a primitive that reads false until
     * setSuccess(true) runs, so an unfilled object reads as unsuccessful.
     */
    private String code;
    private DataBean data;
    private String message;
    private boolean success;

    /**
     * Returns the stored string unchanged; it is never parsed, so a code such as "0" must be
     * compared as a string with equals.
     */
    public String getCode() {
        return code;
    }

    /**
     * Returns null until setData runs; a chain such as getData().getList().get(0) therefore needs
     * a null check at each level, and also an index check because the list may be empty.
     */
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
     * Static nested class pairing one rel string with the list of records; it can be created with
     * new ForwardOrderCloseCreateBean.DataBean() and attached through setData.
     */
    public static class DataBean {
        /**
         * This rel and the rel on each ListBean are separate fields; setting one never changes the
         * other, so a value meant for both levels must be set on each.
         */
        private String rel;
        /**
         * An unset list is null, not empty, so loops over getList() must check for null first;
         * records keep the order the list holds them in, and duplicates are kept.
         */
        private List<ListBean> list;

        /**
         * Returns the stored reference, so adding to or removing from the returned list changes
         * this bean's contents directly.
         */
        public List<ListBean> getList() {
            return list;
        }

        public String getRel() {
            return rel;
        }

        /**
         * Keeps the caller's List instance as is, null included; later edits by whoever holds that
         * reference show here, and an unmodifiable list passed in stays unmodifiable.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setRel(String rel) {
            this.rel = rel;
        }

        /**
         * Static nested class for one record. It defines no equals or hashCode, so two records
         * with identical field values are still distinct to List.contains or a HashSet, which then
         * compare them by identity.
         */
        public static class ListBean {
            /**
             * Identifiers, dates and times are kept as strings exactly as set; nothing parses
             * them, so date or time ordering and arithmetic need a conversion by the caller.
             */
            private String accountID;
            private String activeTime;
            private String activeTraderID;
            private String activeUserID;
            private boolean bIsLast;
            private String branchID;
            private String brokerID;
            /**
             * brokerOrderSeq, notifySequence, sequenceNo, requestID and sessionID are ints, so
             * values above 2147483647 cannot be held; a long of 2147483648 cast into one wraps to
             * -2147483648.
             */
            private int brokerOrderSeq;
            private String businessUnit;
            private String cancelTime;
            private String clearingPartID;
            private String clientID;
            private String combHedgeFlag;
            private String combOffsetFlag;
            private String contingentCondition;
            private String currencyID;
            /**
             * direction is an int rather than an enum, and so are orderPriceType, isAutoSuspend,
             * isSwapOrder and userForceClose; any int is accepted, so range checks, where needed,
             * belong to callers.
             */
            private int direction;
            private String exchangeID;
            private String exchangeInstID;
            private String forceCloseReason;
            private int frontID;
            private String gTDDate;
            private String iPAddress;
            private String insertDate;
            private String insertTime;
            private int installID;
            private String instrumentID;
            private String investUnitID;
            private String investorID;
            /**
             * isAutoSuspend and isSwapOrder are ints read through getIsAutoSuspend and
             * getIsSwapOrder, so JavaBeans introspection names them isAutoSuspend and isSwapOrder;
             * only the boolean bIsLast uses an is-prefixed getter.
             */
            private int isAutoSuspend;
            private int isSwapOrder;
            /**
             * limitPrice is a double, so binary rounding applies: 0.1 + 0.2 yields
             * 0.30000000000000004, and price equality tests need a tolerance or a BigDecimal
             * conversion.
             */
            private double limitPrice;
            private String macAddress;
            private int minVolume;
            private int notifySequence;
            /**
             * orderLocalID, orderRef and orderSysID are strings kept verbatim, so leading zeros
             * and padding survive; compare them with equals, not ==.
             */
            private String orderLocalID;
            private int orderPriceType;
            private String orderRef;
            private String orderSource;
            private String orderStatus;
            private String orderSubmitStatus;
            private String orderSysID;
            private String orderType;
            private String participantID;
            private String rel;
            private String relativeOrderSysID;
            private int requestID;
            private int sequenceNo;
            private int sessionID;
            private int settlementID;
            private String statusMsg;
            /**
             * stopPrice is an int while limitPrice is a double, so a stop price such as 2.5 cannot
             * be held; casting it in truncates toward zero and stores 2.
             */
            private int stopPrice;
            private String suspendTime;
            private String timeCondition;
            private String traderID;
            private String tradingDay;
            private String updateTime;
            private int userForceClose;
            private String userID;
            private String userProductInfo;
            private String volumeCondition;
            /**
             * The volume counts are independent ints; nothing ties volumeTraded, volumeTotal and
             * volumeTotalOriginal together, so any relation between them holds only if the code
             * calling the setters keeps it.
             */
            private int volumeTotal;
            private int volumeTotalOriginal;
            private int volumeTraded;
            private int zCETotalTradedVolume;

            public String getAccountID() {
                return accountID;
            }

            public String getActiveTime() {
                return activeTime;
            }

            public String getActiveTraderID() {
                return activeTraderID;
            }

            public String getActiveUserID() {
                return activeUserID;
            }

            public String getBranchID() {
                return branchID;
            }

            public String getBrokerID() {
                return brokerID;
            }

            public int getBrokerOrderSeq() {
                return brokerOrderSeq;
            }

            public String getBusinessUnit() {
                return businessUnit;
            }

            public String getCancelTime() {
                return cancelTime;
            }

            public String getClearingPartID() {
                return clearingPartID;
            }

            public String getClientID() {
                return clientID;
            }

            public String getCombHedgeFlag() {
                return combHedgeFlag;
            }

            public String getCombOffsetFlag() {
                return combOffsetFlag;
            }

            public String getContingentCondition() {
                return contingentCondition;
            }

            public String getCurrencyID() {
                return currencyID;
            }

            public int getDirection() {
                return direction;
            }

            public String getExchangeID() {
                return exchangeID;
            }

            public String getExchangeInstID() {
                return exchangeInstID;
            }

            public String getForceCloseReason() {
                return forceCloseReason;
            }

            public int getFrontID() {
                return frontID;
            }

            /**
             * JavaBeans introspection names this property GTDDate, not gTDDate, because a name
             * whose first two letters are capitals keeps its case; IPAddress and
             * ZCETotalTradedVolume follow the same rule.
             */
            public String getGTDDate() {
                return gTDDate;
            }

            public String getIPAddress() {
                return iPAddress;
            }

            public String getInsertDate() {
                return insertDate;
            }

            public String getInsertTime() {
                return insertTime;
            }

            public int getInstallID() {
                return installID;
            }

            public String getInstrumentID() {
                return instrumentID;
            }

            public String getInvestUnitID() {
                return investUnitID;
            }

            public String getInvestorID() {
                return investorID;
            }

            public int getIsAutoSuspend() {
                return isAutoSuspend;
            }

            public int getIsSwapOrder() {
                return isSwapOrder;
            }

            /**
             * Returns 0.0 both when the price was never set and when zero was set; the bean cannot
             * tell these apart.
             */
            public double getLimitPrice() {
                return limitPrice;
            }

            public String getMacAddress() {
                return macAddress;
            }

            public int getMinVolume() {
                return minVolume;
            }

            public int getNotifySequence() {
                return notifySequence;
            }

            public String getOrderLocalID() {
                return orderLocalID;
            }

            public int getOrderPriceType() {
                return orderPriceType;
            }

            public String getOrderRef() {
                return orderRef;
            }

            public String getOrderSource() {
                return orderSource;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public String getOrderSubmitStatus() {
                return orderSubmitStatus;
            }

            public String getOrderSysID() {
                return orderSysID;
            }

            public String getOrderType() {
                return orderType;
            }

            public String getParticipantID() {
                return participantID;
            }

            /**
             * Returns this record's own rel, which is independent of DataBean.getRel().
             */
            public String getRel() {
                return rel;
            }

            public String getRelativeOrderSysID() {
                return relativeOrderSysID;
            }

            public int getRequestID() {
                return requestID;
            }

            public int getSequenceNo() {
                return sequenceNo;
            }

            public int getSessionID() {
                return sessionID;
            }

            public int getSettlementID() {
                return settlementID;
            }

            /**
             * Returns statusMsg as set, which may be null or empty; callers printing it must allow
             * for both.
             */
            public String getStatusMsg() {
                return statusMsg;
            }

            public int getStopPrice() {
                return stopPrice;
            }

            public String getSuspendTime() {
                return suspendTime;
            }

            public String getTimeCondition() {
                return timeCondition;
            }

            public String getTraderID() {
                return traderID;
            }

            public String getTradingDay() {
                return tradingDay;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public int getUserForceClose() {
                return userForceClose;
            }

            public String getUserID() {
                return userID;
            }

            public String getUserProductInfo() {
                return userProductInfo;
            }

            public String getVolumeCondition() {
                return volumeCondition;
            }

            /**
             * Each volume getter returns only its own stored count; none is computed from the
             * others, so getVolumeTotal does not depend on what setVolumeTraded stored.
             */
            public int getVolumeTotal() {
                return volumeTotal;
            }

            public int getVolumeTotalOriginal() {
                return volumeTotalOriginal;
            }

            public int getVolumeTraded() {
                return volumeTraded;
            }

            public int getZCETotalTradedVolume() {
                return zCETotalTradedVolume;
            }

            /**
             * isBIsLast and setBIsLast give the boolean property BIsLast under JavaBeans naming;
             * the field name bIsLast is used only inside the class.
             */
            public boolean isBIsLast() {
                return bIsLast;
            }

            public void setAccountID(String accountID) {
                this.accountID = accountID;
            }

            public void setActiveTime(String activeTime) {
                this.activeTime = activeTime;
            }

            public void setActiveTraderID(String activeTraderID) {
                this.activeTraderID = activeTraderID;
            }

            public void setActiveUserID(String activeUserID) {
                this.activeUserID = activeUserID;
            }

            public void setBIsLast(boolean bIsLast) {
                this.bIsLast = bIsLast;
            }

            public void setBranchID(String branchID) {
                this.branchID = branchID;
            }

            public void setBrokerID(String brokerID) {
                this.brokerID = brokerID;
            }

            public void setBrokerOrderSeq(int brokerOrderSeq) {
                this.brokerOrderSeq = brokerOrderSeq;
            }

            public void setBusinessUnit(String businessUnit) {
                this.businessUnit = businessUnit;
            }

            public void setCancelTime(String cancelTime) {
                this.cancelTime = cancelTime;
            }

            public void setClearingPartID(String clearingPartID) {
                this.clearingPartID = clearingPartID;
            }

            public void setClientID(String clientID) {
                this.clientID = clientID;
            }

            public void setCombHedgeFlag(String combHedgeFlag) {
                this.combHedgeFlag = combHedgeFlag;
            }

            public void setCombOffsetFlag(String combOffsetFlag) {
                this.combOffsetFlag = combOffsetFlag;
            }

            public void setContingentCondition(String contingentCondition) {
                this.contingentCondition = contingentCondition;
            }

            public void setCurrencyID(String currencyID) {
                this.currencyID = currencyID;
            }

            public void setDirection(int direction) {
                this.direction = direction;
            }

            public void setExchangeID(String exchangeID) {
                this.exchangeID = exchangeID;
            }

            public void setExchangeInstID(String exchangeInstID) {
                this.exchangeInstID = exchangeInstID;
            }

            public void setForceCloseReason(String forceCloseReason) {
                this.forceCloseReason = forceCloseReason;
            }

            public void setFrontID(int frontID) {
                this.frontID = frontID;
            }

            public void setGTDDate(String gTDDate) {
                this.gTDDate = gTDDate;
            }

            /**
             * Stores the address text with no format check; nothing parses it as an IP address.
             */
            public void setIPAddress(String iPAddress) {
                this.iPAddress = iPAddress;
            }

            public void setInsertDate(String insertDate) {
                this.insertDate = insertDate;
            }

            public void setInsertTime(String insertTime) {
                this.insertTime = insertTime;
            }

            public void setInstallID(int installID) {
                this.installID = installID;
            }

            public void setInstrumentID(String instrumentID) {
                this.instrumentID = instrumentID;
            }

            public void setInvestUnitID(String investUnitID) {
                this.investUnitID = investUnitID;
            }

            public void setInvestorID(String investorID) {
                this.investorID = investorID;
            }

            public void setIsAutoSuspend(int isAutoSuspend) {
                this.isAutoSuspend = isAutoSuspend;
            }

            public void setIsSwapOrder(int isSwapOrder) {
                this.isSwapOrder = isSwapOrder;
            }

            /**
             * Accepts any double, including negatives, NaN and infinities, without checks; a
             * stored NaN is unequal even to itself under ==, so such comparisons against it fail.
             */
            public void setLimitPrice(double limitPrice) {
                this.limitPrice = limitPrice;
            }

            public void setMacAddress(String macAddress) {
                this.macAddress = macAddress;
            }

            public void setMinVolume(int minVolume) {
                this.minVolume = minVolume;
            }

            public void setNotifySequence(int notifySequence) {
                this.notifySequence = notifySequence;
            }

            public void setOrderLocalID(String orderLocalID) {
                this.orderLocalID = orderLocalID;
            }

            public void setOrderPriceType(int orderPriceType) {
                this.orderPriceType = orderPriceType;
            }

            public void setOrderRef(String orderRef) {
                this.orderRef = orderRef;
            }

            public void setOrderSource(String orderSource) {
                this.orderSource = orderSource;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public void setOrderSubmitStatus(String orderSubmitStatus) {
                this.orderSubmitStatus = orderSubmitStatus;
            }

            public void setOrderSysID(String orderSysID) {
                this.orderSysID = orderSysID;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public void setParticipantID(String participantID) {
                this.participantID = participantID;
            }

            public void setRel(String rel) {
                this.rel = rel;
            }

            public void setRelativeOrderSysID(String relativeOrderSysID) {
                this.relativeOrderSysID = relativeOrderSysID;
            }

            public void setRequestID(int requestID) {
                this.requestID = requestID;
            }

            public void setSequenceNo(int sequenceNo) {
                this.sequenceNo = sequenceNo;
            }

            public void setSessionID(int sessionID) {
                this.sessionID = sessionID;
            }

            public void setSettlementID(int settlementID) {
                this.settlementID = settlementID;
            }

            public void setStatusMsg(String statusMsg) {
                this.statusMsg = statusMsg;
            }

            /**
             * Takes an int, so a caller holding a double price must cast it first; the cast drops
             * any fraction.
             */
            public void setStopPrice(int stopPrice) {
                this.stopPrice = stopPrice;
            }

            public void setSuspendTime(String suspendTime) {
                this.suspendTime = suspendTime;
            }

            public void setTimeCondition(String timeCondition) {
                this.timeCondition = timeCondition;
            }

            public void setTraderID(String traderID) {
                this.traderID = traderID;
            }

            /**
             * Stores the string with no format check; an empty or malformed trading day is kept as
             * given.
             */
            public void setTradingDay(String tradingDay) {
                this.tradingDay = tradingDay;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUserForceClose(int userForceClose) {
                this.userForceClose = userForceClose;
            }

            public void setUserID(String userID) {
                this.userID = userID;
            }

            public void setUserProductInfo(String userProductInfo) {
                this.userProductInfo = userProductInfo;
            }

            public void setVolumeCondition(String volumeCondition) {
                this.volumeCondition = volumeCondition;
            }

            /**
             * Writes volumeTotal alone; volumeTraded and volumeTotalOriginal keep their values, so
             * setting volumeTraded to 3 afterwards does not adjust this one.
             */
            public void setVolumeTotal(int volumeTotal) {
                this.volumeTotal = volumeTotal;
            }

            public void setVolumeTotalOriginal(int volumeTotalOriginal) {
                this.volumeTotalOriginal = volumeTotalOriginal;
            }

            public void setVolumeTraded(int volumeTraded) {
                this.volumeTraded = volumeTraded;
            }

            /**
             * Like every other setter here it stores the value directly with no range check, so
             * negative volumes are accepted.
             */
            public void setZCETotalTradedVolume(int zCETotalTradedVolume) {
                this.zCETotalTradedVolume = zCETotalTradedVolume;
            }
        }
    }
}
