/*
 * The outer class holds nothing itself and only groups three static row types, one per section of
 * the statement. Each type nests statically, so a row is made as new
 * CheckBalanceData.PositionClose() without an outer object, and the three types share no state.
 * Every row value is text, read and written through plain getters and setters.
 */
package com.brilaria.yumi.entity.trade;

/**
 * Rows of the settlement statement: closed positions, held positions and transactions.
 */
public class CheckBalanceData {

    /**
     * A closed position: its side in bs, its lots, the opening and transaction prices and the
     * realized result, all kept as text.
     */
    public static class PositionClose {

        /**
         * bs appears under the same name in all three row types; its values are not defined here.
         */
        private String bs;
        private String instrument;
        private String lots;
        private String posOpenPrice;
        private String product;
        /**
         * Text, so a sign or decimal point arrives as the sender wrote it, and any sum over rows
         * needs parsing first.
         */
        private String realizedPL;
        private String transPrice;

        public String getBs() {
            return bs;
        }

        public String getInstrument() {
            return instrument;
        }

        public String getLots() {
            return lots;
        }

        public String getPosOpenPrice() {
            return posOpenPrice;
        }

        public String getProduct() {
            return product;
        }

        public String getRealizedPL() {
            return realizedPL;
        }

        public String getTransPrice() {
            return transPrice;
        }

        public void setBs(String bs) {
            this.bs = bs;
        }

        public void setInstrument(String instrument) {
            this.instrument = instrument;
        }

        public void setLots(String lots) {
            this.lots = lots;
        }

        public void setPosOpenPrice(String posOpenPrice) {
            this.posOpenPrice = posOpenPrice;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public void setRealizedPL(String realizedPL) {
            this.realizedPL = realizedPL;
        }

        public void setTransPrice(String transPrice) {
            this.transPrice = transPrice;
        }
    }

    /**
     * A held position with its settlement price and two results, mtmPl and accumPL, each stored on
     * its own; neither is computed from the other here.
     */
    public static class PositionsDetail {

        private String accumPL;
        private String bs;
        private String instrument;
        private String mtmPl;
        /**
         * The field and its accessors are spelled positon; rename all three together so getPositon
         * and setPositon keep reading and writing this field.
         */
        private String positon;
        private String product;
        private String settlementPrice;

        public String getAccumPL() {
            return accumPL;
        }

        public String getBs() {
            return bs;
        }

        public String getInstrument() {
            return instrument;
        }

        public String getMtmPl() {
            return mtmPl;
        }

        public String getPositon() {
            return positon;
        }

        public String getProduct() {
            return product;
        }

        public String getSettlementPrice() {
            return settlementPrice;
        }

        public void setAccumPL(String accumPL) {
            this.accumPL = accumPL;
        }

        public void setBs(String bs) {
            this.bs = bs;
        }

        public void setInstrument(String instrument) {
            this.instrument = instrument;
        }

        public void setMtmPl(String mtmPl) {
            this.mtmPl = mtmPl;
        }

        public void setPositon(String positon) {
            this.positon = positon;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public void setSettlementPrice(String settlementPrice) {
            this.settlementPrice = settlementPrice;
        }
    }

    /**
     * One executed trade: side, lots, price and fee for an instrument and product.
     */
    public static class TransactionRecord {

        private String bs;
        /**
         * fee is text like the other values, so totalling the fees of a statement means parsing
         * each row first.
         */
        private String fee;
        private String instrument;
        private String lots;
        private String price;
        private String product;

        public String getBs() {
            return bs;
        }

        public String getFee() {
            return fee;
        }

        public String getInstrument() {
            return instrument;
        }

        public String getLots() {
            return lots;
        }

        public String getPrice() {
            return price;
        }

        public String getProduct() {
            return product;
        }

        public void setBs(String bs) {
            this.bs = bs;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public void setInstrument(String instrument) {
            this.instrument = instrument;
        }

        public void setLots(String lots) {
            this.lots = lots;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProduct(String product) {
            this.product = product;
        }
    }
}
