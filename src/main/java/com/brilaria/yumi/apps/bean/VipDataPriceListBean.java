/*
 * Holds a paged list response: a string code, a message, a success flag, and a data object with
 * page and total counts plus a list of upper-case-named content records. All classes are mutable
 * holders whose setters store values unchecked and whose getters return the same fields, so the
 * content list is shared by reference. No method here derives one value from another, so counts,
 * times and record fields stay exactly as set.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class VipDataPriceListBean {

    private String code;
    private DataBean data;
    private String message;
    /**
     * A primitive that defaults to false, so an envelope never given a flag reads as not
     * successful.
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

        private int totalPage;
        private int totals;
        /**
         * Null until setContent runs; an empty list and a missing list are different states here.
         */
        private List<ContentBean> content;

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotals() {
            return totals;
        }

        /**
         * Returns the stored list, not a copy.
         */
        public List<ContentBean> getContent() {
            return content;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotals(int totals) {
            this.totals = totals;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * Each record uses upper-case field names, and its accessors repeat them as written, for
         * example getATTACHMENTCOUNT for ATTACHMENTCOUNT.
         */
        public static class ContentBean {

            private int ATTACHMENTCOUNT;
            private String AUTHOR;
            private int CLASSID;
            private int CONTENTSIZE;
            private int CONTENTTYPE;
            /**
             * CREATETIME, EXPIRETIME and ORIGINALTIME are longs and the other numeric fields are
             * ints, so a value above 2,147,483,647 fits only these three time fields.
             */
            private long CREATETIME;
            /**
             * Nothing compares EXPIRETIME with CREATETIME or any clock, so an expired record is
             * held like any other.
             */
            private long EXPIRETIME;
            private int ID;
            private int IMPORTANCE;
            private int INFOLEVEL;
            private long ORIGINALTIME;
            private int PARENTID;
            /**
             * RESERVEDCHAR1 and RESERVEDCHAR2 are strings while RESERVEDCHAR3 and RESERVEDCHAR4
             * are ints, so the last two read 0 when unset rather than null.
             */
            private String RESERVEDCHAR1;
            private String RESERVEDCHAR2;
            private int RESERVEDCHAR3;
            private int RESERVEDCHAR4;
            /**
             * A plain int stored as given; this class neither numbers nor sorts records by it.
             */
            private int RN;
            private String SOURCE;
            private String TITLE;

            public int getATTACHMENTCOUNT() {
                return ATTACHMENTCOUNT;
            }

            public String getAUTHOR() {
                return AUTHOR;
            }

            public int getCLASSID() {
                return CLASSID;
            }

            public int getCONTENTSIZE() {
                return CONTENTSIZE;
            }

            public int getCONTENTTYPE() {
                return CONTENTTYPE;
            }

            public long getCREATETIME() {
                return CREATETIME;
            }

            public long getEXPIRETIME() {
                return EXPIRETIME;
            }

            public int getID() {
                return ID;
            }

            public int getIMPORTANCE() {
                return IMPORTANCE;
            }

            public int getINFOLEVEL() {
                return INFOLEVEL;
            }

            public long getORIGINALTIME() {
                return ORIGINALTIME;
            }

            public int getPARENTID() {
                return PARENTID;
            }

            public String getRESERVEDCHAR1() {
                return RESERVEDCHAR1;
            }

            public String getRESERVEDCHAR2() {
                return RESERVEDCHAR2;
            }

            /**
             * Returns an int, unlike the two string getters above it.
             */
            public int getRESERVEDCHAR3() {
                return RESERVEDCHAR3;
            }

            public int getRESERVEDCHAR4() {
                return RESERVEDCHAR4;
            }

            public int getRN() {
                return RN;
            }

            public String getSOURCE() {
                return SOURCE;
            }

            public String getTITLE() {
                return TITLE;
            }

            public void setATTACHMENTCOUNT(int ATTACHMENTCOUNT) {
                this.ATTACHMENTCOUNT = ATTACHMENTCOUNT;
            }

            public void setAUTHOR(String AUTHOR) {
                this.AUTHOR = AUTHOR;
            }

            public void setCLASSID(int CLASSID) {
                this.CLASSID = CLASSID;
            }

            public void setCONTENTSIZE(int CONTENTSIZE) {
                this.CONTENTSIZE = CONTENTSIZE;
            }

            public void setCONTENTTYPE(int CONTENTTYPE) {
                this.CONTENTTYPE = CONTENTTYPE;
            }

            public void setCREATETIME(long CREATETIME) {
                this.CREATETIME = CREATETIME;
            }

            public void setEXPIRETIME(long EXPIRETIME) {
                this.EXPIRETIME = EXPIRETIME;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public void setIMPORTANCE(int IMPORTANCE) {
                this.IMPORTANCE = IMPORTANCE;
            }

            public void setINFOLEVEL(int INFOLEVEL) {
                this.INFOLEVEL = INFOLEVEL;
            }

            public void setORIGINALTIME(long ORIGINALTIME) {
                this.ORIGINALTIME = ORIGINALTIME;
            }

            public void setPARENTID(int PARENTID) {
                this.PARENTID = PARENTID;
            }

            public void setRESERVEDCHAR1(String RESERVEDCHAR1) {
                this.RESERVEDCHAR1 = RESERVEDCHAR1;
            }

            public void setRESERVEDCHAR2(String RESERVEDCHAR2) {
                this.RESERVEDCHAR2 = RESERVEDCHAR2;
            }

            /**
             * Takes an int, so null cannot be stored here, unlike the string reserved fields.
             */
            public void setRESERVEDCHAR3(int RESERVEDCHAR3) {
                this.RESERVEDCHAR3 = RESERVEDCHAR3;
            }

            public void setRESERVEDCHAR4(int RESERVEDCHAR4) {
                this.RESERVEDCHAR4 = RESERVEDCHAR4;
            }

            public void setRN(int RN) {
                this.RN = RN;
            }

            public void setSOURCE(String SOURCE) {
                this.SOURCE = SOURCE;
            }

            /**
             * Stores the title as given, including null.
             */
            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }
        }
    }
}
