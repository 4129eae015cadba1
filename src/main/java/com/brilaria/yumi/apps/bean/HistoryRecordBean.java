/*
 * Holds a paged listing of records as plain data: an outer envelope with a status code, success
 * flag and message wraps a DataBean carrying page counts and a list of ContentBean rows. Each
 * layer is filled through setters and read through getters, and none of the types compute,
 * validate or convert anything. Every value read back is therefore exactly what was last set, or
 * the Java default (null, 0, 0.0 or false) when nothing was set. Callers move from the envelope to
 * getData() and then to getContent(), and must check each step for null themselves. No static
 * state is declared, so separate instances share nothing.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * Outer envelope. No constructor is declared, so Java supplies a public no-argument one and every
 * field starts at its default until a setter runs. Any reflection-based filler can therefore
 * create an empty instance and populate it property by property.
 */
public class HistoryRecordBean {

    /**
     * Kept as text rather than a number, so a value such as "0200" keeps its leading zero. Nothing
     * here checks that it agrees with the success flag.
     */
    private String code;
    /**
     * A primitive boolean defaults to false, so an envelope whose flag was never set reads as
     * unsuccessful and cannot be told apart from an explicit false.
     */
    private boolean success;
    /**
     * Stored and returned unchanged; it is null until setMessage runs, so string operations on the
     * result need a null check first.
     */
    private String message;
    /**
     * Stays null until setData is called, so chaining getData().getContent() on an envelope
     * without a payload throws NullPointerException.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Uses the is prefix, which JavaBeans allows only for primitive boolean getters, so the
     * property is named success and pairs with setSuccess.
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
     * Returns the stored reference, not a copy, so changes made through the returned DataBean show
     * up in this envelope as well.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the payload reference outright; passing null puts the envelope back into its
     * no-payload state.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it holds no hidden reference to a HistoryRecordBean and can be built on
     * its own with new HistoryRecordBean.DataBean().
     */
    public static class DataBean {

        /**
         * The page count and the total below are independent ints that default to 0. No code here
         * derives one from the other or checks that they agree, and each tops out at 2147483647.
         */
        private int totalPage;
        private int totals;
        /**
         * Null until set, which differs from an empty list: iterating getContent() before
         * setContent throws NullPointerException, while an empty list simply yields no rows.
         */
        private List<ContentBean> content;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * Returns whatever total was last stored. It is not recounted from the content list, so it
         * can differ from getContent().size().
         */
        public int getTotals() {
            return totals;
        }

        public void setTotals(int totals) {
            this.totals = totals;
        }

        /**
         * Hands back the live list, so adding, removing or sorting through the result edits this
         * DataBean's rows directly.
         */
        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * Stores the caller's list reference as it is, so later changes the caller makes to that
         * list are visible here too; passing null clears the rows back to the unset state.
         */
        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * One row of the listing, held as a flat set of fields, each with a plain getter and
         * setter pair and no logic between them. It is static nested and has a Java-supplied
         * no-argument constructor, so it can be created empty via new
         * HistoryRecordBean.DataBean.ContentBean() and filled field by field.
         */
        public static class ContentBean {

