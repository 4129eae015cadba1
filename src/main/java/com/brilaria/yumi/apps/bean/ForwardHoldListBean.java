/*
 * Holds a three-level record as plain mutable state: an outer object with a code, a message, a
 * success flag and one DataBean; the DataBean with a rel string and a list of ListBean rows; and
 * each ListBean with a flat set of identifier strings, counters and amounts. No method computes,
 * checks or links anything, because every getter returns its field as stored and every setter
 * overwrites it. The only order that matters is setting a value before reading it. Navigation runs
 * through outer getData, then getList, then the per-row getters, and each step can yield null if
 * the matching setter was never called.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * The getter and setter pairs follow the JavaBeans naming pattern, so reflection-based tools
 * derive the property names code, data, message and success from the methods. Renaming a method
 * renames the property those tools see, whatever the field is called.
 */
public class ForwardHoldListBean {

    private String code;
    private DataBean data;
    private String message;
    /**
     * A primitive boolean starts as false and can never be null, so an instance whose setSuccess
     * was never called reads the same as one explicitly set to false.
     */
    private boolean success;

    public String getCode() {
        return code;
    }

    /**
     * Returns the stored reference, or null before setData runs, so callers walking down to the
     * rows must check it before calling getList.
     */
    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Uses the is prefix, which bean introspection accepts only for primitive boolean properties;
     * with a Boolean wrapper field it would look for getSuccess instead.
     */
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
     * Being static nested, it can be created as new ForwardHoldListBean.DataBean() without an
     * outer instance, and it holds no reference back to the outer object.
     */
    public static class DataBean {

        /**
         * This rel is a separate field from ListBean's rel, so setting one never changes the
         * other.
         */
        private String rel;
        private List<ListBean> list;

        /**
         * Returns the very list passed to setList, not a copy, so adding or removing rows through
         * the result changes what this bean holds. It returns null if setList was never called.
         */
        public List<ListBean> getList() {
            return list;
        }

        public String getRel() {
            return rel;
        }

        /**
         * Stores the caller's list reference as is, so later changes the caller makes through that
         * reference show up here too. Null and empty lists are both accepted without checks.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setRel(String rel) {
            this.rel = rel;
        }

        /**
         * One row of the list, a flat record with no behaviour beyond field access; like DataBean
         * it is static and needs no enclosing instance.
         */
        public static class ListBean {

            /**
             * The fields from here through bIsLast are identifiers and flags, and the rest are
             * quantities held as int, double or String depending on the field.
             */
            private String brokerID;
            private String exchangeID;
            private String hedgeFlag;
            private String instrumentID;
            private String investUnitID;
            private String investorID;
            private String rel;
            private int settlementID;
            private String tradingDay;
            /**
             * Its accessors are isBIsLast and setBIsLast. Introspection strips is or set to get
             * BIsLast and, since the first two letters are both uppercase, leaves it as BIsLast
             * rather than lowering the first letter. Compare getYdPosition, which gives YdPosition
             * and then ydPosition, so tools keyed on bean property names see BIsLast, not the
             * field name bIsLast.
             */
            private boolean bIsLast;
            /**
             * Int fields start at 0, and since a primitive can't be null, an unset value and an
             * explicit zero can't be told apart afterwards.
             */
            private int abandonFrozen;
            private int cashIn;
            private int closeAmount;
            private int closeProfit;
            private int closeProfitByDate;
            private int closeProfitByTrade;
            private int closeVolume;
            private int combLongFrozen;
            private int combPosition;
            private int combShortFrozen;
            private double commission;
            /**
             * exchangeMargin, frozenMargin, lastPrice, positionDate, preSettlementPrice,
             * settlementPrice and useMargin are Strings while the neighbouring quantities are
             * numeric. Any arithmetic or comparison on them needs a conversion first, and that
             * conversion must cope with null and non-numeric text.
             */
            private String exchangeMargin;
            private int frozenCash;
            private double frozenCommission;
            private String frozenMargin;
            private String lastPrice;
            private int longFrozen;
            private int longFrozenAmount;
            /**
             * marginRateByMoney is a double but marginRateByVolume an int, and an int field only
             * holds whole numbers, so a fractional value can't be kept there without changing the
             * type.
             */
            private double marginRateByMoney;
            private int marginRateByVolume;
            private int openAmount;
            private double openCost;
            private int openVolume;
            private int posiDirection;
            /**
             * position is a double while todayPosition and ydPosition are ints, and the class
             * keeps no relation between them, so each is set and read independently.
             */
            private double position;
            private double positionCost;
            private String positionDate;
            private double positionProfit;
            private int preMargin;
            private String preSettlementPrice;
            private String settlementPrice;
            private int shortFrozen;
            private int shortFrozenAmount;
            private int strikeFrozen;
            private int strikeFrozenAmount;
            private int todayPosition;
            private String useMargin;
            private int ydPosition;
            private int ydStrikeFrozen;

