/*
 * Holds a quotation message as plain mutable state: a PTN string, one RETURNRESULTBean carrying
 * four status strings, and a list of RESULTLISTBean rows. The classes only store and return
 * values, and no method computes, sorts or validates anything. RETURNRESULT and RESULTLIST are
 * null until set, so a reader must check both before reading the status or walking the rows.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class QuotationMsgBean {

    /**
     * Upper-case field names give accessors like getPTN and getRESULTLIST. Under JavaBeans naming
     * a name starting with two capitals is kept unchanged, so the properties are PTN, RETURNRESULT
     * and RESULTLIST.
     */
    private String PTN;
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

    /**
     * Stores the caller's list reference as is. Later changes to that list are visible through
     * getRESULTLIST, which returns the same mutable list.
     */
    public void setRESULTLIST(List<RESULTLISTBean> RESULTLIST) {
        this.RESULTLIST = RESULTLIST;
    }

    /**
     * All four status values are Strings, so a return code is compared with equals, and null means
     * that value was never set.
     */
    public static class RETURNRESULTBean {

        private String PAID;
        private String RESULT;
        private String RETCODE;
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

        public String getMSG() {
            return MSG;
        }

        public void setMSG(String MSG) {
            this.MSG = MSG;
        }

    }

    /**
     * Quantities, prices and dates such as OP, OQ, TQ, ALP, CD and BDT are all held as text here.
     * Any arithmetic or date comparison needs parsing first.
     */
    public static class RESULTLISTBean {

        private String startPriceStatus;//开始/暂停标识， D表示有开始价， S表示没有开始价也不是行情暂停的时候， STOP表示交收中

        private String address;//地址
        /**
         * Boolean wrappers rather than primitives, so isAttention, isMine and isShow can be null.
         * Using one directly in an if statement unboxes it and throws NullPointerException when it
         * is null, whereas Boolean.TRUE.equals(flag) treats null as false.
         */
        private Boolean isAttention;//是否是自己关注的
        private Boolean isMine;//是不是自己发布的
        private Boolean isShow;// 是否需要显示收益率／开始价等
        private String ALP;// 平均价格
        private String BEP;// 待定起始日
        private String BDT;// 发布时间
        private String CD;// 创建时间
        private String CDST;// 创建状态
        private String COID;// 公司编号
        private String FM;// 包装
        private String NP;// 型号
        private String OID;// 产品Id
        private String OP;// 总价
        private String OQ;// 总数量
        private String PLNQ;// 空
        private String SE;// 单据状态
        private String ST;// 交易标记
        private String STNM;// 交易信息
        private String STP;// 交易类型
        private String UT;// 数理化单位
        private String IBS;// 是否购买
        private String FID;// 企业档案Id
        private String TQ;// 数量
        private String TDQY;// 地理位置
        private String sortNo;//排序
        public String getOID() {
            return OID;
        }

        public void setOID(String OID) {
            this.OID = OID;
        }

        public String getFID() {
            return FID;
        }

        public void setFID(String FID) {
            this.FID = FID;
        }

        public String getOP() {
            return OP;
        }

        public void setOP(String OP) {
            this.OP = OP;
        }

        public String getOQ() {
            return OQ;
        }

        public void setOQ(String OQ) {
            this.OQ = OQ;
        }

        public String getTQ() {
            return TQ;
        }

        public void setTQ(String TQ) {
            this.TQ = TQ;
        }

        /**
         * The STS field these accessors use is declared just below them. Java allows a field to be
         * declared anywhere in the class body, so the order has no effect.
         */
        public String getSTS() {
            return STS;
        }

        public void setSTS(String STS) {
            this.STS = STS;
        }

        private String STS;// 暂存标记



        public String getTDQY() {
            return TDQY;
        }

        public void setTDQY(String TDQY) {
            this.TDQY = TDQY;
        }

        /**
         * 收藏标记
         */


        public Boolean getIsAttention() {
            return isAttention;
        }

        /**
         * The get/setIsAttention names make the bean property isAttention, matching the field. A
         * getter named isAttention would not count as a getter here, because JavaBeans only
         * accepts the is prefix for primitive boolean.
         */
        public void setIsAttention(Boolean isAttention) {
            this.isAttention = isAttention;
        }

        public Boolean getIsMine() {
            return isMine;
        }

        public void setIsMine(Boolean isMine) {
            this.isMine = isMine;
        }

        public Boolean getIsShow() {
            return isShow;
        }

        public void setIsShow(Boolean isShow) {
            this.isShow = isShow;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }



        public String getALP() {
            return ALP;
        }

        /**
         * The parameter is lower-case alp while the field is ALP, so assigning without this still
         * reaches the field. setSTP below relies on the same difference.
         */
        public void setALP(String alp) {
            ALP = alp;
        }

        public String getSTP() {
            return STP;
        }

        public void setSTP(String stp) {
            STP = stp;
        }

        public String getBEP() {
            return BEP;
        }

        public void setBEP(String BEP) {
            this.BEP = BEP;
        }


        public String getCD() {
            return CD;
        }

        public void setCD(String CD) {
            this.CD = CD;
        }

        public String getCDST() {
            return CDST;
        }

        public void setCDST(String CDST) {
            this.CDST = CDST;
        }

        public String getCOID() {
            return COID;
        }

        public void setCOID(String COID) {
            this.COID = COID;
        }

        public String getFM() {
            return FM;
        }

        public void setFM(String FM) {
            this.FM = FM;
        }


        public String getNP() {
            return NP;
        }

        public void setNP(String NP) {
            this.NP = NP;
        }



        public String getPLNQ() {
            return PLNQ;
        }

        public void setPLNQ(String PLNQ) {
            this.PLNQ = PLNQ;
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

        public String getSTNM() {
            return STNM;
        }

        public void setSTNM(String STNM) {
            this.STNM = STNM;
        }



        public String getUT() {
            return UT;
        }

        public void setUT(String UT) {
            this.UT = UT;
        }

        public String getIBS() {
            return IBS;
        }

        public void setIBS(String IBS) {
            this.IBS = IBS;
        }

        public String getBDT() {
            return BDT;
        }

        public void setBDT(String BDT) {
            this.BDT = BDT;
        }


        public String getStartPriceStatus() {
            return startPriceStatus;
        }

        public void setStartPriceStatus(String startPriceStatus) {
            this.startPriceStatus = startPriceStatus;
        }


        /**
         * Held as a String, so direct comparison orders it lexically: "10" sorts before "9".
         * Numeric ordering needs parsing first.
         */
        public String getSortNo() {
            return sortNo;
        }

        public void setSortNo(String sortNo) {
            this.sortNo = sortNo;
        }
    }
}
