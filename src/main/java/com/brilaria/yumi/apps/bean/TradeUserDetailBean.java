/*
 * Holds one parsed response in plain Gson-bound classes: an envelope of code, success flag and
 * message wraps a DataBean, which carries a ResultListBean of RecBean records and a ResultBean
 * with its own retcode and message. Gson fills these classes through their fields, not the getters
 * or setters. So each field name, or its @SerializedName value, must match a JSON key exactly.
 * Callers read down the chain getData().getResultList().getRec(), and any link is null when its
 * key is missing from the JSON. No logic or validation lives here; every accessor reads or writes
 * one field directly.
 */
package com.brilaria.yumi.apps.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TradeUserDetailBean {

    private String code;
    /**
     * A missing "success" key leaves this at the Java default false, so an absent flag reads the
     * same as an explicit false.
     */
    private boolean success;
    private String message;
    /**
     * Stays null until set or until the JSON carries a "data" object, so callers must null-check
     * it before going deeper.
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
     * Static nesting means no enclosing TradeUserDetailBean instance is needed, so Gson can build
     * a DataBean on its own; the same holds for every nested class below it.
     */
    public static class DataBean {

        private ResultListBean resultList;
        /**
         * A second status pair, separate from the envelope's code and message; nothing in these
         * classes links the two, so each is read on its own.
         */
        private ResultBean result;

        public ResultListBean getResultList() {
            return resultList;
        }

        public void setResultList(ResultListBean resultList) {
            this.resultList = resultList;
        }

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultListBean {

            /**
             * getRec() returns this same list object rather than a copy, so edits made through it
             * change the bean; it is null if the key is missing and empty for an empty JSON array.
             */
            private List<RecBean> rec;

            public List<RecBean> getRec() {
                return rec;
            }

            public void setRec(List<RecBean> rec) {
                this.rec = rec;
            }

            public static class RecBean {

                private String fi;
                private String fn;
                // "if" is a Java keyword, so the JSON key is mapped explicitly
                @SerializedName("if")
                private String ifX;
                private String cm;
                private String cf;
                private String rm;
                private String rf;
                /**
                 * Under Gson's default naming, underscores and mixed case in names such as or_F
                 * and tt_M carry over verbatim into the expected JSON key.
                 */
                private String or_F;
                private String ot_F;
                private String uf;
                private String re_F;
                private String ma_A;
                private String c_M;
                private String tt_M;
                private String lfpl;
                private String code;
                private String fee;
                private String pl;
                /**
                 * The JSON nests twice here: this field holds a CdrsBeanX object whose own "cdrs"
                 * key holds the array, so the first element's value is reached as
                 * getCdrs().getCdrs().get(0).getCd().
                 */
                private CdrsBeanX cdrs;
                private String iof;
                /**
                 * A primitive double, so an absent key leaves 0.0, which cannot be told apart from
                 * an explicit zero.
                 */
                private double hpf;
                private String oc;
                private String pgf;
                private List<String> cdlst;

                public String getFi() {
                    return fi;
                }

                public void setFi(String fi) {
                    this.fi = fi;
                }

                public String getFn() {
                    return fn;
                }

                public void setFn(String fn) {
                    this.fn = fn;
                }

                public String getIfX() {
                    return ifX;
                }

                public void setIfX(String ifX) {
                    this.ifX = ifX;
                }

                public String getCm() {
                    return cm;
                }

                public void setCm(String cm) {
                    this.cm = cm;
                }

                public String getCf() {
                    return cf;
                }

                public void setCf(String cf) {
                    this.cf = cf;
                }

                public String getRm() {
                    return rm;
                }

                public void setRm(String rm) {
                    this.rm = rm;
                }

                public String getRf() {
                    return rf;
                }

                public void setRf(String rf) {
                    this.rf = rf;
                }

                public String getOr_F() {
                    return or_F;
                }

                public void setOr_F(String or_F) {
                    this.or_F = or_F;
                }

                public String getOt_F() {
                    return ot_F;
                }

                public void setOt_F(String ot_F) {
                    this.ot_F = ot_F;
                }

                public String getUf() {
                    return uf;
                }

                public void setUf(String uf) {
                    this.uf = uf;
                }

                public String getRe_F() {
                    return re_F;
                }

                public void setRe_F(String re_F) {
                    this.re_F = re_F;
                }

                public String getMa_A() {
                    return ma_A;
                }

                public void setMa_A(String ma_A) {
                    this.ma_A = ma_A;
                }

                public String getC_M() {
                    return c_M;
                }

                public void setC_M(String c_M) {
                    this.c_M = c_M;
                }

                public String getTt_M() {
                    return tt_M;
                }

                public void setTt_M(String tt_M) {
                    this.tt_M = tt_M;
                }

                public String getLfpl() {
                    return lfpl;
                }

                public void setLfpl(String lfpl) {
                    this.lfpl = lfpl;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getFee() {
                    return fee;
                }

                public void setFee(String fee) {
                    this.fee = fee;
                }

                public String getPl() {
                    return pl;
                }

                public void setPl(String pl) {
                    this.pl = pl;
                }

                public CdrsBeanX getCdrs() {
                    return cdrs;
                }

                public void setCdrs(CdrsBeanX cdrs) {
                    this.cdrs = cdrs;
                }

                public String getIof() {
                    return iof;
                }

                public void setIof(String iof) {
                    this.iof = iof;
                }

                public double getHpf() {
                    return hpf;
                }

                /**
                 * The Double argument is unboxed on assignment, so passing null throws
                 * NullPointerException; Gson writes the field directly and never calls this
                 * setter.
                 */
                public void setHpf(Double hpf) {
                    this.hpf = hpf;
                }

                public String getOc() {
                    return oc;
                }

                public void setOc(String oc) {
                    this.oc = oc;
                }

                public String getPgf() {
                    return pgf;
                }

                public void setPgf(String pgf) {
                    this.pgf = pgf;
                }

                public List<String> getCdlst() {
                    return cdlst;
                }

                public void setCdlst(List<String> cdlst) {
                    this.cdlst = cdlst;
                }

                public List<String> getEqts() {
                    return eqts;
                }

                public void setEqts(List<String> eqts) {
                    this.eqts = eqts;
                }

                /**
                 * Declared after its accessors, which Java allows; Gson still binds it to the
                 * "eqts" key like the fields above.
                 */
                private List<String> eqts;

                public static class CdrsBeanX {

                    private List<CdrsBean> cdrs;

                    public List<CdrsBean> getCdrs() {
                        return cdrs;
                    }

                    public void setCdrs(List<CdrsBean> cdrs) {
                        this.cdrs = cdrs;
                    }

                    /**
                     * One element of the inner array; an element without a "cd" key yields a
                     * CdrsBean whose getCd() returns null.
                     */
                    public static class CdrsBean {

                        private String cd;

                        public String getCd() {
                            return cd;
                        }

                        public void setCd(String cd) {
                            this.cd = cd;
                        }
                    }
                }

            }
        }

        public static class ResultBean {

            /**
             * Kept as a String, so values are compared as text; for example "0" and "00" are not
             * equal under equals().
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
    }
}
