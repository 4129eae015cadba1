/*
 * Describes one place's current weather as nine flat String fields with getters and setters, with
 * no nesting and no status fields; each value stays null until set.
 */
package com.brilaria.yumi.apps.bean;

/**
 * Weather of today at one place.
 */
public class WeatherTopDataBean {

    private String air;
    private String city;
    private String humidity;
    /**
     * tem, tem1 and tem2 are all text, so numeric use needs a parse that can fail on non-numeric
     * values.
     */
    private String tem;
    private String tem1;
    private String tem2;
    private String wea;
    private String win;
    /**
     * The underscore is kept in the accessor names getWin_speed and setWin_speed, so the property
     * they expose is win_speed, and renaming either the field or the accessors changes that name.
     */
    private String win_speed;

    public String getAir() {
        return air;
    }

    public String getCity() {
        return city;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getTem() {
        return tem;
    }

    public String getTem1() {
        return tem1;
    }

    public String getTem2() {
        return tem2;
    }

    public String getWea() {
        return wea;
    }

    public String getWin() {
        return win;
    }

    public String getWin_speed() {
        return win_speed;
    }

    public void setAir(String air) {
        this.air = air;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setTem(String tem) {
        this.tem = tem;
    }

    public void setTem1(String tem1) {
        this.tem1 = tem1;
    }

    public void setTem2(String tem2) {
        this.tem2 = tem2;
    }

    public void setWea(String wea) {
        this.wea = wea;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public void setWin_speed(String win_speed) {
        this.win_speed = win_speed;
    }
}
