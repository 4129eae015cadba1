/*
 * Holds a cancel-order reply as plain mutable data in three levels: an envelope with code, success
 * flag, message and a data node; the data node with one result record and a result list; and the
 * list's records. No method computes or checks anything: each getter returns exactly the value or
 * reference its setter last stored, and unset fields stay null, or false for the flag. Callers
 * fill the tree top-down and read it the same way, checking each level for null before going
 * deeper. Nothing is synchronized, so an instance filled on one thread must be handed over safely
 * before another thread reads it.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * No equals, hashCode or toString is overridden, so two envelopes with identical contents compare
 * unequal and print as the class name with an identity hash.
 */
public class CancelOrderBean {

    /**
     * A String, so it must be compared with equals on the text; == against a literal can be false
     * even when the characters match.
     */
    private String code;
    /**
     * Primitive, so an envelope whose flag was never set reads as false, the same as an explicit
     * false.
     */
    private boolean success;
    /**
     * Separate from the message inside ResultBean; setting one leaves the other unchanged.
     */
    private String message;
    /**
     * Null until setData runs; getData never creates one, so a chain such as getData().getResult()
     * throws NullPointerException on an envelope without data.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The is prefix is allowed for a primitive boolean under the JavaBeans naming rule, so the
     * property is still called success.
     */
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

    /**
     * Replaces the whole data node by reference; the previous DataBean is neither merged nor
     * copied.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it holds no reference to an enclosing CancelOrderBean and can be built
     * with new CancelOrderBean.DataBean().
     */
    public static class DataBean {

        /**
         * result and resultList are independent; either may be set without the other, and each
         * stays null until its own setter runs.
         */
        private ResultBean result;
        private ResultListBean resultList;

        public ResultBean getResult() {
            return result;
        }

        /**
         * Stores the given reference without copying, so later changes to that ResultBean show
         * through getResult.
         */
        public void setResult(ResultBean result) {
            this.result = result;
        }

        public ResultListBean getResultList() {
            return resultList;
        }

        public void setResultList(ResultListBean resultList) {
            this.resultList = resultList;
        }

        /**
         * None of its fields is derived from the rec list; each holds only what its setter was
         * given.
         */
        public static class ResultBean {

            private String ttlrec;
            private String ut;
            /**
             * Text, not a number, so a value such as "0" must be compared with equals, and "0" and
             * "00" count as different values.
             */
            private String retcode;
            /**
             * A second message field, distinct from the envelope's; the two may differ and neither
             * is copied into the other.
             */
            private String message;

            public String getTtlrec() {
                return ttlrec;
            }

            public void setTtlrec(String ttlrec) {
                this.ttlrec = ttlrec;
            }

            public String getUt() {
                return ut;
            }

