/*
 * Holds a point name and its address as two Strings, set and read through plain accessors with no
 * checks, so unset fields read as null.
 */
package com.brilaria.yumi.apps.bean;

public class GoodsAddBean {

    private String pointAddress;
    private String pointName;

    public String getPointAddress() {
        return pointAddress;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointAddress(String pointAddress) {
        this.pointAddress = pointAddress;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }
}
