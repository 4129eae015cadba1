/*
 * Holds a reply made of a text field and one nested result object with five text fields, all set
 * and read through plain accessors with nothing parsed or checked.
 */
package com.brilaria.yumi.apps.bean;

public class ContractWebBean{

    private String PTN;
    /**
     * Null until setRETURNRESULT is called, so a reader must check it before calling the nested
     * getters.
     */
    private RETURNRESULTBean RETURNRESULT;

    /**
     * Because the first two letters are upper case, the JavaBeans property name stays PTN rather
     * than being lower-cased.
     */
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
     * Five independent strings; any test on RETCODE or RESULT is a text comparison made by the
     * caller.
     */
    public static class RETURNRESULTBean {

        private String RETCODE;
        private String CTID;
        private String CTC;
        private String RESULT;
        private String MSG;

        public String getCTC() {
            return CTC;
        }

        public void setCTC(String CTC) {
            this.CTC = CTC;
        }

        public String getCTID() {
            return CTID;
        }

        public void setCTID(String CTID) {
            this.CTID = CTID;
        }

        public String getMSG() {
            return MSG;
        }

        public void setMSG(String MSG) {
            this.MSG = MSG;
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
    }
}
