/*
 * Wraps one purchase result: a String code, message and success flag around a
 * SpotDeliveryPurchaseBean in data, each stored as set with no checks.
 */
package com.brilaria.yumi.apps.bean;

/**
 * One purchase of spot delivery.
 */
public class SpotDeliveryPurchaseDetailBean {

    private String code;
    private SpotDeliveryPurchaseBean data;
    private String message;
    /**
     * Defaults to false, so an instance whose success was never set reads as failed.
     */
    private boolean success;

    public String getCode() {
        return code;
    }

    public SpotDeliveryPurchaseBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(SpotDeliveryPurchaseBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