            /**
             * Snake-case fields such as this keep their underscores in the bean property name.
             * Dropping get from getDelivery_points leaves Delivery_points, and JavaBeans
             * lowercases the first letter because the second is lowercase, giving delivery_points.
             */
            private String delivery_points;
            private String partyCmailingAddress;
            private String partyAContacts;
            /**
             * A raw long that reads 0 when unset. Nothing here converts it to a date or checks its
             * unit, so the reader of the bean does any formatting.
             */
            private long contractDate;
            private String partyA_sincerity;
            /**
             * Flags like this one are Strings, not booleans, so checks must compare text and must
             * allow for null when the value was never set.
             */
            private String isPartyAExist;
            private String partyCBank;
            /**
             * Postcodes are Strings, which keeps leading zeros: "012345" stays six characters,
             * whereas an int would hold 12345.
             */
            private String partyBPostcode;
            private String type;
            /**
             * Amount-like values such as this are stored as text, so arithmetic needs parsing
             * first. Double.parseDouble(null) throws NullPointerException, and a non-numeric
             * string throws NumberFormatException.
             */
            private String realityPayment;
            private String partyBId;
            private String partyCBankUserName;
            private String partyCBankAccount;
            private String tradeType;
            /**
             * A primitive double, so an unset charge reads as 0.0 and looks the same as a charge
             * of zero.
             */
            private double serviceCharge;
            private String partyBBankUserName;
            private String partyBBankAccount;
            private String partyABankUserName;
            private String partyABankAccount;
            private String partyCBankName;
            private String isPartyBExist;
            private String partyCPostcode;
            /**
             * Deposits on both sides are text while the poundage fields further down are doubles,
             * so combining them means parsing one kind and not the other.
             */
            private String partyBDeposit;
            private String partyADeposit;
            private String partyBmailingAddress;
            private String partyCContacts;
            private String delivery_price_note;
            private String shipment_inspection_note;
            private String quality_inspection_fee_note;
            private String qualityTestState;
            private String templateName;
            private String floatDepositType;
            private String isPartyBPay;
            private String parentId;
            private String partyBContacts;
            /**
             * The creation and update stamps are independent longs that default to 0, and nothing
             * here keeps updateDate at or after createDate.
             */
            private long createDate;
            private long updateDate;
            private String createUser;
            private String partyAId;
            private String deliveryPrice;
            private String variety;
            private String partyAName;
            private String partyBName;
            private String contractTemplateId;
            private String is_top;
            private String unit;
            /**
             * Quantities such as num and realityNum are text. Integer.parseInt(null) throws
             * NumberFormatException, and a decimal like "12.5" also fails parseInt, so it needs
             * Double.parseDouble or BigDecimal instead.
             */
            private String num;
            private String moldyKernel;
            private String realityNum;
            private String deliverySite;
            /**
             * The delivery window and its postponed counterpart below are four separate longs. No
             * check keeps a start at or before its end, and unset values all read as 0.
             */
            private long deliveryTimeStart;
            private long deliveryTimeEnd;
            private long postpone_delivery_time_end;
            private long postpone_delivery_time_start;
            private String evaluatePriceType;
            private String evaluateDate;
            private String moisture;
            private String impurity;
            private String unsound;
            private String dryingGrainInjury;
            private String state;
            private String qualityTestStateName;
            private String addendum;
            private String assigned_lev;
            private String clause;
            /**
             * Separate from the envelope's own code field, so setting one never touches the other
             * even though both getters are called getCode.
             */
            private String code;
            private String commodityId;
            private String complete_assigned_num_a;
            private String complete_assigned_num_b;
            private String con_num;
            private String conduct_assigned_num_a;
            private String conduct_assigned_num_b;
            private String contractPlace;
            private String contract_type;
            private String deliveryMode;
            private String deposit;
            private String floatComputPrice;
            private String float_deposit_num;
            /**
             * Payment amounts held in double carry binary floating-point rounding, so adding 0.1
             * and 0.2 gives 0.30000000000000004. Exact money totals need BigDecimal or rounding by
             * the caller.
             */
            private double fristGoodPayment;
            private String have_partyA_deposit;
            private String have_partyA_float_deposit;
            private String have_partyB_deposit;
            private String have_partyB_float_deposit;
            private String id;
            private String isBargain;
            private String is_locked;
            private String is_settlement_handle;
            private String is_settlement_processed;
            private double lastGoodPayment;
            /**
             * Like the other long stamps in this row, it defaults to 0 when unset, which callers
             * must tell apart from a real value themselves.
             */
            private long market_pass_time;
            private String may_assigned_num_a;
            private String may_assigned_num_b;
            private String no;
            private String num_note;
            private String partyAFloatDeposit;
            private String partyAPhone;
            private String partyAPostcode;
            /**
             * Poundage values are primitive doubles that default to 0.0, so a missing poundage and
             * a zero poundage cannot be distinguished.
             */
            private double partyAPoundage;
            private String partyA_platform_id;
            private String partyA_platform_name;
            private String partyAmailingAddress;
            private String partyBFloatDeposit;
            private String partyBPhone;
            private double partyBPoundage;
            private String partyB_platform_id;
            private String partyB_platform_name;
            private String partyB_sincerity;
            private String partyCName;
            private String partyCPhone;
            private String platform_order_state;
            private String receive_partyA_deposit;
            private double receive_partyA_poundage;
            private String receive_partyB_deposit;
            private double receive_partyB_poundage;
            private String residue_assigned_num_a;
            private String residue_assigned_num_b;
            private String topId;

