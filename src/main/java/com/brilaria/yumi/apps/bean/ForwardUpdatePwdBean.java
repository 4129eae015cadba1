/*
 * Holds the outcome of a password update: the outer object carries a status code, a message, a
 * success flag and a DataBean, which has its own rel text and a list of ListBean rows. Each row
 * keeps broker and user identifiers, the old and new password strings, an error number, error text
 * and a further rel value. All fields are stored and returned unchanged, with no checks.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class ForwardUpdatePwdBean {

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

        /**
         * This rel is independent of the rel inside each ListBean; setting one never changes the
         * other.
         */
        private String rel;
        /**
         * Null until setList runs; the getter returns the stored list itself, not a copy.
         */
        private List<ListBean> list;

        public String getRel() {
            return rel;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setRel(String rel) {
            this.rel = rel;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String brokerID;
            /**
             * errorId is a primitive int, so an unset row reads 0 and cannot be told apart from a
             * row where 0 was set.
             */
            private int errorId;
            private String errorMsg;
            /**
             * Both password fields are plain Strings held as given and returned directly by their
             * getters; nothing here clears or masks them.
             */
            private String newPassword;
            private String oldPassword;
            private String rel;
            private String userID;

            public String getBrokerID() {
                return brokerID;
            }

            public int getErrorId() {
                return errorId;
            }

            public String getErrorMsg() {
                return errorMsg;
            }

            public String getNewPassword() {
                return newPassword;
            }

            public String getOldPassword() {
                return oldPassword;
            }

            public String getRel() {
                return rel;
            }

            public String getUserID() {
                return userID;
            }

            public void setBrokerID(String brokerID) {
                this.brokerID = brokerID;
            }

            public void setErrorId(int errorId) {
                this.errorId = errorId;
            }

            public void setErrorMsg(String errorMsg) {
                this.errorMsg = errorMsg;
            }

            public void setNewPassword(String newPassword) {
                this.newPassword = newPassword;
            }

            public void setOldPassword(String oldPassword) {
                this.oldPassword = oldPassword;
            }

            public void setRel(String rel) {
                this.rel = rel;
            }

            public void setUserID(String userID) {
                this.userID = userID;
            }
        }
    }
}
