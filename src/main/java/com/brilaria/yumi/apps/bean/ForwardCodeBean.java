/*
 * Holds one record of market data: an outer object with a code, a type and one DataBean, where the
 * DataBean keeps prices, volumes and dates for one instrument. Almost every DataBean field is a
 * String, so numeric values stay as text until a caller parses them. The exceptions are volume
 * (int) and quotationDateTime (long). Every member only gets or sets its own field, with no checks
 * or conversions, and a field never set reads as null, or as 0 for the two numeric ones.
 */
package com.brilaria.yumi.apps.bean;

/**
 * Outer holder: code, data and type are independent fields, and nothing here ties the meaning of
 * data to type or code.
 */
public class ForwardCodeBean {

    /**
     * Kept as text, so checks against it are string comparisons done by the caller.
     */
    private String code;
    /**
     * Null until setData is called; callers must check it before reading any DataBean field.
     */
    private DataBean data;
    /**
     * Free text stored as given; no set of allowed values is enforced here.
     */
    private String type;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static nested class, so it can be created on its own without an outer ForwardCodeBean
     * instance.
     */
    public static class DataBean {

        private String actionDay;
        /**
         * chg and change are two separate String fields, each with its own accessors; setting one
         * never updates the other.
         */
        private String chg;
        /**
         * Ask and bid prices and volumes run from level 1 to 5, each in its own String field, so
         * reading all levels means calling twenty getters, and any level may be null.
         */
        private String askPrice2;
        private String openInterest;
        private String askPrice3;
        private String bidPrice4;
        /**
         * Declaration order is mixed (askPrice2 comes before askPrice1), but each field is reached
         * only through its own named getter and setter, so order does not matter.
         */
        private String askPrice1;
        private String exchangeID;
        private String startDeliveryDate;
        private String updateMillisecond;
        private String askVolume1;
        private String name;
        private String openPrice;
        private String askVolume5;
        private String bidPrice1;
        private String updateTime;
        private String askPrice4;
        private String bidPrice5;
        private String currDelta;
        private String interest;
        private String instrumentID;
        private String highestPrice;
        private String turnover;
        private String bidVolume4;
        private String bidPrice3;
        private String upperLimitPrice;
        private String lowerLimitPrice;
        private String preDelta;
        /**
         * One of only two non-String fields: an int that reads 0 when never set, so a true zero
         * cannot be told apart from a missing value.
         */
        private int volume;
        private String bidVolume2;
        private String bidVolume1;
        /**
         * A plain string, so a value such as "-1.5" must be parsed by the caller before any
         * arithmetic.
         */
        private String change;
        private String productId;
        private String closePrice;
        private String lowestPrice;
        private String preOpenInterest;
        private String askVolume4;
        private String preClosePrice;
        private String averagePrice;
        private String askPrice5;
        /**
         * The other non-String field: a long that reads 0 when never set; this class sets no unit
         * or epoch for it.
         */
        private long quotationDateTime;
        private String bidVolume3;
        private String preSettlementPrice;
        private String bidPrice2;
        private String tradingDay;
        private String settlementPrice;
        /**
         * Stored as text like the other prices, so comparing two prices as strings, for example
         * "9.5" against "10.0", sorts them wrongly; parse them first.
         */
        private String lastPrice;
        private String askVolume3;
        private String askVolume2;
        private String bidVolume5;

        public String getActionDay() {
            return actionDay;
        }

        public String getChg() {
            return chg;
        }

        public String getAskPrice2() {
            return askPrice2;
        }

        public String getOpenInterest() {
            return openInterest;
        }

        public String getAskPrice3() {
            return askPrice3;
        }

        public String getBidPrice4() {
            return bidPrice4;
        }

        public String getAskPrice1() {
            return askPrice1;
        }

        public String getExchangeID() {
            return exchangeID;
        }

        public String getStartDeliveryDate() {
            return startDeliveryDate;
        }

        public String getUpdateMillisecond() {
            return updateMillisecond;
        }

        public String getAskVolume1() {
            return askVolume1;
        }

        public String getName() {
            return name;
        }

        public String getOpenPrice() {
            return openPrice;
        }

        public String getAskVolume5() {
            return askVolume5;
        }

