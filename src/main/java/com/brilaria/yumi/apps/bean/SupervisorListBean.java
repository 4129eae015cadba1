/*
 * Holds a paged list of supervisor records in three layers: a result wrapper with a code, message
 * and success flag, a DataDTO with page counters and a list, and ContentDTO entries. Every member
 * is a plain field whose getter and setter pass values through unchanged. Unset references
 * therefore read as null and unset numbers as 0 or false.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class SupervisorListBean {

    private String code;
    /**
     * This DataDTO is its own nested type; even though its fields match the DataDTO in
     * SupervisionListBean, the two cannot be assigned to each other.
     */
    private DataDTO data;
    private String message;
    /**
     * Primitive, so it reads false when never set.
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
     * totalPage and totals are stored as given and are not checked against the size of content.
     */
    public static class DataDTO {

        private int totalPage;
        private int totals;
        private List<ContentDTO> content;

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotals() {
            return totals;
        }

        /**
         * Returns the same list instance that was set, or null, so callers that modify it modify
         * this bean.
         */
        public List<ContentDTO> getContent() {
            return content;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotals(int totals) {
            this.totals = totals;
        }

        public void setContent(List<ContentDTO> content) {
            this.content = content;
        }

        /**
         * One supervisor record. createDate, endDate and updateDate are longs that read 0 when
         * unset, while supervisionDay is a String, so any day count must be parsed before use.
         */
        public static class ContentDTO {

            private String contractId;
            private long createDate;
            private long endDate;
            private String id;
            /**
             * Stored as a String and exposed through getIs_delete and setIs_delete with the
             * underscore kept.
             */
            private String is_delete;
            private String name;
            private String pledgeId;
            private String state;
            /**
             * storageLegwork and storageLegworkId are separate fields that nothing keeps
             * consistent; setting one leaves the other unchanged.
             */
            private String storageLegwork;
            private String storageLegworkId;
            private String supervisionDay;
            private long updateDate;
            /**
             * warehouse is a single String here, so any further warehouse detail must come from
             * elsewhere.
             */
            private String warehouse;

            public String getContractId() {
                return contractId;
            }

            public long getCreateDate() {
                return createDate;
            }

            public long getEndDate() {
                return endDate;
            }

            public String getId() {
                return id;
            }

            public String getIs_delete() {
                return is_delete;
            }

            public String getName() {
                return name;
            }

            public String getPledgeId() {
                return pledgeId;
            }

            public String getState() {
                return state;
            }

            public String getStorageLegwork() {
                return storageLegwork;
            }

            public String getStorageLegworkId() {
                return storageLegworkId;
            }

            public String getSupervisionDay() {
                return supervisionDay;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public String getWarehouse() {
                return warehouse;
            }

            public void setContractId(String contractId) {
                this.contractId = contractId;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setEndDate(long endDate) {
                this.endDate = endDate;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_delete(String is_delete) {
                this.is_delete = is_delete;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPledgeId(String pledgeId) {
                this.pledgeId = pledgeId;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setStorageLegwork(String storageLegwork) {
                this.storageLegwork = storageLegwork;
            }

            public void setStorageLegworkId(String storageLegworkId) {
                this.storageLegworkId = storageLegworkId;
            }

            public void setSupervisionDay(String supervisionDay) {
                this.supervisionDay = supervisionDay;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }

            public void setWarehouse(String warehouse) {
                this.warehouse = warehouse;
            }
        }
    }
}
