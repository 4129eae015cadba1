/*
 * Holds a paged goods-listing response as plain getter/setter objects. MyGoodDataBean wraps a
 * status code, a success flag and a message around a DataBean, which carries two page counters and
 * a list of ContentBean entries. Each ContentBean is one listed good with quality readings, a
 * delivery window, party details and contract data; nearly all of it is kept as strings, and the
 * timestamps as long. No method validates or converts anything: every setter stores its argument
 * as given and every getter returns the stored field, so unset objects read as null, booleans as
 * false and numbers as 0.
 */
package com.brilaria.yumi.apps.adapter;

import java.util.List;

/**
 * Top-level envelope. Its code and message belong to the response and are separate from the
 * per-entry code field in ContentBean, so the two must not be confused when reading status.
 */
public class MyGoodDataBean {

    /**
     * Response-level status text; as a String it has to be compared with equals rather than ==.
     */
    private String code;
    /**
     * A primitive, so a response that never had setSuccess called reports false rather than null.
     */
    private boolean success;
    /**
     * Free text that accompanies the status; nothing here requires it to be set when success is
     * false.
     */
    private String message;
    /**
     * Stays null until setData is called, so code that walks getData().getContent() has to check
     * each step for null.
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
     * One page of results. It is a static nested class, so it can be created without an outer
     * MyGoodDataBean instance.
     */
    public static class DataBean {

        /**
         * Both counters are primitives and default to 0 when never set, which looks the same as a
         * real zero.
         */
        private int totalPage;
        private int totals;
        /**
         * getContent returns this exact list object, so any code that adds to or clears the
         * returned list changes the list held here.
         */
        private List<ContentBean> content;


        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getTotals() {
            return totals;
        }

        public void setTotals(int totals) {
            this.totals = totals;
        }

        /**
         * Returns null, not an empty list, if setContent was never called.
         */
        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * Stores the passed reference without copying it, so the caller's later edits to that list
         * show through here.
         */
        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * One listed good. MyGoodsListAdapter reads it through the getters below, so renaming a
         * getter breaks those call sites.
         */
        public static class ContentBean {

            /**
             * Used as the key for deletion and for the detail screen, and sent as the "id" extra
             * when editing.
             */
            private String id;
            private String category;
            /**
             * Shown as the item name in each list row and forwarded as the "variety" extra.
             */
            private String variety;
            private String warehouse;
            /**
             * Quantity and the quality readings below are strings, so any arithmetic on them needs
             * parsing first, and a null or non-numeric value has to be handled at that point.
             */
            private String num;
            private String unit;
            /**
             * Forwarded to the edit screen as "moisture" and "moldyKernel"; the list row does not
             * display them.
             */
            private String moisture;
            private String moldyKernel;
            /**
             * Start and end of the delivery window, held as longs. The adapter wraps them in
             * java.util.Date, so they are read as milliseconds since the epoch. An unset value
             * stays 0 and formats as the epoch date, for example 1970-01-01 in a UTC zone.
             */
            private long deliveryTimeStart;
            private long deliveryTimeEnd;
            /**
             * Forwarded unchanged as "deliveryMode" to the edit screen.
             */
            private String deliveryMode;
            /**
             * Displayed in the price column of each row and forwarded as "deliveryPrice"; the
             * separate price field below is not what the row shows.
             */
            private String deliveryPrice;
            /**
             * The adapter branches on "0", "1" and every other value to choose button labels. It
             * calls equals on this value directly, so the value must be non-null for every entry
             * handed to the adapter.
             */
            private String state;
            private String createUser;
            /**
             * The value "1" gets the sell label in blue; anything else, including an empty string,
             * gets the buy label in red. It must be non-null, since equals is called on it.
             */
            private String type;
            /**
             * Compared with "0" when the edit action runs, so it must also be non-null for items
             * whose state is not "0".
             */
            private String tradeType;
            /**
             * Per-entry code, distinct from the envelope's code; forwarded as the "code" extra.
             */
            private String code;
            private String createUserName;
            /**
             * Like the delivery window, these are longs and read 0 when unset.
             */
            private long createDate;
            private long updateDate;
            /**
             * Held as a string, not a boolean, and forwarded unchanged as "isBargain".
             */
            private String isBargain;
            private String serviceCharge;
            /**
             * An empty string is displayed as it is, which leaves the place blank, without
             * consulting delivery_points. The value is also forwarded as "deliverySite" even when
             * null.
             */
            private String deliverySite;
            /**
             * This field and the next are forwarded under the extra keys "bankId" and "addressId",
             * not under their own names.
             */
            private String createUserBankId;
            private String createUserMailId;
            /**
             * Forwarded under the extra key "ydl".
             */
            private String more_or_less;
            private String contractTemplateId;
            /**
             * The quality fields from qualityTestState through impurity, together with addendum,
             * are forwarded to the edit screen under their own names.
             */
            private String qualityTestState;
            private String dryingGrainInjury;
            private String unsound;
            private String impurity;
            private String addendum;
            private String out_warehouse_time_note;
            private String outBoundAbility;
            private String payment_note;
            /**
             * Kept separately from deliveryPrice; neither getter falls back on the other, so each
             * holds only what was set on it.
             */
            private String price;
            /**
             * JSON text. The adapter parses it into GoodsAddBean entries and shows the first
             * entry's pointAddress, and it forwards the raw string as the "list" extra.
             */
            private String delivery_points;
            /**
             * Forwarded under the extra key "note"; the note field further down holds a different
             * value and is not put into that intent.
             */
            private String clause;
            private String vomitoxin;
            /**
             * Forwarded under the extra key "nocode".
             */
            private String jcceCode;
            private String  firstGoodPayment;
            private String lastGoodPayment;
            /**
             * Sent as the "conid" extra when the detail screen is opened.
             */
            private String  contract_id;
            private String otherUserMailId;
            private String otherUserBankId;
            /**
             * Flag-like values kept as strings. No getter here converts them, so callers compare
             * the raw text.
             */
            private String is_read;
            private String is_locked;
            private String barginId;
            /**
             * commodityId and commodityUpdateNo are kept as strings alongside updateNo; none of
             * them is interpreted here.
             */
            private String commodityId;
            private String commodityUpdateNo;
            private String barginCreateUser;
            private String clearingForm;
            /**
             * Contract terms are held as strings with no format checks. Note that evaluateDate is
             * a string here, unlike the long timestamps above.
             */
            private String contractPlace;
            private String deposit;
            private String evaluateDate;
            private String evaluatePriceType;
            private String floatDepositType;
            private String updateNo;

