/*
 * Holds one contract-detail response: a status envelope (code, success flag, message) wrapping a
 * nested DataBean with the contract's fields. Both classes are plain mutable holders with an
 * implicit no-argument constructor and a getter and setter for every field. They have no logic:
 * values go in through setters and come back unchanged through getters. The envelope holds its
 * DataBean by reference, so changes made through getData() show up in the envelope. Neither class
 * overrides equals, hashCode or toString, so two instances with equal fields still compare unequal
 * under equals.
 */
package com.brilaria.yumi.apps.bean;

/**
 * Nothing here ties the status fields to data. A caller must check success or code itself before
 * relying on data, which stays null until setData is called.
 */
public class ContractDetailBean {

    /**
     * This field is separate from DataBean.code; setting one never changes the other.
     */
    private String code;
    /**
     * Because this is a primitive boolean, an instance that never had setSuccess called reports
     * false, the same as an explicit failure.
     */
    private boolean success;
    private String message;
    /**
     * This is null until setData runs, and getData returns that null as is, so callers must check
     * it before calling DataBean getters.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The accessor uses the is prefix rather than get because the field is a primitive boolean,
     * following the JavaBeans convention for boolean properties.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * This returns the stored reference, not a copy, so edits to the returned DataBean change this
     * envelope's data.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Null and any existing instance are accepted without checks, so one DataBean can end up
     * shared by several envelopes.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Because the class is static, it can be created on its own with new
     * ContractDetailBean.DataBean(), without an outer instance.
     */
    public static class DataBean {

        private String id;
        private String contractTemplateId;
        private String no;
        private String clearingForm;
        private String state;
        /**
         * Amounts held as double read 0.0 when never set, so a zero cannot be told apart from a
         * missing value. Arithmetic on them can also show binary rounding; for example, 0.1 + 0.2
         * gives 0.30000000000000004.
         */
        private double number;
        private double lastGoodPayment;
        private String dryingGrainInjury;
        private String unsound;
        private String vomitoxin;
        private String partyAId;
        private String partyAName;
        private String partyBId;
        private String partyBName;
        private String commodityId;
        private double price;
        /**
         * Unlike price and number, the deposit amounts are strings. They may be null and must be
         * parsed before any sum or comparison, and Double.parseDouble on non-numeric text throws
         * NumberFormatException.
         */
        private String deposit;
        private String partyADeposit;
        private String partyBDeposit;
        private String partyAFloatDeposit;
        private String partyBFloatDeposit;
        private String tradeType;
        private String impurity;
        private String floatDepositType;
        /**
         * This is held as double like lastGoodPayment, and its accessors keep the field's
         * spelling: getFristGoodPayment and setFristGoodPayment.
         */
        private double fristGoodPayment;
        /**
         * These primitive longs read 0 when unset, and nothing checks that deliveryTimeStart comes
         * before deliveryTimeEnd.
         */
        private long deliveryTimeStart;
        private long deliveryTimeEnd;
        /**
         * The party C fields are plain strings with no format checks. Phone, postcode and bank
         * card values keep exactly the characters that were set, including leading zeros that a
         * numeric type would drop.
         */
        private String partycName;
        private String partycPhone;
        private String partycContacts;
        private String partyCPostcode;
        private String partyCmailingAddress;
        private String partyCBank;
        private String partyCBankName;
        private String partyCBankCard;
        private String parentId;
        private String variety;
        private String deliveryPrice;
        /**
         * These is-prefixed fields are Strings, not booleans, so they can be null and must be
         * compared as text rather than used directly in a condition.
         */
        private String isPartyAExist;
        private String isPartyBExist;
        /**
         * The a and b counts are kept as strings with underscore names. No relation among the
         * complete, may, conduct and residue values is enforced here, so any totals must be parsed
         * and checked by the caller.
         */
        private String complete_assigned_num_a;
        private String complete_assigned_num_b;
        private String may_assigned_num_a;
        private String may_assigned_num_b;
        private String conduct_assigned_num_a;
        private String conduct_assigned_num_b;
        private String residue_assigned_num_a;
        private String residue_assigned_num_b;
        private String realityNum;
        /**
         * The accessors for this field are getupFileType and setupFileType, with a lowercase u,
         * and callers must use that exact spelling.
         */
        private String upFileType;
        private String isPartyBPay;
        private String con_num;
        /**
         * Like the delivery times, an unset createDate reads 0.
         */
        private long createDate;
        /**
         * This is distinct from the envelope's code field; the two are set and read independently.
         */
        private String code;

