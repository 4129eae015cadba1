/*
 * Holds a settlement report result: a code, a success flag and a message around one DataDTO of
 * account figures. Every figure and the clear date are kept as text, so nothing is parsed, rounded
 * or checked here, and only createDate is numeric. The outer bean and DataDTO are separate mutable
 * holders whose accessors each read or write one field, with fL reachable through two accessor
 * pairs. No method calls another, so fields can be set in any order.
 */
package com.brilaria.yumi.apps.bean;

public class SettleReportBean {

    /**
     * Text with no check in this class; nothing links its value to success or message, so each
     * must be read on its own.
     */
    private String code;
    /**
     * A primitive, so it reads false, not null, until setSuccess(true) runs.
     */
    private boolean success;
    private String message;
    /**
     * Null until setData runs; getData then returns that same object, so changes made through it
     * show up in this bean.
     */
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataDTO can be built and filled without an outer SettleReportBean and
     * attached later through setData.
     */
    public static class DataDTO {

        /**
         * These figures are held as the text given, so any arithmetic needs parsing by the caller,
         * and an empty or non-numeric value fails only there; "1.50" and "1.5", for example, are
         * different strings here.
         */
        private String tradePL;
        /**
         * Shared by two accessor pairs, getfL/setfL and getFL/setFL; after setFL("5"), getfL()
         * also returns "5".
         */
        private String fL;
        private String runtimeFL;
        /**
         * A field of its own, not linked to fL, runtimeFL or clearFL; each is set and read apart.
         */
        private String floatingloss;
        private String settlePL;
        private String runtimeRight;
        private String bankFee;
        private String spotIncome;
        private String auctionBackPaymentCLOther;
        private String spotBackPaymentCLOther;
        private String clearSettleMargin;
        private String lastBalance;
        private String minClearDeposit;
        private String clearAssure;
        /**
         * A date kept as text, unlike createDate, which is a long; no format is checked.
         */
        private String clearDate;
        private String margin;
        private String runtimeMargin;
        private String auctionPaymentCLOther;
        /**
         * Not computed from lastBalance or any other field; it holds whatever text setTodayBalance
         * received.
         */
        private String todayBalance;
        private String settleCompens;
        private String orderPayout;
        private String financingSettleMargin;
        private String runtimeSettleMargin;
        private String spotSettleMargin;
        private String auctionDepositCLOther;
        private String clientledgerOther;
        private String clearFL;
        private String deposit;
        private String settleFee;
        private String superAdd;
        /**
         * lastRight and runtimeRight are independent fields; nothing here derives one from the
         * other or from the balances.
         */
        private String lastRight;
        private String orderIncome;
        private String tradeFee;
        /**
         * Held as text, so an identifier with leading zeros keeps them.
         */
        private String id;
        private String orderBackPaymentCLOther;
        private String auctionChargeCLOther;
        /**
         * settleMargin and its prefixed variants (clear, financing, runtime, spot, order) are
         * separate fields; none is summed from the others here.
         */
        private String settleMargin;
        private String payout;
        private String otherItem;
        private String orderSettleMargin;
        private String income;
        private String name;
        private String firmid;
        private String spotPayout;
        private String maxOverdraft;
        private String fetch;
        /**
         * The only numeric field: a long that stays 0 when never set, so a stored 0 cannot be told
         * apart from no value.
         */
        private long createDate;

        public String getLastRight() {
            return lastRight;
        }

        public void setLastRight(String lastRight) {
            this.lastRight = lastRight;
        }

        /**
         * One of two getters for fL; getFL below returns the same field.
         */
        public String getfL() {
            return fL;
        }

        /**
         * Writes the same field as setFL, so whichever of the two runs last decides the value.
         */
        public void setfL(String fL) {
            this.fL = fL;
        }

        public String getAuctionBackPaymentCLOther() {
            return auctionBackPaymentCLOther;
        }

