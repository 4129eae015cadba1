/*
 * Models one trading-quotes response in three parts: the PTN string, a RETURNRESULTBean status
 * block and a list of RESULTLISTBean rows, as in the sample in the class comment. The beans only
 * store and return what their setters receive; they compute, check and copy nothing. Status lives
 * only in RETURNRESULT, and the rows carry no result field of their own. Success must therefore be
 * read from the status block before the rows are used.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * @Description 类描述：交易行情实体类
 */
public class MarketTransactionsBean {

    /**
     * PTN : Y0001
     * RETURNRESULT : {"RESULT":"S","RETCODE":"1","TC":"1","PAID":"0","MSG":"3条数据"}
     * RESULTLIST : [{"proCode":"P0006","QPJ":"0.00","CTID":"C020","YJ":"23455.00","FS":"0.00","TDQY":"1","TPC":"23455.00","STNM":"活動二阿斯頓發送到","COID":"T007","COM":"0","UN":"Kg","TDTM":"<img src=\/Service\/graphical.data?data=1611910970328><\/img>"},{"proCode":"P0001","QPJ":"0.00","CTID":"C017","YJ":"23456.00","FS":"0.00","TDQY":"1","TPC":"23456.00","STNM":"Saber20210128A","COID":"T006","COM":"0","UN":"Kg","TDTM":"<img src=\/Service\/graphical.data?data=1611889636337><\/img>"},{"proCode":"P0001","QPJ":"0.00","CTID":"C017","YJ":"10.00","FS":"0.00","TDQY":"1","TPC":"10.00","STNM":"Saber20210128A","COID":"T006","COM":"0","UN":"Kg","TDTM":"<img src=\/Service\/graphical.data?data=1611889399972><\/img>"}]
     */

    private String PTN;
    /**
     * Null until setRETURNRESULT runs, so check it before reading RESULT or RETCODE to avoid a
     * NullPointerException.
     */
    private RETURNRESULTBean RETURNRESULT;
    /**
     * Rows are kept in the order given to the setter, with no sorting or copying, and the field is
     * null until set.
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
     * All five status values are kept as text; in the sample RESULT is "S" and RETCODE is "1".
     * Checks are therefore string comparisons, and a null field must be handled before calling
     * equals on it. TC and PAID are strings too, so any counting or paging with them needs a
     * parse.
     */
    public static class RETURNRESULTBean {
        /**
         * RESULT : S
         * RETCODE : 1
         * TC : 1
         * PAID : 0
         * MSG : 3条数据
         */

        private String RESULT;
        private String RETCODE;
        private String TC;
        private String PAID;
        private String MSG;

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
     * One transaction row. Prices and quantities such as TPC "23455.00" and TDQY "1" stay as text.
     * Computing with them needs a parse, which fails on null or non-numeric input. The sample
     * values for QPJ, YJ and FS are decimal text in the same form.
     */
    public static class RESULTLISTBean {
        /**
         * proCode : P0006
         * QPJ : 0.00
         * CTID : C020
         * YJ : 23455.00
         * FS : 0.00
         * TDQY : 1
         * TPC : 23455.00
         * STNM : 活動二阿斯頓發送到
         * COID : T007
         * COM : 0
         * UN : Kg
         * TDTM : <img src=/Service/graphical.data?data=1611910970328></img>
         * DJ : 260
         * COUNT : 88
         * TYPE : 1
         * CJJG : 29192
         * QPJG : 29212
         */

        private String proCode;
        private String QPJ;
        private String CTID;
        private String YJ;
        private String FS;
        private String TDQY;
        private String TPC;
        private String STNM;
        private String COID;
        private String COM;
        private String UN;
        /**
         * In the sample TDTM holds an HTML img element as text rather than a bare value. It is
         * passed through unchanged here, so whatever shows it receives the markup.
         */
        private String TDTM;
        /**
         * dj, count and type are primitive ints and read 0 when never set. cjjg and qpjg in this
         * class are Strings and read null. The deal snapshot bean keeps cjjg and qpjg as int, so
         * moving values between the two beans needs conversion.
         */
        private int dj;
        private int count;
        private int type;
        private String cjjg;
        private String qpjg;
        /**
         * variety and trade_unit do not appear in the sample response, so they stay null unless
         * something calls their setters. trade_unit keeps its underscore in the accessor names
         * getTrade_unit and setTrade_unit.
         */
        private String variety;
        private String trade_unit;

        public String getTrade_unit() {
            return trade_unit;
        }

        public void setTrade_unit(String trade_unit) {
            this.trade_unit = trade_unit;
        }

        public String getVariety() {
            return variety;
        }

        public void setVariety(String variety) {
            this.variety = variety;
        }

        public int getDj() {
            return dj;
        }

        public void setDj(int dj) {
            this.dj = dj;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCjjg() {
            return cjjg;
        }

        public void setCjjg(String cjjg) {
            this.cjjg = cjjg;
        }

        public String getQpjg() {
            return qpjg;
        }

        public void setQpjg(String qpjg) {
            this.qpjg = qpjg;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getCOM() {
            return COM;
        }

        public void setCOM(String COM) {
            this.COM = COM;
        }

        public String getProCode() {
            return proCode;
        }

        public void setProCode(String proCode) {
            this.proCode = proCode;
        }

        public String getYJ() {
            return YJ;
        }

        public void setYJ(String YJ) {
            this.YJ = YJ;
        }

        public String getQPJ() {
            return QPJ;
        }

        public void setQPJ(String QPJ) {
            this.QPJ = QPJ;
        }

        public String getFS() {
            return FS;
        }

        public void setFS(String FS) {
            this.FS = FS;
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

        public String getSTNM() {
            return STNM;
        }

        public void setSTNM(String STNM) {
            this.STNM = STNM;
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

        public String getUN() {
            return UN;
        }

        public void setUN(String UN) {
            this.UN = UN;
        }

        //从行情进来才有
        private String BDT;//发布时间
        /**
         * IBS and BEP, like BDT, are plain text with no checks. Any value the setter receives is
         * kept as is, including null.
         */
        private String IBS;//IBS状态(公盘, 私盘, 面购; 只针对发货单)
        private String BEP;//贴水、浮动

        public String getBDT() {
            return BDT;
        }

        public void setBDT(String BDT) {
            this.BDT = BDT;
        }

        public String getIBS() {
            return IBS;
        }

        public void setIBS(String IBS) {
            this.IBS = IBS;
        }

        public String getBEP() {
            return BEP;
        }

        public void setBEP(String BEP) {
            this.BEP = BEP;
        }
    }
}
