/*
 * Models the response for the caller's unfilled bids: a PTN string, a two-field status block and a
 * list of order rows. Each getter returns the value last set, with no checks or copies, and every
 * field reads null until its setter runs.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * @Description 类描述：我的竞价 未成交的
 */
public class MeBiddingBean {

    /**
     * PTN : Y0012
     * RETURNRESULT : {"RESULT":"S","RETCODE":"1"}
     * RESULTLIST : [{"COID":"T002","MFTM":"<img src=/Service/graphical.data?data=1611756964612></img>","ORID":"O9","ORPC":"110","ORQ":"1","ORTM":"<img src=/Service/graphical.data?data=1611756964612></img>","TRDQ":"货物1"}]
     */

    private String PTN;
    /**
     * The status block carries only RESULT and RETCODE, with no count or message. The number of
     * orders is therefore the size of RESULTLIST.
     */
    private RETURNRESULTBean RETURNRESULT;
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
        /**
         * RESULT : S
         * RETCODE : 1
         */

        private String RESULT;
        private String RETCODE;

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

    /**
     * One open order. Every field is a String, including ORPC and ORQ, whose sample values are
     * "110" and "1". Callers must guard against null and parse before doing arithmetic.
     */
    public static class RESULTLISTBean {
        /**
         * COID : T002
         * MFTM : <img src=/Service/graphical.data?data=1611756964612></img>
         * ORID : O9
         * ORPC : 110
         * ORQ : 1
         * ORTM : <img src=/Service/graphical.data?data=1611756964612></img>
         * TRDQ : 货物1
         */

        private String COID;
        /**
         * In the sample, MFTM and ORTM hold identical HTML img element text. They are stored
         * separately, and nothing keeps them equal.
         */
        private String MFTM;
        private String ORID;
        private String ORPC; //订单价格
        private String ORQ;//订单数量
        private String ORTM;
        /**
         * TRDQ's sample value is a goods label rather than a number. It is kept exactly as given.
         */
        private String TRDQ;

        public String getCOID() {
            return COID;
        }

        public void setCOID(String COID) {
            this.COID = COID;
        }

        public String getMFTM() {
            return MFTM;
        }

        public void setMFTM(String MFTM) {
            this.MFTM = MFTM;
        }

        public String getORID() {
            return ORID;
        }

        public void setORID(String ORID) {
            this.ORID = ORID;
        }

        public String getORPC() {
            return ORPC;
        }

        public void setORPC(String ORPC) {
            this.ORPC = ORPC;
        }

        public String getORQ() {
            return ORQ;
        }

        public void setORQ(String ORQ) {
            this.ORQ = ORQ;
        }

        public String getORTM() {
            return ORTM;
        }

        public void setORTM(String ORTM) {
            this.ORTM = ORTM;
        }

        public String getTRDQ() {
            return TRDQ;
        }

        public void setTRDQ(String TRDQ) {
            this.TRDQ = TRDQ;
        }
    }
}
