/*
 * Holds the response to a trade-account query. An outer envelope carries a success flag, a code
 * and a message, and wraps one nested DataBean with the account's balances, margins, commissions,
 * mortgage and special-product figures. Both classes are plain mutable holders: each setter stores
 * its argument unchanged and each getter returns the stored field, with no validation, rounding or
 * derived values. Fields never set keep Java defaults, so numbers read as 0 or 0.0, booleans as
 * false, and strings and data as null. No method reads one field to compute another, so every
 * figure stays exactly as supplied.
 */
package com.brilaria.yumi.apps.bean;

public class ForwardQueryTradeAccount {

    /**
     * Primitive boolean, so an envelope whose flag was never set reads as false and can't be told
     * apart from an explicit failure.
     */
    private boolean success;
    /**
     * Null until setData is called, so a chained read such as getData().getBalance() on an
     * unfilled envelope throws NullPointerException.
     */
    private DataBean data;
    private String message;
    /**
     * Kept as a String, so comparing it with an expected code needs equals rather than ==.
     */
    private String code;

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

    /**
     * Returns the stored DataBean reference itself, not a copy, so changes made through it are
     * visible through this envelope as well.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the held reference; passing null clears it, and later getData calls then return
     * null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be built on its own with new
     * ForwardQueryTradeAccount.DataBean() and then attached with setData.
     */
    public static class DataBean {

        /**
         * Amounts use two numeric types. preBalance, available, balance and the margin figures are
         * double, while deposit, withdraw, credit and many others are int. An int field holds only
         * whole numbers, so an amount such as 12.5 can't be carried by deposit.
         */
        private double preBalance;
        private double available;
        private double commission;
        private double closeProfit;
        private double positionProfit;
        private double balance;
        /**
         * Unlike balance and available, deposit and withdraw are int.
         */
        private int deposit;
        private int withdraw;
        /**
         * withdrawQuota is double, while the withdraw amount next to it is int.
         */
        private double withdrawQuota;
        private String brokerID;
        private String accountID;
        private int credit;
        private int cashIn;
        private int bizType;// 资金类型
        private String currencyID;
        private int interest;
        private int deliveryMargin;
        private int exchangeDeliveryMargin;
        private int settlementID;
        private int interestBase;
        /**
         * The only pre-period amount held as text; preBalance and preMargin are double, preCredit
         * and preMortgage int. Arithmetic with it needs a parse first, e.g.
         * Double.parseDouble("100.5") gives 100.5, and a null or non-numeric value makes that
         * parse throw.
         */
        private String preDeposit;
        private int preCredit;
        private int preMortgage;
        private int mortgage;
        private double preMargin;
        private double frozenMargin;
        /**
         * frozenCash is int, while frozenMargin and frozenCommission beside it are double.
         */
        private int frozenCash;
        private double frozenCommission;
        private int frozenSwap;
        private int remainSwap;
        /**
         * Kept as free text with no format check, so any string is accepted.
         */
        private String tradingDay;
        private int reserve;
        private int reserveBalance;
        private int fundMortgageIn;
        private int fundMortgageOut;
        private int fundMortgageAvailable;
        /**
         * mortgageableFund is double, although the fundMortgage In, Out and Available fields are
         * int.
         */
        private double mortgageableFund;
        private int specProductMargin;
        private int specProductFrozenMargin;
        private int specProductCommission;
        private int specProductFrozenCommission;
        private int specProductPositionProfit;
        private int specProductCloseProfit;
        private int specProductPositionProfitByAlg;
        private int specProductExchangeMargin;
        private String rel;
        private int preFundMortgageIn;
        private int preFundMortgageOut;
        /**
         * exchangeMargin and currMargin are double, while specProductExchangeMargin is int.
         */
        private double exchangeMargin;
        private double currMargin;
        /**
         * The accessors are named isBIsLast and setBIsLast. JavaBeans introspection therefore
         * reports a property named BIsLast, with the first two letters upper case so no
         * decapitalizing happens, while the field is bIsLast. A tool that reads fields sees one
         * spelling and one that reads accessors sees the other.
         */
        private boolean bIsLast;

        /**
         * Accessors from here on each read or write one field directly. None clamps, rounds or
         * rejects negative values, so a negative balance or profit is stored as given.
         */
        public double getPreBalance() {
            return preBalance;
        }

        public void setPreBalance(double preBalance) {
            this.preBalance = preBalance;
        }

        public double getAvailable() {
            return available;
        }

        public void setAvailable(double available) {
            this.available = available;
        }

