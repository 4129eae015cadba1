/*
 * Holds a success flag and a list of entries, each a name with a mobile string; there is no
 * message or code, so a failed result carries no explanation.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class CompanyContactBean {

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
         * Null until set; getContent returns the list itself, so iterating without a null check
         * throws NullPointerException when no list was set.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            /**
             * Kept as text, which keeps leading zeros or a plus sign that a number type would
             * lose.
             */
            private String mobile;
            private String name;

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