        public void setAuctionBackPaymentCLOther(String auctionBackPaymentCLOther) {
            this.auctionBackPaymentCLOther = auctionBackPaymentCLOther;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getClientledgerOther() {
            return clientledgerOther;
        }

        public void setClientledgerOther(String clientledgerOther) {
            this.clientledgerOther = clientledgerOther;
        }

        public String getTradePL() {
            return tradePL;
        }

        public void setTradePL(String tradePL) {
            this.tradePL = tradePL;
        }

        public String getSettleFee() {
            return settleFee;
        }

        public void setSettleFee(String settleFee) {
            this.settleFee = settleFee;
        }

        public String getClearFL() {
            return clearFL;
        }

        public void setClearFL(String clearFL) {
            this.clearFL = clearFL;
        }

        public String getBankFee() {
            return bankFee;
        }

        public void setBankFee(String bankFee) {
            this.bankFee = bankFee;
        }

        public String getOrderBackPaymentCLOther() {
            return orderBackPaymentCLOther;
        }

        public void setOrderBackPaymentCLOther(String orderBackPaymentCLOther) {
            this.orderBackPaymentCLOther = orderBackPaymentCLOther;
        }

        public String getSettlePL() {
            return settlePL;
        }

        public void setSettlePL(String settlePL) {
            this.settlePL = settlePL;
        }

        public String getTradeFee() {
            return tradeFee;
        }

        public void setTradeFee(String tradeFee) {
            this.tradeFee = tradeFee;
        }

        public String getRuntimeRight() {
            return runtimeRight;
        }

        public void setRuntimeRight(String runtimeRight) {
            this.runtimeRight = runtimeRight;
        }

        public String getPayout() {
            return payout;
        }

        public void setPayout(String payout) {
            this.payout = payout;
        }

        public String getOrderSettleMargin() {
            return orderSettleMargin;
        }

        public void setOrderSettleMargin(String orderSettleMargin) {
            this.orderSettleMargin = orderSettleMargin;
        }

        public String getFinancingSettleMargin() {
            return financingSettleMargin;
        }

        public void setFinancingSettleMargin(String financingSettleMargin) {
            this.financingSettleMargin = financingSettleMargin;
        }

        public String getSpotSettleMargin() {
            return spotSettleMargin;
        }

        public void setSpotSettleMargin(String spotSettleMargin) {
            this.spotSettleMargin = spotSettleMargin;
        }

        public String getClearAssure() {
            return clearAssure;
        }

        public void setClearAssure(String clearAssure) {
            this.clearAssure = clearAssure;
        }

        public String getSettleMargin() {
            return settleMargin;
        }

        public void setSettleMargin(String settleMargin) {
            this.settleMargin = settleMargin;
        }

        public String getFirmid() {
            return firmid;
        }

        public void setFirmid(String firmid) {
            this.firmid = firmid;
        }

        public String getOrderIncome() {
            return orderIncome;
        }

        public void setOrderIncome(String orderIncome) {
            this.orderIncome = orderIncome;
        }

        public String getClearSettleMargin() {
            return clearSettleMargin;
        }

        public void setClearSettleMargin(String clearSettleMargin) {
            this.clearSettleMargin = clearSettleMargin;
        }

        public String getAuctionPaymentCLOther() {
            return auctionPaymentCLOther;
        }

        public void setAuctionPaymentCLOther(String auctionPaymentCLOther) {
            this.auctionPaymentCLOther = auctionPaymentCLOther;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderPayout() {
            return orderPayout;
        }

        public void setOrderPayout(String orderPayout) {
            this.orderPayout = orderPayout;
        }

        /**
         * Returns 0 if setCreateDate was never called.
         */
        public long getCreateDate() {
            return createDate;
        }

        /**
         * Takes a long, so a date held as text has to be converted before this call.
         */
        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getSettleCompens() {
            return settleCompens;
        }

        public void setSettleCompens(String settleCompens) {
            this.settleCompens = settleCompens;
        }

        public String getAuctionDepositCLOther() {
            return auctionDepositCLOther;
        }

        public void setAuctionDepositCLOther(String auctionDepositCLOther) {
            this.auctionDepositCLOther = auctionDepositCLOther;
        }

        public String getMargin() {
            return margin;
        }

        public void setMargin(String margin) {
            this.margin = margin;
        }

        public String getClearDate() {
            return clearDate;
        }

        /**
         * Stores the text as given, null included, with no parsing or trimming; the other String
         * setters do the same.
         */
        public void setClearDate(String clearDate) {
            this.clearDate = clearDate;
        }

        public String getRuntimeFL() {
            return runtimeFL;
        }

        public void setRuntimeFL(String runtimeFL) {
            this.runtimeFL = runtimeFL;
        }

        public String getSuperAdd() {
            return superAdd;
        }

        public void setSuperAdd(String superAdd) {
            this.superAdd = superAdd;
        }

        /**
         * Same field as getfL above, so the two getters return one value.
         */
        public String getFL() {
            return fL;
        }

        /**
         * Also changes what getfL returns, since both pairs share fL.
         */
        public void setFL(String fL) {
            this.fL = fL;
        }

        public String getSpotBackPaymentCLOther() {
            return spotBackPaymentCLOther;
        }

        public void setSpotBackPaymentCLOther(String spotBackPaymentCLOther) {
            this.spotBackPaymentCLOther = spotBackPaymentCLOther;
        }

        public String getRuntimeMargin() {
            return runtimeMargin;
        }

        public void setRuntimeMargin(String runtimeMargin) {
            this.runtimeMargin = runtimeMargin;
        }

        public String getTodayBalance() {
            return todayBalance;
        }

        public void setTodayBalance(String todayBalance) {
            this.todayBalance = todayBalance;
        }

        public String getLastBalance() {
            return lastBalance;
        }

        public void setLastBalance(String lastBalance) {
            this.lastBalance = lastBalance;
        }

        public String getRuntimeSettleMargin() {
            return runtimeSettleMargin;
        }

        public void setRuntimeSettleMargin(String runtimeSettleMargin) {
            this.runtimeSettleMargin = runtimeSettleMargin;
        }

        public String getMinClearDeposit() {
            return minClearDeposit;
        }

        public void setMinClearDeposit(String minClearDeposit) {
            this.minClearDeposit = minClearDeposit;
        }

        public String getFetch() {
            return fetch;
        }

        public void setFetch(String fetch) {
            this.fetch = fetch;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getSpotIncome() {
            return spotIncome;
        }

        public void setSpotIncome(String spotIncome) {
            this.spotIncome = spotIncome;
        }

        public String getFloatingloss() {
            return floatingloss;
        }

        public void setFloatingloss(String floatingloss) {
            this.floatingloss = floatingloss;
        }

        public String getAuctionChargeCLOther() {
            return auctionChargeCLOther;
        }

        public void setAuctionChargeCLOther(String auctionChargeCLOther) {
            this.auctionChargeCLOther = auctionChargeCLOther;
        }

        public String getMaxOverdraft() {
            return maxOverdraft;
        }

        public void setMaxOverdraft(String maxOverdraft) {
            this.maxOverdraft = maxOverdraft;
        }

        public String getOtherItem() {
            return otherItem;
        }

        public void setOtherItem(String otherItem) {
            this.otherItem = otherItem;
        }

        public String getSpotPayout() {
            return spotPayout;
        }

        public void setSpotPayout(String spotPayout) {
            this.spotPayout = spotPayout;
        }
    }
}
