/*
 * Holds a result made of a success flag, a code string, a message and a data wrapper whose content
 * list carries records shaped by LookInvoiceMsg.DataBean, since ContentBean declares nothing of
 * its own.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class BillInfoBean {

    private String code;
    private DataBean data;
    private String message;
    /**
     * A primitive boolean, so it reads false when never set, which looks the same as an explicit
     * failure.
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

        /**
         * Null until setContent runs; getContent hands back this same list object, not a copy, so
         * edits made through it change this bean.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /** One invoice title: the fields of LookInvoiceMsg's invoice record. */
        public static class ContentBean extends LookInvoiceMsg.DataBean {
        }
    }
}
