package com.brilaria.yumi.apps.bean;

public class AddressBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** One mailing address: the fields of one AddressListBean record. */
    public static class DataBean extends AddressListBean.DataBean.ContentBean {
    }
}
