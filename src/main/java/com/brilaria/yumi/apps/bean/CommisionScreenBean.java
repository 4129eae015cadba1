/*
 * Holds a list of lists of item records whose fields match CommisionListBean.DataDTO.ContentDTO
 * field for field. Because it is a separate class, values do not pass between the two without
 * copying each field. It has no code, message, flag or paging fields, only the nested list and
 * plain getters and setters.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class CommisionScreenBean {

    /**
     * Both the outer list and each inner list may be null or empty. For example,
     * getAll().get(0).get(0) on an empty outer list throws IndexOutOfBoundsException, so callers
     * must check sizes at both levels.
     */
    private List<List<AllBean>> all;

    /**
     * Returns the stored outer list itself; changes to it or to any inner list change this bean.
     */
    public List<List<AllBean>> getAll() {
        return all;
    }

    /**
     * Stores the reference as given, without copying or checking the inner lists.
     */
    public void setAll(List<List<AllBean>> all) {
        this.all = all;
    }

    /**
     * Filled only through setters; every String starts null and every long starts 0.
     */
    public static class AllBean {

        private String id;
        private String contractId;
        private String pledgeId;
        private String supervisionId;
        private String supervisionNum;
        /**
         * A 0 here means either never set or an explicit zero, and the two cannot be told apart.
         */
        private long startDate;
        private long endDate;
        private String supervisionDay;
        /**
         * The amount stays text, so sums across items need each value parsed, with null and empty
         * entries guarded.
         */
        private String money;
        private long createDate;
        private String storageLegwork;
        private String storageLegworkId;
        /**
         * type is stored as free text with no set of allowed values enforced here.
         */
        private String type;
        private String no;

        public String getId() {
            return id;
        }

        public String getContractId() {
            return contractId;
        }

        public String getPledgeId() {
            return pledgeId;
        }

        public String getSupervisionId() {
            return supervisionId;
        }

        public String getSupervisionNum() {
            return supervisionNum;
        }

        public long getStartDate() {
            return startDate;
        }

        public long getEndDate() {
            return endDate;
        }

        public String getSupervisionDay() {
            return supervisionDay;
        }

        public String getMoney() {
            return money;
        }

        public long getCreateDate() {
            return createDate;
        }

        public String getStorageLegwork() {
            return storageLegwork;
        }

        public String getStorageLegworkId() {
            return storageLegworkId;
        }

        public String getType() {
            return type;
        }

        public String getNo() {
            return no;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }

        public void setPledgeId(String pledgeId) {
            this.pledgeId = pledgeId;
        }

        public void setSupervisionId(String supervisionId) {
            this.supervisionId = supervisionId;
        }

        public void setSupervisionNum(String supervisionNum) {
            this.supervisionNum = supervisionNum;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public void setSupervisionDay(String supervisionDay) {
            this.supervisionDay = supervisionDay;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setStorageLegwork(String storageLegwork) {
            this.storageLegwork = storageLegwork;
        }

        public void setStorageLegworkId(String storageLegworkId) {
            this.storageLegworkId = storageLegworkId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setNo(String no) {
            this.no = no;
        }
    }
}
