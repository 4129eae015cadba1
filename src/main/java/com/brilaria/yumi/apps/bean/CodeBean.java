/*
 * Holds one record as a mutable holder: an outer object carrying two String tags and one nested
 * data object, and a nested class carrying many named values, each with a getter and a setter. No
 * method checks, converts or derives anything; each getter returns exactly what its setter last
 * stored. An unset field reads as null, or as 0 for the long field and 0.0 for the double field.
 * Almost every value is a String, so any numeric reading, comparison or arithmetic falls to the
 * caller, which must also handle null, empty or non-numeric text.
 */
package com.brilaria.yumi.apps.bean;

/**
 * The data reference is null until setData is called, so a chained call such as
 * getData().getLastPrice() needs a null check first.
 */
public class CodeBean {

    private String code;
    private DataBean data;
    private String type;

    public String getCode() {
        return code;
    }

    /**
     * Returns the stored reference itself, so a change made through it is seen by every other
     * holder of this CodeBean.
     */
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
     * Being static, DataBean can be created and filled without any CodeBean instance and attached
     * later through setData.
     */
    public static class DataBean {

        private String actionDay;
        /**
         * The five ask prices are separate numbered fields rather than an array. Code that walks
         * the levels must call each getter by name, and a sixth level would need a new field,
         * getter and setter.
         */
        private String askPrice1;
        private String askPrice2;
        private String askPrice3;
        private String askPrice4;
        private String askPrice5;
        /**
         * Volume n is paired with price n only by the shared number suffix; nothing in the class
         * ties the two together or checks that both are set.
         */
        private String askVolume1;
        private String askVolume2;
        private String askVolume3;
        private String askVolume4;
        private String askVolume5;
        private String averagePrice;
        /**
         * The bid side repeats the ask layout, five prices followed by five volumes, with the same
         * suffix-only pairing.
         */
        private String bidPrice1;
        private String bidPrice2;
        private String bidPrice3;
        private String bidPrice4;
        private String bidPrice5;
        private String bidVolume1;
        private String bidVolume2;
        private String bidVolume3;
        private String bidVolume4;
        private String bidVolume5;
        /**
         * chg is text and is set separately from the double field change below; neither is
         * computed from the other, so they can disagree.
         */
        private String chg;
        private String closePrice;
        private String currDelta;
        private String exchangeID;
        private String highestPrice;
        private String instrumentID;
        private String interest;
        private String lastPrice;
        private String lowerLimitPrice;
        private String lowestPrice;
        private String name;
        private String openInterest;
        private String openPrice;
        private String preClosePrice;
        private String preDelta;
        private String preOpenInterest;
        private String preSettlementPrice;
        private String productId;
        /**
         * This is a primitive long, so a record whose value was never set reads 0, which cannot be
         * told apart from an explicit 0.
         */
        private long quotationDateTime;
        private String settlementPrice;
        private String startDeliveryDate;
        private String tradingDay;
        private String turnover;
        /**
         * The millisecond part is stored apart from updateTime; any joining into one timestamp is
         * left to the caller.
         */
        private String updateMillisecond;
        private String updateTime;
        private String upperLimitPrice;
        private String volume;
        /**
         * This is a primitive double, so it reads 0.0 when never set, the same as a real zero
         * change.
         */
        private double change;

        /**
         * Each String getter returns the raw text. For example, Double.parseDouble("12.5") gives
         * 12.5, but a null value throws NullPointerException and "" throws NumberFormatException,
         * so callers must guard before parsing.
         */
        public String getActionDay() {
            return actionDay;
        }

        public String getAskPrice1() {
            return askPrice1;
        }

        public String getAskPrice2() {
            return askPrice2;
        }

        public String getAskPrice3() {
            return askPrice3;
        }

        public String getAskPrice4() {
            return askPrice4;
        }

        public String getAskPrice5() {
            return askPrice5;
        }

        public String getAskVolume1() {
            return askVolume1;
        }

        public String getAskVolume2() {
            return askVolume2;
        }

        public String getAskVolume3() {
            return askVolume3;
        }

        public String getAskVolume4() {
            return askVolume4;
        }

        public String getAskVolume5() {
            return askVolume5;
        }

        public String getAveragePrice() {
            return averagePrice;
        }

        public String getBidPrice1() {
            return bidPrice1;
        }

        public String getBidPrice2() {
            return bidPrice2;
        }

        public String getBidPrice3() {
            return bidPrice3;
        }

        public String getBidPrice4() {
            return bidPrice4;
        }

        public String getBidPrice5() {
            return bidPrice5;
        }

        public String getBidVolume1() {
            return bidVolume1;
        }

        public String getBidVolume2() {
            return bidVolume2;
        }

        public String getBidVolume3() {
            return bidVolume3;
        }

        public String getBidVolume4() {
            return bidVolume4;
        }

        public String getBidVolume5() {
            return bidVolume5;
        }

        public String getChg() {
            return chg;
        }

        public String getClosePrice() {
            return closePrice;
        }

        public String getCurrDelta() {
            return currDelta;
        }

        public String getExchangeID() {
            return exchangeID;
        }

        public String getHighestPrice() {
            return highestPrice;
        }

        public String getInstrumentID() {
            return instrumentID;
        }

        public String getInterest() {
            return interest;
        }

        public String getLastPrice() {
            return lastPrice;
        }

        public String getLowerLimitPrice() {
            return lowerLimitPrice;
        }

        public String getLowestPrice() {
            return lowestPrice;
        }

        public String getName() {
            return name;
        }

        public String getOpenInterest() {
            return openInterest;
        }

        public String getOpenPrice() {
            return openPrice;
        }

        public String getPreClosePrice() {
            return preClosePrice;
        }

        public String getPreDelta() {
            return preDelta;
        }

