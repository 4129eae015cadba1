package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * 市场Bean
 */
public class TradeMarketBean {

    /**
     * Holds a market-list reply. The outer envelope wraps a DataBean whose ResultBean carries a
     * retcode and a message, and whose ResultListBean carries a list of RecBean rows, each with
     * six String fields. No method does more than store or return a reference, so nothing keeps
     * the retcode and the row list consistent with each other. To read rows, go getData(), then
     * getResultList(), then getRec(), checking for null at each step.
     */
    private String code;
    private DataBean data;
    private String message;
    /**
     * Primitive, so it defaults to false when never set.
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

        private ResultBean result;
        /**
         * Set independently of result, so either one can be null while the other is filled.
         */
        private ResultListBean resultList;

        public ResultBean getResult() {
            return result;
        }

        public ResultListBean getResultList() {
            return resultList;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public void setResultList(ResultListBean resultList) {
            this.resultList = resultList;
        }

        /**
         * A third class named ResultBean, with only two fields; it is not interchangeable with the
         * login beans' ResultBean types of the same simple name.
         */
        public static class ResultBean {

            private String message;
            private String retcode;

            public String getMessage() {
                return message;
            }

            public String getRetcode() {
                return retcode;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setRetcode(String retcode) {
                this.retcode = retcode;
            }
        }

        public static class ResultListBean {
            /**
             * Null until setRec is called, which is distinct from an empty list; loops over
             * getRec() need a null check.
             */
            private List<RecBean> rec;

            /**
             * Returns the stored list itself, so a caller that adds or removes rows changes this
             * bean's contents.
             */
            public List<RecBean> getRec() {
                return rec;
            }

            /**
             * Keeps the caller's list reference without copying it, so later changes to that list
             * show through getRec().
             */
            public void setRec(List<RecBean> rec) {
                this.rec = rec;
            }

            /**
             * Every field is a String, so no number or date parsing happens when a row is filled.
             */
            public static class RecBean {

                private String fi_I;
                private String ma_I;
                private String ma_N;
                private String mar;
                private String sh_N;
                private String sta;

                /**
                 * JavaBeans naming maps this getter to the property "fi_I", since "Fi_I" has a
                 * lower-case second letter; getMa_N and getSh_N likewise give "ma_N" and "sh_N".
                 */
                public String getFi_I() {
                    return fi_I;
                }

                public String getMa_I() {
                    return ma_I;
                }

                public String getMa_N() {
                    return ma_N;
                }

                public String getMar() {
                    return mar;
                }

                public String getSh_N() {
                    return sh_N;
                }

                public String getSta() {
                    return sta;
                }

                public void setFi_I(String fi_I) {
                    this.fi_I = fi_I;
                }

                public void setMa_I(String ma_I) {
                    this.ma_I = ma_I;
                }

                public void setMa_N(String ma_N) {
                    this.ma_N = ma_N;
                }

                public void setMar(String mar) {
                    this.mar = mar;
                }

                public void setSh_N(String sh_N) {
                    this.sh_N = sh_N;
                }

                public void setSta(String sta) {
                    this.sta = sta;
                }
            }
        }
    }
}
