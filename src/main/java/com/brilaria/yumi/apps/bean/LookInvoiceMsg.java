/*
 * Holds the result of one invoice lookup as a plain mutable object: an outer envelope with a code,
 * a message and a success flag, wrapping one nested record of invoice, bank, contact and delivery
 * details. Every method reads or writes one field directly, with no validation, conversion or
 * copying. Callers can fill it field by field and read it back in any order, and any field never
 * set keeps Java's default.
 */
package com.brilaria.yumi.apps.bean;

/**
 * 查看发票信息
 *
 */
public class LookInvoiceMsg {

    /**
     * The code and message strings are not tied to success in any way, so a caller must check each
     * of them separately.
     */
    private String code;
    private String message;
    /**
     * This is a primitive, so an instance that was never set reads false rather than null, and a
     * missing flag cannot be told apart from an explicit false.
     */
    private boolean success;
    /**
     * This stays null until setData is called, so getData().getPrice() on a fresh instance throws
     * a NullPointerException; check it for null first.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Under JavaBean naming a boolean getter takes the is prefix, so this exposes a property
     * called success that pairs with setSuccess.
     */
    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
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

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The class is static, so it can be created without an enclosing LookInvoiceMsg and attached
     * later through setData.
     */
    public static class DataBean {

        private String type;
        private String userid;
        private String bank;
        private String bankUserName;
        private String taxpayer;
        private String bankAccount;
        private String taxID;
        private String phone;
        private String comPhone;
        private String comAddress;
        private String mailingAddress;
        /**
         * These flag-like values are kept as strings, not booleans, and nothing here interprets
         * them, so any text, including null, is accepted.
         */
        private String is_confirm_receipt;
        private String createUser;
        private String is_locked;
        /**
         * The amount is a String, so no number parsing or rounding happens here; any arithmetic
         * needs an explicit conversion by the caller.
         */
        private String price;
        private String contacts;
        private String invoiceType;
        /**
         * This is the only primitive field in the record, so when unset it reads 0 instead of
         * null; this code does not fix its unit.
         */
        private long createDate;
        private String mongoId;
        private String id;
        private String no;
        private String contractId;
        /**
         * contractId and contract_no are separate fields with no link between them, so setting one
         * leaves the other unchanged.
         */
        private String contract_no;
        private String platform_type;
        private String postcode;
        private String expressNumber;

        public String getExpressNumber() {
            return expressNumber;
        }

        public void setExpressNumber(String expressNumber) {
            this.expressNumber = expressNumber;
        }

        public String getType() {
            return type;
        }

        public String getUserid() {
            return userid;
        }

        public String getBank() {
            return bank;
        }

        public String getBankUserName() {
            return bankUserName;
        }

        public String getTaxpayer() {
            return taxpayer;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public String getTaxID() {
            return taxID;
        }

        public String getPhone() {
            return phone;
        }

        public String getComPhone() {
            return comPhone;
        }

        public String getComAddress() {
            return comAddress;
        }

        public String getMailingAddress() {
            return mailingAddress;
        }

        /**
         * JavaBean introspection takes the property name from the method, so getIs_confirm_receipt
         * maps to is_confirm_receipt with the underscore kept. Renaming this method changes the
         * property name, but renaming only the field does not.
         */
        public String getIs_confirm_receipt() {
            return is_confirm_receipt;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getIs_locked() {
            return is_locked;
        }

        public String getPrice() {
            return price;
        }

        public String getContacts() {
            return contacts;
        }

        public String getInvoiceType() {
            return invoiceType;
        }

        public long getCreateDate() {
            return createDate;
        }

        public String getMongoId() {
            return mongoId;
        }

        public String getId() {
            return id;
        }

        public String getNo() {
            return no;
        }

        public String getContractId() {
            return contractId;
        }

        public String getContract_no() {
            return contract_no;
        }

        public String getPlatform_type() {
            return platform_type;
        }

        public String getPostcode() {
            return postcode;
        }

        /**
         * Each setter stores its argument exactly as given, so passing null clears the field.
         */
        public void setType(String type) {
            this.type = type;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public void setBankUserName(String bankUserName) {
            this.bankUserName = bankUserName;
        }

        public void setTaxpayer(String taxpayer) {
            this.taxpayer = taxpayer;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public void setTaxID(String taxID) {
            this.taxID = taxID;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setComPhone(String comPhone) {
            this.comPhone = comPhone;
        }

        public void setComAddress(String comAddress) {
            this.comAddress = comAddress;
        }

        public void setMailingAddress(String mailingAddress) {
            this.mailingAddress = mailingAddress;
        }

        public void setIs_confirm_receipt(String is_confirm_receipt) {
            this.is_confirm_receipt = is_confirm_receipt;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setIs_locked(String is_locked) {
            this.is_locked = is_locked;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public void setInvoiceType(String invoiceType) {
            this.invoiceType = invoiceType;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setMongoId(String mongoId) {
            this.mongoId = mongoId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }

        public void setContract_no(String contract_no) {
            this.contract_no = contract_no;
        }

        public void setPlatform_type(String platform_type) {
            this.platform_type = platform_type;
        }

        public void setPostcode(String postcode) {
            this.postcode = postcode;
        }
    }
}
