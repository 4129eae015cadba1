/*
 * Holds a response envelope with a code, a success flag and a message around one DataBean
 * describing an order. The DataBean covers identifiers, quality readings, contract and payment
 * terms, the delivery window and site, state and audit fields. Every accessor stores or returns
 * its field unchanged, with no parsing or checks. Most values are Strings, including num,
 * deliveryPrice and the quality readings. The delivery window and the create and update times are
 * longs. Unset longs read as 0 and unset Strings as null.
 */
package com.brilaria.yumi.apps.bean;

public class GoodOrderDetailBean {

    private String code;
    /**
     * Primitive boolean, so an unset flag reads as false, the same as an explicit failure.
     */
    private boolean success;
    private String message;
    /**
     * Null until setData is called; read it before calling DataBean getters, or getData().getId()
     * throws NullPointerException.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer instance and attached with
     * setData.
     */
    public static class DataBean {

        private String id;
        private String code;
        private String templateName;
        private String qualityTestState;
        private String qualityTestStateName;
        private String jcceCode;
        /**
         * Several fields use underscore names: out_warehouse_time_note, payment_note,
         * more_or_less, contract_id, delivery_points and is_locked. Their accessors keep the
         * underscores, e.g. getOut_warehouse_time_note, so the JavaBeans property names keep them
         * too.
         */
        private String out_warehouse_time_note;
        private String payment_note;
        private String outBoundAbility;
        private String tradeType;
        private String more_or_less;
        /**
         * The quantity is kept as text. Integer.parseInt or new BigDecimal is needed before
         * arithmetic, and either throws on null or non-numeric text.
         */
        private String num;
        private String variety;
        /**
         * Quality readings are Strings, so comparing them against limits needs parsing; "9.5"
         * compared as text with "10" sorts after it.
         */
        private String moisture;
        private String moldyKernel;
        private String dryingGrainInjury;
        private String impurity;
        private String unsound;
        private String vomitoxin;
        private String contract_id;
        private String clause;
        private String clearingForm;
        /**
         * A String, not a boolean. With getIsBargain the property name is isBargain, and testing
         * it needs equals against the expected text.
         */
        private String isBargain;
        private String addendum;
        private String receiveUser;
        /**
         * Start and end are plain longs, and nothing here checks that start is not after end. An
         * unset end reads as 0, which sorts before any real start time.
         */
        private long deliveryTimeStart;
        private long deliveryTimeEnd;
        private String type;
        private String state;
        /**
         * createDate and updateDate are longs; nothing here updates updateDate when other setters
         * run.
         */
        private long createDate;
        private String createUser;
        private long updateDate;
        private String updateNo;
        private String deliveryPrice;
        private String unit;
        private String delivery_points;
        /**
         * Held as a String rather than a boolean, so any text is accepted.
         */
        private String is_locked;
        private String firstGoodPayment;
        private String lastGoodPayment;
        private String deliveryMode;
        private String deliverySite;

        public String getJcceCode() {
            return jcceCode;
        }


        public void setJcceCode(String jcceCode) {
            this.jcceCode = jcceCode;
        }

        public String getQualityTestStateName() {
            return qualityTestStateName;
        }

        public void setQualityTestStateName(String qualityTestStateName) {
            this.qualityTestStateName = qualityTestStateName;
        }

