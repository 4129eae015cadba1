/*
 * Holds a status envelope of code, message and success flag that wraps a three-level nested
 * structure. DataBean holds one ResultBean, which holds string fields, its own message and
 * retcode, and a TdrpBean that wraps a list of TdsBean rows of three strings each. Reaching a row
 * goes getData().getResult().getTdrp().getTds().get(i), and any link left unset returns null, so
 * each level needs a null check before the next call. None of the classes computes or validates
 * anything; setters store references as passed.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class TradeReceiverMessage {

    private String code;
    private DataBean data;
    private String message;
    /**
     * Primitive flag, false until setSuccess(true) is called; the String and DataBean fields start
     * as null.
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

    /**
     * Exists only to carry one ResultBean; an instance created without setResult yields null from
     * getResult.
     */
    public static class DataBean {

        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean {

            private String cu_D;
            private String cu_T;
            private String day;
            /**
             * Separate from the outer TradeReceiverMessage.message, just as retcode is separate
             * from the outer code, so setting one of a pair leaves the other untouched.
             */
            private String message;
            private String new_T;
            private String retcode;
            private String td_TTL;
            private TdrpBean tdrp;
            private String tv_U;

            public String getCu_D() {
                return cu_D;
            }

            public String getCu_T() {
                return cu_T;
            }

            public String getDay() {
                return day;
            }

            public String getMessage() {
                return message;
            }

            public String getNew_T() {
                return new_T;
            }

            public String getRetcode() {
                return retcode;
            }

            public String getTd_TTL() {
                return td_TTL;
            }

            public TdrpBean getTdrp() {
                return tdrp;
            }

            public String getTv_U() {
                return tv_U;
            }

            public void setCu_D(String cu_D) {
                this.cu_D = cu_D;
            }

            public void setCu_T(String cu_T) {
                this.cu_T = cu_T;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setNew_T(String new_T) {
                this.new_T = new_T;
            }

            public void setRetcode(String retcode) {
                this.retcode = retcode;
            }

            public void setTd_TTL(String td_TTL) {
                this.td_TTL = td_TTL;
            }

            public void setTdrp(TdrpBean tdrp) {
                this.tdrp = tdrp;
            }

            public void setTv_U(String tv_U) {
                this.tv_U = tv_U;
            }

            public static class TdrpBean {
                /**
                 * getTds returns this same list reference, not a copy, so adding or removing
                 * entries through it changes this bean. setTds likewise keeps the caller's list,
                 * so later edits by the caller show up here.
                 */
                private List<TdsBean> tds;

                public List<TdsBean> getTds() {
                    return tds;
                }

                public void setTds(List<TdsBean> tds) {
                    this.tds = tds;
                }

                public static class TdsBean {

                    private String co_I;
                    private String or_N;
                    /**
                     * Held as text like the other fields, so any numeric use needs parsing first,
                     * and Integer.parseInt throws NumberFormatException on null or non-numeric
                     * content.
                     */
                    private String tdqty;

                    public String getCo_I() {
                        return co_I;
                    }

                    public String getOr_N() {
                        return or_N;
                    }

                    public String getTdqty() {
                        return tdqty;
                    }

                    public void setCo_I(String co_I) {
                        this.co_I = co_I;
                    }

                    public void setOr_N(String or_N) {
                        this.or_N = or_N;
                    }

                    public void setTdqty(String tdqty) {
                        this.tdqty = tdqty;
                    }
                }
            }
        }
    }
}
