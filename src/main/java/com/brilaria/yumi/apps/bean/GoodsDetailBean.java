/*
 * Holds one title string and one value string; both start null, and the setters store any value,
 * null included, without checks.
 */
package com.brilaria.yumi.apps.bean;

public class GoodsDetailBean {

    private String keyTitle;
    private String keyValue;

    public String getKeyTitle() {
        return keyTitle;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyTitle(String keyTitle) {
        this.keyTitle = keyTitle;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }
}
