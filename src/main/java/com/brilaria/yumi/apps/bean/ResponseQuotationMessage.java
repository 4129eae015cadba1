/*
 * Holds one market quotation as static text fields and fills them by splitting a comma-separated
 * string in encodes. Because every field is static, all instances and the static method share one
 * set of values: a setter on any instance, or a call to encodes, changes what every instance's
 * getters return. Until encodes or a setter has run, each getter returns null. Pieces of the input
 * map to fields through the fixed indices in encodes, not through the order in which the fields
 * are declared.
 */
package com.brilaria.yumi.apps.bean;

import java.util.ArrayList;
import java.util.List;

public class ResponseQuotationMessage {

    /**
     * Static, so the class holds one value in total: with two instances a and b,
     * a.setOpenPrice("10") makes b.getOpenPrice() return "10". Every field below behaves the same
     * way.
     */
    private static String openPrice;
    private static String highestPrice;
    private static String lowestPrice;
    private static String newPrice;
    private static String volume;
    private static String openInterest;
    private static String settlementPrice;
    private static String closePrice;
    private static String chg;
    /**
     * Filled from piece 32 of the input, after instrumentName (30) and exchangeID (31), though it
     * is declared here among the price fields.
     */
    private static String lastPrice;
    /**
     * Filled from piece 7, ahead of closePrice (8) and chg (9), so declaration order is no guide
     * to input order.
     */
    private static String turnover;
    private static String upperLimitPrice;
    private static String lowerLimitPrice;
    /**
     * Depth fields come in groups of four per level (bid price, bid volume, ask price, ask
     * volume), taking pieces 12 to 15 for level one and so on up to 24 to 27 for level four.
     */
    private static String bidPrice1;
    private static String bidVolume1;
    private static String askPrice1;
    private static String askVolume1;

    private static String bidPrice2;
    private static String bidVolume2;
    private static String askPrice2;
    private static String askVolume2;

    private static String bidPrice3;
    private static String bidVolume3;
    private static String askPrice3;
    private static String askVolume3;

    private static String bidPrice4;
    private static String bidVolume4;
    private static String askPrice4;
    private static String askVolume4;

    /**
     * Level five takes pieces 28 and 29, and pieces 30 to 33 then fill instrumentName, exchangeID,
     * lastPrice and preClosePrice in that order.
     */
    private static String bidPrice5;
    private static String bidVolume5;
    private static String instrumentName;
    private static String exchangeID;
    private static String preClosePrice;

    /**
     * Does no work, so creating an instance neither resets nor copies the shared quotation values.
     */
    public ResponseQuotationMessage() {
    }



    /**
     * Returns what the last encodes call or setter on any instance stored, or null if neither has
     * run; the other getters work the same way.
     */
    public String getOpenPrice() {
        return openPrice;
    }

    /**
     * this.openPrice names the static field, so the value lands in shared state rather than in
     * this instance; every setter below does the same.
     */
    public void setOpenPrice(String openPrice) {
        this.openPrice = openPrice;
    }

    public String getInstrumentName() {
        return instrumentName;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }

    public String getExchangeID() {
        return exchangeID;
    }

