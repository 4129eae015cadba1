/*
 * Wraps a list of ListBean entries in a status envelope (code, message, success) and a DataBean
 * with its own bIsLast flag and rel string. Each entry holds bank ID, branch ID, bank name and
 * broker ID strings, plus its own bIsLast and rel. Every class is a mutable getter/setter holder
 * that stores and returns values unchanged, with null and false as the unset defaults.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class ForwardBankNameBean {

    /**
     * code
     */
    private String code;
    /**
     * data
     */
    private DataBean data;
    /**
     * message
     */
    private String message;
    /**
     * success
     */
    private boolean success;

    public String getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isSuccess() {
        return this.success;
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

    /**
     * Static nested and distinct from ForwardBankListBean.DataBean, so a list of one cannot be
     * assigned to the other despite identical shape.
     */
    public static class DataBean {
        /**
         * bIsLast
         */
        private boolean bIsLast;
        private String rel;
        /**
         * list
         */
        private List<ListBean> list;

        /**
         * Returns the live list, not a copy, and null until setList runs.
         */
        public List<ListBean> getList() {
            return this.list;
        }

        public String getRel() {
            return this.rel;
        }

        public boolean isBIsLast() {
            return this.bIsLast;
        }

        public void setBIsLast(boolean bIsLast) {
            this.bIsLast = bIsLast;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setRel(String rel) {
            this.rel = rel;
        }

        /**
         * This entry type names its branch field bankBrchID, while ForwardBankListBean's entries
         * use bankBranchID, so values do not carry over between the two by matching property
         * names.
         */
        public static class ListBean {
            /**
             * bIsLast
             */
            private boolean bIsLast;
            /**
             * bankBrchID
             */
            private String bankBrchID;
            /**
             * bankID
             */
            private String bankID;
            /**
             * bankName
             */
            private String bankName;
            /**
             * brokerID
             */
            private String brokerID;
            /**
             * Entry-level rel, stored apart from DataBean.rel.
             */
            private String rel;

            public String getBankBrchID() {
                return this.bankBrchID;
            }

            public String getBankID() {
                return this.bankID;
            }

            public String getBankName() {
                return this.bankName;
            }

            public String getBrokerID() {
                return this.brokerID;
            }

            public String getRel() {
                return rel;
            }

            /**
             * JavaBeans naming gives this pair the property name BIsLast, not bIsLast.
             */
            public boolean isBIsLast() {
                return this.bIsLast;
            }

            public void setBIsLast(boolean bIsLast) {
                this.bIsLast = bIsLast;
            }

            public void setBankBrchID(String bankBrchID) {
                this.bankBrchID = bankBrchID;
            }

            public void setBankID(String bankID) {
                this.bankID = bankID;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public void setBrokerID(String brokerID) {
                this.brokerID = brokerID;
            }

            public void setRel(String rel) {
                this.rel = rel;
            }
        }
    }
}