            /**
             * Every getter below is a plain read with no derived value or default substitution. A
             * getter's return type must match its setter's parameter type, or standard bean
             * introspection won't pair them as one read-write property.
             */
            public int getAbandonFrozen() {
                return abandonFrozen;
            }

            public String getBrokerID() {
                return brokerID;
            }

            public int getCashIn() {
                return cashIn;
            }

            public int getCloseAmount() {
                return closeAmount;
            }

            public int getCloseProfit() {
                return closeProfit;
            }

            public int getCloseProfitByDate() {
                return closeProfitByDate;
            }

            public int getCloseProfitByTrade() {
                return closeProfitByTrade;
            }

            public int getCloseVolume() {
                return closeVolume;
            }

            public int getCombLongFrozen() {
                return combLongFrozen;
            }

            public int getCombPosition() {
                return combPosition;
            }

            public int getCombShortFrozen() {
                return combShortFrozen;
            }

            public double getCommission() {
                return commission;
            }

            public String getExchangeID() {
                return exchangeID;
            }

            public String getExchangeMargin() {
                return exchangeMargin;
            }

            public int getFrozenCash() {
                return frozenCash;
            }

            public double getFrozenCommission() {
                return frozenCommission;
            }

            public String getFrozenMargin() {
                return frozenMargin;
            }

