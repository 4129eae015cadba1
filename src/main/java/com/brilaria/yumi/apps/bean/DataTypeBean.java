/*
 * Holds a success flag and a data wrapper with one string, rel; no message or code is kept, and
 * rel stays null until setRel runs.
 */
package com.brilaria.yumi.apps.bean;

public class DataTypeBean {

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

        private String rel;

        public String getRel() {
            return rel;
        }

        public void setRel(String rel) {
            this.rel = rel;
        }
    }
}
