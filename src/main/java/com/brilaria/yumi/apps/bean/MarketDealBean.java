/*
 * Holds market deal rows as plain data in two shapes: all nests AllBean records two lists deep and
 * threeAll nests them three deep, and the code sets no rule on how the two relate. AllBean stores
 * each property without checks. Most properties are Strings, including prices shown in the sample
 * with four decimal places, while count and type are among the int fields and read 0 when unset.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class MarketDealBean {

    private List<List<AllBean>> all;
    /**
     * One more level of nesting than all. Each level may be null or empty, and the getters return
     * the stored lists without copying.
     */
    private List<List<List<AllBean>>> threeAll;

    public List<List<AllBean>> getAll() {
        return all;
    }

    public void setAll(List<List<AllBean>> all) {
        this.all = all;
    }

    public List<List<List<AllBean>>> getThreeAll() {
        return threeAll;
    }

    public void setThreeAll(List<List<List<AllBean>>> threeAll) {
        this.threeAll = threeAll;
    }

    /**
     * Sample values such as 1523.0000 show prices as text with trailing zeros, and keeping them as
     * Strings preserves that text exactly. When parsed, new BigDecimal("1523.0000") keeps scale 4,
     * while Double.parseDouble gives 1523.0.
     */
    public static class AllBean {
        /**
         * cjjg : 1523.0000
         * TDQY : 0.0
         * QPJ : 1508.0000
         * UN : 吨
         * YJ : 1
         * trade_unit : RMB/吨
         * FS : 0
         * dj : 0
         * BDT : 2018-01-22 15:00
         * proCode : as
         * count : 1
         * COID : 2562
         * BEP : 成交时间
         * IBS : 0
         * type : 1
         * qpjg : 商品管理
         * STNM : as
         */

        private String cjjg;
        private String TDQY;
        private String QPJ;
        private String UN;
        private String YJ;
        private String CTID;
        /**
         * The underscore is kept in getTrade_unit and setTrade_unit, so any code that finds
         * properties by name must use that exact spelling.
         */
        private String trade_unit;
        private String FS;
        private int dj;
        private String BDT;
        private String proCode;
        /**
         * An int, so a count of 0 and an absent count look the same.
         */
        private int count;
        private String COID;
        private String COM;
        private String BEP;
        private String IBS;
        /**
         * An int, unlike most other fields here, so code that tests it must use numeric equality
         * rather than String comparison.
         */
        private int type;
        private String qpjg;
        private String STNM;
        private String variety;
        private String TDTM;

        public String getTrade_unit() {
            return trade_unit;
        }

        public void setTrade_unit(String trade_unit) {
            this.trade_unit = trade_unit;
        }

        public String getUN() {
            return UN;
        }

        public void setUN(String UN) {
            this.UN = UN;
        }

        public int getDj() {
            return dj;
        }

        public void setDj(int dj) {
            this.dj = dj;
        }

        public String getTDTM() {
            return TDTM;
        }

        public void setTDTM(String TDTM) {
            this.TDTM = TDTM;
        }

        public String getVariety() {
            return variety;
        }

        public void setVariety(String variety) {
            this.variety = variety;
        }

        public String getCOID() {
            return COID;
        }

        public void setCOID(String COID) {
            this.COID = COID;
        }

        public String getCOM() {
            return COM;
        }

        public void setCOM(String COM) {
            this.COM = COM;
        }

        public String getCTID() {
            return CTID;
        }

        public void setCTID(String CTID) {
            this.CTID = CTID;
        }

        public String getCjjg() {
            return cjjg;
        }

        public void setCjjg(String cjjg) {
            this.cjjg = cjjg;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getFS() {
            return FS;
        }

        public void setFS(String FS) {
            this.FS = FS;
        }

        public String getProCode() {
            return proCode;
        }

        public void setProCode(String proCode) {
            this.proCode = proCode;
        }

        public String getQPJ() {
            return QPJ;
        }

        public void setQPJ(String QPJ) {
            this.QPJ = QPJ;
        }

        public String getQpjg() {
            return qpjg;
        }

        public void setQpjg(String qpjg) {
            this.qpjg = qpjg;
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

        public String getTPC() {
            return TPC;
        }

        public void setTPC(String TPC) {
            this.TPC = TPC;
        }

        /**
         * Declared below its own getter and setter. Field order has no effect in Java, and like
         * the other Strings it reads null until set.
         */
        private String TPC;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getYJ() {
            return YJ;
        }

        public void setYJ(String YJ) {
            this.YJ = YJ;
        }

        /**
         * Returned as raw text; no date parsing is done here.
         */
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
