/*
 * One row of the trade history with three int codes and four text values, each behind a plain
 * getter and setter.
 */
package com.brilaria.yumi.entity.trade;

/**
 * One order of the trade history: type 2 is buy-up, openClose 1 open, 2 close, -1 take-profit, -2
 * stop-loss.
 */
public class TradeOrder {

    private String closePrice;
    private String instrumentName;
    /**
     * An unset openClose reads 0, which is none of the codes 1, 2, -1 or -2.
     */
    private int openClose;
    /**
     * position is an int, unlike the text prices, so it can be used in arithmetic without parsing.
     */
    private int position;
    private String price;
    private String profitLoss;
    /**
     * Defaults to 0 when unset; only the value 2 is named in this class.
     */
    private int type;

    public String getClosePrice() {
        return closePrice;
    }

    public String getInstrumentName() {
        return instrumentName;
    }

    public int getOpenClose() {
        return openClose;
    }

    public int getPosition() {
        return position;
    }

    public String getPrice() {
        return price;
    }

    public String getProfitLoss() {
        return profitLoss;
    }

    public int getType() {
        return type;
    }

    public void setClosePrice(String closePrice) {
        this.closePrice = closePrice;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }

    public void setOpenClose(int openClose) {
        this.openClose = openClose;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProfitLoss(String profitLoss) {
        this.profitLoss = profitLoss;
    }

    public void setType(int type) {
        this.type = type;
    }
}
