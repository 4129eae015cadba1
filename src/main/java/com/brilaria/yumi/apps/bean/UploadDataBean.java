/*
 * Holds a response envelope made of a string code, a message, a success flag and a nested data
 * object whose two lists carry attachment records. Every class here is a mutable holder. Setters
 * store what they are given without checks, and getters hand back the same field, so lists are
 * shared by reference with any caller. Nothing ties the parts together or calls other code, so
 * callers fill fields through the setters and read them back in any order.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class UploadDataBean {

    /**
     * Kept as a string, so a code that looks numeric is compared as text; it is null until setCode
     * runs.
     */
    private String code;
    /**
     * Null until setData is called, so a caller reading getData().getContent() must check
     * getData() for null first.
     */
    private DataDTO data;
    private String message;
    /**
     * A primitive that defaults to false, so an envelope whose flag was never set reads as not
     * successful.
     */
    private boolean success;

    public String getCode() {
        return code;
    }

    public DataDTO getData() {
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

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Two lists of the same element type, stored separately; nothing copies or merges one into the
     * other, so a reader must pick whichever list was filled, and either may be null.
     */
    public static class DataDTO {
        private List<FinancingAttachmentListDTO> content;
        private List<FinancingAttachmentListDTO> financingAttachmentList;

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * object.
         */
        public List<FinancingAttachmentListDTO> getContent() {
            return content;
        }

        public List<FinancingAttachmentListDTO> getFinancingAttachmentList() {
            return financingAttachmentList;
        }

        /**
         * Stores the reference as given, including null or an empty list, with no check.
         */
        public void setContent(List<FinancingAttachmentListDTO> content) {
            this.content = content;
        }

        public void setFinancingAttachmentList(List<FinancingAttachmentListDTO> financingAttachmentList) {
            this.financingAttachmentList = financingAttachmentList;
        }

        /**
         * One attachment record; each field is independent and none is derived from another.
         */
        public static class FinancingAttachmentListDTO {

            private String attName;
            private String attNameId;
            private String attTypeId;
            private String contractId;
            /**
             * A long, so values above 2,147,483,647 (the int maximum) still fit; it reads as 0
             * when never set.
             */
            private long createDate;
            private String createUser;
            private String fileType;
            private String id;
            private String linkId;
            private String mongoId;
            private String name;
            private String note;
            private String pledgeId;
            /**
             * Held as a string rather than a number, so any arithmetic on it needs the caller to
             * parse it first.
             */
            private String size;
            private String state;
            private String universalOne;
            private String universalThree;
            /**
             * The three universal fields are stored and returned as plain strings, and this class
             * gives them no further structure.
             */
            private String universalTwo;

            public String getAttName() {
                return attName;
            }

            public String getAttNameId() {
                return attNameId;
            }

            public String getAttTypeId() {
                return attTypeId;
            }

            public String getContractId() {
                return contractId;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getCreateUser() {
                return createUser;
            }

            public String getFileType() {
                return fileType;
            }

            public String getId() {
                return id;
            }

            public String getLinkId() {
                return linkId;
            }

            public String getMongoId() {
                return mongoId;
            }

            public String getName() {
                return name;
            }

            public String getNote() {
                return note;
            }

            public String getPledgeId() {
                return pledgeId;
            }

            public String getSize() {
                return size;
            }

            public String getState() {
                return state;
            }

            public String getUniversalOne() {
                return universalOne;
            }

            public String getUniversalThree() {
                return universalThree;
            }

            public String getUniversalTwo() {
                return universalTwo;
            }

            public void setAttName(String attName) {
                this.attName = attName;
            }

            public void setAttNameId(String attNameId) {
                this.attNameId = attNameId;
            }

            public void setAttTypeId(String attTypeId) {
                this.attTypeId = attTypeId;
            }

            public void setContractId(String contractId) {
                this.contractId = contractId;
            }

            /**
             * Takes a primitive, so null cannot be passed, and an unset date cannot be told apart
             * from a stored 0.
             */
            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLinkId(String linkId) {
                this.linkId = linkId;
            }

            public void setMongoId(String mongoId) {
                this.mongoId = mongoId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public void setPledgeId(String pledgeId) {
                this.pledgeId = pledgeId;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setUniversalOne(String universalOne) {
                this.universalOne = universalOne;
            }

            public void setUniversalThree(String universalThree) {
                this.universalThree = universalThree;
            }

            /**
             * Like the other setters, this overwrites the field with no validation, and null is
             * accepted.
             */
            public void setUniversalTwo(String universalTwo) {
                this.universalTwo = universalTwo;
            }
        }
    }
}
