/*
 * Stores a PTN string and a RETURNRESULT block of three strings, RESULT, RETCODE and MSG, each
 * kept and returned as given.
 */
package com.brilaria.yumi.apps.bean;

public class SystemTimeBean {

    private String PTN;
    /**
     * Null until set, so reading getRETURNRESULT().getRETCODE() needs a null check. The upper-case
     * field and accessor names are spelled as written, and anything that maps by name depends on
     * them.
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

    public static class RETURNRESULTBean {

        private String RESULT;
        private String RETCODE;
        private String MSG;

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

        public String getMSG() {
            return MSG;
        }

        public void setMSG(String MSG) {
            this.MSG = MSG;
        }
    }
}