            public String getHedgeFlag() {
                return hedgeFlag;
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

            public String getLastPrice() {
                return lastPrice;
            }

            public int getLongFrozen() {
                return longFrozen;
            }

            public int getLongFrozenAmount() {
                return longFrozenAmount;
            }

            public double getMarginRateByMoney() {
                return marginRateByMoney;
            }

            public int getMarginRateByVolume() {
                return marginRateByVolume;
            }

            public int getOpenAmount() {
                return openAmount;
            }

            public double getOpenCost() {
                return openCost;
            }

            public int getOpenVolume() {
                return openVolume;
            }

            public int getPosiDirection() {
                return posiDirection;
            }

            public double getPosition() {
                return position;
            }

            public double getPositionCost() {
                return positionCost;
            }

            public String getPositionDate() {
                return positionDate;
            }

            public double getPositionProfit() {
                return positionProfit;
            }

            public int getPreMargin() {
                return preMargin;
            }

            public String getPreSettlementPrice() {
                return preSettlementPrice;
            }

            public String getRel() {
                return rel;
            }

            public int getSettlementID() {
                return settlementID;
            }

            public String getSettlementPrice() {
                return settlementPrice;
            }

            public int getShortFrozen() {
                return shortFrozen;
            }

            public int getShortFrozenAmount() {
                return shortFrozenAmount;
            }

            public int getStrikeFrozen() {
                return strikeFrozen;
            }

            public int getStrikeFrozenAmount() {
                return strikeFrozenAmount;
            }

            public int getTodayPosition() {
                return todayPosition;
            }

            public String getTradingDay() {
                return tradingDay;
            }

            public String getUseMargin() {
                return useMargin;
            }

            public int getYdPosition() {
                return ydPosition;
            }

            public int getYdStrikeFrozen() {
                return ydStrikeFrozen;
            }

            public boolean isBIsLast() {
                return bIsLast;
            }

            /**
             * Setters do no range or null checks and touch only their own field, so negative
             * counts, nulls and values already present elsewhere are stored exactly as given.
             */
            public void setAbandonFrozen(int abandonFrozen) {
                this.abandonFrozen = abandonFrozen;
            }

            public void setBIsLast(boolean bIsLast) {
                this.bIsLast = bIsLast;
            }

            public void setBrokerID(String brokerID) {
                this.brokerID = brokerID;
            }

            public void setCashIn(int cashIn) {
                this.cashIn = cashIn;
            }

            public void setCloseAmount(int closeAmount) {
                this.closeAmount = closeAmount;
            }

            public void setCloseProfit(int closeProfit) {
                this.closeProfit = closeProfit;
            }

            public void setCloseProfitByDate(int closeProfitByDate) {
                this.closeProfitByDate = closeProfitByDate;
            }

            public void setCloseProfitByTrade(int closeProfitByTrade) {
                this.closeProfitByTrade = closeProfitByTrade;
            }

            public void setCloseVolume(int closeVolume) {
                this.closeVolume = closeVolume;
            }

            public void setCombLongFrozen(int combLongFrozen) {
                this.combLongFrozen = combLongFrozen;
            }

            public void setCombPosition(int combPosition) {
                this.combPosition = combPosition;
            }

            public void setCombShortFrozen(int combShortFrozen) {
                this.combShortFrozen = combShortFrozen;
            }

            public void setCommission(double commission) {
                this.commission = commission;
            }

            public void setExchangeID(String exchangeID) {
                this.exchangeID = exchangeID;
            }

            public void setExchangeMargin(String exchangeMargin) {
                this.exchangeMargin = exchangeMargin;
            }

            public void setFrozenCash(int frozenCash) {
                this.frozenCash = frozenCash;
            }

            public void setFrozenCommission(double frozenCommission) {
                this.frozenCommission = frozenCommission;
            }

            public void setFrozenMargin(String frozenMargin) {
                this.frozenMargin = frozenMargin;
            }

            public void setHedgeFlag(String hedgeFlag) {
                this.hedgeFlag = hedgeFlag;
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

            public void setLastPrice(String lastPrice) {
                this.lastPrice = lastPrice;
            }

            public void setLongFrozen(int longFrozen) {
                this.longFrozen = longFrozen;
            }

            public void setLongFrozenAmount(int longFrozenAmount) {
                this.longFrozenAmount = longFrozenAmount;
            }

            public void setMarginRateByMoney(double marginRateByMoney) {
                this.marginRateByMoney = marginRateByMoney;
            }

            public void setMarginRateByVolume(int marginRateByVolume) {
                this.marginRateByVolume = marginRateByVolume;
            }

            public void setOpenAmount(int openAmount) {
                this.openAmount = openAmount;
            }

            public void setOpenCost(double openCost) {
                this.openCost = openCost;
            }

            public void setOpenVolume(int openVolume) {
                this.openVolume = openVolume;
            }

            public void setPosiDirection(int posiDirection) {
                this.posiDirection = posiDirection;
            }

            public void setPosition(double position) {
                this.position = position;
            }

            public void setPositionCost(double positionCost) {
                this.positionCost = positionCost;
            }

            public void setPositionDate(String positionDate) {
                this.positionDate = positionDate;
            }

            public void setPositionProfit(double positionProfit) {
                this.positionProfit = positionProfit;
            }

            public void setPreMargin(int preMargin) {
                this.preMargin = preMargin;
            }

            public void setPreSettlementPrice(String preSettlementPrice) {
                this.preSettlementPrice = preSettlementPrice;
            }

            /**
             * Writes only this row's rel, leaving DataBean's rel untouched, and rows don't share
             * the value with each other.
             */
            public void setRel(String rel) {
                this.rel = rel;
            }

            public void setSettlementID(int settlementID) {
                this.settlementID = settlementID;
            }

            public void setSettlementPrice(String settlementPrice) {
                this.settlementPrice = settlementPrice;
            }

            public void setShortFrozen(int shortFrozen) {
                this.shortFrozen = shortFrozen;
            }

            public void setShortFrozenAmount(int shortFrozenAmount) {
                this.shortFrozenAmount = shortFrozenAmount;
            }

            public void setStrikeFrozen(int strikeFrozen) {
                this.strikeFrozen = strikeFrozen;
            }

            public void setStrikeFrozenAmount(int strikeFrozenAmount) {
                this.strikeFrozenAmount = strikeFrozenAmount;
            }

            public void setTodayPosition(int todayPosition) {
                this.todayPosition = todayPosition;
            }

            public void setTradingDay(String tradingDay) {
                this.tradingDay = tradingDay;
            }

            public void setUseMargin(String useMargin) {
                this.useMargin = useMargin;
            }

            public void setYdPosition(int ydPosition) {
                this.ydPosition = ydPosition;
            }

            /**
             * Like every setter here it returns void, and standard bean introspection recognises
             * only void setters, so changing them to return this would hide them from tools that
             * rely on it.
             */
            public void setYdStrikeFrozen(int ydStrikeFrozen) {
                this.ydStrikeFrozen = ydStrikeFrozen;
            }
        }
    }
}
