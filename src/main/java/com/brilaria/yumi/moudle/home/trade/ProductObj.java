/*
 * Holds one contract's details as plain string properties, each set and read through its own
 * accessor with no conversion or checks. Being Serializable lets a whole object travel in an
 * Intent extra or Bundle. TradeHelp.getFxProduct fills it with Gson from the server's JSON, which
 * matches these field names to JSON keys.
 */
package com.brilaria.yumi.moudle.home.trade;

import java.io.Serializable;

/**
 * Contract details of one product: names, trading hours (separated by "|"), fee ratios by money or
 * by volume, margin, unit and delivery date.
 */
public class ProductObj implements Serializable {

    /**
     * This ratio and every one below is a String kept as received. Callers must parse it before
     * any arithmetic and expect null when the server left the key out.
     */
    private String closeRatioByMoney;
    private String closeRatioByVolume;
    /**
     * The close-today pair is kept apart from the plain close pair, so a screen that shows both
     * needs all four fields.
     */
    private String closeTodayRatioByMoney;
    private String closeTodayRatioByVolume;
    private String exchangeName;
    private String exchangeTimePrompt;
    private String instrumentName;
    /**
     * Only a long-side margin ratio by money is held; there is no short-side or by-volume margin
     * field.
     */
    private String longMarginRatioByMoney;
    private String openRatioByMoney;
    private String openRatioByVolume;
    private String plLimitRate;
    /**
     * The price step and lot multiple are strings too, so a blank or non-numeric value from the
     * server reaches the screen unchanged.
     */
    private String priceTick;
    /**
     * The delivery date is kept in whatever text form the server sends; nothing here parses it as
     * a date.
     */
    private String startDelivDate;
    private String unit;
    private String volumeMultiple;

    /**
     * Getters return the stored value as is, null included. ConvertUtil.NVL gives a fallback for
     * null or empty text.
     */
    public String getCloseRatioByMoney() {
        return closeRatioByMoney;
    }

    public String getCloseRatioByVolume() {
        return closeRatioByVolume;
    }

    public String getCloseTodayRatioByMoney() {
        return closeTodayRatioByMoney;
    }

    public String getCloseTodayRatioByVolume() {
        return closeTodayRatioByVolume;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public String getExchangeTimePrompt() {
        return exchangeTimePrompt;
    }

    public String getInstrumentName() {
        return instrumentName;
    }

    public String getLongMarginRatioByMoney() {
        return longMarginRatioByMoney;
    }

    public String getOpenRatioByMoney() {
        return openRatioByMoney;
    }

    public String getOpenRatioByVolume() {
        return openRatioByVolume;
    }

    public String getPlLimitRate() {
        return plLimitRate;
    }

    public String getPriceTick() {
        return priceTick;
    }

    public String getStartDelivDate() {
        return startDelivDate;
    }

    public String getUnit() {
        return unit;
    }

    public String getVolumeMultiple() {
        return volumeMultiple;
    }

    /**
     * Setters assign without validation. Gson writes fields directly, so the setters matter only
     * to code that builds an object by hand.
     */
    public void setCloseRatioByMoney(String closeRatioByMoney) {
        this.closeRatioByMoney = closeRatioByMoney;
    }

    public void setCloseRatioByVolume(String closeRatioByVolume) {
        this.closeRatioByVolume = closeRatioByVolume;
    }

    public void setCloseTodayRatioByMoney(String closeTodayRatioByMoney) {
        this.closeTodayRatioByMoney = closeTodayRatioByMoney;
    }

    public void setCloseTodayRatioByVolume(String closeTodayRatioByVolume) {
        this.closeTodayRatioByVolume = closeTodayRatioByVolume;
    }

    public void setExchangeName(String exchangeName) {
        this.exchangeName = exchangeName;
    }

    public void setExchangeTimePrompt(String exchangeTimePrompt) {
        this.exchangeTimePrompt = exchangeTimePrompt;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }

    public void setLongMarginRatioByMoney(String longMarginRatioByMoney) {
        this.longMarginRatioByMoney = longMarginRatioByMoney;
    }

    public void setOpenRatioByMoney(String openRatioByMoney) {
        this.openRatioByMoney = openRatioByMoney;
    }

    public void setOpenRatioByVolume(String openRatioByVolume) {
        this.openRatioByVolume = openRatioByVolume;
    }

    public void setPlLimitRate(String plLimitRate) {
        this.plLimitRate = plLimitRate;
    }

    public void setPriceTick(String priceTick) {
        this.priceTick = priceTick;
    }

    public void setStartDelivDate(String startDelivDate) {
        this.startDelivDate = startDelivDate;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVolumeMultiple(String volumeMultiple) {
        this.volumeMultiple = volumeMultiple;
    }
}
