/*
 * Quote row with one plain field per value and a getter and setter for each; apart from drag every
 * value is kept as text, so callers parse or format it themselves, for example a price through
 * ProFormatConfig.format with the scale from ProFormatConfig.getAfterPointScale.
 */
package com.brilaria.yumi.entity;

/**
 * A product of the quote lists (an exchange's products or the user's own watch list) with its
 * latest quote. sNo is the sort key built from volume, bid and ask volume and sortNo.
 */
public class Optional {

    /**
     * Prices and volumes stay strings; a value that is not a number passes through
     * ProFormatConfig.format unchanged, since format returns such text as it came.
     */
    private String askPrice1;
    private String askVolume1;
    private String bidPrice1;
    private String bidVolume1;
    private String change;
    private String chg;
    /**
     * The time fields are text in whatever form the sender used; nothing here parses or compares
     * them.
     */
    private String closeTime;
    private String code;
    /**
     * The only int field: an object whose drag was never set reads 0, whereas the text fields read
     * null.
     */
    private int drag;
    private String endTime;
    private String exchangeCode;
    private String exchangeID;
    private String instrumentID;
    /**
     * lastPrice and price are separate fields, each set and read on its own; neither is derived
     * from the other here.
     */
    private String lastPrice;
    private String link_code;
    private String lowestPrice;
    private String name;
    private String price;
    /**
     * Kept apart from sortNo; the sort key text is stored here as given, and no method of this
     * class builds it.
     */
    private String sNo;
    private String sortNo;
    private String startTime;
    private String volume;

    public String getAskPrice1() {
        return askPrice1;
    }

    public String getAskVolume1() {
        return askVolume1;
    }

    public String getBidPrice1() {
        return bidPrice1;
    }

    public String getBidVolume1() {
        return bidVolume1;
    }

    public String getChange() {
        return change;
    }

    public String getChg() {
        return chg;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getCode() {
        return code;
    }

    public int getDrag() {
        return drag;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public String getExchangeID() {
        return exchangeID;
    }

    public String getInstrumentID() {
        return instrumentID;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public String getLink_code() {
        return link_code;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    /**
     * The accessor names follow the field sNo with a lowercase s, getsNo and setsNo, so a search
     * for getSNo will not find them.
     */
    public String getsNo() {
        return sNo;
    }

    public String getSortNo() {
        return sortNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getVolume() {
        return volume;
    }

    public void setAskPrice1(String askPrice1) {
        this.askPrice1 = askPrice1;
    }

    public void setAskVolume1(String askVolume1) {
        this.askVolume1 = askVolume1;
    }

    public void setBidPrice1(String bidPrice1) {
        this.bidPrice1 = bidPrice1;
    }

    public void setBidVolume1(String bidVolume1) {
        this.bidVolume1 = bidVolume1;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public void setChg(String chg) {
        this.chg = chg;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDrag(int drag) {
        this.drag = drag;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public void setExchangeID(String exchangeID) {
        this.exchangeID = exchangeID;
    }

    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

    public void setLink_code(String link_code) {
        this.link_code = link_code;
    }

    public void setLowestPrice(String lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setsNo(String sNo) {
        this.sNo = sNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
