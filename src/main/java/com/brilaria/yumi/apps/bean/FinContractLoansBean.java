/*
 * Wraps a list of ContentDTO records in two layers: an outer envelope with code, message and a
 * success flag, and a DataDTO that pairs the list with totalPage and totals strings. Every class
 * is a mutable holder with a no-argument constructor and getter/setter pairs. None of them
 * validates, converts or copies what it receives. Values go in only through setters and come out
 * only through getters, so no call order is required. A caller walking the graph, such as
 * getData().getContent().get(0).getAmount(), must null-check each step, because every object field
 * stays null until its setter runs.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * success is a primitive boolean, so an envelope whose setSuccess was never called reports false,
 * while code and message read as null.
 */
public class FinContractLoansBean {

    /**
     * code
     */
    private String code;
    /**
     * data
     */
    private DataDTO data;
    /**
     * message
     */
    private String message;
    /**
     * success
     */
    private boolean success;

    /**
     * The code is a String rather than a number, so comparisons against it need equals, not ==,
     * and a null code must be handled by the caller.
     */
    public String getCode() {
        return this.code;
    }

    /**
     * Returns the same DataDTO reference the field holds, not a copy, so changes made through the
     * result are seen by every holder of this envelope.
     */
    public DataDTO getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Uses the is-prefix that JavaBeans naming gives a primitive boolean, so the property is still
     * called success even though no getSuccess exists.
     */
    public boolean isSuccess() {
        return this.success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Stores the reference as given; passing null clears the payload, and later getData calls
     * return null.
     */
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
     * Static nested class, so it can be built on its own with new FinContractLoansBean.DataDTO()
     * and needs no enclosing envelope instance.
     */
    public static class DataDTO {
        /**
         * content
         */
        private List<ContentDTO> content;
        /**
         * totalPage
         */
        private String totalPage;
        /**
         * totals
         */
        private String totals;

        /**
         * Returns the live list, not a copy, so adding or removing entries through it changes this
         * DataDTO; it is null until setContent is called.
         */
        public List<ContentDTO> getContent() {
            return this.content;
        }

        /**
         * totalPage and totals are Strings, so a caller needing a number must parse them and
         * handle bad input: Integer.parseInt("3") gives 3, but a null or "abc" value throws
         * NumberFormatException.
         */
        public String getTotalPage() {
            return this.totalPage;
        }

        public String getTotals() {
            return this.totals;
        }

        /**
         * Keeps the caller's own list object, so later changes the caller makes to that list also
         * show up through getContent.
         */
        public void setContent(List<ContentDTO> content) {
            this.content = content;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotals(String totals) {
            this.totals = totals;
        }

        /**
         * One record of the content list; its four date fields are primitive long and every other
         * field is a String, each stored exactly as set.
         */
        public static class ContentDTO {
            /**
             * amount
             */
            private String amount;
            /**
             * contractId
             */
            private String contractId;
            /**
             * createDate
             */
            private long createDate;
            /**
             * createUser
             */
            private String createUser;
            /**
             * id
             */
            private String id;
            /**
             * is_delete
             */
            private String is_delete;
            /**
             * loanEndDate
             */
            private long loanEndDate;
            /**
             * loanStartDate
             */
            private long loanStartDate;
            /**
             * note
             */
            private String note;
            /**
             * num
             */
            private String num;
            /**
             * price
             */
            private String price;
            /**
             * receiveStringerest
             */
            private String receiveStringerest;
            /**
             * receiveSupervisionFee
             */
            private String receiveSupervisionFee;
            /**
             * repaymentAmount
             */
            private String repaymentAmount;
            /**
             * repaymentNum
             */
            private String repaymentNum;
            /**
             * state
             */
            private String state;
            /**
             * stateName
             */
            private String stateName;
            /**
             * storageLegwork
             */
            private String storageLegwork;
            /**
             * storageLegworkId
             */
            private String storageLegworkId;
            /**
             * storageNote
             */
            private String storageNote;
            /**
             * supervisionFeeCriterion
             */
            private String supervisionFeeCriterion;
            /**
             * type
             */
            private String type;
            /**
             * updateDate
             */
            private long updateDate;
            /**
             * updateUser
             */
            private String updateUser;
            /**
             * warehouse
             */
            private String warehouse;


            public String getAmount() {
                return amount;
            }

            public String getContractId() {
                return contractId;
            }

            /**
             * The long date fields default to 0, not null, so an unset date cannot be told apart
             * from one explicitly set to 0.
             */
            public long getCreateDate() {
                return createDate;
            }

            public String getCreateUser() {
                return createUser;
            }

            public String getId() {
                return id;
            }

            /**
             * Under JavaBeans naming, this pair exposes a property named is_delete, underscore
             * included, so renaming the field or either accessor alone splits the property.
             */
            public String getIs_delete() {
                return is_delete;
            }

            public long getLoanEndDate() {
                return loanEndDate;
            }

            public long getLoanStartDate() {
                return loanStartDate;
            }

            public String getNote() {
                return note;
            }

            public String getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }

            /**
             * This accessor pair matches the field name receiveStringerest exactly; keep all three
             * names in step when changing any of them.
             */
            public String getReceiveStringerest() {
                return receiveStringerest;
            }

            public String getReceiveSupervisionFee() {
                return receiveSupervisionFee;
            }

            public String getRepaymentAmount() {
                return repaymentAmount;
            }

            public String getRepaymentNum() {
                return repaymentNum;
            }

            public String getState() {
                return state;
            }

            public String getStateName() {
                return stateName;
            }

            public String getStorageLegwork() {
                return storageLegwork;
            }

            public String getStorageLegworkId() {
                return storageLegworkId;
            }

            public String getStorageNote() {
                return storageNote;
            }

            public String getSupervisionFeeCriterion() {
                return supervisionFeeCriterion;
            }

            public String getType() {
                return type;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public String getUpdateUser() {
                return updateUser;
            }

            public String getWarehouse() {
                return warehouse;
            }

            /**
             * Setters accept any String, including null or empty, and check no format: "12.50" and
             * "abc" are stored alike, so parsing and its errors fall to whoever reads the value.
             */
            public void setAmount(String amount) {
                this.amount = amount;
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

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_delete(String is_delete) {
                this.is_delete = is_delete;
            }

            /**
             * loanStartDate and loanEndDate are set independently; nothing here requires the end
             * to be at or after the start.
             */
            public void setLoanEndDate(long loanEndDate) {
                this.loanEndDate = loanEndDate;
            }

            public void setLoanStartDate(long loanStartDate) {
                this.loanStartDate = loanStartDate;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setReceiveStringerest(String receiveStringerest) {
                this.receiveStringerest = receiveStringerest;
            }

            public void setReceiveSupervisionFee(String receiveSupervisionFee) {
                this.receiveSupervisionFee = receiveSupervisionFee;
            }

            public void setRepaymentAmount(String repaymentAmount) {
                this.repaymentAmount = repaymentAmount;
            }

            public void setRepaymentNum(String repaymentNum) {
                this.repaymentNum = repaymentNum;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setStateName(String stateName) {
                this.stateName = stateName;
            }

            public void setStorageLegwork(String storageLegwork) {
                this.storageLegwork = storageLegwork;
            }

            public void setStorageLegworkId(String storageLegworkId) {
                this.storageLegworkId = storageLegworkId;
            }

            public void setStorageNote(String storageNote) {
                this.storageNote = storageNote;
            }

            public void setSupervisionFeeCriterion(String supervisionFeeCriterion) {
                this.supervisionFeeCriterion = supervisionFeeCriterion;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * updateDate is not refreshed by the other setters; it changes only when this setter
             * is called.
             */
            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }

            public void setUpdateUser(String updateUser) {
                this.updateUser = updateUser;
            }

            public void setWarehouse(String warehouse) {
                this.warehouse = warehouse;
            }
        }
    }
}
