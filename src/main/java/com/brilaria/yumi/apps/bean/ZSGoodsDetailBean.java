package com.brilaria.yumi.apps.bean;

/**
 * One spot goods offer (type "0") or request.
 */
public class ZSGoodsDetailBean {

    private DataBean data;
    private String message;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /** The goods: the fields of one RealTimeGoodsBean record, and the seller's phone. */
    public static class DataBean extends RealTimeGoodsBean.DataBean.ContentBean {

        private String phone;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
