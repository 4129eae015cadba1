/*
 * Groups attachment records as a list of lists: each element of the outer list is a group, and
 * each group is a list of AllBean records carrying ids, names, file type, notes and creation and
 * update data. Everything here is plain storage: setters keep the given reference and getters
 * return it, with no copying or validation.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class SuperAttactSelectBean {
    /**
     * Null until setAll runs, and an inner list may itself be null or empty;
     * getAll().get(0).get(1) reads the second record of the first group and throws
     * IndexOutOfBoundsException if either list is too short.
     */
    private List<List<AllBean>> all;

    /**
     * Returns the stored nested list itself, so changes a caller makes through it are visible to
     * every other user of this bean.
     */
    public List<List<AllBean>> getAll() {
        return all;
    }

    public void setAll(List<List<AllBean>> all) {
        this.all = all;
    }

    /**
     * Has the same fields as SuperAttachmentBean's FinancingAttachmentListDTO but is a separate
     * class, so instances are not interchangeable and converting between them means copying field
     * by field.
     */
    public static class AllBean {
        private String attName;
        private String attNameId;
        private String attTypeId;
        private String contractId;
        /**
         * createDate and updateDate are long primitives that start at 0, so an unset date reads as
         * 0 rather than null.
         */
        private long createDate;
        private String createUser;
        private String mongoId;
        private String name;
        private String fileType;
        private String id;
        private String pledgeId;
        private String note;
        private long updateDate;
        private String universalTwo;
        private String universalThree;
        /**
         * universalOne to universalThree and note are unconstrained strings; the class attaches no
         * meaning or format to them.
         */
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

        public String getPledgeId() {
            return pledgeId;
        }

        public void setPledgeId(String pledgeId) {
            this.pledgeId = pledgeId;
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

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }
    }
}