            public String getDelivery_points() {
                return delivery_points;
            }

            public void setDelivery_points(String delivery_points) {
                this.delivery_points = delivery_points;
            }

            public String getPartyCmailingAddress() {
                return partyCmailingAddress;
            }

            public void setPartyCmailingAddress(String partyCmailingAddress) {
                this.partyCmailingAddress = partyCmailingAddress;
            }

            public String getPartyAContacts() {
                return partyAContacts;
            }

            public void setPartyAContacts(String partyAContacts) {
                this.partyAContacts = partyAContacts;
            }

            /**
             * Returns the primitive directly, so it never yields null; an unset contract date
             * comes back as 0.
             */
            public long getContractDate() {
                return contractDate;
            }

            public void setContractDate(long contractDate) {
                this.contractDate = contractDate;
            }

            /**
             * The property name stays partyA_sincerity, because only the first letter of
             * PartyA_sincerity is lowercased and the underscore is kept.
             */
            public String getPartyA_sincerity() {
                return partyA_sincerity;
            }

            public void setPartyA_sincerity(String partyA_sincerity) {
                this.partyA_sincerity = partyA_sincerity;
            }

            /**
             * Because the field is a String rather than a primitive boolean, the getter takes the
             * get prefix, and JavaBeans names the property isPartyAExist with the is kept at its
             * front.
             */
            public String getIsPartyAExist() {
                return isPartyAExist;
            }

            public void setIsPartyAExist(String isPartyAExist) {
                this.isPartyAExist = isPartyAExist;
            }

            public String getPartyCBank() {
                return partyCBank;
            }

            public void setPartyCBank(String partyCBank) {
                this.partyCBank = partyCBank;
            }

            public String getPartyBPostcode() {
                return partyBPostcode;
            }