            private String buyerId;
            private String note;
            private String receiveUser;

            private String isPush;
            /**
             * Fields for a further party: the mailing address here and the five partyC fields
             * declared in the middle of the class, after some accessors. Java allows field
             * declarations anywhere in the class body.
             */
            private String partyCmailingAddress;
            public String getWarehouse() {
                return warehouse;
            }

            public void setWarehouse(String warehouse) {
                this.warehouse = warehouse;
            }

            public String getClause() {
                return clause;
            }

            public void setClause(String clause) {
                this.clause = clause;
            }

            public String getAddendum() {
                return addendum;
            }

            public void setAddendum(String addendum) {
                this.addendum = addendum;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getPartyCmailingAddress() {
                return partyCmailingAddress;
            }

            public void setPartyCmailingAddress(String partyCmailingAddress) {
                this.partyCmailingAddress = partyCmailingAddress;
            }

            private String partyCName;
            private String partyCPhone;
            private String partyCPostcode;
            private String partyCBank;
            private String partyCContacts;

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

            public String getPartyCPostcode() {
                return partyCPostcode;
            }

            public void setPartyCPostcode(String partyCPostcode) {
                this.partyCPostcode = partyCPostcode;
            }

            public String getPartyCBank() {
                return partyCBank;
            }

            public void setPartyCBank(String partyCBank) {
                this.partyCBank = partyCBank;
            }

            public String getPartyCContacts() {
                return partyCContacts;
            }

            public void setPartyCContacts(String partyCContacts) {
                this.partyCContacts = partyCContacts;
            }

            public String getJcceCode() {
                return jcceCode;
            }

            public void setJcceCode(String jcceCode) {
                this.jcceCode = jcceCode;
            }

            public String getCommodityUpdateNo() {
                return commodityUpdateNo;
            }

            public void setCommodityUpdateNo(String commodityUpdateNo) {
                this.commodityUpdateNo = commodityUpdateNo;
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

            public String getImpurity() {
                return impurity;
            }

            public void setImpurity(String impurity) {
                this.impurity = impurity;
            }

            public String getCommodityId() {
                return commodityId;
            }

            public void setCommodityId(String commodityId) {
                this.commodityId = commodityId;
            }

            public String getBarginId() {
                return barginId;
            }

            public void setBarginId(String barginId) {
                this.barginId = barginId;
            }

            public String getReceiveUser() {
                return receiveUser;
            }

            public void setReceiveUser(String receiveUser) {
                this.receiveUser = receiveUser;
            }

            public String getBarginCreateUser() {
                return barginCreateUser;
            }

            public void setBarginCreateUser(String barginCreateUser) {
                this.barginCreateUser = barginCreateUser;
            }

            public String getClearingForm() {
                return clearingForm;
            }

            public void setClearingForm(String clearingForm) {
                this.clearingForm = clearingForm;
            }

            public String getContractPlace() {
                return contractPlace;
            }

            public void setContractPlace(String contractPlace) {
                this.contractPlace = contractPlace;
            }

            public String getDeposit() {
                return deposit;
            }

            public void setDeposit(String deposit) {
                this.deposit = deposit;
            }

            public String getEvaluateDate() {
                return evaluateDate;
            }

            public void setEvaluateDate(String evaluateDate) {
                this.evaluateDate = evaluateDate;
            }

            public String getEvaluatePriceType() {
                return evaluatePriceType;
            }

            public void setEvaluatePriceType(String evaluatePriceType) {
                this.evaluatePriceType = evaluatePriceType;
            }

            public String getFloatDepositType() {
                return floatDepositType;
            }

            public void setFloatDepositType(String floatDepositType) {
                this.floatDepositType = floatDepositType;
            }

            public String getUpdateNo() {
                return updateNo;
            }

            public void setUpdateNo(String updateNo) {
                this.updateNo = updateNo;
            }

            public String getBuyerId() {
                return buyerId;
            }

            public void setBuyerId(String buyerId) {
                this.buyerId = buyerId;
            }

            public String getVomitoxin() {
                return vomitoxin;
            }

            public void setVomitoxin(String vomitoxin) {
                this.vomitoxin = vomitoxin;
            }

            /**
             * The getter names keep the underscore, so the JavaBeans property name derived from
             * getDelivery_points stays delivery_points and matches the field.
             */
            public String getDelivery_points() {
                return delivery_points;
            }

            public void setDelivery_points(String delivery_points) {
                this.delivery_points = delivery_points;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getIs_locked() {
                return is_locked;
            }

            public void setIs_locked(String is_locked) {
                this.is_locked = is_locked;
            }

            public String getIs_read() {
                return is_read;
            }

            public void setIs_read(String is_read) {
                this.is_read = is_read;
            }

            public String getContract_id() {
                return contract_id;
            }

            public void setContract_id(String contract_id) {
                this.contract_id = contract_id;
            }

            public String getOtherUserMailId() {
                return otherUserMailId;
            }

            public void setOtherUserMailId(String otherUserMailId) {
                this.otherUserMailId = otherUserMailId;
            }

            public String getOtherUserBankId() {
                return otherUserBankId;
            }

            public void setOtherUserBankId(String otherUserBankId) {
                this.otherUserBankId = otherUserBankId;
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

            public String getOut_warehouse_time_note() {
                return out_warehouse_time_note;
            }

            public void setOut_warehouse_time_note(String out_warehouse_time_note) {
                this.out_warehouse_time_note = out_warehouse_time_note;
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

            public String getQualityTestState() {
                return qualityTestState;
            }

            public void setQualityTestState(String qualityTestState) {
                this.qualityTestState = qualityTestState;
            }

            public String getContractTemplateId() {
                return contractTemplateId;
            }

            public void setContractTemplateId(String contractTemplateId) {
                this.contractTemplateId = contractTemplateId;
            }

            public String getMore_or_less() {
                return more_or_less;
            }

            public void setMore_or_less(String more_or_less) {
                this.more_or_less = more_or_less;
            }

            public String getCreateUserMailId() {
                return createUserMailId;
            }

            public void setCreateUserMailId(String createUserMailId) {
                this.createUserMailId = createUserMailId;
            }

            public String getCreateUserBankId() {
                return createUserBankId;
            }

            public void setCreateUserBankId(String createUserBankId) {
                this.createUserBankId = createUserBankId;
            }

            public String getIsPush() {
                return isPush;
            }

            public void setIsPush(String isPush) {
                this.isPush = isPush;
            }

            public String getDeliverySite() {
                return deliverySite;
            }

            public void setDeliverySite(String deliverySite) {
                this.deliverySite = deliverySite;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getVariety() {
                return variety;
            }

            public void setVariety(String variety) {
                this.variety = variety;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getMoisture() {
                return moisture;
            }

            public void setMoisture(String moisture) {
                this.moisture = moisture;
            }

            public String getMoldyKernel() {
                return moldyKernel;
            }

            public void setMoldyKernel(String moldyKernel) {
                this.moldyKernel = moldyKernel;
            }

            /**
             * Returns the raw long; turning it into a date is left to the caller, as the adapter
             * does with SimpleDateFormat.
             */
            public long getDeliveryTimeStart() {
                return deliveryTimeStart;
            }

            public void setDeliveryTimeStart(long deliveryTimeStart) {
                this.deliveryTimeStart = deliveryTimeStart;
            }

            public long getDeliveryTimeEnd() {
                return deliveryTimeEnd;
            }

            public void setDeliveryTimeEnd(long deliveryTimeEnd) {
                this.deliveryTimeEnd = deliveryTimeEnd;
            }

            public String getDeliveryMode() {
                return deliveryMode;
            }

            public void setDeliveryMode(String deliveryMode) {
                this.deliveryMode = deliveryMode;
            }

            public String getDeliveryPrice() {
                return deliveryPrice;
            }

            public void setDeliveryPrice(String deliveryPrice) {
                this.deliveryPrice = deliveryPrice;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTradeType() {
                return tradeType;
            }

            public void setTradeType(String tradeType) {
                this.tradeType = tradeType;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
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

            public String getIsBargain() {
                return isBargain;
            }

            public void setIsBargain(String isBargain) {
                this.isBargain = isBargain;
            }

            public String getServiceCharge() {
                return serviceCharge;
            }

            public void setServiceCharge(String serviceCharge) {
                this.serviceCharge = serviceCharge;
            }
            /**
             * A plain string, unrelated to DataBean's content list despite the shared name.
             */
            public String getContent() {
                return content;
            }


            public void setContent(String content) {
                this.content = content;
            }

            /**
             * Declared after its accessors; its placement inside the class body has no effect on
             * behaviour.
             */
            private String content;

        }
    }
}
