/*
 * Holds a nested response shape for a paged list of records: the outer object carries a status
 * code, a success flag, a message and one DataBean, and the DataBean carries two page counts plus
 * a list of ContentBean rows. Every member is a plain getter or setter over one private field, so
 * no method computes, checks or converts anything. Callers fill the tree from the outside in
 * (setData, then setContent with ContentBean items) and read it back the same way. Unset
 * references read as null, int fields as 0 and the boolean as false.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * Top-level holder: nothing links code, success and message, so a caller must read each one and
 * not infer one from another.
 */
public class ForwardCloseOrderBean {

    /**
     * Kept as text, so any comparison against an expected code value is a string comparison done
     * by the caller.
     */
    private String code;
    /**
     * A primitive boolean, so a response that never set it reads as false, not as unknown.
     */
    private boolean success;
    private String message;
    /**
     * Null until setData is called; callers reaching getData().getContent() must check both levels
     * for null first.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Stores the flag as given; code and message are left unchanged.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Keeps the passed DataBean reference itself, so later changes made through that reference
     * show up here.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be built without an outer ForwardCloseOrderBean instance and
     * reused on its own.
     */
    public static class DataBean {

        /**
         * Stored as given; nothing here checks it against totals or against the size of content.
         */
        private int totalPage;
        /**
         * Independent of content: content may hold fewer items than this, for example one page of
         * 10 out of 57.
         */
        private int totals;
        /**
         * Null until setContent is called; an empty list and a null list are different states that
         * callers must tell apart.
         */
        private List<ContentBean> content;

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotals() {
            return totals;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotals(int totals) {
            this.totals = totals;
        }

        /**
         * Assigns the list reference directly with no copy, so adding to or removing from the
         * caller's list later changes what getContent returns.
         */
        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * One row of the list, with mostly text fields and a few ints; each member only reads or
         * writes its own field, and no row relates to any other row.
         */
        public static class ContentBean {

            private String investorID;
            private String orderRef;
            private String userID;
            private String instrumentID;
            private String orderLocalID;
            private String exchangeID;
            private String participantID;
            private String clientID;
            private String businessUnit;
            private String tradeID;
            private String direction;
            private String offsetFlag;
            private String hedgeFlag;
            /**
             * Held as an int, so any value with a fractional part cannot be represented here and
             * must be converted before setPrice is called.
             */
            private int price;
            /**
             * Int, defaulting to 0 when never set, so a 0 read back cannot be told apart from a
             * missing value.
             */
            private int volume;
            private String priceSource;
            private String tradeTime;
            private String tradeType;
            private String tradingRole;
            private String orderSysID;
            private String clearingPartID;
            private String tradeSource;
            private String exchangeInstID;
            private String tradingDay;
            private String brokerID;
            /**
             * Int like price and volume; a default 0 and a real 0 look the same.
             */
            private int sequenceNo;
            private String traderID;
            private int settlementID;
            private String investUnitID;
            private String tradeDate;
            private int brokerOrderSeq;
            /**
             * The only field with an underscore in its name; its accessors are getLog_name and
             * setLog_name, matching the field name exactly.
             */
            private String log_name;
            /**
             * Lower-case name with an int type; its accessors are getInfotype and setInfotype.
             */
            private int infotype;

            public String getInvestorID() {
                return investorID;
            }

            public String getOrderRef() {
                return orderRef;
            }

            public String getUserID() {
                return userID;
            }

            public String getInstrumentID() {
                return instrumentID;
            }

            public String getOrderLocalID() {
                return orderLocalID;
            }

            public String getExchangeID() {
                return exchangeID;
            }

            public String getParticipantID() {
                return participantID;
            }

            public String getClientID() {
                return clientID;
            }

            public String getBusinessUnit() {
                return businessUnit;
            }

            public String getTradeID() {
                return tradeID;
            }

            public String getDirection() {
                return direction;
            }

            public String getOffsetFlag() {
                return offsetFlag;
            }

            public String getHedgeFlag() {
                return hedgeFlag;
            }

            public int getPrice() {
                return price;
            }

            public int getVolume() {
                return volume;
            }

            public String getPriceSource() {
                return priceSource;
            }

            public String getTradeTime() {
                return tradeTime;
            }

            public String getTradeType() {
                return tradeType;
            }

            public String getTradingRole() {
                return tradingRole;
            }

            public String getOrderSysID() {
                return orderSysID;
            }

            public String getClearingPartID() {
                return clearingPartID;
            }

            public String getTradeSource() {
                return tradeSource;
            }

            public String getExchangeInstID() {
                return exchangeInstID;
            }

            public String getTradingDay() {
                return tradingDay;
            }

            public String getBrokerID() {
                return brokerID;
            }

            public int getSequenceNo() {
                return sequenceNo;
            }

            public String getTraderID() {
                return traderID;
            }

            public int getSettlementID() {
                return settlementID;
            }

            public String getInvestUnitID() {
                return investUnitID;
            }

            public String getTradeDate() {
                return tradeDate;
            }

            public int getBrokerOrderSeq() {
                return brokerOrderSeq;
            }

            /**
             * Accessor name keeps the underscore of the field, so any code looking members up by
             * name must use getLog_name.
             */
            public String getLog_name() {
                return log_name;
            }

            public int getInfotype() {
                return infotype;
            }

            public void setInvestorID(String investorID) {
                this.investorID = investorID;
            }

            public void setOrderRef(String orderRef) {
                this.orderRef = orderRef;
            }

            public void setUserID(String userID) {
                this.userID = userID;
            }

            public void setInstrumentID(String instrumentID) {
                this.instrumentID = instrumentID;
            }

            public void setOrderLocalID(String orderLocalID) {
                this.orderLocalID = orderLocalID;
            }

            public void setExchangeID(String exchangeID) {
                this.exchangeID = exchangeID;
            }

            public void setParticipantID(String participantID) {
                this.participantID = participantID;
            }

            public void setClientID(String clientID) {
                this.clientID = clientID;
            }

            public void setBusinessUnit(String businessUnit) {
                this.businessUnit = businessUnit;
            }

            public void setTradeID(String tradeID) {
                this.tradeID = tradeID;
            }

            public void setDirection(String direction) {
                this.direction = direction;
            }

            public void setOffsetFlag(String offsetFlag) {
                this.offsetFlag = offsetFlag;
            }

            public void setHedgeFlag(String hedgeFlag) {
                this.hedgeFlag = hedgeFlag;
            }

            /**
             * Takes an int, so a caller holding a decimal value must round or scale it before
             * passing it in.
             */
            public void setPrice(int price) {
                this.price = price;
            }

            public void setVolume(int volume) {
                this.volume = volume;
            }

            public void setPriceSource(String priceSource) {
                this.priceSource = priceSource;
            }

            public void setTradeTime(String tradeTime) {
                this.tradeTime = tradeTime;
            }

            public void setTradeType(String tradeType) {
                this.tradeType = tradeType;
            }

            public void setTradingRole(String tradingRole) {
                this.tradingRole = tradingRole;
            }

            public void setOrderSysID(String orderSysID) {
                this.orderSysID = orderSysID;
            }

            public void setClearingPartID(String clearingPartID) {
                this.clearingPartID = clearingPartID;
            }

            public void setTradeSource(String tradeSource) {
                this.tradeSource = tradeSource;
            }

            public void setExchangeInstID(String exchangeInstID) {
                this.exchangeInstID = exchangeInstID;
            }

            public void setTradingDay(String tradingDay) {
                this.tradingDay = tradingDay;
            }

            public void setBrokerID(String brokerID) {
                this.brokerID = brokerID;
            }

            public void setSequenceNo(int sequenceNo) {
                this.sequenceNo = sequenceNo;
            }

            public void setTraderID(String traderID) {
                this.traderID = traderID;
            }

            public void setSettlementID(int settlementID) {
                this.settlementID = settlementID;
            }

            public void setInvestUnitID(String investUnitID) {
                this.investUnitID = investUnitID;
            }

            public void setTradeDate(String tradeDate) {
                this.tradeDate = tradeDate;
            }

            public void setBrokerOrderSeq(int brokerOrderSeq) {
                this.brokerOrderSeq = brokerOrderSeq;
            }

            /**
             * Stores the string reference as given; null is accepted and read back as null.
             */
            public void setLog_name(String log_name) {
                this.log_name = log_name;
            }

            /**
             * No range check: any int, negative included, is stored unchanged.
             */
            public void setInfotype(int infotype) {
                this.infotype = infotype;
            }
        }
    }
}
