/*
 * Holds a response with a success flag and a data object that carries a message and a list of
 * items, each item having four String fields. Nothing is computed or checked: the setters store
 * references and the getters hand the same objects back.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class DoorCarListBean {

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
         * Null until setContent is called; the getter returns this same list, so changes made
         * through it change the bean.
         */
        private List<ContentBean> content;
        private String message;

        public List<ContentBean> getContent() {
            return content;
        }

        public String getMessage() {
            return message;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public static class ContentBean {

            /**
             * Every field, including the count-like num and contrastBeforeDayNum, is a String, so
             * any arithmetic needs the caller to parse it, and a missing value stays null rather
             * than 0.
             */
            private String companyId;
            private String contrastBeforeDayNum;
            private String name;
            private String num;

            public String getCompanyId() {
                return companyId;
            }

            public String getContrastBeforeDayNum() {
                return contrastBeforeDayNum;
            }

            public String getName() {
                return name;
            }

            public String getNum() {
                return num;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public void setContrastBeforeDayNum(String contrastBeforeDayNum) {
                this.contrastBeforeDayNum = contrastBeforeDayNum;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }
}
