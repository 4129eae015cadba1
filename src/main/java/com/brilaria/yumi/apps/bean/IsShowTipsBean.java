/*
 * Holds a response with success and message fields and a data object holding a single content
 * object, not a list, whose two fields are Strings.
 */
package com.brilaria.yumi.apps.bean;

/**
 * Renewal flags of the price and car services ("0" shows the renewal tip).
 */
public class IsShowTipsBean {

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
         * A single object rather than a list, unlike most beans in this package; it is null until
         * setContent is called, so callers must check it before reading the flags.
         */
        private ContentBean content;

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public static class ContentBean {

            /**
             * Stored as Strings, not booleans, so any check must compare text and also handle
             * null.
             */
            private String carRenewal;
            private String priceRenewal;

            public String getCarRenewal() {
                return carRenewal;
            }

            public String getPriceRenewal() {
                return priceRenewal;
            }

            public void setCarRenewal(String carRenewal) {
                this.carRenewal = carRenewal;
            }

            public void setPriceRenewal(String priceRenewal) {
                this.priceRenewal = priceRenewal;
            }
        }
    }
}
