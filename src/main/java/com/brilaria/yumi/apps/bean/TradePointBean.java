/*
 * Holds one reply whose upper-case fields sit at the top level: a PTN string, a RETURNRESULTBean
 * with RESULT, RETCODE and MSG strings, and a list of RESULTLISTBean rows of five strings each.
 * Accessors only read or write one field, so every value starts null until its setter runs.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class TradePointBean {

    /**
     * Field names are all upper case, and the accessors keep them unchanged (getPTN,
     * getRESULTLIST).
     */
    private String PTN;
    private RETURNRESULTBean RETURNRESULT;
    /**
     * Null when unset, not empty; getRESULTLIST returns the stored list itself, so changes to it
     * show up here.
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
     * Each row's five fields are plain Strings, stored without parsing or checks.
     */
    public static class RESULTLISTBean {

        private String DT;
        private String UNTY;
        private String STMD;
        private String ST;
        private String UNID;

        public String getDT() {
            return DT;
        }

        public void setDT(String DT) {
            this.DT = DT;
        }

        public String getUNTY() {
            return UNTY;
        }

        public void setUNTY(String UNTY) {
            this.UNTY = UNTY;
        }

        public String getSTMD() {
            return STMD;
        }

        public void setSTMD(String STMD) {
            this.STMD = STMD;
        }

        public String getST() {
            return ST;
        }

        public void setST(String ST) {
            this.ST = ST;
        }

        public String getUNID() {
            return UNID;
        }

        public void setUNID(String UNID) {
            this.UNID = UNID;
        }
    }
}
