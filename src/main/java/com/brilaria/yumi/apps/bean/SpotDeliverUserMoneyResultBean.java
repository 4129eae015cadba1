/*
 * Wraps one SpotDeliveryUserMoneyBean under a code, a message and a success flag. The inner class
 * mixes the fund figure with three display fields, so one instance can serve as answer data or as
 * a screen row. Each field is set on its own, and none depends on another.
 */
package com.brilaria.yumi.apps.bean;

/**
 * The spot delivery user's funds; the list screen also uses the bean as a row with a title, a
 * value and a view type.
 */
public class SpotDeliverUserMoneyResultBean {

    private String code;
    private SpotDeliveryUserMoneyBean data;
    private String message;
    private boolean success;

    public String getCode() {
        return code;
    }

    public SpotDeliveryUserMoneyBean getData() {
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

    public void setData(SpotDeliveryUserMoneyBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class SpotDeliveryUserMoneyBean {

        /**
         * A string, so any arithmetic on the fund needs parsing by the caller.
         */
        private String deliveryFund;
        /**
         * An int that defaults to 0, and this class assigns no meaning to its values.
         */
        private int itemViewType;
        private String title;
        /**
         * A separate field from deliveryFund, and nothing here copies one into the other.
         */
        private String value;

        public String getDeliveryFund() {
            return deliveryFund;
        }

        public int getItemViewType() {
            return itemViewType;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public void setDeliveryFund(String deliveryFund) {
            this.deliveryFund = deliveryFund;
        }

        public void setItemViewType(int itemViewType) {
            this.itemViewType = itemViewType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
