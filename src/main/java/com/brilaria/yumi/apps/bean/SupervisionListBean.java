/*
 * Holds a paged list of supervision records. An outer object with a code, message and success flag
 * wraps a DataDTO that holds page counters and a list of ContentDTO entries. All members are plain
 * fields behind getters and setters that store and return values as given, with no checks. Unset
 * references therefore read as null, and unset numbers as 0 or false. Date fields here are long
 * values, while amounts, fees and counts stay as Strings.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class SupervisionListBean {

    private String code;
    /**
     * DataDTO is nested in this class and is a separate type from any same-named class elsewhere,
     * so values cannot be assigned across beans without copying them field by field.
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

    /**
     * Reads false until set, since a primitive boolean has no null state.
     */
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
     * Page wrapper whose totalPage and totals are set independently of content; neither is
     * computed from the list size.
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
         * Returns the stored list, not a copy, or null if content was never set.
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

        /**
         * Stores the caller's list reference, so later edits to that list are visible through
         * getContent.
         */
        public void setContent(List<ContentDTO> content) {
            this.content = content;
        }

        /**
         * One supervision record. The five long fields (createDate, repayDate,
         * supervisionStartDate, supervisionEndDate and updateDate) read 0 when unset, which a
         * caller must not mistake for a real date value.
         */
        public static class ContentDTO {

            private String contractId;
            private long createDate;
            private String id;
            /**
             * Its accessors keep the underscore, as getIs_delete and setIs_delete, so any code
             * that maps fields by accessor name sees that exact spelling. The value is a String,
             * so tests against it compare text.
             */
            private String is_delete;
            private String note;
            private String pledgeId;
            /**
             * repayAmount, repayNum, supervisionFee, supervisionFeeCriterion and supervisionNum
             * are Strings, so any arithmetic needs parsing first, which fails on null or
             * non-numeric text.
             */
            private String repayAmount;
            private long repayDate;
            private String repayId;
            private String repayNum;
            private String state;
            /**
             * supervisionStartDate and supervisionEndDate are independent fields; nothing checks
             * that the end is not before the start.
             */
            private long supervisionEndDate;
            private String supervisionFee;
            private String supervisionFeeCriterion;
            private String supervisionNum;
            private long supervisionStartDate;
            private String type;
            private long updateDate;

            public String getContractId() {
                return contractId;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getId() {
                return id;
            }

            public String getIs_delete() {
                return is_delete;
            }

            public String getNote() {
                return note;
            }

            public String getPledgeId() {
                return pledgeId;
            }

            public String getRepayAmount() {
                return repayAmount;
            }

            public long getRepayDate() {
                return repayDate;
            }

            public String getRepayId() {
                return repayId;
            }

            public String getRepayNum() {
                return repayNum;
            }

            public String getState() {
                return state;
            }

            public long getSupervisionEndDate() {
                return supervisionEndDate;
            }

            public String getSupervisionFee() {
                return supervisionFee;
            }

            public String getSupervisionFeeCriterion() {
                return supervisionFeeCriterion;
            }

            public String getSupervisionNum() {
                return supervisionNum;
            }

            public long getSupervisionStartDate() {
                return supervisionStartDate;
            }

            public String getType() {
                return type;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public void setContractId(String contractId) {
                this.contractId = contractId;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_delete(String is_delete) {
                this.is_delete = is_delete;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public void setPledgeId(String pledgeId) {
                this.pledgeId = pledgeId;
            }

            public void setRepayAmount(String repayAmount) {
                this.repayAmount = repayAmount;
            }

            public void setRepayDate(long repayDate) {
                this.repayDate = repayDate;
            }

            public void setRepayId(String repayId) {
                this.repayId = repayId;
            }

            public void setRepayNum(String repayNum) {
                this.repayNum = repayNum;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setSupervisionEndDate(long supervisionEndDate) {
                this.supervisionEndDate = supervisionEndDate;
            }

            public void setSupervisionFee(String supervisionFee) {
                this.supervisionFee = supervisionFee;
            }

            public void setSupervisionFeeCriterion(String supervisionFeeCriterion) {
                this.supervisionFeeCriterion = supervisionFeeCriterion;
            }

            public void setSupervisionNum(String supervisionNum) {
                this.supervisionNum = supervisionNum;
            }

            public void setSupervisionStartDate(long supervisionStartDate) {
                this.supervisionStartDate = supervisionStartDate;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }
        }
    }
}
