/*
 * Holds a response envelope whose data is a paged list of ContentDTO records, each with
 * identifiers, amounts, a day count, a state and long date values. The outer class holds code,
 * message, success and one DataDTO. DataDTO holds the page counts and the list, and ContentDTO
 * holds the per-record values. Fields change only through setters, with no checks or conversion,
 * so unset fields read as null, 0, 0.0 or false.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class InterestListBean {

    private String code;
    private DataDTO data;
    private String message;
    /**
     * false until setSuccess is called.
     */
    private boolean success;

    public String getCode() {
        return code;
    }

    /**
     * null until setData runs, so check it before reading the counts or the list.
     */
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

        private int totalPage;
        /**
         * Stored apart from totalPage and the list; nothing ensures totals matches the list size,
         * so a list of 10 entries with totals 0 is kept as is.
         */
        private int totals;
        private List<ContentDTO> content;

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotals() {
            return totals;
        }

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
            // Keeps the caller's list itself, so later edits to it show through getContent.
            this.content = content;
        }

        public static class ContentDTO {

            /**
             * allMount, moreThirtyAmount and repayAmount are Strings while thirtyAmount is a
             * double, so the text amounts must be parsed before any arithmetic, and nothing here
             * converts between the two forms.
             */
            private String allMount;
            private String contractId;
            private long createDate;
            /**
             * days is text, not a number, and is not derived from startDate and endDate; the class
             * keeps all three independently.
             */
            private String days;
            private long endDate;
            private String id;
            /**
             * is_delete is text rather than a boolean; its value is not interpreted here.
             */
            private String is_delete;
            private String moreThirtyAmount;
            private String pledgeId;
            private String repayAmount;
            private String repayId;
            private long startDate;
            private String state;
            /**
             * Starts at 0.0 when unset, so an unset amount and a zero amount cannot be told apart.
             */
            private double thirtyAmount;

            public String getAllMount() {
                return allMount;
            }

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

            public String getMoreThirtyAmount() {
                return moreThirtyAmount;
            }

            public String getPledgeId() {
                return pledgeId;
            }

            public String getRepayAmount() {
                return repayAmount;
            }

            public String getRepayId() {
                return repayId;
            }

            public long getStartDate() {
                return startDate;
            }

            public String getState() {
                return state;
            }

            public double getThirtyAmount() {
                return thirtyAmount;
            }

            /**
             * The accessor names follow the field as it is spelled, allMount.
             */
            public void setAllMount(String allMount) {
                this.allMount = allMount;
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

            public void setMoreThirtyAmount(String moreThirtyAmount) {
                this.moreThirtyAmount = moreThirtyAmount;
            }

            public void setPledgeId(String pledgeId) {
                this.pledgeId = pledgeId;
            }

            public void setRepayAmount(String repayAmount) {
                this.repayAmount = repayAmount;
            }

            public void setRepayId(String repayId) {
                this.repayId = repayId;
            }

            public void setStartDate(long startDate) {
                this.startDate = startDate;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setThirtyAmount(double thirtyAmount) {
                this.thirtyAmount = thirtyAmount;
            }
        }
    }
}
