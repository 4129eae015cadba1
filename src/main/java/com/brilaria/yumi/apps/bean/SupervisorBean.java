/*
 * Stores records grouped as a list of lists, each AllBean tying contract and pledge values to
 * storageLegwork and storageLegworkId with a state, an is_delete flag and a creation date. Its
 * fields are a subset of SuperPopleSelectBean.AllBean's, lacking endDate, supervisionDay,
 * updateDate and warehouse, but the two classes are unrelated types.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class SupervisorBean {
    /**
     * Null until setAll runs; the getter returns this same nested list, so callers share it and
     * may change it.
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
        /**
         * A long primitive that starts at 0, so a record with no creation date reports 0.
         */
        private long createDate;
        private String id;
        private String is_delete;
        private String pledgeId;
        private String state;
        private String storageLegwork;
        private String storageLegworkId;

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
