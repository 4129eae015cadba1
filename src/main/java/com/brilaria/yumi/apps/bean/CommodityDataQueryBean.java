/*
 * Holds a nested query response as plain mutable properties. The outer level has a code, a success
 * flag and a message, plus a DataBean that holds a ResultBean status and a ResultListBean list of
 * RecBean records. Nothing is validated or computed: each getter returns exactly what its setter
 * last stored. Every object field starts as null until it is set. A caller reaching the records
 * goes getData() then getResultList() then getRec(), and must null-check each step, because no
 * level is created by default.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class CommodityDataQueryBean {

    /**
     * The code string and the boolean success are stored separately and nothing here keeps them
     * consistent, so a caller that relies on both must read both.
     */
    private String code;
    /**
     * As a primitive, success defaults to false, so an instance whose flag was never set reads as
     * unsuccessful. The getter uses the is-prefix that the JavaBeans convention allows for boolean
     * properties.
     */
    private boolean success;
    private String message;
    /**
     * Stays null until setData is called, and getData then returns null rather than an empty
     * DataBean.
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

    /**
     * Declared static, so it can be instantiated through its implicit no-argument constructor
     * without an enclosing CommodityDataQueryBean instance.
     */
    public static class DataBean {

        /**
         * The result and resultList fields are independent, so a status can be present while the
         * list is null, or the reverse.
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

        /**
         * A second, inner status level that is separate from the outer code and message. The
         * retcode is kept as a String, so its value stays exactly as it was set, with no numeric
         * conversion.
         */
        public static class ResultBean {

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
             * The setter stores the caller's list reference without copying it, so later changes
             * to that list show through getRec. Null is accepted and returned as is.
             */
            private List<RecBean> rec;

            public List<RecBean> getRec() {
                return rec;
            }

            public void setRec(List<RecBean> rec) {
                this.rec = rec;
            }

            /**
             * One record of the result list. Each field is either a String or an untyped Object,
             * and no field is converted or checked.
             */
            public static class RecBean {

                /**
                 * Every accessor pair is named by upper-casing only the first letter of its field.
                 * java.beans.Introspector reverses this by lowering only the first letter when the
                 * second is not upper-case, so getL_SET yields l_SET and getP_BIDQTY yields
                 * p_BIDQTY, matching the field names.
                 */
                private String co_I;
                private String co_N;
                private String l_SET;
                /**
                 * The spread field is an Object, while spread_UP and spread_DOWN are Strings, so
                 * the three cannot be read the same way. A caller needs an instanceof check before
                 * casting spread.
                 */
                private Object spread;
                private String pr_C;
                private Object type;
                private String spread_UP;
                private String bid;
                private Object remarks;
                /**
                 * Like every Object field here, ctrt_SIZE holds whatever value the setter
                 * received, whether a String, a Number, a collection or null.
                 */
                private Object ctrt_SIZE;
                private String spread_DOWN;
                private String bi_D;
                private Object bid_DEPTHT;
                private String offer;
                private String of_D;
                private Object offer_DEPTHT;
                /**
                 * The open field is an Object, while high, low and last are Strings, so comparing
                 * open against them requires converting each value separately.
                 */
                private Object open;
                private String high;
                private String low;
                private String last;
                private String avg;
                private String cha;
                /**
                 * The vo_T and tt_O fields are kept as Strings, so any arithmetic on them needs
                 * parsing, and that parsing can fail on empty or non-numeric text.
                 */
                private String vo_T;
                private String tt_O;
                private Object cur_CHANGE;
                private Object open_TODAY;
                private Object liquid_TODAY;
                private Object p_BIDQTY;
                private Object or_N;
                /**
                 * The time field keeps the raw value it was given and performs no date or time
                 * parsing.
                 */
                private Object time;
                private Object qty;

                public String getCo_I() {
                    return co_I;
                }

                public void setCo_I(String co_I) {
                    this.co_I = co_I;
                }

                public String getCo_N() {
                    return co_N;
                }

                public void setCo_N(String co_N) {
                    this.co_N = co_N;
                }

                public String getL_SET() {
                    return l_SET;
                }

                public void setL_SET(String l_SET) {
                    this.l_SET = l_SET;
                }

                /**
                 * The return type is Object, so callers must cast, and the cast fails with
                 * ClassCastException if the stored value has a different type.
                 */
                public Object getSpread() {
                    return spread;
                }

                public void setSpread(Object spread) {
                    this.spread = spread;
                }

                public String getPr_C() {
                    return pr_C;
                }

                public void setPr_C(String pr_C) {
                    this.pr_C = pr_C;
                }

                public Object getType() {
                    return type;
                }

                public void setType(Object type) {
                    this.type = type;
                }

                public String getSpread_UP() {
                    return spread_UP;
                }

                public void setSpread_UP(String spread_UP) {
                    this.spread_UP = spread_UP;
                }

                public String getBid() {
                    return bid;
                }

                public void setBid(String bid) {
                    this.bid = bid;
                }

                public Object getRemarks() {
                    return remarks;
                }

                public void setRemarks(Object remarks) {
                    this.remarks = remarks;
                }

                public Object getCtrt_SIZE() {
                    return ctrt_SIZE;
                }

                public void setCtrt_SIZE(Object ctrt_SIZE) {
                    this.ctrt_SIZE = ctrt_SIZE;
                }

                /**
                 * This is a plain String, unlike getSpread, so no cast is needed here.
                 */
                public String getSpread_DOWN() {
                    return spread_DOWN;
                }

                public void setSpread_DOWN(String spread_DOWN) {
                    this.spread_DOWN = spread_DOWN;
                }

                public String getBi_D() {
                    return bi_D;
                }

                public void setBi_D(String bi_D) {
                    this.bi_D = bi_D;
                }

                public Object getBid_DEPTHT() {
                    return bid_DEPTHT;
                }

                public void setBid_DEPTHT(Object bid_DEPTHT) {
                    this.bid_DEPTHT = bid_DEPTHT;
                }

                public String getOffer() {
                    return offer;
                }

                public void setOffer(String offer) {
                    this.offer = offer;
                }

                public String getOf_D() {
                    return of_D;
                }

                public void setOf_D(String of_D) {
                    this.of_D = of_D;
                }

                public Object getOffer_DEPTHT() {
                    return offer_DEPTHT;
                }

                public void setOffer_DEPTHT(Object offer_DEPTHT) {
                    this.offer_DEPTHT = offer_DEPTHT;
                }

                /**
                 * This may return a Number, a String or null depending on what was set, and
                 * nothing normalises it.
                 */
                public Object getOpen() {
                    return open;
                }

                public void setOpen(Object open) {
                    this.open = open;
                }

                public String getHigh() {
                    return high;
                }

                public void setHigh(String high) {
                    this.high = high;
                }

                public String getLow() {
                    return low;
                }

                public void setLow(String low) {
                    this.low = low;
                }

                public String getLast() {
                    return last;
                }

                public void setLast(String last) {
                    this.last = last;
                }

                public String getAvg() {
                    return avg;
                }

                public void setAvg(String avg) {
                    this.avg = avg;
                }

                public String getCha() {
                    return cha;
                }

                public void setCha(String cha) {
                    this.cha = cha;
                }

                public String getVo_T() {
                    return vo_T;
                }

                public void setVo_T(String vo_T) {
                    this.vo_T = vo_T;
                }

                public String getTt_O() {
                    return tt_O;
                }

                public void setTt_O(String tt_O) {
                    this.tt_O = tt_O;
                }

                /**
                 * The cur_CHANGE field is an Object, unlike the String field cha, so the two are
                 * read differently.
                 */
                public Object getCur_CHANGE() {
                    return cur_CHANGE;
                }

                public void setCur_CHANGE(Object cur_CHANGE) {
                    this.cur_CHANGE = cur_CHANGE;
                }

                public Object getOpen_TODAY() {
                    return open_TODAY;
                }

                public void setOpen_TODAY(Object open_TODAY) {
                    this.open_TODAY = open_TODAY;
                }

                public Object getLiquid_TODAY() {
                    return liquid_TODAY;
                }

                public void setLiquid_TODAY(Object liquid_TODAY) {
                    this.liquid_TODAY = liquid_TODAY;
                }

                public Object getP_BIDQTY() {
                    return p_BIDQTY;
                }

                public void setP_BIDQTY(Object p_BIDQTY) {
                    this.p_BIDQTY = p_BIDQTY;
                }

                public Object getOr_N() {
                    return or_N;
                }

                public void setOr_N(Object or_N) {
                    this.or_N = or_N;
                }

                public Object getTime() {
                    return time;
                }

                public void setTime(Object time) {
                    this.time = time;
                }

                public Object getQty() {
                    return qty;
                }

                /**
                 * Accepts any Object, null included, and replaces the previous value without any
                 * check.
                 */
                public void setQty(Object qty) {
                    this.qty = qty;
                }
            }
        }
    }
}
