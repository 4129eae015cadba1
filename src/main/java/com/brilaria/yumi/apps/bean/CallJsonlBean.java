/*
 * Holds a result with a success flag, a message and a list of records, each pairing a phone string
 * with a note string; unlike BillInfoBean it has no code field.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class CallJsonlBean {

    private DataBean data;
    private String message;
    /**
     * A primitive, so it reads false when never set, which a caller cannot tell apart from an
     * explicit failure.
     */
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
         * Null until setContent runs; the getter returns the stored list itself, so a caller
         * should check for null before iterating.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            private String note;
            private String phone;

            public String getNote() {
                return note;
            }

            public String getPhone() {
                return phone;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }
    }
}
