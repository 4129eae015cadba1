/*
 * Wraps one warehouse-kind description as success, message and a DataBean that nests the text two
 * levels deep, reached as getData().getContent().getContent().
 */
package com.brilaria.yumi.apps.bean;

/**
 * Description text of a warehouse kind.
 */
public class WarehouseDifResultBean {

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
         * Either level can be null when unset, so each getter in that chain needs a null check
         * before the next call.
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
             * The text itself, stored as one String with no formatting applied here.
             */
            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
