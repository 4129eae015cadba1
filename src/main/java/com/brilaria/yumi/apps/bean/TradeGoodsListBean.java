/*
 * Holds one reply as a tree of plain mutable objects. The outer envelope carries a code, a success
 * flag, a message and a DataBean, which pairs a ResultBean (message and retcode) with a
 * ResultListBean wrapping a list of RecBean rows. No method does more than read or write one
 * field, so nothing here checks, converts or links the values, and each getter returns exactly the
 * reference its setter stored. To reach a row, a caller walks getData(), getResultList() and
 * getRec(), and must test each step for null, since any level left unset stays null.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
* 行情信息
 */

public class TradeGoodsListBean {

    /**
     * Kept as a String, so any comparison on it is a text comparison; it is null until setCode is
     * called.
     */
    private String code;
    /**
     * A primitive boolean starts as false, so an envelope whose flag was never set reads the same
     * as one that reports failure.
     */
    private boolean success;
    private String message;
    /**
     * Null until setData is called; every nested value is reached only through it, so callers
     * check it before going deeper.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    /**
     * Like every setter in this file, it stores the value as given, with no check; passing null
     * clears the field.
     */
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
     * Static nested class, so it can be created without an outer instance and holds no link back
     * to the envelope that refers to it.
     */
    public static class DataBean {

        /**
         * The header and the row list are separate objects, so either can be null while the other
         * is set.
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
         * Has its own message and retcode, apart from the outer code and message; nothing in this
         * class keeps the two levels in agreement.
         */
        public static class ResultBean {

            private String message;
            private String retcode;

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getRetcode() {
                return retcode;
            }

            public void setRetcode(String retcode) {
                this.retcode = retcode;
            }
        }

        /**
         * Only wraps the row list. getRec hands back the stored list itself, so adding to or
         * removing from that list changes what this bean holds.
         */
        public static class ResultListBean {
            /**
             * Stays null when never set, which differs from an empty list; a loop over getRec()
             * needs a null check first.
             */
            private List<RecBean> rec;

            public List<RecBean> getRec() {
                return rec;
            }

            public void setRec(List<RecBean> rec) {
                this.rec = rec;
            }

            /**
             * One row of the list. All its fields are Strings, so any arithmetic on them needs
             * parsing first, and a field that was never set stays null.
             */
            public static class RecBean {

                /**
                 * Field names keep their mixed case and underscores, and the accessor names are
                 * built from them, so co_N pairs with getCo_N and setCo_N. Renaming a field
                 * without its accessors, or the other way round, breaks that pairing.
                 */
                private String co_N;
                private String sas;
                private String ma_A;
                private String fe_A;
                /**
                 * Held as text like its neighbours; no numeric type or range is imposed on it.
                 */
                private String spread;
                private String mq;
                private String sp_D;
                private String ste_T;
                private String bas;
                private String brdid;
                private String fl_P;
                /**
                 * The _SET suffix is upper case and stays upper case in the accessor names
                 * (getL_SET, getTm_SET, getStm_SET).
                 */
                private String l_SET;
                //买入滑点费
                private String bcffe;
                /**
                 * The fields with notes around here form buy and sell pairs (bcffe with scffe,
                 * bctfe with sctfe, bchfe with schfe). Each member of a pair is set on its own,
                 * and nothing ties one to the other.
                 */
                private String b_T_M;
                private String bma;
                private String sta;
                private String co_B;
                //买入库存费
                private String bctfe;
                private String ma_I;
                private String sma;
                private String pr_C;
                private String te_T;
                //卖入滑点费
                private String scffe;
                /**
                 * sfe_A sits beside fe_A as a separate field; the two are stored and read
                 * independently.
                 */
                private String sfe_A;
                private String co_I;
                private String ct_S;
                //卖出库存费
                private String sctfe;
                //买入开仓费
                private String bchfe;
                private String tm_SET;
                private String sp_U;
                //卖出开仓费
                private String schfe;
                private String stm_SET;

                /**
                 * Accessors are declared in an order unrelated to the field order, so find them by
                 * name. Each is a direct read or write with no side effect.
                 */
                public String getMa_A() {
                    return ma_A;
                }

                public void setMa_A(String ma_A) {
                    this.ma_A = ma_A;
                }

