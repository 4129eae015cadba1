package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * Trade accounts bound to the user.
 */
public class TradeBindList {

    private String code;
    private DataBean data;
    private boolean success;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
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

            private String companyImg;
            private String companyName;
            private String trader_id;

            public String getCompanyImg() {
                return companyImg;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getTrader_id() {
                return trader_id;
            }

            public void setCompanyImg(String companyImg) {
                this.companyImg = companyImg;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setTrader_id(String trader_id) {
                this.trader_id = trader_id;
            }
        }
    }
}
