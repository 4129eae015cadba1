/*
 * Models a trade response in layers. An envelope holds code, success and message; its DataBean
 * holds a ResultBean status pair (retcode, message) and a ResultListBean whose rec list carries
 * RecBean rows. The envelope status and the nested result status are separate fields that this
 * class never reconciles, so a caller has to read both. Every class only stores and returns what
 * its setters receive, leaving unset references null and success false.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class TradeDealOrderBean {

    private String code;
    /**
     * A primitive, so a missing flag reads as false; it says nothing about data.result.retcode,
     * which is held separately.
     */
    private boolean success;
    private String message;
    /**
     * Null until set; reaching a row means getData().getResultList().getRec().get(i), and data,
     * resultList and rec may each be null.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * result and resultList are independent, so one may be present while the other is null.
         */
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
             * retcode is text, so compare it with equals; this message field is separate from the
             * envelope's message, and the two may differ.
             */
            private String retcode;
            private String message;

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
             * The getter returns this list itself rather than a copy. An empty list and a null
             * list are different states, and indexing past the end throws
             * IndexOutOfBoundsException.
             */
            private List<RecBean> rec;

            public List<RecBean> getRec() {
                return rec;
            }

            public void setRec(List<RecBean> rec) {
                this.rec = rec;
            }

            /**
             * Field names are kept as written, mixing case and underscores, and the accessor names
             * follow them, so getA_TR_N reads a_TR_N and getS_BR_R reads s_BR_R. Anything that
             * matches this class by name depends on that exact spelling.
             */
            public static class RecBean {

                private String cu_I;
                private String co_I;
                private String a_TR_N;
                /**
                 * hef, tr_I, s_BR_R, sec, br_R, s_DA, or_T, s_OR_N, s_PR and s_TI are typed Object
                 * and accept any value. Users must check the runtime type with instanceof before
                 * casting, or a ClassCastException follows; a null stays null.
                 */
                private Object hef;
                private String tr_N;
                private String ti;
                private String or_N;
                private String ty;
                /**
                 * qty, o_PR, pr, comm and liqpl are held as String, so any arithmetic needs
                 * parsing first; Double.parseDouble("") throws NumberFormatException, and a null
                 * argument throws NullPointerException.
                 */
                private String qty;
                private String o_PR;
                private String tr_T;
                private String comm;
                private String pr;
                private Object tr_I;
                private String se_F;
                private Object s_BR_R;
                private Object sec;
                private Object br_R;
                private Object s_DA;
                private Object or_T;
                private Object s_OR_N;
                private Object s_PR;
                private Object s_TI;
                /**
                 * s_TR_N is a String while its neighbours s_OR_N, s_PR and s_TI are Object, so it
                 * can be read without a cast.
                 */
                private String s_TR_N;
                private String liqpl;
                private String fi_I;

                public String getCu_I() {
                    return cu_I;
                }

                public void setCu_I(String cu_I) {
                    this.cu_I = cu_I;
                }

                public String getCo_I() {
                    return co_I;
                }

                public void setCo_I(String co_I) {
                    this.co_I = co_I;
                }

                public String getA_TR_N() {
                    return a_TR_N;
                }

                public void setA_TR_N(String a_TR_N) {
                    this.a_TR_N = a_TR_N;
                }

                public Object getHef() {
                    return hef;
                }

                public void setHef(Object hef) {
                    this.hef = hef;
                }

                public String getTr_N() {
                    return tr_N;
                }

                public void setTr_N(String tr_N) {
                    this.tr_N = tr_N;
                }

                public String getTi() {
                    return ti;
                }

                public void setTi(String ti) {
                    this.ti = ti;
                }

                public String getOr_N() {
                    return or_N;
                }

                public void setOr_N(String or_N) {
                    this.or_N = or_N;
                }

                public String getTy() {
                    return ty;
                }

                public void setTy(String ty) {
                    this.ty = ty;
                }

                public String getQty() {
                    return qty;
                }

                public void setQty(String qty) {
                    this.qty = qty;
                }

                public String getO_PR() {
                    return o_PR;
                }

                public void setO_PR(String o_PR) {
                    this.o_PR = o_PR;
                }

                public String getTr_T() {
                    return tr_T;
                }

                public void setTr_T(String tr_T) {
                    this.tr_T = tr_T;
                }

                public String getComm() {
                    return comm;
                }

                public void setComm(String comm) {
                    this.comm = comm;
                }

                public String getPr() {
                    return pr;
                }

                public void setPr(String pr) {
                    this.pr = pr;
                }

                public Object getTr_I() {
                    return tr_I;
                }

                public void setTr_I(Object tr_I) {
                    this.tr_I = tr_I;
                }

                public String getSe_F() {
                    return se_F;
                }

                public void setSe_F(String se_F) {
                    this.se_F = se_F;
                }

                public Object getS_BR_R() {
                    return s_BR_R;
                }

                public void setS_BR_R(Object s_BR_R) {
                    this.s_BR_R = s_BR_R;
                }

                public Object getSec() {
                    return sec;
                }

                public void setSec(Object sec) {
                    this.sec = sec;
                }

                public Object getBr_R() {
                    return br_R;
                }

                public void setBr_R(Object br_R) {
                    this.br_R = br_R;
                }

                public Object getS_DA() {
                    return s_DA;
                }

                public void setS_DA(Object s_DA) {
                    this.s_DA = s_DA;
                }

                public Object getOr_T() {
                    return or_T;
                }

                public void setOr_T(Object or_T) {
                    this.or_T = or_T;
                }

                public Object getS_OR_N() {
                    return s_OR_N;
                }

                public void setS_OR_N(Object s_OR_N) {
                    this.s_OR_N = s_OR_N;
                }

                public Object getS_PR() {
                    return s_PR;
                }

                public void setS_PR(Object s_PR) {
                    this.s_PR = s_PR;
                }

                public Object getS_TI() {
                    return s_TI;
                }

                public void setS_TI(Object s_TI) {
                    this.s_TI = s_TI;
                }

                public String getS_TR_N() {
                    return s_TR_N;
                }

                public void setS_TR_N(String s_TR_N) {
                    this.s_TR_N = s_TR_N;
                }

                public String getLiqpl() {
                    return liqpl;
                }

                public void setLiqpl(String liqpl) {
                    this.liqpl = liqpl;
                }

                public String getFi_I() {
                    return fi_I;
                }

                public void setFi_I(String fi_I) {
                    this.fi_I = fi_I;
                }
            }
        }
    }
}
