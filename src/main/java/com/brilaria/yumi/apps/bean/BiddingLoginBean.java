/*
 * Holds a two-level response: a PTN string at the top and a RETURNRESULTBean holding eight string
 * values. The field names are upper case, and each accessor repeats that spelling after get or
 * set. Every value, including LAST_TIME and RETCODE, is a String, so callers must parse or compare
 * the text themselves.
 */
package com.brilaria.yumi.apps.bean;

public class BiddingLoginBean {

    private String PTN;
    /**
     * Stays null until setRETURNRESULT is called, so reading a field through getRETURNRESULT() on
     * an unset bean throws a NullPointerException.
     */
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
     * Static nested class, so it can be built and filled without an enclosing BiddingLoginBean.
     */
    public static class RETURNRESULTBean {

        private String MSG;
        private String LAST_IP;
        private String LAST_TIME;
        private String MODULE_ID;
        private String NAME;
        private String RESULT;
        /**
         * Kept as text; a check against a code has to compare strings, not numbers.
         */
        private String RETCODE;
        private String U;

        public String getMSG() {
            return MSG;
        }

        public void setMSG(String MSG) {
            this.MSG = MSG;
        }

        public String getLAST_IP() {
            return LAST_IP;
        }

        public void setLAST_IP(String LAST_IP) {
            this.LAST_IP = LAST_IP;
        }

        public String getLAST_TIME() {
            return LAST_TIME;
        }

        public void setLAST_TIME(String LAST_TIME) {
            this.LAST_TIME = LAST_TIME;
        }

        public String getMODULE_ID() {
            return MODULE_ID;
        }

        public void setMODULE_ID(String MODULE_ID) {
            this.MODULE_ID = MODULE_ID;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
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

        /**
         * The getter and setter for the one-letter field follow the same upper-case pattern.
         */
        public String getU() {
            return U;
        }

        public void setU(String U) {
            this.U = U;
        }
    }
}
