/*
 * Carries a result with code, message and success flag plus a list of rows that each pair a
 * leftTitle string with a rightValue string; the rows only hold two texts, so any order or
 * formatting of the values comes from whoever fills the list.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class CapitalStatemBean {

    private String code;
    private DataBean data;
    private String message;
    /**
     * Primitive boolean: false if never set, so a missing flag reads as failure.
     */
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

        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            private String leftTitle;
            /**
             * Stored as text even when it holds a number, so numeric values need parsing before
             * any arithmetic.
             */
            private String rightValue;

            public String getLeftTitle() {
                return leftTitle;
            }

            public String getRightValue() {
                return rightValue;
            }

            public void setLeftTitle(String leftTitle) {
                this.leftTitle = leftTitle;
            }

            public void setRightValue(String rightValue) {
                this.rightValue = rightValue;
            }
        }
    }
}
