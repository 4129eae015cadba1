/*
 * Holds a success flag and a data wrapper with one content string; it has no message or code
 * field, so a failure carries no explanatory text.
 */
package com.brilaria.yumi.apps.bean;

public class ChatTimeBean {

    private DataBean data;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
