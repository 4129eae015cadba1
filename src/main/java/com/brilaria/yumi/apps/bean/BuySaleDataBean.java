/*
 * Holds a response made of a code string, a success flag, a message and a DataBean. The DataBean
 * carries its own rel string and a list of ListBean rows. Each ListBean is a flat record of
 * forty-six fields, and every field has a plain getter and setter. Thirty-two of those fields are
 * Strings, thirteen are ints and one is a boolean. The numbered fields 1 to 5 are separate members
 * rather than arrays. The accessors come in a different order from the field declarations, so find
 * a member by its name.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class BuySaleDataBean {

    /**
     * The code is text and success is a separate boolean. Neither is derived from the other, so a
     * caller checking only one does not learn the other.
     */
    private String code;
    /**
     * A primitive boolean, so a bean whose setter is never called reads false.
     */
    private boolean success;
    private String message;
    /**
     * Stays null until setData is called. In that case getData().getList() throws a
     * NullPointerException.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Uses the is prefix that Java bean conventions give to primitive boolean getters.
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
     * Static nested wrapper that pairs the row list with a rel string of its own.
     */
    public static class DataBean {
        private List<ListBean> list;

        /**
         * The rel accessors come before the field they use. Java allows this because field order
         * in a class body does not matter.
         */
        public String getRel() {
            return rel;
        }

        public void setRel(String rel) {
            this.rel = rel;
        }

        /**
         * This rel belongs to the wrapper and is separate from the rel field inside each ListBean
         * row, so setting one leaves the other unchanged.
         */
        private String rel;

        /**
         * Returns the stored list reference itself, so adding or removing rows through it changes
         * this bean directly.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One flat row with no logic of its own. All values are copied in and out through the
         * accessors below.
         */
        public static class ListBean {

            private String exchangeID;
            private String tradingDay;
            private String instrumentID;
            /**
             * Price-like values are Strings, so sorting or summing them needs a parse first. For
             * example, comparing "10.5" and "9.8" as text puts "10.5" first, while the numbers
             * would put it second.
             */
            private String lastPrice;
            private String closePrice;
            private String openPrice;
            private String highestPrice;
            private String lowestPrice;
            /**
             * An int, so a row whose setVolume is never called reports 0, which looks the same as
             * a real zero.
             */
            private int volume;
            private String turnover;
            private String openInterest;
            /**
             * The time text and its millisecond part are separate fields, so a full timestamp
             * needs both updateTime and updateMillisec.
             */
            private String updateTime;
            private int updateMillisec;
            /**
             * The five numbered levels are separate fields, so reading all of them takes five
             * getter calls, for example getBidPrice1 through getBidPrice5, rather than a loop over
             * an index.
             */
            private String bidPrice1;
            private String bidPrice2;
            private String bidPrice3;
            private String bidPrice4;
            private String bidPrice5;
            private String askPrice1;
            private String askPrice2;
            private String askPrice3;
            private String askPrice4;
            private String askPrice5;
            /**
             * The numbered volumes are ints while the matching prices are Strings, so a price and
             * its volume for the same level use different types.
             */
            private int bidVolume1;
            private int bidVolume2;
            private int bidVolume3;
            private int bidVolume4;
            private int bidVolume5;
            private int askVolume1;
            private int askVolume2;
            private int askVolume3;
            private int askVolume4;
            private int askVolume5;
            private String averagePrice;
            private String actionDay;
            /**
             * Because the field starts with a lower-case b followed by upper case, its accessors
             * are isBIsLast and setBIsLast. Tools that take property names from accessors see
             * BIsLast, not bIsLast.
             */
            private boolean bIsLast;
            private String exchangeInstID;
            private String upperLimitPrice;
            private String lowerLimitPrice;
            private String preSettlementPrice;
            private String settlementPrice;
            private String preClosePrice;
            /**
             * preOpenInterest is an int while openInterest is a String, so comparing the two needs
             * a parse of openInterest first.
             */
            private int preOpenInterest;
            private String preDelta;
            private String currDelta;
            /**
             * Each row's rel is independent of the rel on the DataBean that holds the list.
             */
            private String rel;


            /**
             * The accessor pairs are not in field order. For example, lowestPrice comes first here
             * even though its field is declared eighth.
             */
            public String getLowestPrice() {
                return lowestPrice;
            }

            public void setLowestPrice(String lowestPrice) {
                this.lowestPrice = lowestPrice;
            }

            /**
             * Returns the text form, unlike getPreOpenInterest, which returns an int.
             */
            public String getOpenInterest() {
                return openInterest;
            }

            public void setOpenInterest(String openInterest) {
                this.openInterest = openInterest;
            }

            public String getPreDelta() {
                return preDelta;
            }

            public void setPreDelta(String preDelta) {
                this.preDelta = preDelta;
            }

            public int getAskVolume1() {
                return askVolume1;
            }

            public void setAskVolume1(int askVolume1) {
                this.askVolume1 = askVolume1;
            }

            public int getAskVolume2() {
                return askVolume2;
            }

            public void setAskVolume2(int askVolume2) {
                this.askVolume2 = askVolume2;
            }

            public String getOpenPrice() {
                return openPrice;
            }

            public void setOpenPrice(String openPrice) {
                this.openPrice = openPrice;
            }

            public String getPreSettlementPrice() {
                return preSettlementPrice;
            }

            public void setPreSettlementPrice(String preSettlementPrice) {
                this.preSettlementPrice = preSettlementPrice;
            }


            /**
             * A primitive boolean, so it reads false until setBIsLast(true) is called.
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


            public String getBidPrice4() {
                return bidPrice4;
            }

            public void setBidPrice4(String bidPrice4) {
                this.bidPrice4 = bidPrice4;
            }

            /**
             * The numbered volume accessors are scattered through the class in the order 5, 3, 4,
             * 1, 2, not 1 to 5.
             */
            public int getBidVolume5() {
                return bidVolume5;
            }

            public void setBidVolume5(int bidVolume5) {
                this.bidVolume5 = bidVolume5;
            }

            public String getBidPrice5() {
                return bidPrice5;
            }

            public void setBidPrice5(String bidPrice5) {
                this.bidPrice5 = bidPrice5;
            }

            public int getBidVolume3() {
                return bidVolume3;
            }

            public void setBidVolume3(int bidVolume3) {
                this.bidVolume3 = bidVolume3;
            }

            public int getBidVolume4() {
                return bidVolume4;
            }

            public void setBidVolume4(int bidVolume4) {
                this.bidVolume4 = bidVolume4;
            }

            public int getBidVolume1() {
                return bidVolume1;
            }

            public void setBidVolume1(int bidVolume1) {
                this.bidVolume1 = bidVolume1;
            }

            public int getBidVolume2() {
                return bidVolume2;
            }

            public void setBidVolume2(int bidVolume2) {
                this.bidVolume2 = bidVolume2;
            }


            public String getTradingDay() {
                return tradingDay;
            }

            public void setTradingDay(String tradingDay) {
                this.tradingDay = tradingDay;
            }

            /**
             * An int that defaults to 0 when never set, so the time pair reads as updateTime plus
             * 0.
             */
            public int getUpdateMillisec() {
                return updateMillisec;
            }

            public void setUpdateMillisec(int updateMillisec) {
                this.updateMillisec = updateMillisec;
            }


            public String getActionDay() {
                return actionDay;
            }

            public void setActionDay(String actionDay) {
                this.actionDay = actionDay;
            }

            /**
             * Defaults to 0 when never set, like every int field in this row.
             */
            public int getPreOpenInterest() {
                return preOpenInterest;
            }

            public void setPreOpenInterest(int preOpenInterest) {
                this.preOpenInterest = preOpenInterest;
            }

            /**
             * Reads this row's rel only, not the DataBean's.
             */
            public String getRel() {
                return rel;
            }

            public void setRel(String rel) {
                this.rel = rel;
            }


            public String getUpperLimitPrice() {
                return upperLimitPrice;
            }

            public void setUpperLimitPrice(String upperLimitPrice) {
                this.upperLimitPrice = upperLimitPrice;
            }

            public String getTurnover() {
                return turnover;
            }

            public void setTurnover(String turnover) {
                this.turnover = turnover;
            }

            public String getBidPrice1() {
                return bidPrice1;
            }

            public void setBidPrice1(String bidPrice1) {
                this.bidPrice1 = bidPrice1;
            }

            public String getBidPrice2() {
                return bidPrice2;
            }

            public void setBidPrice2(String bidPrice2) {
                this.bidPrice2 = bidPrice2;
            }

            public String getBidPrice3() {
                return bidPrice3;
            }

            public void setBidPrice3(String bidPrice3) {
                this.bidPrice3 = bidPrice3;
            }


            public String getHighestPrice() {
                return highestPrice;
            }

            public void setHighestPrice(String highestPrice) {
                this.highestPrice = highestPrice;
            }

            public String getLowerLimitPrice() {
                return lowerLimitPrice;
            }

            public void setLowerLimitPrice(String lowerLimitPrice) {
                this.lowerLimitPrice = lowerLimitPrice;
            }

            public String getExchangeInstID() {
                return exchangeInstID;
            }

            public void setExchangeInstID(String exchangeInstID) {
                this.exchangeInstID = exchangeInstID;
            }


            public String getInstrumentID() {
                return instrumentID;
            }

            public void setInstrumentID(String instrumentID) {
                this.instrumentID = instrumentID;
            }


            /**
             * The numbered ask prices also appear out of order: 3, 2, then 1, 5 and 4 further
             * down.
             */
            public String getAskPrice3() {
                return askPrice3;
            }

            public void setAskPrice3(String askPrice3) {
                this.askPrice3 = askPrice3;
            }

            public String getAskPrice2() {
                return askPrice2;
            }

            public void setAskPrice2(String askPrice2) {
                this.askPrice2 = askPrice2;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getAskPrice1() {
                return askPrice1;
            }

            public void setAskPrice1(String askPrice1) {
                this.askPrice1 = askPrice1;
            }

            public String getAskPrice5() {
                return askPrice5;
            }

            public void setAskPrice5(String askPrice5) {
                this.askPrice5 = askPrice5;
            }

            public String getAskPrice4() {
                return askPrice4;
            }

            public void setAskPrice4(String askPrice4) {
                this.askPrice4 = askPrice4;
            }


            /**
             * Returns 0 for a row whose volume was never set.
             */
            public int getVolume() {
                return volume;
            }

            public void setVolume(int volume) {
                this.volume = volume;
            }


            public String getPreClosePrice() {
                return preClosePrice;
            }

            public void setPreClosePrice(String preClosePrice) {
                this.preClosePrice = preClosePrice;
            }


            /**
             * With askVolume3 and askVolume4 below, this completes the five ask volume accessors.
             * askVolume1 and askVolume2 appear near the top of the class.
             */
            public int getAskVolume5() {
                return askVolume5;
            }

            public void setAskVolume5(int askVolume5) {
                this.askVolume5 = askVolume5;
            }

            public String getSettlementPrice() {
                return settlementPrice;
            }

            public void setSettlementPrice(String settlementPrice) {
                this.settlementPrice = settlementPrice;
            }

            public int getAskVolume3() {
                return askVolume3;
            }

            public void setAskVolume3(int askVolume3) {
                this.askVolume3 = askVolume3;
            }

            public String getClosePrice() {
                return closePrice;
            }

            public void setClosePrice(String closePrice) {
                this.closePrice = closePrice;
            }


            public String getCurrDelta() {
                return currDelta;
            }

            public void setCurrDelta(String currDelta) {
                this.currDelta = currDelta;
            }


            public int getAskVolume4() {
                return askVolume4;
            }

            public void setAskVolume4(int askVolume4) {
                this.askVolume4 = askVolume4;
            }

            public String getAveragePrice() {
                return averagePrice;
            }

            public void setAveragePrice(String averagePrice) {
                this.averagePrice = averagePrice;
            }

            /**
             * Like the other price getters, returns the raw String, which is null if setLastPrice
             * was never called.
             */
            public String getLastPrice() {
                return lastPrice;
            }

            public void setLastPrice(String lastPrice) {
                this.lastPrice = lastPrice;
            }


        }
    }
}
