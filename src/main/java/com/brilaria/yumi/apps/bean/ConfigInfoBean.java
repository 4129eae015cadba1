/*
 * Holds a configuration-style response as plain mutable properties: a PTN string, a
 * RETURNRESULTBean with three status strings, and a list of RESULTLISTBean rows of four strings
 * each. Getters return what the setters last stored. Every field starts as null until it is set.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class ConfigInfoBean {
    /**
     * Field names are all upper-case. Introspector leaves a name unchanged when its first two
     * letters are both upper-case, so getPTN yields the property PTN, which matches this field.
     */
    private String PTN;
    private RETURNRESULTBean RETURNRESULT;
    /**
     * The setter stores the list reference without copying it, and the field stays null rather
     * than empty until setRESULTLIST is called.
     */
    private List<RESULTLISTBean> RESULTLIST;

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

    public List<RESULTLISTBean> getRESULTLIST() {
        return RESULTLIST;
    }

    public void setRESULTLIST(List<RESULTLISTBean> RESULTLIST) {
        this.RESULTLIST = RESULTLIST;
    }

    /**
     * RESULT, RETCODE and MSG are independent strings, and nothing here checks that they agree.
     */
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

    /**
     * Each row holds four strings. TM is a String, so any time value it carries stays unparsed
     * text.
     */
    public static class RESULTLISTBean {
        private String PAID;
        private String PANM;
        private String TM;
        private String VF;

        public String getPAID() {
            return PAID;
        }

        public void setPAID(String PAID) {
            this.PAID = PAID;
        }

        public String getPANM() {
            return PANM;
        }

        public void setPANM(String PANM) {
            this.PANM = PANM;
        }

        public String getTM() {
            return TM;
        }

        public void setTM(String TM) {
            this.TM = TM;
        }

        public String getVF() {
            return VF;
        }

        public void setVF(String VF) {
            this.VF = VF;
        }
    }
}
