/*
 * Holds one price adjustment line: a type label and its amount, both kept as text, so the sample
 * amount 1.300 keeps its trailing zeros until a caller parses it.
 */
package com.brilaria.yumi.apps.bean;

public class GoodsPriceItemBean {

    /**
     * morePrice : 1.300
     * moreType : 升贴水
     */

    private String morePrice;
    private String moreType;

    public String getMorePrice() {
        return morePrice;
    }

    public void setMorePrice(String morePrice) {
        this.morePrice = morePrice;
    }

    public String getMoreType() {
        return moreType;
    }

    public void setMoreType(String moreType) {
        this.moreType = moreType;
    }
}