        public double getCommission() {
            return commission;
        }

        public void setCommission(double commission) {
            this.commission = commission;
        }

        public double getCloseProfit() {
            return closeProfit;
        }

        public void setCloseProfit(double closeProfit) {
            this.closeProfit = closeProfit;
        }

        public double getPositionProfit() {
            return positionProfit;
        }

        public void setPositionProfit(double positionProfit) {
            this.positionProfit = positionProfit;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public int getDeposit() {
            return deposit;
        }

        /**
         * Takes int, so a double amount must be cast first, and the cast truncates toward zero:
         * (int) 99.9 stores 99 and (int) -99.9 stores -99.
         */
        public void setDeposit(int deposit) {
            this.deposit = deposit;
        }

        public int getWithdraw() {
            return withdraw;
        }

        public void setWithdraw(int withdraw) {
            this.withdraw = withdraw;
        }

        public double getWithdrawQuota() {
            return withdrawQuota;
        }

        /**
         * Stores the double unrounded, so a value like 0.1 + 0.2 is kept as 0.30000000000000004.
         */
        public void setWithdrawQuota(double withdrawQuota) {
            this.withdrawQuota = withdrawQuota;
        }

        public String getBrokerID() {
            return brokerID;
        }

        public void setBrokerID(String brokerID) {
            this.brokerID = brokerID;
        }

        public String getAccountID() {
            return accountID;
        }

        public void setAccountID(String accountID) {
            this.accountID = accountID;
        }

        public int getCredit() {
            return credit;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }

        public int getCashIn() {
            return cashIn;
        }

        public void setCashIn(int cashIn) {
            this.cashIn = cashIn;
        }

        public int getBizType() {
            return bizType;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public String getCurrencyID() {
            return currencyID;
        }

        public void setCurrencyID(String currencyID) {
            this.currencyID = currencyID;
        }

        public int getInterest() {
            return interest;
        }

        public void setInterest(int interest) {
            this.interest = interest;
        }

        public int getDeliveryMargin() {
            return deliveryMargin;
        }

        public void setDeliveryMargin(int deliveryMargin) {
            this.deliveryMargin = deliveryMargin;
        }

        public int getExchangeDeliveryMargin() {
            return exchangeDeliveryMargin;
        }

        public void setExchangeDeliveryMargin(int exchangeDeliveryMargin) {
            this.exchangeDeliveryMargin = exchangeDeliveryMargin;
        }

        public int getSettlementID() {
            return settlementID;
        }

        public void setSettlementID(int settlementID) {
            this.settlementID = settlementID;
        }

        public int getInterestBase() {
            return interestBase;
        }

        public void setInterestBase(int interestBase) {
            this.interestBase = interestBase;
        }

        public String getPreDeposit() {
            return preDeposit;
        }

        /**
         * Stores the text as is. No parse happens here, so a malformed amount only shows up when a
         * caller converts it.
         */
        public void setPreDeposit(String preDeposit) {
            this.preDeposit = preDeposit;
        }

        public int getPreCredit() {
            return preCredit;
        }

        public void setPreCredit(int preCredit) {
            this.preCredit = preCredit;
        }

        public int getPreMortgage() {
            return preMortgage;
        }

        public void setPreMortgage(int preMortgage) {
            this.preMortgage = preMortgage;
        }

        public int getMortgage() {
            return mortgage;
        }

        public void setMortgage(int mortgage) {
            this.mortgage = mortgage;
        }

        public double getPreMargin() {
            return preMargin;
        }

        public void setPreMargin(double preMargin) {
            this.preMargin = preMargin;
        }

        public double getFrozenMargin() {
            return frozenMargin;
        }

        public void setFrozenMargin(double frozenMargin) {
            this.frozenMargin = frozenMargin;
        }

        public int getFrozenCash() {
            return frozenCash;
        }

        public void setFrozenCash(int frozenCash) {
            this.frozenCash = frozenCash;
        }

        public double getFrozenCommission() {
            return frozenCommission;
        }

        public void setFrozenCommission(double frozenCommission) {
            this.frozenCommission = frozenCommission;
        }

        public int getFrozenSwap() {
            return frozenSwap;
        }

        public void setFrozenSwap(int frozenSwap) {
            this.frozenSwap = frozenSwap;
        }

        public int getRemainSwap() {
            return remainSwap;
        }

        public void setRemainSwap(int remainSwap) {
            this.remainSwap = remainSwap;
        }

        public String getTradingDay() {
            return tradingDay;
        }

        /**
         * No check on the trading-day text; an empty string or null is stored like any other
         * value.
         */
        public void setTradingDay(String tradingDay) {
            this.tradingDay = tradingDay;
        }

        public int getReserve() {
            return reserve;
        }

        public void setReserve(int reserve) {
            this.reserve = reserve;
        }

        public int getReserveBalance() {
            return reserveBalance;
        }

        public void setReserveBalance(int reserveBalance) {
            this.reserveBalance = reserveBalance;
        }

        public int getFundMortgageIn() {
            return fundMortgageIn;
        }

        public void setFundMortgageIn(int fundMortgageIn) {
            this.fundMortgageIn = fundMortgageIn;
        }

        public int getFundMortgageOut() {
            return fundMortgageOut;
        }

        public void setFundMortgageOut(int fundMortgageOut) {
            this.fundMortgageOut = fundMortgageOut;
        }

        public int getFundMortgageAvailable() {
            return fundMortgageAvailable;
        }

        public void setFundMortgageAvailable(int fundMortgageAvailable) {
            this.fundMortgageAvailable = fundMortgageAvailable;
        }

        public double getMortgageableFund() {
            return mortgageableFund;
        }

        public void setMortgageableFund(double mortgageableFund) {
            this.mortgageableFund = mortgageableFund;
        }

        /**
         * The specProduct fields are all int, so they carry no fractions, while the related
         * general fields commission, positionProfit and closeProfit are double.
         */
        public int getSpecProductMargin() {
            return specProductMargin;
        }

        public void setSpecProductMargin(int specProductMargin) {
            this.specProductMargin = specProductMargin;
        }

        public int getSpecProductFrozenMargin() {
            return specProductFrozenMargin;
        }

        public void setSpecProductFrozenMargin(int specProductFrozenMargin) {
            this.specProductFrozenMargin = specProductFrozenMargin;
        }

        public int getSpecProductCommission() {
            return specProductCommission;
        }

        public void setSpecProductCommission(int specProductCommission) {
            this.specProductCommission = specProductCommission;
        }

        public int getSpecProductFrozenCommission() {
            return specProductFrozenCommission;
        }

        public void setSpecProductFrozenCommission(int specProductFrozenCommission) {
            this.specProductFrozenCommission = specProductFrozenCommission;
        }

        public int getSpecProductPositionProfit() {
            return specProductPositionProfit;
        }

        public void setSpecProductPositionProfit(int specProductPositionProfit) {
            this.specProductPositionProfit = specProductPositionProfit;
        }

        public int getSpecProductCloseProfit() {
            return specProductCloseProfit;
        }

        public void setSpecProductCloseProfit(int specProductCloseProfit) {
            this.specProductCloseProfit = specProductCloseProfit;
        }

        public int getSpecProductPositionProfitByAlg() {
            return specProductPositionProfitByAlg;
        }

        public void setSpecProductPositionProfitByAlg(int specProductPositionProfitByAlg) {
            this.specProductPositionProfitByAlg = specProductPositionProfitByAlg;
        }

        public int getSpecProductExchangeMargin() {
            return specProductExchangeMargin;
        }

        public void setSpecProductExchangeMargin(int specProductExchangeMargin) {
            this.specProductExchangeMargin = specProductExchangeMargin;
        }

        public String getRel() {
            return rel;
        }

        public void setRel(String rel) {
            this.rel = rel;
        }

        public int getPreFundMortgageIn() {
            return preFundMortgageIn;
        }

        public void setPreFundMortgageIn(int preFundMortgageIn) {
            this.preFundMortgageIn = preFundMortgageIn;
        }

        public int getPreFundMortgageOut() {
            return preFundMortgageOut;
        }

        public void setPreFundMortgageOut(int preFundMortgageOut) {
            this.preFundMortgageOut = preFundMortgageOut;
        }

        public double getExchangeMargin() {
            return exchangeMargin;
        }

        public void setExchangeMargin(double exchangeMargin) {
            this.exchangeMargin = exchangeMargin;
        }

        /**
         * Returns the stored double; nothing ties it to preMargin or frozenMargin, so callers that
         * need a total must add them themselves.
         */
        public double getCurrMargin() {
            return currMargin;
        }

        public void setCurrMargin(double currMargin) {
            this.currMargin = currMargin;
        }

        /**
         * Getter for bIsLast under the property name BIsLast; an unset flag reads as false.
         */
        public boolean isBIsLast() {
            return bIsLast;
        }

        public void setBIsLast(boolean bIsLast) {
            this.bIsLast = bIsLast;
        }
    }
}
