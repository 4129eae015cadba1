package com.brilaria.yumi.apps.bean;

public class BankBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** One bank account: the fields of one BankListBean record. */
    public static class DataBean extends BankListBean.DataBean.ContentBean {
    }
}
