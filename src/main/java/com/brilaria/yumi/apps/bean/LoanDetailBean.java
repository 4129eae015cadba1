/*
 * Holds a code string, a message string, a success flag and a DataDTO whose only content is one
 * FinancingContractPledgeDTO, a flat record of 25 fields. Every member is a plain getter or
 * setter, so no field is parsed, checked or derived from another. amount, price, num, the
 * repayment fields and the fee fields are all Strings, and the four date fields are longs, leaving
 * any arithmetic or date handling to the caller.
 */
package com.brilaria.yumi.apps.bean;

public class LoanDetailBean {

    private String code;
    /**
     * Typed DataDTO rather than DataBean as in the sibling classes; the accessor names getData and
     * setData are the same, so only the type differs.
     */
    private DataDTO data;
    private String message;
    /**
     * A primitive boolean, so it reads false until set.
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
     * Wraps just one object; getFinancingContractPledge returns null until
     * setFinancingContractPledge is called.
     */
    public static class DataDTO {

        private FinancingContractPledgeDTO financingContractPledge;

        public FinancingContractPledgeDTO getFinancingContractPledge() {
            return financingContractPledge;
        }

        public void setFinancingContractPledge(FinancingContractPledgeDTO financingContractPledge) {
            this.financingContractPledge = financingContractPledge;
        }

        public static class FinancingContractPledgeDTO {

            /**
             * amount, price and num are Strings, so arithmetic needs parsing first; new
             * BigDecimal(amount), for example, throws NumberFormatException on non-numeric text
             * and NullPointerException when the field is null.
             */
            private String amount;
            private String contractId;
            private long createDate;
            private String createUser;
            private String id;
            /**
             * is_delete is a String, so its value must be compared as text; it is null when never
             * set.
             */
            private String is_delete;
            /**
             * loanEndDate and loanStartDate are independent longs; nothing here requires start to
             * be at or before end, and both read 0 when unset.
             */
            private long loanEndDate;
            private long loanStartDate;
            private String note;
            private String num;
            private String price;
            /**
             * The accessors follow this field's spelling exactly, getReceiveStringerest and
             * setReceiveStringerest, so code that matches by property name must use the same
             * spelling.
             */
            private String receiveStringerest;
            private String receiveSupervisionFee;
            /**
             * repaymentAmount and repaymentNum are stored apart from amount and num and are not
             * computed from them.
             */
            private String repaymentAmount;
            private String repaymentNum;
            /**
             * state and stateName are kept separately; setting state does not update stateName, so
             * the two can disagree.
             */
            private String state;
            private String stateName;
            private String storageLegwork;
            /**
             * storageLegwork and storageLegworkId are likewise independent; changing one leaves
             * the other as it was.
             */
            private String storageLegworkId;
            private String storageNote;
            private String supervisionFeeCriterion;
            private String type;
            /**
             * updateDate is not checked against createDate; any pair of longs, in any order, is
             * accepted.
             */
            private long updateDate;
            private String updateUser;
            private String warehouse;

            public String getAmount() {
                return amount;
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

            public String getId() {
                return id;
            }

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

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }

            public void setUpdateUser(String updateUser) {
                this.updateUser = updateUser;
            }

            public void setWarehouse(String warehouse) {
                // Stores the argument as given, null included, like every setter in this record.
                this.warehouse = warehouse;
            }
        }
    }
}