    public void setExchangeID(String exchangeID) {
        this.exchangeID = exchangeID;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

    public String getPreClosePrice() {
        return preClosePrice;
    }

    public void setPreClosePrice(String preClosePrice) {
        this.preClosePrice = preClosePrice;
    }

    public String getHighestPrice() {
        return highestPrice;
    }

    public void setHighestPrice(String highestPrice) {
        this.highestPrice = highestPrice;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(String lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public String getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(String newPrice) {
        this.newPrice = newPrice;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getOpenInterest() {
        return openInterest;
    }

    public void setOpenInterest(String openInterest) {
        this.openInterest = openInterest;
    }

    public String getSettlementPrice() {
        return settlementPrice;
    }

    public void setSettlementPrice(String settlementPrice) {
        this.settlementPrice = settlementPrice;
    }

    public String getTurnover() {
        return turnover;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }

    public String getClosePrice() {
        return closePrice;
    }

    public void setClosePrice(String closePrice) {
        this.closePrice = closePrice;
    }

    public String getChg() {
        return chg;
    }

    public void setChg(String chg) {
        this.chg = chg;
    }

    public String getUpperLimitPrice() {
        return upperLimitPrice;
    }

    public void setUpperLimitPrice(String upperLimitPrice) {
        this.upperLimitPrice = upperLimitPrice;
    }

    public String getLowerLimitPrice() {
        return lowerLimitPrice;
    }

    public void setLowerLimitPrice(String lowerLimitPrice) {
        this.lowerLimitPrice = lowerLimitPrice;
    }

    public String getBidPrice1() {
        return bidPrice1;
    }

    public void setBidPrice1(String bidPrice1) {
        this.bidPrice1 = bidPrice1;
    }

    public String getBidVolume1() {
        return bidVolume1;
    }

    public void setBidVolume1(String bidVolume1) {
        this.bidVolume1 = bidVolume1;
    }

    public String getAskPrice1() {
        return askPrice1;
    }

    public void setAskPrice1(String askPrice1) {
        this.askPrice1 = askPrice1;
    }

    public String getAskVolume1() {
        return askVolume1;
    }

    public void setAskVolume1(String askVolume1) {
        this.askVolume1 = askVolume1;
    }

    public String getBidPrice2() {
        return bidPrice2;
    }

    public void setBidPrice2(String bidPrice2) {
        this.bidPrice2 = bidPrice2;
    }

    public String getBidVolume2() {
        return bidVolume2;
    }

    public void setBidVolume2(String bidVolume2) {
        this.bidVolume2 = bidVolume2;
    }

    public String getAskPrice2() {
        return askPrice2;
    }

    public void setAskPrice2(String askPrice2) {
        this.askPrice2 = askPrice2;
    }

    public String getAskVolume2() {
        return askVolume2;
    }

    public void setAskVolume2(String askVolume2) {
        this.askVolume2 = askVolume2;
    }

    public String getBidPrice3() {
        return bidPrice3;
    }

    public void setBidPrice3(String bidPrice3) {
        this.bidPrice3 = bidPrice3;
    }

    public String getBidVolume3() {
        return bidVolume3;
    }

    public void setBidVolume3(String bidVolume3) {
        this.bidVolume3 = bidVolume3;
    }

    public String getAskPrice3() {
        return askPrice3;
    }

    public void setAskPrice3(String askPrice3) {
        this.askPrice3 = askPrice3;
    }

    public String getAskVolume3() {
        return askVolume3;
    }

    public void setAskVolume3(String askVolume3) {
        this.askVolume3 = askVolume3;
    }

    public String getBidPrice4() {
        return bidPrice4;
    }

    public void setBidPrice4(String bidPrice4) {
        this.bidPrice4 = bidPrice4;
    }

    public String getBidVolume4() {
        return bidVolume4;
    }

    public void setBidVolume4(String bidVolume4) {
        this.bidVolume4 = bidVolume4;
    }

    public String getAskPrice4() {
        return askPrice4;
    }

    public void setAskPrice4(String askPrice4) {
        this.askPrice4 = askPrice4;
    }

    public String getAskVolume4() {
        return askVolume4;
    }

    public void setAskVolume4(String askVolume4) {
        this.askVolume4 = askVolume4;
    }

    public String getBidPrice5() {
        return bidPrice5;
    }

    public void setBidPrice5(String bidPrice5) {
        this.bidPrice5 = bidPrice5;
    }

    public String getBidVolume5() {
        return bidVolume5;
    }

    public void setBidVolume5(String bidVolume5) {
        this.bidVolume5 = bidVolume5;
    }

    /**
     * Splits str on commas and returns all pieces in order, writing pieces 0 to 33 into the shared
     * fields along the way. str needs at least 34 pieces, or the first pass throws
     * ArrayIndexOutOfBoundsException and no list is returned. With 20 pieces, for instance,
     * openPrice through askVolume2 (pieces 0 to 19) are already replaced when strings[20] throws.
     * A null str throws NullPointerException at split.
     */
    public static List<String> encodes(String str) {
        // The negative limit keeps trailing empty strings, so empty fields at the end still count
        // as pieces. For example, 33 values followed by a trailing comma leave 34 pieces. Empty
        // fields anywhere survive as "" and are stored as such.
        String[] strings = str.split(",", -1);
        List<String> list = new ArrayList<>();
        // The assignments do not depend on i, so every pass writes the same 34 values and only
        // list.add uses the index. With 35 pieces the list holds 35 strings and piece 34 goes to
        // no field.
        for (int i = 0; i < strings.length; i++) {
            openPrice = strings[0];
            highestPrice = strings[1];
            lowestPrice = strings[2];
            newPrice = strings[3];
            volume = strings[4];
            openInterest = strings[5];
            settlementPrice = strings[6];
            turnover = strings[7];
            closePrice = strings[8];
            chg = strings[9];
            upperLimitPrice = strings[10];
            lowerLimitPrice = strings[11];
            bidPrice1 = strings[12];
            bidVolume1 = strings[13];
            askPrice1 = strings[14];
            askVolume1 = strings[15];
            bidPrice2 = strings[16];
            bidVolume2 = strings[17];
            askPrice2 = strings[18];
            askVolume2 = strings[19];
            bidPrice3 = strings[20];
            bidVolume3 = strings[21];
            askPrice3 = strings[22];
            askVolume3 = strings[23];
            bidPrice4 = strings[24];
            bidVolume4 = strings[25];
            askPrice4 = strings[26];
            askVolume4 = strings[27];
            bidPrice5 = strings[28];
            bidVolume5 = strings[29];
            instrumentName = strings[30];
            exchangeID = strings[31];
            lastPrice = strings[32];
            preClosePrice = strings[33];
            // Adds piece i, so the list mirrors the split array, empty strings included.
            list.add(strings[i]);
        }

        return list;
    }
}
