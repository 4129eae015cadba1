/*
 * Holds a detail reply as plain mutable data: a top-level PTN string and a RETURNRESULT node made
 * of String fields plus a SORTLIST of entries, each entry holding two String fields named with
 * Chinese identifiers. Getters return exactly what setters stored, with no parsing or defaults, so
 * any unset field reads as null and the list is shared by reference.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class CoidDetailBean {


    /**
     * The JavaBeans property derived from getPTN is PTN, unchanged, because its first two letters
     * are uppercase; RETURNRESULT likewise keeps its full upper-case name.
     */
    private String PTN;
    private RETURNRESULTBean RETURNRESULT;

    public String getPTN() {
        return PTN;
    }

    public void setPTN(String PTN) {
        this.PTN = PTN;
    }

    public RETURNRESULTBean getRETURNRESULT() {
        return RETURNRESULT;
    }

    public void setRETURNRESULT(RETURNRESULTBean RETURNRESULT) {
        this.RETURNRESULT = RETURNRESULT;
    }

    /**
     * Static nested, so it can be created without a CoidDetailBean and holds no link back to one.
     */
    public static class RETURNRESULTBean {

        private String FR;
        private String FM;
        private String ST;
        private String PLNQ;
        private String BEP;
        /**
         * ARG12 to ARG16 are declared out of order; nothing depends on that, since each accessor
         * touches only its own field.
         */
        private String ARG13;
        private String RETCODE;
        private String ARG15;
        private String ARG14;
        private String ARG16;
        private String MSG;
        private String COID;
        private String RESULT;
        private String ARG12;
        private String STNM;
        private String STP;
        /**
         * Null until set; setSORTLIST keeps the caller's list itself, so later changes to it show
         * through getSORTLIST.
         */
        private List<SORTLISTBean> SORTLIST;

        public String getARG12() {
            return ARG12;
        }

        public void setARG12(String ARG12) {
            this.ARG12 = ARG12;
        }

        public String getARG13() {
            return ARG13;
        }

        public void setARG13(String ARG13) {
            this.ARG13 = ARG13;
        }

        public String getARG14() {
            return ARG14;
        }

        public void setARG14(String ARG14) {
            this.ARG14 = ARG14;
        }

        public String getARG15() {
            return ARG15;
        }

        public void setARG15(String ARG15) {
            this.ARG15 = ARG15;
        }

        public String getARG16() {
            return ARG16;
        }

        public void setARG16(String ARG16) {
            this.ARG16 = ARG16;
        }

        public String getBEP() {
            return BEP;
        }

        public void setBEP(String BEP) {
            this.BEP = BEP;
        }

        public String getCOID() {
            return COID;
        }

        public void setCOID(String COID) {
            this.COID = COID;
        }

        public String getFM() {
            return FM;
        }

        public void setFM(String FM) {
            this.FM = FM;
        }

        public String getFR() {
            return FR;
        }

        public void setFR(String FR) {
            this.FR = FR;
        }

        public String getMSG() {
            return MSG;
        }

        public void setMSG(String MSG) {
            this.MSG = MSG;
        }

        public String getPLNQ() {
            return PLNQ;
        }

        public void setPLNQ(String PLNQ) {
            this.PLNQ = PLNQ;
        }

        public String getRESULT() {
            return RESULT;
        }

        public void setRESULT(String RESULT) {
            this.RESULT = RESULT;
        }

        public String getRETCODE() {
            return RETCODE;
        }

        public void setRETCODE(String RETCODE) {
            this.RETCODE = RETCODE;
        }

        public String getST() {
            return ST;
        }

        public void setST(String ST) {
            this.ST = ST;
        }

        public String getSTNM() {
            return STNM;
        }

        public void setSTNM(String STNM) {
            this.STNM = STNM;
        }

        public String getSTP() {
            return STP;
        }

        public void setSTP(String STP) {
            this.STP = STP;
        }

        public List<SORTLISTBean> getSORTLIST() {
            return SORTLIST;
        }

        public void setSORTLIST(List<SORTLISTBean> SORTLIST) {
            this.SORTLIST = SORTLIST;
        }

        /**
         * Its field names are Chinese identifiers, which Java permits as Unicode letters; the
         * source must be compiled with the matching encoding, such as javac -encoding UTF-8, or
         * the identifiers are misread.
         */
        public static class SORTLISTBean {

            private String 数量;
            private String 实际存储库点名称;

            /**
             * The property name stays 数量, since the capitalization rule cannot change a character
             * that has no upper or lower case.
             */
            public String get数量() {
                return 数量;
            }

            public void set数量(String 数量) {
                this.数量 = 数量;
            }

            public String get实际存储库点名称() {
                return 实际存储库点名称;
            }

            public void set实际存储库点名称(String 实际存储库点名称) {
                this.实际存储库点名称 = 实际存储库点名称;
            }
        }
    }
}
