/*
 * Represents a response envelope: a string code, a message and a success flag wrap one nested
 * DataBean record of account amounts, bank details, user identifiers and timestamps. Callers fill
 * it through the setters and read it back through the getters. No method validates or converts
 * anything, so each getter returns exactly what its setter last stored, or null, false or 0 if it
 * was never set.
 */
package com.brilaria.yumi.apps.bean;

public class FundDetailBean {

    /**
     * Kept as a String beside the boolean success flag; this class never checks that the two
     * agree, so a caller must read both.
     */
    private String code;
    /**
     * Stays null until setData is called, so any reader of getData must check for null before
     * reaching nested fields.
     */
    private DataBean data;
    private String message;
    /**
     * Defaults to false, so an instance that was never populated reads as unsuccessful.
     */
    private boolean success;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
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
     * Static nested, so it can be created without an enclosing FundDetailBean and holds no
     * reference back to the envelope it travels in.
     */
    public static class DataBean {

        /**
         * Held as a String like the other flags here, so any test on it compares text rather than
         * a boolean.
         */
        private String allow_financing;  //额度显示
        private String bank;
        private String bankAccount;
        private String bankUserName;
        /**
         * Money-like values such as buyDeposit, buyPoundage, deposit, fund and financingFund are
         * Strings, so any sum or comparison must parse them first; a null or non-numeric value
         * only shows up at that parse.
         */
        private String buyDeposit;
        private String buyPoundage;
        /**
         * createDate and updateDate are primitive longs, so an absent value reads as 0 rather than
         * null; this class does not fix their unit.
         */
        private long createDate;
        private String createUser;
        private String demurrage;  //滞期费
        private String deposit;
        private String financingFund;
        private String floatDeposit;  //浮动保证金
        private String fund;
        /**
         * Primitive int, so an unset id is 0 and cannot be told apart from a real id of 0.
         */
        private int id;
        /**
         * A String rather than a boolean, with no check on its value, so any comparison must match
         * the exact text and allow for null.
         */
        private String isNeedDeposit;   //是否开启浮动保证金
        /**
         * Follows the same String-flag pattern as isNeedDeposit; null means it was never set.
         */
        private String is_locked;
        private String name;
        private String phone;
        private String sellDeposit;
        private long updateDate;
        private String userid;

        /**
         * Accessor names copy the field names exactly, underscores included, so bean property
         * names derived from these getters keep the underscore form.
         */
        public String getAllow_financing() {
            return allow_financing;
        }

        public String getBank() {
            return bank;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public String getBankUserName() {
            return bankUserName;
        }

        public String getBuyDeposit() {
            return buyDeposit;
        }

        public String getBuyPoundage() {
            return buyPoundage;
        }

        /**
         * Returns 0 when no date was set, so code that formats it should treat 0 as missing.
         */
        public long getCreateDate() {
            return createDate;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getDemurrage() {
            return demurrage;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getFinancingFund() {
            return financingFund;
        }

        public String getFloatDeposit() {
            return floatDeposit;
        }

        public String getFund() {
            return fund;
        }

        public int getId() {
            return id;
        }

        public String getIsNeedDeposit() {
            return isNeedDeposit;
        }

        public String getIs_locked() {
            return is_locked;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getSellDeposit() {
            return sellDeposit;
        }

        public long getUpdateDate() {
            return updateDate;
        }

        public String getUserid() {
            return userid;
        }

        /**
         * Setters only assign the value, with no trimming, parsing or null checks, so malformed
         * text is stored exactly as given.
         */
        public void setAllow_financing(String allow_financing) {
            this.allow_financing = allow_financing;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public void setBankUserName(String bankUserName) {
            this.bankUserName = bankUserName;
        }

        public void setBuyDeposit(String buyDeposit) {
            this.buyDeposit = buyDeposit;
        }

        public void setBuyPoundage(String buyPoundage) {
            this.buyPoundage = buyPoundage;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setDemurrage(String demurrage) {
            this.demurrage = demurrage;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public void setFinancingFund(String financingFund) {
            this.financingFund = financingFund;
        }

        public void setFloatDeposit(String floatDeposit) {
            this.floatDeposit = floatDeposit;
        }

        public void setFund(String fund) {
            this.fund = fund;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsNeedDeposit(String isNeedDeposit) {
            this.isNeedDeposit = isNeedDeposit;
        }

        public void setIs_locked(String is_locked) {
            this.is_locked = is_locked;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSellDeposit(String sellDeposit) {
            this.sellDeposit = sellDeposit;
        }

        public void setUpdateDate(long updateDate) {
            this.updateDate = updateDate;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