        public String getTemplateName() {
            return templateName;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public String getOut_warehouse_time_note() {
            return out_warehouse_time_note;
        }

        public void setOut_warehouse_time_note(String out_warehouse_time_note) {
            this.out_warehouse_time_note = out_warehouse_time_note;
        }

        public String getPayment_note() {
            return payment_note;
        }

        public void setPayment_note(String payment_note) {
            this.payment_note = payment_note;
        }

        public String getOutBoundAbility() {
            return outBoundAbility;
        }

        public void setOutBoundAbility(String outBoundAbility) {
            this.outBoundAbility = outBoundAbility;
        }

        public String getFirstGoodPayment() {
            return firstGoodPayment;
        }

        public void setFirstGoodPayment(String firstGoodPayment) {
            this.firstGoodPayment = firstGoodPayment;
        }

        public String getLastGoodPayment() {
            return lastGoodPayment;
        }

        public void setLastGoodPayment(String lastGoodPayment) {
            this.lastGoodPayment = lastGoodPayment;
        }

        public String getDelivery_points() {
            return delivery_points;
        }

        public void setDelivery_points(String delivery_points) {
            this.delivery_points = delivery_points;
        }

        public String getMore_or_less() {
            return more_or_less;
        }

        public void setMore_or_less(String more_or_less) {
            this.more_or_less = more_or_less;
        }

        public String getUpdateNo() {
            return updateNo;
        }

        public void setUpdateNo(String updateNo) {
            this.updateNo = updateNo;
        }

        public String getAddendum() {
            return addendum;
        }

        public void setAddendum(String addendum) {
            this.addendum = addendum;
        }

        public String getContract_id() {
            return contract_id;
        }

        public void setContract_id(String contract_id) {
            this.contract_id = contract_id;
        }

        public String getReceiveUser() {
            return receiveUser;
        }

        public void setReceiveUser(String receiveUser) {
            this.receiveUser = receiveUser;
        }

        public String getIs_locked() {
            return is_locked;
        }

        public void setIs_locked(String is_locked) {
            this.is_locked = is_locked;
        }

        public String getQualityTestState() {
            return qualityTestState;
        }

        public void setQualityTestState(String qualityTestState) {
            this.qualityTestState = qualityTestState;
        }

        /**
         * Declared among the accessors rather than with the other fields; the placement has no
         * effect on behaviour.
         */
        private String warehouse;

        public String getWarehouse() {
            return warehouse;
        }

        public void setWarehouse(String warehouse) {
            this.warehouse = warehouse;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getClause() {
            return clause;
        }

        /**
         * The parameter is named note but the value is stored in clause, so setClause(x) makes
         * getClause() return x.
         */
        public void setClause(String note) {
            this.clause = note;
        }

        public String getImpurity() {
            return impurity;
        }

        public void setImpurity(String impurity) {
            this.impurity = impurity;
        }

        /**
         * Returns 0 when never set, which callers can't tell apart from a real value of 0.
         */
        public long getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(long updateDate) {
            this.updateDate = updateDate;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDeliveryMode() {
            return deliveryMode;
        }

        public void setDeliveryMode(String deliveryMode) {
            this.deliveryMode = deliveryMode;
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

        public String getIsBargain() {
            return isBargain;
        }

        public void setIsBargain(String isBargain) {
            this.isBargain = isBargain;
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

        public String getTradeType() {
            return tradeType;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }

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

        public String getMoldyKernel() {
            return moldyKernel;
        }

        public void setMoldyKernel(String moldyKernel) {
            this.moldyKernel = moldyKernel;
        }

        /**
         * The price stays text, with no unit or currency attached; the unit, if present, comes
         * separately from getUnit.
         */
        public String getDeliveryPrice() {
            return deliveryPrice;
        }

        public void setDeliveryPrice(String deliveryPrice) {
            this.deliveryPrice = deliveryPrice;
        }

        public String getMoisture() {
            return moisture;
        }

        public void setMoisture(String moisture) {
            this.moisture = moisture;
        }

        /**
         * Returns the raw long as supplied; no time zone or unit conversion is applied here.
         */
        public long getDeliveryTimeStart() {
            return deliveryTimeStart;
        }

        public void setDeliveryTimeStart(long deliveryTimeStart) {
            this.deliveryTimeStart = deliveryTimeStart;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getVomitoxin() {
            return vomitoxin;
        }

        public void setVomitoxin(String vomitoxin) {
            this.vomitoxin = vomitoxin;
        }

        /**
         * Returns the raw long end of the delivery window, with the same 0 default when unset.
         */
        public long getDeliveryTimeEnd() {
            return deliveryTimeEnd;
        }

        public void setDeliveryTimeEnd(long deliveryTimeEnd) {
            this.deliveryTimeEnd = deliveryTimeEnd;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getDeliverySite() {
            return deliverySite;
        }

        public void setDeliverySite(String deliverySite) {
            this.deliverySite = deliverySite;
        }
    }
}