        public String getPreOpenInterest() {
            return preOpenInterest;
        }

        public String getPreSettlementPrice() {
            return preSettlementPrice;
        }

        public String getProductId() {
            return productId;
        }

        /**
         * Returns 0 when setQuotationDateTime was never called, because the field is a long and
         * not a Long.
         */
        public long getQuotationDateTime() {
            return quotationDateTime;
        }

        public String getSettlementPrice() {
            return settlementPrice;
        }

        public String getStartDeliveryDate() {
            return startDeliveryDate;
        }

        public String getTradingDay() {
            return tradingDay;
        }

        public String getTurnover() {
            return turnover;
        }

        public String getUpdateMillisecond() {
            return updateMillisecond;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpperLimitPrice() {
            return upperLimitPrice;
        }

        public String getVolume() {
            return volume;
        }

        /**
         * Returns 0.0 when unset; a NaN stored through setChange comes back unchanged.
         */
        public double getChange() {
            return change;
        }

        /**
         * Setters store their argument as given, including null or empty text; no trimming or
         * format check is done.
         */
        public void setActionDay(String actionDay) {
            this.actionDay = actionDay;
        }

        public void setAskPrice1(String askPrice1) {
            this.askPrice1 = askPrice1;
        }

        public void setAskPrice2(String askPrice2) {
            this.askPrice2 = askPrice2;
        }

        public void setAskPrice3(String askPrice3) {
            this.askPrice3 = askPrice3;
        }

        public void setAskPrice4(String askPrice4) {
            this.askPrice4 = askPrice4;
        }

        public void setAskPrice5(String askPrice5) {
            this.askPrice5 = askPrice5;
        }

        public void setAskVolume1(String askVolume1) {
            this.askVolume1 = askVolume1;
        }

        public void setAskVolume2(String askVolume2) {
            this.askVolume2 = askVolume2;
        }

        public void setAskVolume3(String askVolume3) {
            this.askVolume3 = askVolume3;
        }

        public void setAskVolume4(String askVolume4) {
            this.askVolume4 = askVolume4;
        }

        public void setAskVolume5(String askVolume5) {
            this.askVolume5 = askVolume5;
        }

        public void setAveragePrice(String averagePrice) {
            this.averagePrice = averagePrice;
        }

        public void setBidPrice1(String bidPrice1) {
            this.bidPrice1 = bidPrice1;
        }

        public void setBidPrice2(String bidPrice2) {
            this.bidPrice2 = bidPrice2;
        }

        public void setBidPrice3(String bidPrice3) {
            this.bidPrice3 = bidPrice3;
        }

        public void setBidPrice4(String bidPrice4) {
            this.bidPrice4 = bidPrice4;
        }

        public void setBidPrice5(String bidPrice5) {
            this.bidPrice5 = bidPrice5;
        }

        public void setBidVolume1(String bidVolume1) {
            this.bidVolume1 = bidVolume1;
        }

        public void setBidVolume2(String bidVolume2) {
            this.bidVolume2 = bidVolume2;
        }

        public void setBidVolume3(String bidVolume3) {
            this.bidVolume3 = bidVolume3;
        }

        public void setBidVolume4(String bidVolume4) {
            this.bidVolume4 = bidVolume4;
        }

        public void setBidVolume5(String bidVolume5) {
            this.bidVolume5 = bidVolume5;
        }

        public void setChg(String chg) {
            this.chg = chg;
        }

        public void setClosePrice(String closePrice) {
            this.closePrice = closePrice;
        }

        public void setCurrDelta(String currDelta) {
            this.currDelta = currDelta;
        }

        public void setExchangeID(String exchangeID) {
            this.exchangeID = exchangeID;
        }

        public void setHighestPrice(String highestPrice) {
            this.highestPrice = highestPrice;
        }

        public void setInstrumentID(String instrumentID) {
            this.instrumentID = instrumentID;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public void setLastPrice(String lastPrice) {
            this.lastPrice = lastPrice;
        }

        public void setLowerLimitPrice(String lowerLimitPrice) {
            this.lowerLimitPrice = lowerLimitPrice;
        }

        public void setLowestPrice(String lowestPrice) {
            this.lowestPrice = lowestPrice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpenInterest(String openInterest) {
            this.openInterest = openInterest;
        }

        public void setOpenPrice(String openPrice) {
            this.openPrice = openPrice;
        }

        public void setPreClosePrice(String preClosePrice) {
            this.preClosePrice = preClosePrice;
        }

        public void setPreDelta(String preDelta) {
            this.preDelta = preDelta;
        }

        public void setPreOpenInterest(String preOpenInterest) {
            this.preOpenInterest = preOpenInterest;
        }

        public void setPreSettlementPrice(String preSettlementPrice) {
            this.preSettlementPrice = preSettlementPrice;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        /**
         * Any long is accepted, negative values included; the method does no range check.
         */
        public void setQuotationDateTime(long quotationDateTime) {
            this.quotationDateTime = quotationDateTime;
        }

        public void setSettlementPrice(String settlementPrice) {
            this.settlementPrice = settlementPrice;
        }

        public void setStartDeliveryDate(String startDeliveryDate) {
            this.startDeliveryDate = startDeliveryDate;
        }

        public void setTradingDay(String tradingDay) {
            this.tradingDay = tradingDay;
        }

        public void setTurnover(String turnover) {
            this.turnover = turnover;
        }

        public void setUpdateMillisecond(String updateMillisecond) {
            this.updateMillisecond = updateMillisecond;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpperLimitPrice(String upperLimitPrice) {
            this.upperLimitPrice = upperLimitPrice;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        /**
         * Accepts any double, including NaN and the infinities, with no check.
         */
        public void setChange(double change) {
            this.change = change;
        }
    }
}
