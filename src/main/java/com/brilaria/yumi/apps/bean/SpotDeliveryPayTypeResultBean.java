/*
 * Carries a spot-delivery pay-type result as success and message at the top, plus a DataBean whose
 * payTypeList keeps the list as one unparsed String. SpotDeliveryPayTypeBean holds one name and
 * payType pair, but no code here turns payTypeList into such objects, so a caller must parse the
 * text itself.
 */
package com.brilaria.yumi.apps.bean;

/**
 * First payment types of spot delivery customers, as a JSON array in data.payTypeList.
 */
public class SpotDeliveryPayTypeResultBean {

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

    public static class DataBean {

        /**
         * The list is raw text rather than a List, so reading its entries needs a parse by the
         * caller; it stays null until set.
         */
        private String payTypeList;

        public String getPayTypeList() {
            return payTypeList;
        }

        public void setPayTypeList(String payTypeList) {
            this.payTypeList = payTypeList;
        }
    }

    public static class SpotDeliveryPayTypeBean {

        private String name;
        private String payType;

        public String getName() {
            return name;
        }

        public String getPayType() {
            return payType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }
    }
}