        public String getupFileType() {
            return upFileType;
        }

        public void setupFileType(String upFileType) {
            this.upFileType = upFileType;
        }

        public String getDeliveryPrice() {
            return deliveryPrice;
        }

        public void setDeliveryPrice(String deliveryPrice) {
            this.deliveryPrice = deliveryPrice;
        }


        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        /**
         * This returns the raw text as stored, possibly null, with no parsing or trimming.
         */
        public String getComplete_assigned_num_a() {
            return complete_assigned_num_a;
        }

        public void setComplete_assigned_num_a(String complete_assigned_num_a) {
            this.complete_assigned_num_a = complete_assigned_num_a;
        }

        public String getComplete_assigned_num_b() {
            return complete_assigned_num_b;
        }

        public void setComplete_assigned_num_b(String complete_assigned_num_b) {
            this.complete_assigned_num_b = complete_assigned_num_b;
        }

        public String getMay_assigned_num_a() {
            return may_assigned_num_a;
        }

        public void setMay_assigned_num_a(String may_assigned_num_a) {
            this.may_assigned_num_a = may_assigned_num_a;
        }

        public String getMay_assigned_num_b() {
            return may_assigned_num_b;
        }

        public void setMay_assigned_num_b(String may_assigned_num_b) {
            this.may_assigned_num_b = may_assigned_num_b;
        }

        public String getConduct_assigned_num_a() {
            return conduct_assigned_num_a;
        }

        public void setConduct_assigned_num_a(String conduct_assigned_num_a) {
            this.conduct_assigned_num_a = conduct_assigned_num_a;
        }

        public String getConduct_assigned_num_b() {
            return conduct_assigned_num_b;
        }

        public void setConduct_assigned_num_b(String conduct_assigned_num_b) {
            this.conduct_assigned_num_b = conduct_assigned_num_b;
        }

        public String getResidue_assigned_num_a() {
            return residue_assigned_num_a;
        }

        public void setResidue_assigned_num_a(String residue_assigned_num_a) {
            this.residue_assigned_num_a = residue_assigned_num_a;
        }

        public String getResidue_assigned_num_b() {
            return residue_assigned_num_b;
        }

        public void setResidue_assigned_num_b(String residue_assigned_num_b) {
            this.residue_assigned_num_b = residue_assigned_num_b;
        }

        public String getRealityNum() {
            return realityNum;
        }

        public void setRealityNum(String realityNum) {
            this.realityNum = realityNum;
        }

        public String getCon_num() {
            return con_num;
        }

        public void setCon_num(String con_num) {
            this.con_num = con_num;
        }

        public String getPartyAFloatDeposit() {
            return partyAFloatDeposit;
        }

        public void setPartyAFloatDeposit(String partyAFloatDeposit) {
            this.partyAFloatDeposit = partyAFloatDeposit;
        }

        public String getPartyBFloatDeposit() {
            return partyBFloatDeposit;
        }

        public void setPartyBFloatDeposit(String partyBFloatDeposit) {
            this.partyBFloatDeposit = partyBFloatDeposit;
        }

        public String getPartyCPostcode() {
            return partyCPostcode;
        }

