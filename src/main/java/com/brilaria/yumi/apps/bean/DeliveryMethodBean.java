/*
 * Holds a response made of a success flag and a data object carrying one String content; the
 * getters and setters only store and return references, with no checks.
 */
package com.brilaria.yumi.apps.bean;

public class DeliveryMethodBean {

    private DataDTO data;
    /**
     * Starts false, so a bean whose setter was never called reports false.
     */
    private boolean success;

    public DataDTO getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataDTO {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
