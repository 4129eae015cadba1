/*
 * Holds a market deal snapshot as plain mutable data with no logic. It is a list of PzlistBean
 * entries, and each entry carries a two-level nested list of AllBean records. Every getter returns
 * exactly the reference or value last passed to its setter, so callers share the lists they read.
 * To reach one row, walk pzlist, then all, then the inner list.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * @Description 类描述：交易行情实体类
 */
public class MarketDealLastBean {

    /**
     * Stays null until setPzlist is called, so iterating it needs a null check first.
     */
    private List<PzlistBean> pzlist;

    public List<PzlistBean> getPzlist() {
        return pzlist;
    }

    public void setPzlist(List<PzlistBean> pzlist) {
        this.pzlist = pzlist;
    }

    public static class PzlistBean {
        /**
         * Rows are grouped two deep: the outer list holds groups and each inner list holds AllBean
         * records. Reading the second record of the first group is all.get(0).get(1), and either
         * level can be null or empty.
         */
        private List<List<AllBean>> all;

        public List<List<AllBean>> getAll() {
            return all;
        }

        public void setAll(List<List<AllBean>> all) {
            this.all = all;
        }

        /**
         * One deal row that mixes int and String fields. The int fields count, dj, type, qpjg and
         * cjjg read 0 when never set, which looks the same as a real zero. The String fields read
         * null.
         */
        public static class AllBean {
            private String QPJ;  //前平价
            /**
             * qpjg is a separate int field from the String QPJ above. The two names differ only in
             * case and are set independently.
             */
            private int qpjg;
            private int cjjg;
            private String COM;
            private String STNM;
            private int count;
            private String FS; //涨跌幅
            private int dj;
            private String variety;
            private int type;

            public String getCOM() {
                return COM;
            }

            public void setCOM(String COM) {
                this.COM = COM;
            }

            public int getCjjg() {
                return cjjg;
            }

            public void setCjjg(int cjjg) {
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

            public String getQPJ() {
                return QPJ;
            }

            public void setQPJ(String QPJ) {
                this.QPJ = QPJ;
            }

            public int getQpjg() {
                return qpjg;
            }

            public void setQpjg(int qpjg) {
                this.qpjg = qpjg;
            }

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
             * YJ is declared after its accessors; Java field order has no effect on them. It is
             * null until setYJ runs.
             */
            private String YJ;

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

            /**
             * These fields keep trade values as text, so TDQY and TPC must be parsed before any
             * arithmetic. That parse fails on null or non-numeric input.
             */
            private String COID;    //卖方ID
            private String CTID;   //合约ID
            private String TDQY; //成交量,单位：吨
            private String TDTM;  //成交时间
            private String TPC;  //成交价,单位：元/吨
            private String UN;    //成交的数量单位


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

        }
    }
}
