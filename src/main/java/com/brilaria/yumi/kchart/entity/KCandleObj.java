/*
 * One chart point with plain getters and setters; prices and volumes are doubles, times come both
 * as text and as milliseconds, and no method derives one field from another, so whoever fills a
 * candle must keep open, high, low and close consistent.
 */
package com.brilaria.yumi.kchart.entity;

/**
 * One candle of a K line or time chart; timeLong is in milliseconds and normValue the running mean
 * of the closes.
 */
public class KCandleObj {

    /**
     * Unset doubles read 0.0, so a candle whose low was never set would plot at zero rather than
     * be skipped.
     */
    private double close;
    private String endTime;
    private double high;
    /**
     * hold, vol and totalVol are separate values; totalVol is stored as given, not summed here
     * from vol.
     */
    private double hold;
    private String id;
    private double low;
    private String middleTime;
    /**
     * Not computed here; whatever value setNormValue last received is returned.
     */
    private double normValue;
    private double open;
    /**
     * reqTime is a long kept apart from timeLong; the two are set independently.
     */
    private long reqTime;
    private String startTime;
    /**
     * The text times, time, startTime, middleTime and endTime, are neither parsed nor checked
     * against timeLong.
     */
    private String time;
    private long timeLong;
    private double totalVol;
    private double vol;

    public double getClose() {
        return close;
    }

    public String getEndTime() {
        return endTime;
    }

    public double getHigh() {
        return high;
    }

    public double getHold() {
        return hold;
    }

    public String getId() {
        return id;
    }

    public double getLow() {
        return low;
    }

    public String getMiddleTime() {
        return middleTime;
    }

    public double getNormValue() {
        return normValue;
    }

    public double getOpen() {
        return open;
    }

    public long getReqTime() {
        return reqTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTime() {
        return time;
    }

    public long getTimeLong() {
        return timeLong;
    }

    public double getTotalVol() {
        return totalVol;
    }

    public double getVol() {
        return vol;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public void setHold(double hold) {
        this.hold = hold;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public void setMiddleTime(String middleTime) {
        this.middleTime = middleTime;
    }

    public void setNormValue(double normValue) {
        this.normValue = normValue;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public void setReqTime(long reqTime) {
        this.reqTime = reqTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeLong(long timeLong) {
        this.timeLong = timeLong;
    }

    public void setTotalVol(double totalVol) {
        this.totalVol = totalVol;
    }

    public void setVol(double vol) {
        this.vol = vol;
    }
}
