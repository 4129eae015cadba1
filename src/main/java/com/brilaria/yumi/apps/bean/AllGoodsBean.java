/*
 * Holds a RESULTLIST of RESULTLISTBean records and a RETURNRESULT head that adds nothing to
 * ConfigInfoBean.RETURNRESULTBean. Field and accessor names keep their upper-case form, and setter
 * parameters are the field names with a lower-case first letter. Each setter stores its argument
 * as given, with no checks or copies.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class AllGoodsBean {

    /**
     * Null until set; the same list object is returned, not a copy.
     */
    private List<RESULTLISTBean> RESULTLIST;
    /**
     * Null until set; all its fields are inherited.
     */
    private RETURNRESULTBean RETURNRESULT;

    public List<RESULTLISTBean> getRESULTLIST() {
        return RESULTLIST;
    }

    public RETURNRESULTBean getRETURNRESULT() {
        return RETURNRESULT;
    }

    public void setRESULTLIST(List<RESULTLISTBean> rESULTLIST) {
        this.RESULTLIST = rESULTLIST;
    }

    public void setRETURNRESULT(RETURNRESULTBean rETURNRESULT) {
        this.RETURNRESULT = rETURNRESULT;
    }

    public static class RESULTLISTBean {

        /**
         * Every record field is a String, so numbers among them must be parsed before arithmetic
         * or ordering.
         */
        private String address;
        private String BDT;
        private String COID;
        /**
         * As text "10" sorts before "9.5", so parse floorPrice before comparing prices.
         */
        private String floorPrice;
        private String IBS;
        /**
         * number is text too: "2" + "3" as strings joins to "23", not 5.
         */
        private String number;
        private String SE;
        /**
         * Compared as text, sortNo "10" comes before "9"; parse it for numeric order.
         */
        private String sortNo;
        private String STNM;
        private String TDQY;
        private String TPC;
        /**
         * The underscore form stays in the field and its accessor names.
         */
        private String trade_unit;

        public String getAddress() {
            return address;
        }

        public String getBDT() {
            return BDT;
        }

        public String getCOID() {
            return COID;
        }

        public String getFloorPrice() {
            return floorPrice;
        }

        public String getIBS() {
            return IBS;
        }

        public String getNumber() {
            return number;
        }

        public String getSE() {
            return SE;
        }

        public String getSortNo() {
            return sortNo;
        }

        public String getSTNM() {
            return STNM;
        }

        public String getTDQY() {
            return TDQY;
        }

        public String getTPC() {
            return TPC;
        }

        public String getTrade_unit() {
            return trade_unit;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBDT(String bDT) {
            this.BDT = bDT;
        }

        public void setCOID(String cOID) {
            this.COID = cOID;
        }

        public void setFloorPrice(String floorPrice) {
            this.floorPrice = floorPrice;
        }

        public void setIBS(String iBS) {
            this.IBS = iBS;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setSE(String sE) {
            this.SE = sE;
        }

        public void setSortNo(String sortNo) {
            this.sortNo = sortNo;
        }

        public void setSTNM(String sTNM) {
            this.STNM = sTNM;
        }

        public void setTDQY(String tDQY) {
            this.TDQY = tDQY;
        }

        public void setTPC(String tPC) {
            this.TPC = tPC;
        }

        public void setTrade_unit(String trade_unit) {
            this.trade_unit = trade_unit;
        }
    }

    /** The bidding server's result head: the same fields as ConfigInfoBean's. */
    public static class RETURNRESULTBean extends ConfigInfoBean.RETURNRESULTBean {
    }
}
