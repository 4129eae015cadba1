/*
 * Holds a query response in three parts: a top-level PTN string, a RETURNRESULTBean with the
 * outcome codes, and a list of RESULTLISTBean records, each of which may carry its own list of
 * PLACELISTBean entries. All properties are Strings or lists, and the classes only store and
 * return them, with no validation. Field and accessor names keep the upper-case spelling of the
 * sample keys, and the innermost class uses Chinese identifiers, which Java permits.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class HighBean {

    /**
     * PTN : 20180229000015
     * RETURNRESULT : {"MSG":"数据查询返回成功！","RESULT":"SUCCESS","RETCODE":"0000"}
     * RESULTLIST : list of RESULTLISTBean
     */

    private String PTN;
    /**
     * Null until set, and the getter returns it as is, so a chained call such as
     * getRETURNRESULT().getRESULT() throws NullPointerException unless this was filled first.
     */
    private RETURNRESULTBean RETURNRESULT;
    /**
     * Returned by reference and may be null as well as empty; nothing here ties its presence to a
     * successful RETURNRESULT.
     */
    private List<RESULTLISTBean> RESULTLIST;

    /**
     * Kept as a String: the sample value has 14 digits, more than int's maximum of 2147483647, and
     * text also keeps any leading zeros.
     */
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
     * RETCODE is text, so the sample 0000 keeps all four digits. Testing it needs String equality
     * with "0000", because parsing it to a number gives 0 and loses the width.
     */
    public static class RETURNRESULTBean {
        /**
         * MSG : 数据查询返回成功！
         * RESULT : SUCCESS
         * RETCODE : 0000
         */

        private String MSG;
        private String RESULT;
        private String RETCODE;

        public String getMSG() {
            return MSG;
        }

        public void setMSG(String MSG) {
            this.MSG = MSG;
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

    /**
     * The sample lists only some of these fields; SST, BFR, BEP, FST, ARG4, ALP, BST and SFR have
     * none, but they follow the same rule of reading null until set. The AMT and STP samples are
     * digits held as text, so sums or comparisons need a parse first.
     */
    public static class RESULTLISTBean {
        /**
         * STS : AG
         * AMT : 24000
         * TM : 20180229000003
         * ARG8 : 2018-03-01
         * STP : 30569632
         * COID : 11
         * PLACELIST : list of PLACELISTBean
         * ARG6 : 储备
         * ARG2 : IA11C4217
         * ARG7 : 省储
         */

        private String SST;
        private String BFR;
        private String BEP;
        private String STS;
        private String AMT;
        private String TM;
        private String ARG8;
        private String FST;
        private String ARG4;
        private String STP;
        private String ALP;
        private String COID;
        private String BST;
        private String SFR;
        private String ARG6;
        private String ARG2;
        private String ARG7;
        /**
         * One nested list per record; it is null when never set and is returned without copying.
         */
        private List<PLACELISTBean> PLACELIST;

        public String getSST() {
            return SST;
        }

        public void setSST(String SST) {
            this.SST = SST;
        }

        public String getBFR() {
            return BFR;
        }

        public void setBFR(String BFR) {
            this.BFR = BFR;
        }

        public String getBEP() {
            return BEP;
        }

        public void setBEP(String BEP) {
            this.BEP = BEP;
        }

        public String getSTS() {
            return STS;
        }

        public void setSTS(String STS) {
            this.STS = STS;
        }

        public String getAMT() {
            return AMT;
        }

        public void setAMT(String AMT) {
            this.AMT = AMT;
        }

        public String getTM() {
            return TM;
        }

        public void setTM(String TM) {
            this.TM = TM;
        }

        public String getARG8() {
            return ARG8;
        }

        public void setARG8(String ARG8) {
            this.ARG8 = ARG8;
        }

        public String getFST() {
            return FST;
        }

        public void setFST(String FST) {
            this.FST = FST;
        }

        public String getARG4() {
            return ARG4;
        }

        public void setARG4(String ARG4) {
            this.ARG4 = ARG4;
        }

        public String getSTP() {
            return STP;
        }

        public void setSTP(String STP) {
            this.STP = STP;
        }

        public String getALP() {
            return ALP;
        }

        public void setALP(String ALP) {
            this.ALP = ALP;
        }

        public String getCOID() {
            return COID;
        }

        public void setCOID(String COID) {
            this.COID = COID;
        }

        public String getBST() {
            return BST;
        }

        public void setBST(String BST) {
            this.BST = BST;
        }

        public String getSFR() {
            return SFR;
        }

        public void setSFR(String SFR) {
            this.SFR = SFR;
        }

        public String getARG6() {
            return ARG6;
        }

        public void setARG6(String ARG6) {
            this.ARG6 = ARG6;
        }

        public String getARG2() {
            return ARG2;
        }

        public void setARG2(String ARG2) {
            this.ARG2 = ARG2;
        }

        public String getARG7() {
            return ARG7;
        }

        public void setARG7(String ARG7) {
            this.ARG7 = ARG7;
        }

        public List<PLACELISTBean> getPLACELIST() {
            return PLACELIST;
        }

        public void setPLACELIST(List<PLACELISTBean> PLACELIST) {
            this.PLACELIST = PLACELIST;
        }

        /**
         * Java accepts these Chinese field names, and the accessor names are formed by putting get
         * or set in front of them unchanged, so renaming a field means renaming both accessors to
         * match. Only 数量 appears in the sample, as the text 1000.
         */
        public static class PLACELISTBean {
            /**
             * 数量 : 1000
             */

            private String 实际存储库点名称;
            private String 数量;

            public String get实际存储库点名称() {
                return 实际存储库点名称;
            }

            public void set实际存储库点名称(String 实际存储库点名称) {
                this.实际存储库点名称 = 实际存储库点名称;
            }

            public String get数量() {
                return 数量;
            }

            public void set数量(String 数量) {
                this.数量 = 数量;
            }
        }
    }
}
