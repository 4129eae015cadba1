/*
 * Holds a response envelope with a code, success flag and message, whose data is one DataBean
 * record of mostly upper-case fields plus a list of AttachmentBean entries. Nothing here parses or
 * checks values; each accessor reads or writes one field directly. No mapping annotations appear,
 * so a field-based mapper such as Gson, which the sibling TradeUserDetailBean uses, binds each
 * field to the JSON key spelled exactly like it, case included. Callers go through getData() and
 * then getAttachment(), each of which is null when its key is absent.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class VipDetailBean {

    private String code;
    /**
     * The Java default false stands when the key is missing, so absence and an explicit false look
     * the same.
     */
    private boolean success;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The int and long fields default to 0 when their keys are missing, so a zero ID or STATUS may
     * also mean the key was absent; the String fields default to null.
     */
    public static class DataBean {

        /**
         * Nothing in this class keeps ATTACHMENTCOUNT equal to attachment.size(); the two are set
         * independently, so a count of 3 alongside a null list is possible.
         */
        private int ATTACHMENTCOUNT;
        /**
         * The four time fields (ORIGINALTIME, MODIFYTIME, EXPIRETIME, CREATETIME) are long, so
         * values above 2,147,483,647, the int limit, fit; the int fields cannot hold a number that
         * large.
         */
        private long ORIGINALTIME;
        private int INFOLEVEL;
        private int RESERVEDINT3;
        private String AUTHOR;
        private String POSTER;
        private int RESERVEDINT1;
        /**
         * The one lower-case scalar field, so its key is "pdf" while the fields around it expect
         * upper-case keys.
         */
        private String pdf;
        private int CONTENTSIZE;
        private int RESERVEDINT2;
        private String SOURCE;
        private long MODIFYTIME;
        private String EXTCONTENT;
        private int PARENTID;
        private int CONTENTTYPE;
        /**
         * ID is an int while POSTERID and MODIFIERID are Strings, so these identifiers are not all
         * handled with one type.
         */
        private int ID;
        private String INFOPOPEDOM;
        private String POSTERID;
        private int IMPORTANCE;
        private String CONTENT;
        private String TITLE;
        private int STATUS;
        private String MODIFIERID;
        private long EXPIRETIME;
        private long CREATETIME;
        private int CLASSID;
        /**
         * getAttachment() returns this list object itself, not a copy; it stays null when the key
         * is missing and is empty for an empty JSON array.
         */
        private List<AttachmentBean> attachment;

        public String getPdf() {
            return pdf;
        }

        public void setPdf(String pdf) {
            this.pdf = pdf;
        }

        /**
         * The accessors follow a different order from the field declarations; order has no effect
         * on how fields bind to keys.
         */
        public long getORIGINALTIME() {
            return ORIGINALTIME;
        }

        public void setORIGINALTIME(long ORIGINALTIME) {
            this.ORIGINALTIME = ORIGINALTIME;
        }

        public int getINFOLEVEL() {
            return INFOLEVEL;
        }

        public void setINFOLEVEL(int INFOLEVEL) {
            this.INFOLEVEL = INFOLEVEL;
        }

        public int getRESERVEDINT3() {
            return RESERVEDINT3;
        }

        public void setRESERVEDINT3(int RESERVEDINT3) {
            this.RESERVEDINT3 = RESERVEDINT3;
        }

        public String getAUTHOR() {
            return AUTHOR;
        }

        public void setAUTHOR(String AUTHOR) {
            this.AUTHOR = AUTHOR;
        }

        public String getPOSTER() {
            return POSTER;
        }

        public void setPOSTER(String POSTER) {
            this.POSTER = POSTER;
        }

        public int getRESERVEDINT1() {
            return RESERVEDINT1;
        }

        public void setRESERVEDINT1(int RESERVEDINT1) {
            this.RESERVEDINT1 = RESERVEDINT1;
        }

        public int getRESERVEDINT2() {
            return RESERVEDINT2;
        }

        public void setRESERVEDINT2(int RESERVEDINT2) {
            this.RESERVEDINT2 = RESERVEDINT2;
        }

        public String getEXTCONTENT() {
            return EXTCONTENT;
        }

        public void setEXTCONTENT(String EXTCONTENT) {
            this.EXTCONTENT = EXTCONTENT;
        }

        public int getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(int STATUS) {
            this.STATUS = STATUS;
        }

        public String getINFOPOPEDOM() {
            return INFOPOPEDOM;
        }

        public void setINFOPOPEDOM(String INFOPOPEDOM) {
            this.INFOPOPEDOM = INFOPOPEDOM;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public long getEXPIRETIME() {
            return EXPIRETIME;
        }

        public void setEXPIRETIME(long EXPIRETIME) {
            this.EXPIRETIME = EXPIRETIME;
        }

        public int getATTACHMENTCOUNT() {
            return ATTACHMENTCOUNT;
        }

        public void setATTACHMENTCOUNT(int ATTACHMENTCOUNT) {
            this.ATTACHMENTCOUNT = ATTACHMENTCOUNT;
        }

        public long getCREATETIME() {
            return CREATETIME;
        }

        public void setCREATETIME(long CREATETIME) {
            this.CREATETIME = CREATETIME;
        }

        public int getCLASSID() {
            return CLASSID;
        }

        public void setCLASSID(int CLASSID) {
            this.CLASSID = CLASSID;
        }

        public int getCONTENTTYPE() {
            return CONTENTTYPE;
        }

        public void setCONTENTTYPE(int CONTENTTYPE) {
            this.CONTENTTYPE = CONTENTTYPE;
        }

        public String getPOSTERID() {
            return POSTERID;
        }

        public void setPOSTERID(String POSTERID) {
            this.POSTERID = POSTERID;
        }

        public int getIMPORTANCE() {
            return IMPORTANCE;
        }

        public void setIMPORTANCE(int IMPORTANCE) {
            this.IMPORTANCE = IMPORTANCE;
        }

        public long getMODIFYTIME() {
            return MODIFYTIME;
        }

        public void setMODIFYTIME(long MODIFYTIME) {
            this.MODIFYTIME = MODIFYTIME;
        }

        public int getPARENTID() {
            return PARENTID;
        }

        public void setPARENTID(int PARENTID) {
            this.PARENTID = PARENTID;
        }

        public int getCONTENTSIZE() {
            return CONTENTSIZE;
        }

        public void setCONTENTSIZE(int CONTENTSIZE) {
            this.CONTENTSIZE = CONTENTSIZE;
        }

        public String getMODIFIERID() {
            return MODIFIERID;
        }

        public void setMODIFIERID(String MODIFIERID) {
            this.MODIFIERID = MODIFIERID;
        }

        public String getSOURCE() {
            return SOURCE;
        }

        public void setSOURCE(String SOURCE) {
            this.SOURCE = SOURCE;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public List<AttachmentBean> getAttachment() {
            return attachment;
        }

        public void setAttachment(List<AttachmentBean> attachment) {
            this.attachment = attachment;
        }

        /**
         * Static nested, so it can be built without a VipDetailBean or DataBean instance; there is
         * one entry per element of the attachment array.
         */
        public static class AttachmentBean {

            private String FILENAME;
            /**
             * INFOID and ID are separate ints; nothing here checks INFOID against the parent
             * DataBean's ID.
             */
            private int INFOID;
            private String DESCRIPTION;
            private int ID;
            private String EXT;
            private int TYPE;
            /**
             * An int, so its range tops out at 2,147,483,647, and a missing key reads as 0.
             */
            private int ATTACHMENTSIZE;

            public String getEXT() {
                return EXT;
            }

            public void setEXT(String EXT) {
                this.EXT = EXT;
            }

            public int getINFOID() {
                return INFOID;
            }

            public void setINFOID(int INFOID) {
                this.INFOID = INFOID;
            }

            public String getDESCRIPTION() {
                return DESCRIPTION;
            }

            public void setDESCRIPTION(String DESCRIPTION) {
                this.DESCRIPTION = DESCRIPTION;
            }

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getFILENAME() {
                return FILENAME;
            }

            public void setFILENAME(String FILENAME) {
                this.FILENAME = FILENAME;
            }

            public int getTYPE() {
                return TYPE;
            }

            public void setTYPE(int TYPE) {
                this.TYPE = TYPE;
            }

            public int getATTACHMENTSIZE() {
                return ATTACHMENTSIZE;
            }

            public void setATTACHMENTSIZE(int ATTACHMENTSIZE) {
                this.ATTACHMENTSIZE = ATTACHMENTSIZE;
            }
        }
    }
}
