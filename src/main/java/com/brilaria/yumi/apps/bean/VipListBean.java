/*
 * Holds a paged list response: a string code, a message, a success flag, and a data object with
 * page and total counts plus a list of records. The classes are mutable holders whose setters
 * store values unchecked and whose getters return the same fields, so the content list is shared
 * by reference. The counts are stored as given and are never computed from the list.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class VipListBean {

    private String code;
    private DataBean data;
    private String message;
    /**
     * Defaults to false when never set.
     */
    private boolean success;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean {

        private int totalPage;
        private int totals;
        /**
         * Returned by reference from getContent, so changes made through the returned list alter
         * this object.
         */
        private List<ContentBean> content;

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotals() {
            return totals;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotals(int totals) {
            this.totals = totals;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * A record with upper-case fields like the other list beans, plus a lower-case vip string.
         */
        public static class ContentBean {

            private int ATTACHMENTCOUNT;
            private int CLASSID;
            private int CONTENTTYPE;
            private int ID;
            /**
             * The only long in the record; every other numeric field is an int, so only this one
             * holds values above 2,147,483,647.
             */
            private long ORIGINALTIME;
            private int PARENTID;
            private int RN;
            private String SOURCE;
            private String TITLE;
            private String vip;

            /**
             * Returns the field as stored; a new object reads null here.
             */
            public String getVip() {
                return vip;
            }

            public int getATTACHMENTCOUNT() {
                return ATTACHMENTCOUNT;
            }

            public int getCLASSID() {
                return CLASSID;
            }

            public int getCONTENTTYPE() {
                return CONTENTTYPE;
            }

            public int getID() {
                return ID;
            }

            public long getORIGINALTIME() {
                return ORIGINALTIME;
            }

            public int getPARENTID() {
                return PARENTID;
            }

            public int getRN() {
                return RN;
            }

            public String getSOURCE() {
                return SOURCE;
            }

            public String getTITLE() {
                return TITLE;
            }

            public void setATTACHMENTCOUNT(int ATTACHMENTCOUNT) {
                this.ATTACHMENTCOUNT = ATTACHMENTCOUNT;
            }

            public void setCLASSID(int CLASSID) {
                this.CLASSID = CLASSID;
            }

            public void setCONTENTTYPE(int CONTENTTYPE) {
                this.CONTENTTYPE = CONTENTTYPE;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public void setORIGINALTIME(long ORIGINALTIME) {
                this.ORIGINALTIME = ORIGINALTIME;
            }

            public void setPARENTID(int PARENTID) {
                this.PARENTID = PARENTID;
            }

            /**
             * Stores RN as given; no ordering is derived from it in this class.
             */
            public void setRN(int RN) {
                this.RN = RN;
            }

            public void setSOURCE(String SOURCE) {
                this.SOURCE = SOURCE;
            }

            /**
             * Overwrites TITLE without checks, and null is accepted.
             */
            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }
        }
    }
}
