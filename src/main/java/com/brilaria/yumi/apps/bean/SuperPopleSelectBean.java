/*
 * Stores records grouped as a list of lists. Each AllBean links contract, pledge and warehouse
 * values with storageLegwork and storageLegworkId, plus a supervisionDay, a state, an is_delete
 * flag and dates. The classes keep whatever their setters receive and return the same references,
 * so nothing is validated or copied.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class SuperPopleSelectBean {
    /**
     * Null until set; both the outer list and any inner group may be null or empty, so callers
     * check each level before indexing.
     */
    private List<List<AllBean>> all;

    public List<List<AllBean>> getAll() {
        return all;
    }

    public void setAll(List<List<AllBean>> all) {
        this.all = all;
    }

    public static class AllBean {

        private String contractId;
        private long createDate;
        /**
         * createDate, endDate and updateDate are long primitives that start at 0, so an unset date
         * reads as 0. endDate is a number while supervisionDay is text, so the two need different
         * handling.
         */
        private long endDate;
        private String id;
        /**
         * is_delete and state are strings, so tests on them need equals rather than ==; calling
         * equals on a null field throws, so either compare from a literal or check for null first.
         */
        private String is_delete;
        private String pledgeId;
        private String state;
        private String storageLegwork;
        private String storageLegworkId;
        private String supervisionDay;
        private long updateDate;
        private String warehouse;

        public String getWarehouse() {
            return warehouse;
        }

        public void setWarehouse(String warehouse) {
            this.warehouse = warehouse;
        }

        public long getEndDate() {
            return endDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public long getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(long updateDate) {
            this.updateDate = updateDate;
        }

        public String getSupervisionDay() {
            return supervisionDay;
        }

        public void setSupervisionDay(String supervisionDay) {
            this.supervisionDay = supervisionDay;
        }

        public String getStorageLegworkId() {
            return storageLegworkId;
        }

        public void setStorageLegworkId(String storageLegworkId) {
            this.storageLegworkId = storageLegworkId;
        }

        public String getContractId() {
            return contractId;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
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

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStorageLegwork() {
            return storageLegwork;
        }

        public void setStorageLegwork(String storageLegwork) {
            this.storageLegwork = storageLegwork;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }
    }
}
