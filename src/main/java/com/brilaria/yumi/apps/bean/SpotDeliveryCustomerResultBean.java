/*
 * Models a paged response envelope for delivery customers. The outer object carries a code, a
 * message, a success flag and a data payload; the payload carries paging counts and a list of
 * customer records. A sibling envelope carries a single customer record in the same code, message
 * and success shape. Every member is a plain field whose setter and getter store and return the
 * value unchanged, with no validation or conversion. All three nested types are non-static inner
 * classes, so creating one directly with new needs an enclosing SpotDeliveryCustomerResultBean
 * instance, as in outer.new SpotDeliveryCustomerBean().
 */
package com.brilaria.yumi.apps.bean;

import java.util.ArrayList;

public class SpotDeliveryCustomerResultBean {

    /**
     * Kept as text exactly as set; this class never checks it against success or message.
     */
    private String code;
    /**
     * Null until setData is called, so callers reading getData().getContent() must check for null
     * at both levels.
     */
    private SpotDeliveryCustomerListBean data;
    private String message;
    /**
     * Primitive, so it reads false on a fresh instance until setSuccess(true) is called.
     */
    private boolean success;

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(SpotDeliveryCustomerListBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public SpotDeliveryCustomerListBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Page of customer records. totalPage and totals are independent ints with no check that they
     * agree with content.size(), and both read 0 until set.
     */
    public class SpotDeliveryCustomerListBean {

        private int totalPage;
        private int totals;
        /**
         * Declared as ArrayList rather than List, so setContent only accepts an ArrayList. The
         * same list object is stored and handed back, so a change made through either reference is
         * seen through the other.
         */
        private ArrayList<SpotDeliveryCustomerBean> content;

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotals(int totals) {
            this.totals = totals;
        }

        public void setContent(ArrayList<SpotDeliveryCustomerBean> content) {
            this.content = content;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotals() {
            return totals;
        }

        public ArrayList<SpotDeliveryCustomerBean> getContent() {
            return content;
        }
    }

    /**
     * One customer record whose fields are all String, including those named for amounts, charges
     * and flags. Any arithmetic or boolean test therefore needs parsing by the caller, and an
     * unset field is null. The fields have no access modifier, so code in the same package can
     * read or write them directly without going through the accessors.
     */
    public class SpotDeliveryCustomerBean {

        /**
         * Underscored names such as allow_delivery and is_locked are matched by accessors like
         * getAllow_delivery and getIs_locked, which keep the underscore in the method name.
         */
        String allow_delivery;
        String allow_financing;
        String allow_spot;
        String bank;
        String bankAccount;
        String bankUserName;
        String buyDeposit;
        String buyPoundage;
        /**
         * All-capital field; its accessors are getCNAPS and setCNAPS, with the same capitals.
         */
        String CNAPS;
        String createDate;
        String createUser;
        String deliveryFirstPayType;
        String deliveryFirstPayTypeName;
        String deliveryFund;
        String deliveryMarketId;
        String deliveryMarketName;
        String deliveryServiceCharge;
        String demurrage;
        String deposit;
        String financingFund;
        String floatDeposit;
        String fund;
        String id;
        String isNeedDeposit;
        String is_locked;
        String lev;
        String name;
        String phone;
        String sellDeposit;
        String sellPoundage;
        String updateDate;
        String userid;

        /**
         * Each setter stores its argument unchanged: passing null clears the field, and no format
         * or range is checked.
         */
        public void setAllow_delivery(String allow_delivery) {
            this.allow_delivery = allow_delivery;
        }

        public void setAllow_financing(String allow_financing) {
            this.allow_financing = allow_financing;
        }

        public void setAllow_spot(String allow_spot) {
            this.allow_spot = allow_spot;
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

        public void setCNAPS(String CNAPS) {
            this.CNAPS = CNAPS;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setDeliveryFirstPayType(String deliveryFirstPayType) {
            this.deliveryFirstPayType = deliveryFirstPayType;
        }

        public void setDeliveryFirstPayTypeName(String deliveryFirstPayTypeName) {
            this.deliveryFirstPayTypeName = deliveryFirstPayTypeName;
        }

        public void setDeliveryFund(String deliveryFund) {
            this.deliveryFund = deliveryFund;
        }

        public void setDeliveryMarketId(String deliveryMarketId) {
            this.deliveryMarketId = deliveryMarketId;
        }

        public void setDeliveryMarketName(String deliveryMarketName) {
            this.deliveryMarketName = deliveryMarketName;
        }

        public void setDeliveryServiceCharge(String deliveryServiceCharge) {
            this.deliveryServiceCharge = deliveryServiceCharge;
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

        public void setId(String id) {
            this.id = id;
        }

        public void setIsNeedDeposit(String isNeedDeposit) {
            this.isNeedDeposit = isNeedDeposit;
        }

        public void setIs_locked(String is_locked) {
            this.is_locked = is_locked;
        }

        public void setLev(String lev) {
            this.lev = lev;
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

        public void setSellPoundage(String sellPoundage) {
            this.sellPoundage = sellPoundage;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        /**
         * Each getter returns the stored reference as it is, so a field that was never set comes
         * back null rather than as an empty string.
         */
        public String getAllow_delivery() {
            return allow_delivery;
        }

        public String getAllow_financing() {
            return allow_financing;
        }

        public String getAllow_spot() {
            return allow_spot;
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

        public String getCNAPS() {
            return CNAPS;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getDeliveryFirstPayType() {
            return deliveryFirstPayType;
        }

        public String getDeliveryFirstPayTypeName() {
            return deliveryFirstPayTypeName;
        }

        public String getDeliveryFund() {
            return deliveryFund;
        }

        public String getDeliveryMarketId() {
            return deliveryMarketId;
        }

        public String getDeliveryMarketName() {
            return deliveryMarketName;
        }

        public String getDeliveryServiceCharge() {
            return deliveryServiceCharge;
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

        public String getId() {
            return id;
        }

        public String getIsNeedDeposit() {
            return isNeedDeposit;
        }

        public String getIs_locked() {
            return is_locked;
        }

        public String getLev() {
            return lev;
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

        public String getSellPoundage() {
            return sellPoundage;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getUserid() {
            return userid;
        }
    }

    /**
     * Single-record variant of the envelope. It has the same code, message and success fields as
     * the outer class, but its data holds one SpotDeliveryCustomerBean instead of a paged list.
     */
    public class SpotDeliveryCustomerInfoResultBean {

        private String code;
        /**
         * Null until setData is called; getData does not substitute an empty record.
         */
        private SpotDeliveryCustomerBean data;
        private String message;
        /**
         * Reads false until set, whether or not data holds a record.
         */
        private boolean success;

        public void setCode(String code) {
            this.code = code;
        }

        public void setData(SpotDeliveryCustomerBean data) {
            this.data = data;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getCode() {
            return code;
        }

        public SpotDeliveryCustomerBean getData() {
            return data;
        }

        public String getMessage() {
            return message;
        }

        public boolean isSuccess() {
            return success;
        }
    }

}
