/*
 * Holds one reply in the same envelope shape (code, success flag, message, DataBean), whose
 * ResultBean adds ttlrec beside message and retcode and whose ResultListBean wraps a list of
 * RecBean rows. Each row mixes String fields, a primitive double ratio and a group of Object-typed
 * fields. Every accessor only reads or writes its field. The Object fields return whatever was
 * stored, so readers test the type with instanceof before casting. Several fields are declared
 * below the accessors that use them, which Java allows anywhere in a class body.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class TradeHoldingBean {

    private String code;
    /**
     * A primitive boolean defaults to false, so an unset flag and a reported failure look the
     * same.
     */
    private boolean success;
    private String message;
    /**
     * Null until setData is called; walk data, resultList and rec with a null check at each step.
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

            private String message;
            /**
             * Kept as text. Nothing here checks it against the size of the row list.
             */
            private String ttlrec;
            private String retcode;

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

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
        }

        public static class ResultListBean {
            /**
             * Null if never set, which is not the same as empty. getRec returns the stored list
             * itself, not a copy.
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
                 * The String fields in this row are never parsed here; code that adds or compares
                 * them converts them first and handles null.
                 */
                private String avg; //平仓均价
                /**
                 * Declared as Object, so it can hold a value of any type; getFi returns it uncast.
                 */
                private Object fi;
                private String co_I; //合约
                private String cu_I; //币种
                private String bu_H; //买方持仓
                private String se_H; //卖方持仓
                private String b_V_H; //买方今仓
                private String s_V_H; //卖方今仓
                private String bu_A; //买方金额
                private String se_A; //卖方金额
                private String go_Q; //浮动盈亏
                private String fl_P; //浮动分数盈亏
                /**
                 * mar and np_PF carry no note; they are plain Strings like the fields above and
                 * stay null when unset.
                 */
                private String mar;
                private String np_PF;

                /**
                 * 未实现盈亏比例
                 */
                private double ratio;
                /**
                 * The ratio field above is a primitive double that starts at 0.0, so an unset
                 * ratio cannot be told from a real zero. Nothing in this class computes ratio from
                 * the other fields. lastPrice is a String and starts null.
                 */
                private String lastPrice;

                /**
                 * Returns the stored double as is; no rounding or scaling happens here.
                 */
                public double getRatio() {
                    return ratio;
                }

                public void setRatio(double ratio) {
                    this.ratio = ratio;
                }

                public String getLastPrice() {
                    return lastPrice;
                }

                public void setLastPrice(String lastPrice) {
                    this.lastPrice = lastPrice;
                }

                public String getAvg() {
                    return avg;
                }

                public void setAvg(String avg) {
                    this.avg = avg;
                }

                public Object getFi() {
                    return fi;
                }

                public void setFi(Object fi) {
                    this.fi = fi;
                }

                public String getCo_I() {
                    return co_I;
                }

                public void setCo_I(String co_I) {
                    this.co_I = co_I;
                }

                public String getCu_I() {
                    return cu_I;
                }

                public void setCu_I(String cu_I) {
                    this.cu_I = cu_I;
                }

                public String getBu_H() {
                    return bu_H;
                }

                public void setBu_H(String bu_H) {
                    this.bu_H = bu_H;
                }

                public String getSe_H() {
                    return se_H;
                }

                public void setSe_H(String se_H) {
                    this.se_H = se_H;
                }

                public String getB_V_H() {
                    return b_V_H;
                }

                public void setB_V_H(String b_V_H) {
                    this.b_V_H = b_V_H;
                }

                public String getS_V_H() {
                    return s_V_H;
                }

                public void setS_V_H(String s_V_H) {
                    this.s_V_H = s_V_H;
                }

                public String getBu_A() {
                    return bu_A;
                }

                public void setBu_A(String bu_A) {
                    this.bu_A = bu_A;
                }

                public String getSe_A() {
                    return se_A;
                }

                public void setSe_A(String se_A) {
                    this.se_A = se_A;
                }

                public String getGo_Q() {
                    return go_Q;
                }

                public void setGo_Q(String go_Q) {
                    this.go_Q = go_Q;
                }

                public String getFl_P() {
                    return fl_P;
                }

                public void setFl_P(String fl_P) {
                    this.fl_P = fl_P;
                }

                public String getMar() {
                    return mar;
                }

                public void setMar(String mar) {
                    this.mar = mar;
                }

                /**
                 * The Object fields read and written by these accessors are declared further down
                 * the class.
                 */
                public Object getHoldfunds() {
                    return holdfunds;
                }

                public void setHoldfunds(Object holdfunds) {
                    this.holdfunds = holdfunds;
                }

                /**
                 * Each Object accessor passes its value through untouched; a caller that stored a
                 * String gets a String back.
                 */
                public Object getFrozenqty() {
                    return frozenqty;
                }

                public void setFrozenqty(Object frozenqty) {
                    this.frozenqty = frozenqty;
                }

                public Object getBuy_HOLDFUNDS() {
                    return buy_HOLDFUNDS;
                }

                public void setBuy_HOLDFUNDS(Object buy_HOLDFUNDS) {
                    this.buy_HOLDFUNDS = buy_HOLDFUNDS;
                }

                public Object getSell_HOLDFUNDS() {
                    return sell_HOLDFUNDS;
                }

                public void setSell_HOLDFUNDS(Object sell_HOLDFUNDS) {
                    this.sell_HOLDFUNDS = sell_HOLDFUNDS;
                }

                public Object getBuy_FROZENQTY() {
                    return buy_FROZENQTY;
                }

                public void setBuy_FROZENQTY(Object buy_FROZENQTY) {
                    this.buy_FROZENQTY = buy_FROZENQTY;
                }

                public Object getSell_FROZENQTY() {
                    return sell_FROZENQTY;
                }

                public void setSell_FROZENQTY(Object sell_FROZENQTY) {
                    this.sell_FROZENQTY = sell_FROZENQTY;
                }

                public Object getBuy_FLOAT_PL() {
                    return buy_FLOAT_PL;
                }

                public void setBuy_FLOAT_PL(Object buy_FLOAT_PL) {
                    this.buy_FLOAT_PL = buy_FLOAT_PL;
                }

                public Object getSell_FLOAT_PL() {
                    return sell_FLOAT_PL;
                }

                public void setSell_FLOAT_PL(Object sell_FLOAT_PL) {
                    this.sell_FLOAT_PL = sell_FLOAT_PL;
                }

                public Object getBuy_MARGIN() {
                    return buy_MARGIN;
                }

                public void setBuy_MARGIN(Object buy_MARGIN) {
                    this.buy_MARGIN = buy_MARGIN;
                }

                public Object getSell_MARGIN() {
                    return sell_MARGIN;
                }

                public void setSell_MARGIN(Object sell_MARGIN) {
                    this.sell_MARGIN = sell_MARGIN;
                }

                /**
                 * Object-typed like fi, so any value may be stored and none is converted. A caller
                 * reading them has to know, or check, the runtime type.
                 */
                private Object frozenqty;
                private Object buy_FROZENQTY;
                private Object sell_FROZENQTY;
                private Object buy_FLOAT_PL;
                private Object sell_FLOAT_PL;


                /**
                 * 保证金
                 */
                private Object holdfunds;
                /**
                 * The buy_ and sell_ variants stand beside the combined holdfunds. Each is set on
                 * its own, and nothing here sums or compares them.
                 */
                private Object buy_HOLDFUNDS;
                private Object sell_HOLDFUNDS;
                /**
                 * buy_MARGIN and sell_MARGIN are separate from the String field mar; they can
                 * differ in type as well as value.
                 */
                private Object buy_MARGIN;
                private Object sell_MARGIN;

                /**
                 * Placed after the field block, away from the other accessors, but it still reads
                 * np_PF directly.
                 */
                public String getNp_PF() {
                    return np_PF;
                }

                public void setNp_PF(String np_PF) {
                    this.np_PF = np_PF;
                }
            }
        }
    }
}
