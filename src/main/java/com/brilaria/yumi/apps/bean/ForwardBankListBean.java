/*
 * Wraps a list of ListBean entries in a status envelope (code, message, success) and a DataBean
 * that also carries a bIsLast flag and a rel string. Each ListBean holds account, bank, broker,
 * customer and date strings, plus its own bIsLast and rel. The list-level and entry-level copies
 * of those two fields are separate and unlinked. All classes are mutable getter/setter holders
 * that neither validate nor copy, so unset objects read as null and unset flags as false.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * Same envelope shape as FinContractLoansBean, but its payload type is DataBean rather than
 * DataDTO, so code written against one cannot take the other.
 */
public class ForwardBankListBean {

    /**
     * code
     */
    private String code;
    /**
     * data
     */
    private DataBean data;
    /**
     * message
     */
    private String message;
    /**
     * success
     */
    private boolean success;

    public String getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Primitive boolean: false until setSuccess(true) is called, even if code and message were
     * set.
     */
    public boolean isSuccess() {
        return this.success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested, so it can be created without a ForwardBankListBean instance; it is a separate
     * type from ForwardBankNameBean.DataBean despite the same shape.
     */
    public static class DataBean {
        /**
         * bIsLast
         */
        private boolean bIsLast;
        /**
         * Kept at list level only; setting it does not touch the rel of any ListBean in the list.
         */
        private String rel;
        /**
         * list
         */
        private List<ListBean> list;

        /**
         * Returns the live list reference, not a copy, and null until setList runs.
         */
        public List<ListBean> getList() {
            return this.list;
        }

        public String getRel() {
            return this.rel;
        }

        /**
         * By JavaBeans naming rules, isBIsLast and setBIsLast describe a property named BIsLast,
         * capitalised, which differs from the field name bIsLast.
         */
        public boolean isBIsLast() {
            return this.bIsLast;
        }

        public void setBIsLast(boolean bIsLast) {
            this.bIsLast = bIsLast;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setRel(String rel) {
            this.rel = rel;
        }

        /**
         * One list entry; every field except bIsLast is a String, so IDs, card numbers and dates
         * keep whatever text the setter received.
         */
        public static class ListBean {
            /**
             * tradeDay, like outDate and regDate, is a plain String; nothing here parses or checks
             * its format, so ordering or comparing entries by date is left to the caller.
             */
            private String tradeDay;
            /**
             * accountID
             */
            private String accountID;
            /**
             * bIsLast
             */
            private boolean bIsLast;
            /**
             * bankAccount
             */
            private String bankAccount;
            /**
             * bankBranchID
             */
            private String bankBranchID;
            /**
             * bankID
             */
            private String bankID;
            /**
             * brokerBranchID
             */
            private String brokerBranchID;
            /**
             * brokerID
             */
            private String brokerID;
            /**
             * currencyID
             */
            private String currencyID;
            /**
             * customerName
             */
            private String customerName;
            /**
             * idCardType
             */
            private String idCardType;
            /**
             * identifiedCardNo
             */
            private String identifiedCardNo;
            /**
             * name
             */
            private String name;
            /**
             * openOrDestroy
             */
            private String openOrDestroy;
            /**
             * Unlike most fields here, outDate has no name comment, but it follows the same
             * store-as-given rule as the other String fields.
             */
            private String outDate;
            /**
             * regDate
             */
            private String regDate;
            /**
             * Entry-level rel, independent of DataBean.rel; two entries in one list can hold
             * different values.
             */
            private String rel;

            public String getAccountID() {
                return this.accountID;
            }

            public String getBankAccount() {
                return this.bankAccount;
            }

            public String getBankBranchID() {
                return this.bankBranchID;
            }

            public String getBankID() {
                return this.bankID;
            }

            public String getBrokerBranchID() {
                return this.brokerBranchID;
            }

            public String getBrokerID() {
                return this.brokerID;
            }

            public String getCurrencyID() {
                return this.currencyID;
            }

            public String getCustomerName() {
                return this.customerName;
            }

            public String getIdCardType() {
                return this.idCardType;
            }

            public String getIdentifiedCardNo() {
                return this.identifiedCardNo;
            }

            public String getName() {
                return this.name;
            }

            public String getOpenOrDestroy() {
                return openOrDestroy;
            }

            public String getOutDate() {
                return outDate;
            }

            public String getRegDate() {
                return this.regDate;
            }

            public String getRel() {
                return rel;
            }

            public String getTradeDay() {
                return tradeDay;
            }

            /**
             * An entry's flag is not linked to DataBean.isBIsLast: setting it true on the final
             * entry leaves the list-level flag unchanged.
             */
            public boolean isBIsLast() {
                return this.bIsLast;
            }

            /**
             * Setters store the argument unchanged, with no trimming, null check or format check.
             */
            public void setAccountID(String accountID) {
                this.accountID = accountID;
            }

            public void setBIsLast(boolean bIsLast) {
                this.bIsLast = bIsLast;
            }

            public void setBankAccount(String bankAccount) {
                this.bankAccount = bankAccount;
            }

            public void setBankBranchID(String bankBranchID) {
                this.bankBranchID = bankBranchID;
            }

            public void setBankID(String bankID) {
                this.bankID = bankID;
            }

            public void setBrokerBranchID(String brokerBranchID) {
                this.brokerBranchID = brokerBranchID;
            }

            public void setBrokerID(String brokerID) {
                this.brokerID = brokerID;
            }

            public void setCurrencyID(String currencyID) {
                this.currencyID = currencyID;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public void setIdCardType(String idCardType) {
                this.idCardType = idCardType;
            }

            public void setIdentifiedCardNo(String identifiedCardNo) {
                this.identifiedCardNo = identifiedCardNo;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOpenOrDestroy(String openOrDestroy) {
                this.openOrDestroy = openOrDestroy;
            }

            public void setOutDate(String outDate) {
                this.outDate = outDate;
            }

            public void setRegDate(String regDate) {
                this.regDate = regDate;
            }

            public void setRel(String rel) {
                this.rel = rel;
            }

            public void setTradeDay(String tradeDay) {
                this.tradeDay = tradeDay;
            }
        }
    }
}