            public void setUt(String ut) {
                this.ut = ut;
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

        /**
         * Wraps the list in its own object, so the records sit at data.resultList.rec; a missing
         * list reads as null, not as an empty list.
         */
        public static class ResultListBean {
            /**
             * Kept by reference: setRec stores the caller's list itself, so adding to or clearing
             * that list afterwards changes what getRec returns.
             */
            private List<RecBean> rec;

            /**
             * Returns the stored list itself, so a caller that sorts it or removes from it alters
             * this bean's contents.
             */
            public List<RecBean> getRec() {
                return rec;
            }

            /**
             * Accepts null, after which getRec returns null again.
             */
            public void setRec(List<RecBean> rec) {
                this.rec = rec;
            }

            /**
             * Each record mixes String fields with Object fields; an Object field accepts any
             * value, so a reader must test the runtime type with instanceof before casting, or a
             * ClassCastException is thrown.
             */
            public static class RecBean {

                private String type;
                /**
                 * The accessors keep the underscore and casing, so the JavaBeans property name is
                 * cu_I, the same as the field.
                 */
                private String cu_I;
                private String b_T_T;
                private String c_F;
                private String or_N;
                private String time;
                /**
                 * Object-typed, unlike its String neighbours; it is null until set, and a later
                 * set may store a String, a number or any other object.
                 */
                private Object mk_L;
                private String se_F;
                private Object br_R;
                private String tr_I;
                /**
                 * pri, qty and bal are Strings, so nothing is parsed or range-checked here; code
                 * doing arithmetic on them must parse each one and handle null or non-numeric
                 * text, for example Integer.parseInt("abc") throws NumberFormatException.
                 */
                private String pri;
                private String qty;
                private String bal;
                private String l_P;
                private String wd_T;
                private Object cu_F;
                private Object hed;
                /**
                 * getM_ORDER_NO gives the property name m_ORDER_NO, because the JavaBeans rule
                 * lowercases the first character when the second is not uppercase.
                 */
                private Object m_ORDER_NO;
                private Object a_ORDER_NO_W;
                /**
                 * closemode through closeflag are all Object and all start as null; with no fixed
                 * type, one record may hold an Integer where another holds a String, and equals
                 * between those two is false even when they print alike.
                 */
                private Object closemode;
                private Object specprice;
                private Object timeflag;
                private Object withdrawtype;
                private Object failcode;
                private Object tradeqty;
                private Object frozenfunds;
                private Object unfrozenfunds;
                private Object ordererip;
                private Object signature;
                private Object closeflag;
                /**
                 * co_I, fi_I and sta are plain Strings read back exactly as set; no accessor
                 * trims, validates or supplies a default.
                 */
                private String co_I;
                private String fi_I;
                private String sta;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getCu_I() {
                    return cu_I;
                }

                public void setCu_I(String cu_I) {
                    this.cu_I = cu_I;
                }

                public String getB_T_T() {
                    return b_T_T;
                }

                public void setB_T_T(String b_T_T) {
                    this.b_T_T = b_T_T;
                }

                public String getC_F() {
                    return c_F;
                }

                public void setC_F(String c_F) {
                    this.c_F = c_F;
                }

                public String getOr_N() {
                    return or_N;
                }

                public void setOr_N(String or_N) {
                    this.or_N = or_N;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public Object getMk_L() {
                    return mk_L;
                }

                public void setMk_L(Object mk_L) {
                    this.mk_L = mk_L;
                }

                public String getSe_F() {
                    return se_F;
                }

                public void setSe_F(String se_F) {
                    this.se_F = se_F;
                }

                public Object getBr_R() {
                    return br_R;
                }

                public void setBr_R(Object br_R) {
                    this.br_R = br_R;
                }

                public String getTr_I() {
                    return tr_I;
                }

                public void setTr_I(String tr_I) {
                    this.tr_I = tr_I;
                }

                public String getPri() {
                    return pri;
                }

                public void setPri(String pri) {
                    this.pri = pri;
                }

                public String getQty() {
                    return qty;
                }

                public void setQty(String qty) {
                    this.qty = qty;
                }

                public String getBal() {
                    return bal;
                }

                public void setBal(String bal) {
                    this.bal = bal;
                }

                public String getL_P() {
                    return l_P;
                }

                public void setL_P(String l_P) {
                    this.l_P = l_P;
                }

                public String getWd_T() {
                    return wd_T;
                }

                public void setWd_T(String wd_T) {
                    this.wd_T = wd_T;
                }

                public Object getCu_F() {
                    return cu_F;
                }

                public void setCu_F(Object cu_F) {
                    this.cu_F = cu_F;
                }

                public Object getHed() {
                    return hed;
                }

                public void setHed(Object hed) {
                    this.hed = hed;
                }

                public Object getM_ORDER_NO() {
                    return m_ORDER_NO;
                }

                public void setM_ORDER_NO(Object m_ORDER_NO) {
                    this.m_ORDER_NO = m_ORDER_NO;
                }

                public Object getA_ORDER_NO_W() {
                    return a_ORDER_NO_W;
                }

                public void setA_ORDER_NO_W(Object a_ORDER_NO_W) {
                    this.a_ORDER_NO_W = a_ORDER_NO_W;
                }

                public Object getClosemode() {
                    return closemode;
                }

                public void setClosemode(Object closemode) {
                    this.closemode = closemode;
                }

                public Object getSpecprice() {
                    return specprice;
                }

                public void setSpecprice(Object specprice) {
                    this.specprice = specprice;
                }

                public Object getTimeflag() {
                    return timeflag;
                }

                public void setTimeflag(Object timeflag) {
                    this.timeflag = timeflag;
                }

                public Object getWithdrawtype() {
                    return withdrawtype;
                }

                public void setWithdrawtype(Object withdrawtype) {
                    this.withdrawtype = withdrawtype;
                }

                public Object getFailcode() {
                    return failcode;
                }

                public void setFailcode(Object failcode) {
                    this.failcode = failcode;
                }

                public Object getTradeqty() {
                    return tradeqty;
                }

                public void setTradeqty(Object tradeqty) {
                    this.tradeqty = tradeqty;
                }

                public Object getFrozenfunds() {
                    return frozenfunds;
                }

                public void setFrozenfunds(Object frozenfunds) {
                    this.frozenfunds = frozenfunds;
                }

                public Object getUnfrozenfunds() {
                    return unfrozenfunds;
                }

                public void setUnfrozenfunds(Object unfrozenfunds) {
                    this.unfrozenfunds = unfrozenfunds;
                }

                public Object getOrdererip() {
                    return ordererip;
                }

                public void setOrdererip(Object ordererip) {
                    this.ordererip = ordererip;
                }

                public Object getSignature() {
                    return signature;
                }

                public void setSignature(Object signature) {
                    this.signature = signature;
                }

                public Object getCloseflag() {
                    return closeflag;
                }

                public void setCloseflag(Object closeflag) {
                    this.closeflag = closeflag;
                }

                public String getCo_I() {
                    return co_I;
                }

                public void setCo_I(String co_I) {
                    this.co_I = co_I;
                }

                public String getFi_I() {
                    return fi_I;
                }

                public void setFi_I(String fi_I) {
                    this.fi_I = fi_I;
                }

                public String getSta() {
                    return sta;
                }

                /**
                 * The record has no constructor taking values, so every field begins null and is
                 * filled only through these setters, in any order.
                 */
                public void setSta(String sta) {
                    this.sta = sta;
                }
            }
        }
    }
}
