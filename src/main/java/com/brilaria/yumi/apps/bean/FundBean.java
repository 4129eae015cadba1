/*
 * Holds one account's fund record: the outer object carries a status code, a message, a success
 * flag and a single DataBean rather than a list. The DataBean mixes bank and contact text, money
 * amounts held as doubles, two timestamps held as longs, and flags kept as text. No value is
 * derived here; fund, for example, is stored on its own and not computed from deposit,
 * floatDeposit or the buy and sell deposits, so callers needing totals must compute them.
 */
package com.brilaria.yumi.apps.bean;

public class FundBean {

    private String code;
    private DataBean data;
    private String message;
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

    public static class DataBean {

        private String bankAccount;
        private String bankName;
        /**
         * These amounts are doubles, so they follow binary floating-point arithmetic: a value such
         * as 0.1 is not held exactly, and an amount that was never set reads 0.0.
         */
        private double buyDeposit;
        private double buyPoundage;
        private String company;
        /**
         * createDate and updateDate are longs that read 0 when never set.
         */
        private long createDate;
        private String createUser;
        private double demurrage;
        private double deposit;
        private double floatDeposit;
        private double fund;
        /**
         * id is an int here, while the row ids in the other holders are Strings, so an unset id
         * reads 0 rather than null.
         */
        private int id;
        /**
         * isNeedDeposit and is_locked are Strings, not booleans; no conversion happens, so callers
         * compare their text and must allow for null.
         */
        private String isNeedDeposit;
        private String is_locked;
        private String name;
        private String phone;
        private double sellDeposit;
        private long updateDate;
        /**
         * Spelled userid, unlike user_id in the bound-entry rows; because accessor names follow
         * each field exactly, the two map to different property names.
         */
        private String userid;

        public String getBankAccount() {
            return bankAccount;
        }

        public String getBankName() {
            return bankName;
        }

        public double getBuyDeposit() {
            return buyDeposit;
        }

        public double getBuyPoundage() {
            return buyPoundage;
        }

        public String getCompany() {
            return company;
        }

        public long getCreateDate() {
            return createDate;
        }

        public String getCreateUser() {
            return createUser;
        }

        public double getDemurrage() {
            return demurrage;
        }

        public double getDeposit() {
            return deposit;
        }

        public double getFloatDeposit() {
            return floatDeposit;
        }

        public double getFund() {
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

        public double getSellDeposit() {
            return sellDeposit;
        }

        public long getUpdateDate() {
            return updateDate;
        }

        public String getUserid() {
            return userid;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBuyDeposit(double buyDeposit) {
            this.buyDeposit = buyDeposit;
        }

        public void setBuyPoundage(double buyPoundage) {
            this.buyPoundage = buyPoundage;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setDemurrage(double demurrage) {
            this.demurrage = demurrage;
        }

        public void setDeposit(double deposit) {
            this.deposit = deposit;
        }

        public void setFloatDeposit(double floatDeposit) {
            this.floatDeposit = floatDeposit;
        }

        public void setFund(double fund) {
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

        public void setSellDeposit(double sellDeposit) {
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