        public String getBidPrice1() {
            return bidPrice1;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getAskPrice4() {
            return askPrice4;
        }

        public String getBidPrice5() {
            return bidPrice5;
        }

        public String getCurrDelta() {
            return currDelta;
        }

        public String getInterest() {
            return interest;
        }

        public String getInstrumentID() {
            return instrumentID;
        }

        public String getHighestPrice() {
            return highestPrice;
        }

        public String getTurnover() {
            return turnover;
        }

        public String getBidVolume4() {
            return bidVolume4;
        }

        public String getBidPrice3() {
            return bidPrice3;
        }

        public String getUpperLimitPrice() {
            return upperLimitPrice;
        }

        public String getLowerLimitPrice() {
            return lowerLimitPrice;
        }

        public String getPreDelta() {
            return preDelta;
        }

        /**
         * Returns the primitive int, so unlike the String fields it never returns null.
         */
        public int getVolume() {
            return volume;
        }

        public String getBidVolume2() {
            return bidVolume2;
        }

        public String getBidVolume1() {
            return bidVolume1;
        }

        public String getChange() {
            return change;
        }

        public String getProductId() {
            return productId;
        }

        public String getClosePrice() {
            return closePrice;
        }

        public String getLowestPrice() {
            return lowestPrice;
        }

        public String getPreOpenInterest() {
            return preOpenInterest;
        }

        public String getAskVolume4() {
            return askVolume4;
        }

        public String getPreClosePrice() {
            return preClosePrice;
        }

        public String getAveragePrice() {
            return averagePrice;
        }

        public String getAskPrice5() {
            return askPrice5;
        }

        /**
         * Returns the primitive long, so unlike the String fields it never returns null.
         */
        public long getQuotationDateTime() {
            return quotationDateTime;
        }

        public String getBidVolume3() {
            return bidVolume3;
        }

        public String getPreSettlementPrice() {
            return preSettlementPrice;
        }

        public String getBidPrice2() {
            return bidPrice2;
        }

        public String getTradingDay() {
            return tradingDay;
        }

        public String getSettlementPrice() {
            return settlementPrice;
        }

        public String getLastPrice() {
            return lastPrice;
        }

        public String getAskVolume3() {
            return askVolume3;
        }

        public String getAskVolume2() {
            return askVolume2;
        }

        public String getBidVolume5() {
            return bidVolume5;
        }

        /**
         * Stores the string reference as given; no format check is made on the day text.
         */
        public void setActionDay(String actionDay) {
            this.actionDay = actionDay;
        }

        public void setChg(String chg) {
            this.chg = chg;
        }

        public void setAskPrice2(String askPrice2) {
            this.askPrice2 = askPrice2;
        }

        public void setOpenInterest(String openInterest) {
            this.openInterest = openInterest;
        }

        public void setAskPrice3(String askPrice3) {
            this.askPrice3 = askPrice3;
        }

        public void setBidPrice4(String bidPrice4) {
            this.bidPrice4 = bidPrice4;
        }

        public void setAskPrice1(String askPrice1) {
            this.askPrice1 = askPrice1;
        }

        public void setExchangeID(String exchangeID) {
            this.exchangeID = exchangeID;
        }

        public void setStartDeliveryDate(String startDeliveryDate) {
            this.startDeliveryDate = startDeliveryDate;
        }

        public void setUpdateMillisecond(String updateMillisecond) {
            this.updateMillisecond = updateMillisecond;
        }

        public void setAskVolume1(String askVolume1) {
            this.askVolume1 = askVolume1;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpenPrice(String openPrice) {
            this.openPrice = openPrice;
        }

        public void setAskVolume5(String askVolume5) {
            this.askVolume5 = askVolume5;
        }

        public void setBidPrice1(String bidPrice1) {
            this.bidPrice1 = bidPrice1;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setAskPrice4(String askPrice4) {
            this.askPrice4 = askPrice4;
        }

        public void setBidPrice5(String bidPrice5) {
            this.bidPrice5 = bidPrice5;
        }

        public void setCurrDelta(String currDelta) {
            this.currDelta = currDelta;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public void setInstrumentID(String instrumentID) {
            this.instrumentID = instrumentID;
        }

        public void setHighestPrice(String highestPrice) {
            this.highestPrice = highestPrice;
        }

        public void setTurnover(String turnover) {
            this.turnover = turnover;
        }

        public void setBidVolume4(String bidVolume4) {
            this.bidVolume4 = bidVolume4;
        }

        public void setBidPrice3(String bidPrice3) {
            this.bidPrice3 = bidPrice3;
        }

        public void setUpperLimitPrice(String upperLimitPrice) {
            this.upperLimitPrice = upperLimitPrice;
        }

        public void setLowerLimitPrice(String lowerLimitPrice) {
            this.lowerLimitPrice = lowerLimitPrice;
        }

        public void setPreDelta(String preDelta) {
            this.preDelta = preDelta;
        }

        /**
         * Takes an int, so a volume over Integer.MAX_VALUE cannot be passed here and must be
         * handled before calling.
         */
        public void setVolume(int volume) {
            this.volume = volume;
        }

        public void setBidVolume2(String bidVolume2) {
            this.bidVolume2 = bidVolume2;
        }

        public void setBidVolume1(String bidVolume1) {
            this.bidVolume1 = bidVolume1;
        }

        public void setChange(String change) {
            this.change = change;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setClosePrice(String closePrice) {
            this.closePrice = closePrice;
        }

        public void setLowestPrice(String lowestPrice) {
            this.lowestPrice = lowestPrice;
        }

        public void setPreOpenInterest(String preOpenInterest) {
            this.preOpenInterest = preOpenInterest;
        }

        public void setAskVolume4(String askVolume4) {
            this.askVolume4 = askVolume4;
        }

        public void setPreClosePrice(String preClosePrice) {
            this.preClosePrice = preClosePrice;
        }

        public void setAveragePrice(String averagePrice) {
            this.averagePrice = averagePrice;
        }

        public void setAskPrice5(String askPrice5) {
            this.askPrice5 = askPrice5;
        }

        /**
         * Accepts any long, negative included, and stores it unchanged.
         */
        public void setQuotationDateTime(long quotationDateTime) {
            this.quotationDateTime = quotationDateTime;
        }

        public void setBidVolume3(String bidVolume3) {
            this.bidVolume3 = bidVolume3;
        }

        public void setPreSettlementPrice(String preSettlementPrice) {
            this.preSettlementPrice = preSettlementPrice;
        }

        public void setBidPrice2(String bidPrice2) {
            this.bidPrice2 = bidPrice2;
        }

        public void setTradingDay(String tradingDay) {
            this.tradingDay = tradingDay;
        }

        public void setSettlementPrice(String settlementPrice) {
            this.settlementPrice = settlementPrice;
        }

        public void setLastPrice(String lastPrice) {
            this.lastPrice = lastPrice;
        }

        public void setAskVolume3(String askVolume3) {
            this.askVolume3 = askVolume3;
        }

        public void setAskVolume2(String askVolume2) {
            this.askVolume2 = askVolume2;
        }

        /**
         * Last setter of the class; like the others it replaces only its own field and leaves
         * every other level untouched.
         */
        public void setBidVolume5(String bidVolume5) {
            this.bidVolume5 = bidVolume5;
        }
    }
}