                public String getCo_B() {
                    return co_B;
                }

                public void setCo_B(String co_B) {
                    this.co_B = co_B;
                }

                public String getL_SET() {
                    return l_SET;
                }

                public void setL_SET(String l_SET) {
                    this.l_SET = l_SET;
                }

                public String getSta() {
                    return sta;
                }

                public void setSta(String sta) {
                    this.sta = sta;
                }

                public String getCt_S() {
                    return ct_S;
                }

                public void setCt_S(String ct_S) {
                    this.ct_S = ct_S;
                }

                /**
                 * Stored as a String, so no spread value is worked out here from any other field;
                 * it holds only what setSpread stored.
                 */
                public String getSpread() {
                    return spread;
                }

                public void setSpread(String spread) {
                    this.spread = spread;
                }

                public String getMq() {
                    return mq;
                }

                public void setMq(String mq) {
                    this.mq = mq;
                }

                public String getSp_U() {
                    return sp_U;
                }

                public void setSp_U(String sp_U) {
                    this.sp_U = sp_U;
                }

                public String getSp_D() {
                    return sp_D;
                }

                public void setSp_D(String sp_D) {
                    this.sp_D = sp_D;
                }

                public String getBma() {
                    return bma;
                }

                public void setBma(String bma) {
                    this.bma = bma;
                }

                public String getSma() {
                    return sma;
                }

                public void setSma(String sma) {
                    this.sma = sma;
                }

                public String getBas() {
                    return bas;
                }

                public void setBas(String bas) {
                    this.bas = bas;
                }

                public String getSas() {
                    return sas;
                }

                public void setSas(String sas) {
                    this.sas = sas;
                }

                public String getPr_C() {
                    return pr_C;
                }

                public void setPr_C(String pr_C) {
                    this.pr_C = pr_C;
                }

                public String getFe_A() {
                    return fe_A;
                }

                public void setFe_A(String fe_A) {
                    this.fe_A = fe_A;
                }

                public String getTe_T() {
                    return te_T;
                }

                public void setTe_T(String te_T) {
                    this.te_T = te_T;
                }

                public String getSte_T() {
                    return ste_T;
                }

                public void setSte_T(String ste_T) {
                    this.ste_T = ste_T;
                }

                public String getMa_I() {
                    return ma_I;
                }

                public void setMa_I(String ma_I) {
                    this.ma_I = ma_I;
                }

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

                public String getBchfe() {
                    return bchfe;
                }

                public void setBchfe(String bchfe) {
                    this.bchfe = bchfe;
                }

                public String getSchfe() {
                    return schfe;
                }

                public void setSchfe(String schfe) {
                    this.schfe = schfe;
                }

                public String getBctfe() {
                    return bctfe;
                }

                public void setBctfe(String bctfe) {
                    this.bctfe = bctfe;
                }

                public String getSctfe() {
                    return sctfe;
                }

                public void setSctfe(String sctfe) {
                    this.sctfe = sctfe;
                }

                public String getBcffe() {
                    return bcffe;
                }

                public void setBcffe(String bcffe) {
                    this.bcffe = bcffe;
                }

                public String getScffe() {
                    return scffe;
                }

                public void setScffe(String scffe) {
                    this.scffe = scffe;
                }

                public String getSfe_A() {
                    return sfe_A;
                }

                public void setSfe_A(String sfe_A) {
                    this.sfe_A = sfe_A;
                }

                public String getTm_SET() {
                    return tm_SET;
                }

                public void setTm_SET(String tm_SET) {
                    this.tm_SET = tm_SET;
                }

                public String getStm_SET() {
                    return stm_SET;
                }

                public void setStm_SET(String stm_SET) {
                    this.stm_SET = stm_SET;
                }

                public String getBrdid() {
                    return brdid;
                }

                public void setBrdid(String brdid) {
                    this.brdid = brdid;
                }

                /**
                 * Both underscores of b_T_M survive in getB_T_M and setB_T_M.
                 */
                public String getB_T_M() {
                    return b_T_M;
                }

                /**
                 * The last setter of the row; like the others, it accepts null and performs no
                 * validation.
                 */
                public void setB_T_M(String b_T_M) {
                    this.b_T_M = b_T_M;
                }
            }
        }
    }
}
