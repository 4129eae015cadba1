/*
 * Models a paged list of repayment records. The outer class holds code, message and success,
 * DataDTO holds the page counts and the record list, and each ContentDTO is one record with ids,
 * amount, count, day value, state and three timestamps. All members are plain fields with getters
 * and setters that pass values through unchanged.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * 收到监管方-资金确认 - 列表
 */

public class RepayListBean {

    private String code;
    /**
     * Null until setData runs, so check it before reaching getContent.
     */
    private DataDTO data;
    private String message;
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

    public static class DataDTO {

        /**
         * Unlike the paging counts in the goods beans, these are Strings. Arithmetic needs
         * Integer.parseInt, which throws NumberFormatException on null or non-numeric text such as
         * "3 pages".
         */
        private String totalPage;
        private String totals;
        private List<ContentDTO> content;

        public String getTotalPage() {
            return totalPage;
        }

        public String getTotals() {
            return totals;
        }

        /**
         * Returns the stored list itself, or null if it was never set.
         */
        public List<ContentDTO> getContent() {
            return content;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotals(String totals) {
            this.totals = totals;
        }

        public void setContent(List<ContentDTO> content) {
            this.content = content;
        }

        /**
         * One repayment record. Apart from the three long dates, every value is text, so
         * repayAmount and repayNum must be parsed before any arithmetic.
         */
        public static class ContentDTO {

            private String contractId;
            private long createDate;
            /**
             * days is stored as given. Nothing here computes it from startDate and endDate, so it
             * can disagree with them.
             */
            private String days;
            /**
             * endDate, like startDate and createDate, is a long that reads 0 when never set. No
             * check keeps startDate at or before endDate.
             */
            private long endDate;
            private String id;
            /**
             * A String flag, so a missing value is null rather than false.
             */
            private String is_delete;
            private String pledgeId;
            private String repayAmount;
            private String repayNum;
            private long startDate;
            private String state;

            public String getContractId() {
                return contractId;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getDays() {
                return days;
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

            public String getPledgeId() {
                return pledgeId;
            }

            public String getRepayAmount() {
                return repayAmount;
            }

            public String getRepayNum() {
                return repayNum;
            }

            public long getStartDate() {
                return startDate;
            }

            public String getState() {
                return state;
            }

            public void setContractId(String contractId) {
                this.contractId = contractId;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setDays(String days) {
                this.days = days;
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

            public void setPledgeId(String pledgeId) {
                this.pledgeId = pledgeId;
            }

            /**
             * Any text is accepted, with no check that it is numeric or positive.
             */
            public void setRepayAmount(String repayAmount) {
                this.repayAmount = repayAmount;
            }

            public void setRepayNum(String repayNum) {
                this.repayNum = repayNum;
            }

            public void setStartDate(long startDate) {
                this.startDate = startDate;
            }

            public void setState(String state) {
                this.state = state;
            }
        }
    }
}
