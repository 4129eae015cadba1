/*
 * Holds groups of AllBean records: the single field all is a list of lists, and each AllBean is a
 * flat set of text fields plus two long dates. Nothing is computed or checked. all stays null
 * until setAll is called, and the inner lists may differ in length or be empty.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class ReleaseSelectBean {

    /**
     * Two levels of List, so getAll().get(1).get(0) is the first record of the second group.
     * Either level can be empty, so index access needs size checks, and the stored reference is
     * returned without copying.
     */
    private List<List<AllBean>> all;

    public List<List<AllBean>> getAll() {
        return all;
    }

    public void setAll(List<List<AllBean>> all) {
        this.all = all;
    }

    /**
     * Static nested class, so it can be created without a ReleaseSelectBean. Each setter
     * overwrites its field, and the String setters accept null.
     */
    public static class AllBean {

        private String mongoId;
        private String note;
        /**
         * Primitive long, unlike the other fields, so an unset date reads as 0 rather than null
         * and cannot be told apart from an explicit 0. createDate behaves the same way, and the
         * unit of the number is not fixed here.
         */
        private long updateDate;
        private String pledgeId;
        private String universalTwo;
        private String contractId;
        private String universalThree;
        /**
         * size is text, not a number, so it is compared with equals and must be parsed before any
         * arithmetic.
         */
        private String size;
        private String fileType;
        private String updateUser;
        private String id;
        private String attNameId;
        private long createDate;
        private String attTypeId;
        private String name;
        private String universalOne;
        private String attName;
        private String createUser;

        public String getMongoId() {
            return mongoId;
        }

        public void setMongoId(String mongoId) {
            this.mongoId = mongoId;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public long getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(long updateDate) {
            this.updateDate = updateDate;
        }

        public String getPledgeId() {
            return pledgeId;
        }

        public void setPledgeId(String pledgeId) {
            this.pledgeId = pledgeId;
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

        public String getUniversalThree() {
            return universalThree;
        }

        public void setUniversalThree(String universalThree) {
            this.universalThree = universalThree;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAttNameId() {
            return attNameId;
        }

        public void setAttNameId(String attNameId) {
            this.attNameId = attNameId;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getAttTypeId() {
            return attTypeId;
        }

        public void setAttTypeId(String attTypeId) {
            this.attTypeId = attTypeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUniversalOne() {
            return universalOne;
        }

        public void setUniversalOne(String universalOne) {
            this.universalOne = universalOne;
        }

        public String getAttName() {
            return attName;
        }

        public void setAttName(String attName) {
            this.attName = attName;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }
    }
}
