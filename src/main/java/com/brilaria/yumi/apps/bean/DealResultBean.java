/*
 * Holds a result with message and success flag whose data part carries one contract_id string,
 * which stays null unless setContract_id runs, so a caller should test both success and null
 * before using it.
 */
package com.brilaria.yumi.apps.bean;

public class DealResultBean {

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

        private String contract_id;

        public String getContract_id() {
            return contract_id;
        }

        public void setContract_id(String contract_id) {
            this.contract_id = contract_id;
        }
    }
}
