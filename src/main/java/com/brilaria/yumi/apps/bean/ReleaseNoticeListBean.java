/*
 * Models an attachment-list result. The outer class carries code, message and success, DataDTO
 * wraps a single list, and each FinancingAttachmentListDTO describes one attached file with its
 * ids, names, type, size, note, and creation and update stamps. Unlike the paged beans, DataDTO
 * has no page counts, so the list is all the data level carries. All members are plain fields with
 * getters and setters that neither validate nor copy.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/*
 * 发布通知 - 列表
 * */
public class ReleaseNoticeListBean {

    private String code;
    /**
     * Null until set, so getData().getFinancingAttachmentList() needs a null check at each step.
     */
    private DataDTO data;
    private String message;
    /**
     * False by default, so an unfilled instance reads as unsuccessful.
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
     * Holds only the list, with no totals, so the number of attachments is the list's size, and a
     * null list means none was set.
     */
    public static class DataDTO {
        private List<FinancingAttachmentListDTO> financingAttachmentList;

        /**
         * Returns the stored list reference rather than a copy, so changes made through it alter
         * this bean.
         */
        public List<FinancingAttachmentListDTO> getFinancingAttachmentList() {
            return financingAttachmentList;
        }

        public void setFinancingAttachmentList(List<FinancingAttachmentListDTO> financingAttachmentList) {
            this.financingAttachmentList = financingAttachmentList;
        }

        /**
         * One attachment record. Its ids, such as contractId, pledgeId, attTypeId and mongoId, are
         * plain text with no format checked here. size is a String too, so a caller that needs a
         * number must parse it.
         */
        public static class FinancingAttachmentListDTO {

            private String attName;
            private String attNameId;
            private String attTypeId;
            private String contractId;
            /**
             * createDate and updateDate are the only numeric fields. Each reads 0 when never set,
             * and nothing here orders them or converts them to dates.
             */
            private long createDate;
            private String createUser;
            private String fileType;
            private String id;
            private String mongoId;
            private String name;
            private String note;
            private String pledgeId;
            private String size;
            /**
             * These are three independent text fields; nothing here gives them meaning or links
             * them.
             */
            private String universalOne;
            private String universalThree;
            private String universalTwo;
            private long updateDate;
            private String updateUser;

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

            public String getUniversalOne() {
                return universalOne;
            }

            public String getUniversalThree() {
                return universalThree;
            }

            public String getUniversalTwo() {
                return universalTwo;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public String getUpdateUser() {
                return updateUser;
            }

            /**
             * Setters assign directly and accept null or empty text. Nothing ties attName to
             * attNameId or name, so they can disagree.
             */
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

            /**
             * Any text is accepted as size, for example "2MB" or "2048"; the bean neither checks
             * nor converts it.
             */
            public void setSize(String size) {
                this.size = size;
            }

            public void setUniversalOne(String universalOne) {
                this.universalOne = universalOne;
            }

            public void setUniversalThree(String universalThree) {
                this.universalThree = universalThree;
            }

            public void setUniversalTwo(String universalTwo) {
                this.universalTwo = universalTwo;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }

            public void setUpdateUser(String updateUser) {
                this.updateUser = updateUser;
            }
        }
    }
}
