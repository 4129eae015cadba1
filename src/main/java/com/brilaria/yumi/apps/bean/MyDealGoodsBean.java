/*
 * Models the caller's completed-deals response: PTN, a status block with paging fields and a list
 * of deal rows. The beans hold data only; nothing is computed, checked or copied, and every unset
 * reference reads null.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * @Description 类描述：我的成交货物实体类
 */
public class MyDealGoodsBean {

    /**
     * PTN : Y0021
     * RETURNRESULT : {"PAID":"0","RESULT":"S","RETCODE":"1","TC":"1","MSG":"1条数据"}
     * RESULTLIST : [{"COID":"T006","CTID":"C017","STNM":"Saber20210128A","TDDT":"2021-01-28","TDQY":"货物类型","TDTM":"<img src=/Service/graphical.data?data=1611734990168><\/img>","TPC":"货物种类"}]
     */

    private String PTN;
    /**
     * Null until setRETURNRESULT runs, so check it before reading any status or paging value.
     */
    private RETURNRESULTBean RETURNRESULT;
    /**
     * Rows are kept in the order supplied. The sample has one row, matching its TC of "1".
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
     * PAID "0" and TC "1" in the sample are strings. Paging arithmetic on them needs
     * Integer.parseInt, which throws on null or non-digit text. RESULT and RETCODE are likewise
     * compared as text.
     */
    public static class RETURNRESULTBean {
        /**
         * PAID : 0
         * RESULT : S
         * RETCODE : 1
         * TC : 1
         * MSG : 1条数据
         */

        private String PAID;  //当前页数
        private String RESULT; //返回结果
        private String RETCODE; //返回代码
        private String TC;      //总条数
        private String MSG;      //返回消息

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

        public String getTC() {
            return TC;
        }

        public void setTC(String TC) {
            this.TC = TC;
        }

        public String getMSG() {
            return MSG;
        }

        public void setMSG(String MSG) {
            this.MSG = MSG;
        }
    }

    /**
     * One completed deal. TDQY and TPC are String, so the non-numeric text in the sample is
     * accepted as is. Code that computes with them must parse and handle failure.
     */
    public static class RESULTLISTBean {
        /**
         * COID : T006
         * CTID : C017
         * STNM : Saber20210128A
         * TDDT : 2021-01-28
         * TDQY : 货物类型
         * TDTM : <img src=/Service/graphical.data?data=1611734990168></img>
         * TPC : 货物种类
         */

        private String COID;     //卖方Id
        private String CTID;     //合约id
        private String STNM;     //货物名称
        /**
         * TDDT arrives as a plain date string, while TDTM holds HTML img element text. Neither is
         * parsed here.
         */
        private String TDDT;  //订单日期
        private String TDQY; //交易量
        private String TDTM; //交易时间
        private String TPC;  //交易价格

        public String getTDDT() {
            return TDDT;
        }

        public void setTDDT(String TDDT) {
            this.TDDT = TDDT;
        }

        public String getSTNM() {
            return STNM;
        }

        public void setSTNM(String STNM) {
            this.STNM = STNM;
        }

        public String getCOID() {
            return COID;
        }

        public void setCOID(String COID) {
            this.COID = COID;
        }

        public String getCTID() {
            return CTID;
        }

        public void setCTID(String CTID) {
            this.CTID = CTID;
        }

        public String getTDQY() {
            return TDQY;
        }

        public void setTDQY(String TDQY) {
            this.TDQY = TDQY;
        }

        public String getTDTM() {
            return TDTM;
        }

        public void setTDTM(String TDTM) {
            this.TDTM = TDTM;
        }

        public String getTPC() {
            return TPC;
        }

        public void setTPC(String TPC) {
            this.TPC = TPC;
        }
    }
}
