/*
 * Holds a paged list result with the same outer layout as CodeListBean: code, message, a success
 * flag and a page object with totalPage, totals and a content list. Only the item type differs.
 * Its items carry ids, three long date values, a money amount kept as text and several other
 * String fields. All members are plain stores and reads with no validation or derivation. The page
 * counts are not checked against the list.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class CommisionListBean {

    private String code;
    private String message;
    private boolean success;
    /**
     * Null until setData is set; callers reading getData().getContent() must check both levels for
     * null.
     */
    private DataDTO data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public DataDTO getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * The page numbers and the list are independent fields. For example, totals may be 25 while
     * content holds 10 entries, and nothing here reconciles them.
     */
    public static class DataDTO {

        private int totalPage;
        private int totals;
        /**
         * An unset list reads as null, not empty, so a caller should treat null and an empty list
         * as the same case.
         */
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

        /**
         * Stores the given list reference without copying it, so later changes to that list show
         * through getContent.
         */
        public void setContent(List<ContentDTO> content) {
            this.content = content;
        }

        /**
         * Each item is filled field by field through its setters; no constructor takes values, so
         * a half-filled item is possible.
         */
        public static class ContentDTO {

            private String id;
            private String contractId;
            private String pledgeId;
            private String supervisionId;
            private String supervisionNum;
            /**
             * startDate and endDate are longs that read 0 when unset. Nothing ensures endDate is
             * not before startDate.
             */
            private long startDate;
            private long endDate;
            /**
             * supervisionDay is stored as given and not computed from startDate and endDate, so it
             * can disagree with them.
             */
            private String supervisionDay;
            /**
             * The amount is text and parsing is the caller's job. For example,
             * Double.parseDouble("12.30") yields 12.3 and drops the trailing zero, while new
             * java.math.BigDecimal("12.30") keeps the scale of two.
             */
            private String money;
            private long createDate;
            private String storageLegwork;
            /**
             * The name and id are set through separate setters, and nothing keeps them consistent
             * with each other.
             */
            private String storageLegworkId;
            private String type;
            /**
             * no is a String field, so values like "007" keep their leading zeros unless the
             * caller converts them.
             */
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
}
