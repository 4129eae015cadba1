/*
 * Plain holder for a success flag and a nested DataBean that carries a session id and a user name.
 * Its setters fill it and its getters read it back. Nothing here checks or derives any value.
 */
package com.brilaria.yumi.apps.bean;

/**
 * Session of the demo bidding user.
 */
public class YanShiUserBean {

    /**
     * Stays null until setData is called, so a reader of getData must allow for a missing
     * DataBean.
     */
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

        private String sessionID;
        private String userName;

        public String getSessionID() {
            return sessionID;
        }

        public String getUserName() {
            return userName;
        }

        public void setSessionID(String sessionID) {
            this.sessionID = sessionID;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
