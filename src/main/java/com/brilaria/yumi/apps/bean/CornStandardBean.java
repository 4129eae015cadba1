/*
 * Holds a success flag and a list of entries, each pairing a value string with a note string; no
 * code or message is kept.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class CornStandardBean {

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

        /**
         * Null until setContent runs; the list returned is the stored one, so changes made through
         * it show up in this bean.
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
            /**
             * Text, so numeric values must be parsed by the caller.
             */
            private String value;

            public String getNote() {
                return note;
            }

            public String getValue() {
                return value;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
