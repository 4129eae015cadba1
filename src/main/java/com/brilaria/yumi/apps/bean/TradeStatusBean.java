/*
 * Holds a reply made of a PTN string and one RETURNRESULTBean of eight strings, with no list.
 * Every accessor is a plain read or write, so values never set stay null.
 */
package com.brilaria.yumi.apps.bean;

public class TradeStatusBean {

    private String PTN;
    /**
     * Null until setRETURNRESULT is called; callers check it before reading any inner field.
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
     * Has the same simple name as the nested type in TradePointBean but is a separate type with
     * more fields, so the two cannot be swapped.
     */
    public static class RETURNRESULTBean {

        private String ST;
        private String SE;
        private String RESULT;
        private String RETCODE;
        private String ET;
        private String MSG;
        private String STS;
        private String PAID;

        /**
         * Accessors do not follow the field order; each just returns or stores one String.
         */
        public String getET() {
            return ET;
        }

        public void setET(String ET) {
            this.ET = ET;
        }

        public String getPAID() {
            return PAID;
        }

        public void setPAID(String PAID) {
            this.PAID = PAID;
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

        public String getSE() {
            return SE;
        }

        public void setSE(String SE) {
            this.SE = SE;
        }

        public String getST() {
            return ST;
        }

        public void setST(String ST) {
            this.ST = ST;
        }

        public String getSTS() {
            return STS;
        }

        public void setSTS(String STS) {
            this.STS = STS;
        }

        public String getMSG() {
            return MSG;
        }

        public void setMSG(String MSG) {
            this.MSG = MSG;
        }
    }
}
