/*
 * Holds a status envelope (code, message and a success flag) around a data payload, as nested
 * plain objects. The payload holds one summary object with three Strings and one wrapper around a
 * list of records. Each class only stores and returns what its setters received, and nothing is
 * computed, validated or copied, so the objects are shared with whoever passed them in.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * success and code are set separately, and no code here ties one to the other, so a caller must
 * check each on its own terms.
 */
public class OrderDetailBean {

    private DataBean data;
    private String code;
    private String message;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Both children start as null and stay null until set, so a reader must null-check getResult
     * and getResultList before walking into them.
     */
    public static class DataBean {

        private ResultBean result;
        private ResultListBean resultList;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public ResultListBean getResultList() {
            return resultList;
        }

        public void setResultList(ResultListBean resultList) {
            this.resultList = resultList;
        }

        public static class ResultBean {

            /**
             * All three values are kept as raw Strings; any caller that needs a number from ttlrec
             * must parse it and handle null or malformed text itself.
             */
            private String ttlrec;
            private String retcode;
            private String message;

            public String getTtlrec() {
                return ttlrec;
            }

            public void setTtlrec(String ttlrec) {
                this.ttlrec = ttlrec;
            }

            public String getRetcode() {
                return retcode;
            }

            public void setRetcode(String retcode) {
                this.retcode = retcode;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }
        }

        public static class ResultListBean {
            /**
             * The list reference is stored and returned as given, not copied, so adding to the
             * list obtained from getRec changes this object, and a null list must be told apart
             * from an empty one.
             */
            private List<RecBean> rec;

            public List<RecBean> getRec() {
                return rec;
            }

            public void setRec(List<RecBean> rec) {
                this.rec = rec;
            }

            public static class RecBean {

                /**
                 * Every record value, including qty, is a String, so numeric use needs parsing;
                 * for example Integer.parseInt on a null qty throws NumberFormatException.
                 */
                private String bs;
                private String prc;
                private String mar;
                private String co_I;
                private String go_Q;
                private String cu_I;
                private String qty;

                public String getBs() {
                    return bs;
                }

                public void setBs(String bs) {
                    this.bs = bs;
                }

                public String getPrc() {
                    return prc;
                }

                public void setPrc(String prc) {
                    this.prc = prc;
                }

                public String getMar() {
                    return mar;
                }

                public void setMar(String mar) {
                    this.mar = mar;
                }

                public String getCo_I() {
                    return co_I;
                }

                public void setCo_I(String co_I) {
                    this.co_I = co_I;
                }

                public String getGo_Q() {
                    return go_Q;
                }

                public void setGo_Q(String go_Q) {
                    this.go_Q = go_Q;
                }

                public String getCu_I() {
                    return cu_I;
                }

                public void setCu_I(String cu_I) {
                    this.cu_I = cu_I;
                }

                public String getQty() {
                    return qty;
                }

                public void setQty(String qty) {
                    this.qty = qty;
                }
            }
        }
    }
}
