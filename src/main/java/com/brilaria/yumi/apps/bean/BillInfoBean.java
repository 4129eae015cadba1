package com.brilaria.yumi.apps.bean;

import java.util.List;

public class BillInfoBean {

    private String code;
    private DataBean data;
    private String message;
    private boolean success;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean {

        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            private String comAddress;
            private String comPhone;
            private String id;
            private String taxID;
            private String taxpayer;

            public String getComAddress() {
                return comAddress;
            }

            public String getComPhone() {
                return comPhone;
            }

            public String getId() {
                return id;
            }

            public String getTaxID() {
                return taxID;
            }

            public String getTaxpayer() {
                return taxpayer;
            }

            public void setComAddress(String comAddress) {
                this.comAddress = comAddress;
            }

            public void setComPhone(String comPhone) {
                this.comPhone = comPhone;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setTaxID(String taxID) {
                this.taxID = taxID;
            }

            public void setTaxpayer(String taxpayer) {
                this.taxpayer = taxpayer;
            }
        }
    }
}