        public void setPartyCPostcode(String partyCPostcode) {
            this.partyCPostcode = partyCPostcode;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getPartyCmailingAddress() {
            return partyCmailingAddress;
        }

        public void setPartyCmailingAddress(String partyCmailingAddress) {
            this.partyCmailingAddress = partyCmailingAddress;
        }

        public String getImpurity() {
            return impurity;
        }

        public void setImpurity(String impurity) {
            this.impurity = impurity;
        }

        /**
         * This reads only this DataBean's code; the envelope's status code comes from
         * ContractDetailBean.getCode().
         */
        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public double getFristGoodPayment() {
            return fristGoodPayment;
        }

        /**
         * The value is stored unchecked, so negative, infinite or NaN values are kept as given.
         */
        public void setFristGoodPayment(double fristGoodPayment) {
            this.fristGoodPayment = fristGoodPayment;
        }


        public String getPartyCBank() {
            return partyCBank;
        }

        public void setPartyCBank(String partyCBank) {
            this.partyCBank = partyCBank;
        }

        public String getIsPartyAExist() {
            return isPartyAExist;
        }

        public void setIsPartyAExist(String isPartyAExist) {
            this.isPartyAExist = isPartyAExist;
        }

        public String getPartycPhone() {
            return partycPhone;
        }

        public void setPartycPhone(String partycPhone) {
            this.partycPhone = partycPhone;
        }

        /**
         * This returns 0.0 if setNumber was never called.
         */
        public double getNumber() {
            return number;
        }

        public void setNumber(double number) {
            this.number = number;
        }

        public String getPartycName() {
            return partycName;
        }

        public void setPartycName(String partycName) {
            this.partycName = partycName;
        }


        public String getFloatDepositType() {
            return floatDepositType;
        }

        public void setFloatDepositType(String floatDepositType) {
            this.floatDepositType = floatDepositType;
        }


        public String getContractTemplateId() {
            return contractTemplateId;
        }

        public void setContractTemplateId(String contractTemplateId) {
            this.contractTemplateId = contractTemplateId;
        }

        public String getVariety() {
            return variety;
        }

        public void setVariety(String variety) {
            this.variety = variety;
        }

        public String getClearingForm() {
            return clearingForm;
        }

        public void setClearingForm(String clearingForm) {
            this.clearingForm = clearingForm;
        }

        public String getDryingGrainInjury() {
            return dryingGrainInjury;
        }

        public void setDryingGrainInjury(String dryingGrainInjury) {
            this.dryingGrainInjury = dryingGrainInjury;
        }

        /**
         * Because price is a primitive it is never null, so this getter alone cannot show whether
         * a price was ever supplied.
         */
        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getPartyAName() {
            return partyAName;
        }

        public void setPartyAName(String partyAName) {
            this.partyAName = partyAName;
        }

        public String getTradeType() {
            return tradeType;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }

        /**
         * This returns 0 when createDate was never set.
         */
        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getUnsound() {
            return unsound;
        }

        public void setUnsound(String unsound) {
            this.unsound = unsound;
        }

        public String getIsPartyBPay() {
            return isPartyBPay;
        }

        public void setIsPartyBPay(String isPartyBPay) {
            this.isPartyBPay = isPartyBPay;
        }

        public double getLastGoodPayment() {
            return lastGoodPayment;
        }

        public void setLastGoodPayment(double lastGoodPayment) {
            this.lastGoodPayment = lastGoodPayment;
        }

        public String getPartyCBankCard() {
            return partyCBankCard;
        }

        public void setPartyCBankCard(String partyCBankCard) {
            this.partyCBankCard = partyCBankCard;
        }

        public String getPartyBDeposit() {
            return partyBDeposit;
        }

        public void setPartyBDeposit(String partyBDeposit) {
            this.partyBDeposit = partyBDeposit;
        }

        public String getPartyADeposit() {
            return partyADeposit;
        }

        public void setPartyADeposit(String partyADeposit) {
            // Any text, including null, is stored without change, so a numeric check must happen
            // wherever the value is used.
            this.partyADeposit = partyADeposit;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getPartyBName() {
            return partyBName;
        }

        public void setPartyBName(String partyBName) {
            this.partyBName = partyBName;
        }


        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getPartycContacts() {
            return partycContacts;
        }

        public void setPartycContacts(String partycContacts) {
            this.partycContacts = partycContacts;
        }

        public long getDeliveryTimeStart() {
            return deliveryTimeStart;
        }

        /**
         * No check against deliveryTimeEnd is made here; a start later than the end is stored as
         * given.
         */
        public void setDeliveryTimeStart(long deliveryTimeStart) {
            this.deliveryTimeStart = deliveryTimeStart;
        }


        public String getPartyBId() {
            return partyBId;
        }

        public void setPartyBId(String partyBId) {
            this.partyBId = partyBId;
        }




        public String getPartyAId() {
            return partyAId;
        }

        public void setPartyAId(String partyAId) {
            this.partyAId = partyAId;
        }

        public String getPartyCBankName() {
            return partyCBankName;
        }

        public void setPartyCBankName(String partyCBankName) {
            this.partyCBankName = partyCBankName;
        }


        public String getVomitoxin() {
            return vomitoxin;
        }

        public void setVomitoxin(String vomitoxin) {
            this.vomitoxin = vomitoxin;
        }

        public long getDeliveryTimeEnd() {
            return deliveryTimeEnd;
        }

        /**
         * As with the start time, the end is stored unchecked, and an unset value reads 0.
         */
        public void setDeliveryTimeEnd(long deliveryTimeEnd) {
            this.deliveryTimeEnd = deliveryTimeEnd;
        }

        /**
         * This returns the string as stored. A caller testing it must compare text, and null means
         * it was never set or was set to null.
         */
        public String getIsPartyBExist() {
            return isPartyBExist;
        }

        public void setIsPartyBExist(String isPartyBExist) {
            this.isPartyBExist = isPartyBExist;
        }

    }
}
