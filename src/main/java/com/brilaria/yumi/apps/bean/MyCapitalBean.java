/*
 * Models the account funds response: a PTN string and one status block that also carries the
 * balances. There is no result list. Values pass through setters and getters unchanged, and unset
 * fields read null.
 */
package com.brilaria.yumi.apps.bean;

/**
 * @Description 类描述：我的资金实体类
 */
public class MyCapitalBean {

    /**
     * PTN : Y0007
     * RETURNRESULT : {"BAL":"100000","FRF":"0","MSG":"账户可用资金xxxxx。","OPF":"0","OTF":"0","RESULT":"S","RETCODE":"1"}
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
     * All amounts are text, for example BAL "100000" and FRF "0" in the sample. Any sum or
     * comparison needs parsing first, and that fails on null or non-numeric values. RESULT and
     * RETCODE share this block with the amounts, so a failed result still arrives in the same
     * object as the balance fields.
     */
    public static class RETURNRESULTBean {
        /**
         * BAL : 100000
         * FRF : 0
         * MSG : 账户可用资金xxxxx。
         * OPF : 0
         * OTF : 0
         * RESULT : S
         * RETCODE : 1
         */

        private String BAL;     //账户可用金额
        private String FRF;     //冻结金额
        private String MSG;     //返回消息
        private String OPF;     //持仓盈亏
        private String OTF;     //交易盈亏
        private String RESULT; //执行结果
        private String RETCODE;    //结果代码

        public String getMSG() {
            return MSG;
        }

        public void setMSG(String MSG) {
            this.MSG = MSG;
        }

        public String getBAL() {
            return BAL;
        }

        public void setBAL(String BAL) {
            this.BAL = BAL;
        }

        public String getFRF() {
            return FRF;
        }

        public void setFRF(String FRF) {
            this.FRF = FRF;
        }

        public String getOPF() {
            return OPF;
        }

        public void setOPF(String OPF) {
            this.OPF = OPF;
        }

        public String getOTF() {
            return OTF;
        }

        public void setOTF(String OTF) {
            this.OTF = OTF;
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
