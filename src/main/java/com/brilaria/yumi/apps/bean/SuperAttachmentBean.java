/*
 * Carries a result envelope (code, message, success) whose DataDTO holds a list of
 * FinancingAttachmentListDTO records describing attachments by ids, names, file type, notes and
 * creation and update data. The classes only store what their setters receive and validate, copy
 * or default nothing, so unset strings and the list read as null, dates as 0 and success as false.
 * Reading a record means walking getData(), then getFinancingAttachmentList(), then an element,
 * and either of the first two steps can yield null.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class SuperAttachmentBean {

    private String code;
    private DataDTO data;
    private String message;
    /**
     * A primitive, so an absent flag reads as false and cannot be told apart from a reported
     * failure; code holds the status as text, so compare it with equals rather than ==.
     */
    private boolean success;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataDTO {
        /**
         * The getter returns this very list, not a copy, so a caller that adds or removes elements
         * changes what every other holder of the bean sees. An empty list and a null list are
         * distinct states that callers must both handle.
         */
        private List<FinancingAttachmentListDTO> financingAttachmentList;

        public List<FinancingAttachmentListDTO> getFinancingAttachmentList() {
            return financingAttachmentList;
        }

        public void setFinancingAttachmentList(List<FinancingAttachmentListDTO> financingAttachmentList) {
            this.financingAttachmentList = financingAttachmentList;
        }

        /**
         * Declares the same field names and types as SuperAttactSelectBean.AllBean, yet the two
         * are unrelated classes, so one cannot be assigned or cast to the other; moving data
         * between them means copying each field.
         */
        public static class FinancingAttachmentListDTO {

            private String attName;
            private String attNameId;
            private String attTypeId;
            private String contractId;
            /**
             * createDate and updateDate are long primitives that start at 0, so a record whose
             * dates were never set reports 0, and that cannot be told apart from a stored 0.
             */
            private long createDate;
            private String createUser;
            private String id;
            /**
             * id and mongoId are independent strings; the bean neither requires either one nor
             * links them, so a lookup must choose which one to use.
             */
            private String mongoId;
            private String name;
            private String note;
            private String pledgeId;
            private long updateDate;
            private String universalTwo;
            /**
             * universalOne, universalTwo and universalThree are free String slots, and this class
             * sets no rule on what they hold. Their accessors are not declared in field order, so
             * keep each getter and setter paired by name when editing.
             */
            private String universalThree;
            private String fileType;
            private String universalOne;
            private String createUserName;

            public String getMongoId() {
                return mongoId;
            }

            public void setMongoId(String mongoId) {
                this.mongoId = mongoId;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getFileType() {
                return fileType;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            public String getPledgeId() {
                return pledgeId;
            }

            public void setPledgeId(String pledgeId) {
                this.pledgeId = pledgeId;
            }

            public String getUniversalThree() {
                return universalThree;
            }

            public void setUniversalThree(String universalThree) {
                this.universalThree = universalThree;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getUniversalTwo() {
                return universalTwo;
            }

            public void setUniversalTwo(String universalTwo) {
                this.universalTwo = universalTwo;
            }

            public String getContractId() {
                return contractId;
            }

            public void setContractId(String contractId) {
                this.contractId = contractId;
            }

            public String getUniversalOne() {
                return universalOne;
            }

            public void setUniversalOne(String universalOne) {
                this.universalOne = universalOne;
            }

            public String getAttNameId() {
                return attNameId;
            }

            public void setAttNameId(String attNameId) {
                this.attNameId = attNameId;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public String getAttName() {
                return attName;
            }

            public void setAttName(String attName) {
                this.attName = attName;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }


            public String getAttTypeId() {
                return attTypeId;
            }

            public void setAttTypeId(String attTypeId) {
                this.attTypeId = attTypeId;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }
        }
    }
}