            public void setPartyBPostcode(String partyBPostcode) {
                this.partyBPostcode = partyBPostcode;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getRealityPayment() {
                return realityPayment;
            }

            public void setRealityPayment(String realityPayment) {
                this.realityPayment = realityPayment;
            }

            public String getPartyBId() {
                return partyBId;
            }

            public void setPartyBId(String partyBId) {
                this.partyBId = partyBId;
            }

            public String getPartyCBankUserName() {
                return partyCBankUserName;
            }

            public void setPartyCBankUserName(String partyCBankUserName) {
                this.partyCBankUserName = partyCBankUserName;
            }

            public String getPartyCBankAccount() {
                return partyCBankAccount;
            }

            public void setPartyCBankAccount(String partyCBankAccount) {
                this.partyCBankAccount = partyCBankAccount;
            }

            public String getTradeType() {
                return tradeType;
            }

            public void setTradeType(String tradeType) {
                this.tradeType = tradeType;
            }

            public double getServiceCharge() {
                return serviceCharge;
            }

            /**
             * Accepts any double, including negative values, NaN and infinities, with no range
             * check.
             */
            public void setServiceCharge(double serviceCharge) {
                this.serviceCharge = serviceCharge;
            }

            public String getPartyBBankUserName() {
                return partyBBankUserName;
            }

            public void setPartyBBankUserName(String partyBBankUserName) {
                this.partyBBankUserName = partyBBankUserName;
            }

            public String getPartyBBankAccount() {
                return partyBBankAccount;
            }

            public void setPartyBBankAccount(String partyBBankAccount) {
                this.partyBBankAccount = partyBBankAccount;
            }

            public String getPartyABankUserName() {
                return partyABankUserName;
            }

            public void setPartyABankUserName(String partyABankUserName) {
                this.partyABankUserName = partyABankUserName;
            }

            public String getPartyABankAccount() {
                return partyABankAccount;
            }

            public void setPartyABankAccount(String partyABankAccount) {
                this.partyABankAccount = partyABankAccount;
            }

            public String getPartyCBankName() {
                return partyCBankName;
            }

            public void setPartyCBankName(String partyCBankName) {
                this.partyCBankName = partyCBankName;
            }

            public String getIsPartyBExist() {
                return isPartyBExist;
            }

            public void setIsPartyBExist(String isPartyBExist) {
                this.isPartyBExist = isPartyBExist;
            }

            public String getPartyCPostcode() {
                return partyCPostcode;
            }

            public void setPartyCPostcode(String partyCPostcode) {
                this.partyCPostcode = partyCPostcode;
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
                this.partyADeposit = partyADeposit;
            }

            public String getPartyBmailingAddress() {
                return partyBmailingAddress;
            }

            public void setPartyBmailingAddress(String partyBmailingAddress) {
                this.partyBmailingAddress = partyBmailingAddress;
            }

            public String getPartyCContacts() {
                return partyCContacts;
            }

            public void setPartyCContacts(String partyCContacts) {
                this.partyCContacts = partyCContacts;
            }

            public String getDelivery_price_note() {
                return delivery_price_note;
            }

            public void setDelivery_price_note(String delivery_price_note) {
                this.delivery_price_note = delivery_price_note;
            }

            public String getShipment_inspection_note() {
                return shipment_inspection_note;
            }

            public void setShipment_inspection_note(String shipment_inspection_note) {
                this.shipment_inspection_note = shipment_inspection_note;
            }

            public String getQuality_inspection_fee_note() {
                return quality_inspection_fee_note;
            }

            public void setQuality_inspection_fee_note(String quality_inspection_fee_note) {
                this.quality_inspection_fee_note = quality_inspection_fee_note;
            }

            public String getQualityTestState() {
                return qualityTestState;
            }

            public void setQualityTestState(String qualityTestState) {
                this.qualityTestState = qualityTestState;
            }

            public String getTemplateName() {
                return templateName;
            }

            public void setTemplateName(String templateName) {
                this.templateName = templateName;
            }

            public String getFloatDepositType() {
                return floatDepositType;
            }

            public void setFloatDepositType(String floatDepositType) {
                this.floatDepositType = floatDepositType;
            }

            /**
             * Returns text such as whatever was last set, or null; treating it as a boolean
             * requires the caller's own comparison, for example "1".equals(getIsPartyBPay()).
             */
            public String getIsPartyBPay() {
                return isPartyBPay;
            }

            public void setIsPartyBPay(String isPartyBPay) {
                this.isPartyBPay = isPartyBPay;
            }

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public String getPartyBContacts() {
                return partyBContacts;
            }

            public void setPartyBContacts(String partyBContacts) {
                this.partyBContacts = partyBContacts;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public String getPartyAId() {
                return partyAId;
            }

            public void setPartyAId(String partyAId) {
                this.partyAId = partyAId;
            }

            public String getDeliveryPrice() {
                return deliveryPrice;
            }

            public void setDeliveryPrice(String deliveryPrice) {
                this.deliveryPrice = deliveryPrice;
            }

            public String getVariety() {
                return variety;
            }

            public void setVariety(String variety) {
                this.variety = variety;
            }

            public String getPartyAName() {
                return partyAName;
            }

            public void setPartyAName(String partyAName) {
                this.partyAName = partyAName;
            }

            public String getPartyBName() {
                return partyBName;
            }

            public void setPartyBName(String partyBName) {
                this.partyBName = partyBName;
            }

            public String getContractTemplateId() {
                return contractTemplateId;
            }

            public void setContractTemplateId(String contractTemplateId) {
                this.contractTemplateId = contractTemplateId;
            }

            /**
             * The JavaBeans property here is is_top, since decapitalizing Is_top lowercases only
             * the first letter.
             */
            public String getIs_top() {
                return is_top;
            }

            public void setIs_top(String is_top) {
                this.is_top = is_top;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getMoldyKernel() {
                return moldyKernel;
            }

            public void setMoldyKernel(String moldyKernel) {
                this.moldyKernel = moldyKernel;
            }

            public String getRealityNum() {
                return realityNum;
            }

            public void setRealityNum(String realityNum) {
                this.realityNum = realityNum;
            }

            public String getDeliverySite() {
                return deliverySite;
            }

            public void setDeliverySite(String deliverySite) {
                this.deliverySite = deliverySite;
            }

            public long getDeliveryTimeStart() {
                return deliveryTimeStart;
            }

            /**
             * Stores the value without comparing it to the end of the window, so a start after the
             * end is accepted as it is.
             */
            public void setDeliveryTimeStart(long deliveryTimeStart) {
                this.deliveryTimeStart = deliveryTimeStart;
            }

            public long getDeliveryTimeEnd() {
                return deliveryTimeEnd;
            }

            public void setDeliveryTimeEnd(long deliveryTimeEnd) {
                this.deliveryTimeEnd = deliveryTimeEnd;
            }

            /**
             * The postponed window uses snake_case while the plain window uses camelCase, so its
             * property names are postpone_delivery_time_end and postpone_delivery_time_start.
             */
            public long getPostpone_delivery_time_end() {
                return postpone_delivery_time_end;
            }

            public void setPostpone_delivery_time_end(long postpone_delivery_time_end) {
                this.postpone_delivery_time_end = postpone_delivery_time_end;
            }

            public long getPostpone_delivery_time_start() {
                return postpone_delivery_time_start;
            }

            public void setPostpone_delivery_time_start(long postpone_delivery_time_start) {
                this.postpone_delivery_time_start = postpone_delivery_time_start;
            }

            public String getEvaluatePriceType() {
                return evaluatePriceType;
            }

            public void setEvaluatePriceType(String evaluatePriceType) {
                this.evaluatePriceType = evaluatePriceType;
            }

            public String getEvaluateDate() {
                return evaluateDate;
            }

            public void setEvaluateDate(String evaluateDate) {
                this.evaluateDate = evaluateDate;
            }

            public String getMoisture() {
                return moisture;
            }

            public void setMoisture(String moisture) {
                this.moisture = moisture;
            }

            public String getImpurity() {
                return impurity;
            }

            public void setImpurity(String impurity) {
                this.impurity = impurity;
            }

            public String getUnsound() {
                return unsound;
            }

            public void setUnsound(String unsound) {
                this.unsound = unsound;
            }

            public String getDryingGrainInjury() {
                return dryingGrainInjury;
            }

            public void setDryingGrainInjury(String dryingGrainInjury) {
                this.dryingGrainInjury = dryingGrainInjury;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getQualityTestStateName() {
                return qualityTestStateName;
            }

            public void setQualityTestStateName(String qualityTestStateName) {
                this.qualityTestStateName = qualityTestStateName;
            }

            public String getAddendum() {
                return addendum;
            }

            public void setAddendum(String addendum) {
                this.addendum = addendum;
            }

            public String getAssigned_lev() {
                return assigned_lev;
            }

            public void setAssigned_lev(String assigned_lev) {
                this.assigned_lev = assigned_lev;
            }

            public String getClause() {
                return clause;
            }

            public void setClause(String clause) {
                this.clause = clause;
            }

            /**
             * Reads this row's own code, not the envelope's; the two getters share a name but live
             * in different classes.
             */
            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getCommodityId() {
                return commodityId;
            }

            public void setCommodityId(String commodityId) {
                this.commodityId = commodityId;
            }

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

            public String getCon_num() {
                return con_num;
            }

            public void setCon_num(String con_num) {
                this.con_num = con_num;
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

            public String getContractPlace() {
                return contractPlace;
            }

            public void setContractPlace(String contractPlace) {
                this.contractPlace = contractPlace;
            }

            public String getContract_type() {
                return contract_type;
            }

            public void setContract_type(String contract_type) {
                this.contract_type = contract_type;
            }

            public String getDeliveryMode() {
                return deliveryMode;
            }

            public void setDeliveryMode(String deliveryMode) {
                this.deliveryMode = deliveryMode;
            }

            public String getDeposit() {
                return deposit;
            }

            public void setDeposit(String deposit) {
                this.deposit = deposit;
            }

            public String getFloatComputPrice() {
                return floatComputPrice;
            }

            public void setFloatComputPrice(String floatComputPrice) {
                this.floatComputPrice = floatComputPrice;
            }

            public String getFloat_deposit_num() {
                return float_deposit_num;
            }

            public void setFloat_deposit_num(String float_deposit_num) {
                this.float_deposit_num = float_deposit_num;
            }

            /**
             * The name is kept as written, so the property is fristGoodPayment and any external
             * key matched against it must use the same spelling.
             */
            public double getFristGoodPayment() {
                return fristGoodPayment;
            }

            public void setFristGoodPayment(double fristGoodPayment) {
                this.fristGoodPayment = fristGoodPayment;
            }

            public String getHave_partyA_deposit() {
                return have_partyA_deposit;
            }

            public void setHave_partyA_deposit(String have_partyA_deposit) {
                this.have_partyA_deposit = have_partyA_deposit;
            }

            public String getHave_partyA_float_deposit() {
                return have_partyA_float_deposit;
            }

            public void setHave_partyA_float_deposit(String have_partyA_float_deposit) {
                this.have_partyA_float_deposit = have_partyA_float_deposit;
            }

            public String getHave_partyB_deposit() {
                return have_partyB_deposit;
            }

            public void setHave_partyB_deposit(String have_partyB_deposit) {
                this.have_partyB_deposit = have_partyB_deposit;
            }

            public String getHave_partyB_float_deposit() {
                return have_partyB_float_deposit;
            }

            public void setHave_partyB_float_deposit(String have_partyB_float_deposit) {
                this.have_partyB_float_deposit = have_partyB_float_deposit;
            }

            /**
             * The row identifier is a String and nothing here enforces uniqueness, so two rows in
             * the same content list may carry the same id.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIsBargain() {
                return isBargain;
            }

            public void setIsBargain(String isBargain) {
                this.isBargain = isBargain;
            }

            public String getIs_locked() {
                return is_locked;
            }

            public void setIs_locked(String is_locked) {
                this.is_locked = is_locked;
            }

            public String getIs_settlement_handle() {
                return is_settlement_handle;
            }

            public void setIs_settlement_handle(String is_settlement_handle) {
                this.is_settlement_handle = is_settlement_handle;
            }

            public String getIs_settlement_processed() {
                return is_settlement_processed;
            }

            public void setIs_settlement_processed(String is_settlement_processed) {
                this.is_settlement_processed = is_settlement_processed;
            }

            /**
             * Returns a primitive double, never null; an unset last payment reads as 0.0.
             */
            public double getLastGoodPayment() {
                return lastGoodPayment;
            }

            public void setLastGoodPayment(double lastGoodPayment) {
                this.lastGoodPayment = lastGoodPayment;
            }

            /**
             * Returns the stored long unchanged, 0 when never set, with no conversion to a date.
             */
            public long getMarket_pass_time() {
                return market_pass_time;
            }

            public void setMarket_pass_time(long market_pass_time) {
                this.market_pass_time = market_pass_time;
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

            public String getNo() {
                return no;
            }

            public void setNo(String no) {
                this.no = no;
            }

            public String getNum_note() {
                return num_note;
            }

            public void setNum_note(String num_note) {
                this.num_note = num_note;
            }

            public String getPartyAFloatDeposit() {
                return partyAFloatDeposit;
            }

            public void setPartyAFloatDeposit(String partyAFloatDeposit) {
                this.partyAFloatDeposit = partyAFloatDeposit;
            }

            public String getPartyAPhone() {
                return partyAPhone;
            }

            public void setPartyAPhone(String partyAPhone) {
                this.partyAPhone = partyAPhone;
            }

            public String getPartyAPostcode() {
                return partyAPostcode;
            }

            public void setPartyAPostcode(String partyAPostcode) {
                this.partyAPostcode = partyAPostcode;
            }

            /**
             * Both parties' poundage getters return primitives, so summing getPartyAPoundage() and
             * getPartyBPoundage() never throws but can count unset values as 0.0.
             */
            public double getPartyAPoundage() {
                return partyAPoundage;
            }

            public void setPartyAPoundage(double partyAPoundage) {
                this.partyAPoundage = partyAPoundage;
            }

            public String getPartyA_platform_id() {
                return partyA_platform_id;
            }

            public void setPartyA_platform_id(String partyA_platform_id) {
                this.partyA_platform_id = partyA_platform_id;
            }

            public String getPartyA_platform_name() {
                return partyA_platform_name;
            }

            public void setPartyA_platform_name(String partyA_platform_name) {
                this.partyA_platform_name = partyA_platform_name;
            }

            public String getPartyAmailingAddress() {
                return partyAmailingAddress;
            }

            public void setPartyAmailingAddress(String partyAmailingAddress) {
                this.partyAmailingAddress = partyAmailingAddress;
            }

            public String getPartyBFloatDeposit() {
                return partyBFloatDeposit;
            }

            public void setPartyBFloatDeposit(String partyBFloatDeposit) {
                this.partyBFloatDeposit = partyBFloatDeposit;
            }

            public String getPartyBPhone() {
                return partyBPhone;
            }

            public void setPartyBPhone(String partyBPhone) {
                this.partyBPhone = partyBPhone;
            }

            public double getPartyBPoundage() {
                return partyBPoundage;
            }

            public void setPartyBPoundage(double partyBPoundage) {
                this.partyBPoundage = partyBPoundage;
            }

            public String getPartyB_platform_id() {
                return partyB_platform_id;
            }

            public void setPartyB_platform_id(String partyB_platform_id) {
                this.partyB_platform_id = partyB_platform_id;
            }

            public String getPartyB_platform_name() {
                return partyB_platform_name;
            }

            public void setPartyB_platform_name(String partyB_platform_name) {
                this.partyB_platform_name = partyB_platform_name;
            }

            public String getPartyB_sincerity() {
                return partyB_sincerity;
            }

            public void setPartyB_sincerity(String partyB_sincerity) {
                this.partyB_sincerity = partyB_sincerity;
            }

            public String getPartyCName() {
                return partyCName;
            }

            public void setPartyCName(String partyCName) {
                this.partyCName = partyCName;
            }

            public String getPartyCPhone() {
                return partyCPhone;
            }

            public void setPartyCPhone(String partyCPhone) {
                this.partyCPhone = partyCPhone;
            }

            /**
             * The state is text, so comparisons against it must use equals rather than ==, which
             * compares references for Strings.
             */
            public String getPlatform_order_state() {
                return platform_order_state;
            }

            public void setPlatform_order_state(String platform_order_state) {
                this.platform_order_state = platform_order_state;
            }

            public String getReceive_partyA_deposit() {
                return receive_partyA_deposit;
            }

            public void setReceive_partyA_deposit(String receive_partyA_deposit) {
                this.receive_partyA_deposit = receive_partyA_deposit;
            }

            /**
             * The received poundage is a double while the received deposit above it is a String,
             * so they follow different null and default rules: 0.0 versus null.
             */
            public double getReceive_partyA_poundage() {
                return receive_partyA_poundage;
            }

            public void setReceive_partyA_poundage(double receive_partyA_poundage) {
                this.receive_partyA_poundage = receive_partyA_poundage;
            }

            public String getReceive_partyB_deposit() {
                return receive_partyB_deposit;
            }

            public void setReceive_partyB_deposit(String receive_partyB_deposit) {
                this.receive_partyB_deposit = receive_partyB_deposit;
            }

            public double getReceive_partyB_poundage() {
                return receive_partyB_poundage;
            }

            public void setReceive_partyB_poundage(double receive_partyB_poundage) {
                this.receive_partyB_poundage = receive_partyB_poundage;
            }

            /**
             * Residual, possible, in-progress and completed assigned amounts are each independent
             * Strings, and nothing here checks that they add up to one another.
             */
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

            /**
             * Returns the stored reference, or null when unset; nothing links it to parentId or id
             * within the same row.
             */
            public String getTopId() {
                return topId;
            }

            /**
             * Last setter in the row: like every other setter here, it overwrites the field with
             * no validation, so null or empty text is stored as given.
             */
            public void setTopId(String topId) {
                this.topId = topId;
            }
        }
    }
}
