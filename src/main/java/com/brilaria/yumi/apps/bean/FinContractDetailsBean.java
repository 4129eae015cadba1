/*
 * Holds the result of a financing-contract detail lookup as three nested plain objects: an outer
 * envelope with a status code, a success flag and a message; a DataDTO wrapper; and a
 * FinancingContractDTO that carries the contract's own fields. Every class here only stores values
 * through getters and setters, and none of them validates, converts or computes anything. A reader
 * reaches a contract value by calling getData(), then getFinancingContract(), then the field
 * getter. Each of the first two steps returns null until its setter has been given an object.
 * Values may be filled in any order, and nothing ties the success flag to whether data is present.
 */
package com.brilaria.yumi.apps.bean;

/**
 * 融资合同详情
 */
public class FinContractDetailsBean {

    /**
     * Envelope-level code, kept apart from the contract's own code field inside
     * FinancingContractDTO, so setting one never changes the other.
     */
    private String code;
    /**
     * Primitive flag, so it reads false until setSuccess is called; an envelope that was never
     * filled in looks the same as one that reports failure.
     */
    private boolean success;
    private String message;
    /**
     * Null until setData is called, so callers must check it before going down to the contract.
     */
    private DataDTO data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The boolean getter uses the is-prefix, unlike the get-prefix used for every other field, so
     * code that looks accessors up by name must use isSuccess.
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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Intermediate wrapper whose only content is the financing contract, which adds a second null
     * check on the path from the envelope to the contract fields.
     */
    public static class DataDTO {

        /**
         * Null until setFinancingContract is called, so getData().getFinancingContract() can still
         * yield null even when data itself is set.
         */
        private FinancingContractDTO financingContract;

        public FinancingContractDTO getFinancingContract() {
            return financingContract;
        }

        public void setFinancingContract(FinancingContractDTO financingContract) {
            this.financingContract = financingContract;
        }

        /**
         * Flat record of one financing contract with no logic of its own. Most values, including
         * amounts, rates, ratios and quantities, are kept as Strings, so any arithmetic needs the
         * caller to parse them and to handle null, empty or non-numeric text. Only the three
         * double fields and the seven long fields use primitive types, and those read 0 when never
         * set.
         */
        public static class FinancingContractDTO {

            private String id;
            private String type;
            private String state;
            private String code;
            /**
             * amount and amountUpper are independent Strings; updating one leaves the other as it
             * was, so keeping them consistent is up to whoever sets them.
             */
            private String amount;
            private String amountUpper;
            private String codeYear;
            private String codeMonth;
            /**
             * The float-prefixed fields parallel code, codePrice, codeYear and codeMonth one for
             * one, but the two sets are stored separately, with no copying or checking between
             * them.
             */
            private String floatCode;
            private String codePrice;
            private String floatCodePrice;
            private String floatCodeYear;
            private String floatCodeMonth;
            /**
             * The only date held as a String, while the other time fields are long, so it cannot
             * be compared with them without parsing, and no format is fixed here.
             */
            private String signDate;
            private String contractPlace;
            private String partyAId;
            /**
             * num and realityNum are both Strings, so comparing the two quantities means parsing
             * each; a plain string comparison would order "9" after "10".
             */
            private String num;
            private String realityNum;
            /**
             * Stored as double, so an unset rate reads 0.0 rather than null, and a fractional
             * value such as 0.1 is held as the nearest binary double rather than exactly.
             */
            private double thirtyDayRate;
            private double paymentRatio;
            /**
             * The long time fields start at 0 and read 0 when unset, so 0 cannot be told apart
             * from a missing value. Nothing here checks that a start value precedes its end value,
             * for example financingTimeStart against financingTimeEnd or loanStartDate against
             * loanEndDate.
             */
            private long financingTimeStart;
            private long financingTimeEnd;
            private double mosThirtyDayRate;
            private long postponeDeliveryTimeEnd;
            private long loanEndDate;
            private long loanStartDate;
            private long createDate;
            private long updateDate;
            private String createUser;
            private String marketCommonNote;
            private String marketNote;
            private String storageCommonNote;
            private String storageNote;
            private String settlementCommonNote;
            /**
             * Held as text rather than a boolean, so a caller must compare it against the exact
             * text the producer uses, and null is possible alongside those values.
             */
            private String is_delete;
            /**
             * overState and stateName sit beside state as three separate Strings; nothing keeps
             * them in step when one changes.
             */
            private String overState;
            private String stateName;
            /**
             * The legwork fields come in pairs of an id and a display value, and nothing checks
             * that the two in a pair match.
             */
            private String markerLegworkId;
            private String marketLegwork;
            private String storageLegworkId;
            private String storageLegwork;
            private String financingUnit;
            /**
             * The bank name and account number are stored as separate Strings with no format or
             * length check.
             */
            private String partyBBank;
            private String partyBBankAccount;
            private String receiveInterest;
            private String supervisionFeeCriterion;//监管费费率
            private String partyAName;
            private String partyBName;
            private String attachmentName;
            private String attachmentId;
            private String no;
            private String warehouse;
            private String warehouseAddress;
            private String note;
            /**
             * Kept separate from amount and repaymentAmount; none of the three is derived from the
             * others here.
             */
            private String loanAmount;//放款金额
            private String receiveSupervisionFee;//合计-实收监管费
            private String floatCodeFall;//实提短少数量赔偿
            private String floatCodeFallDeposit;//撤票时押金扣罚标准
            private String guarantyRate;//保证金比例
            private String repaymentAmount;//回款金额
            private String repaymentNum;//赎货数量(吨)
            private String partyBId;
            /**
             * Kept as one raw String and never parsed in this class, so any JSON structure inside
             * it is checked only by whoever parses it; invalid or empty text is stored exactly as
             * given.
             */
            private String computePriceJsonArr;//描述的多个公式计价列表
            /**
             * Text rather than a boolean, and nothing here links its value to whether
             * computePriceJsonArr or price is filled.
             */
            private String is_morePrice;//判断是否是多公式
            private String price;//单价

            /**
             * Every accessor below returns or replaces its field directly. Setters accept null and
             * do no trimming or parsing, so a value read back is the reference last stored;
             * Strings are immutable, so sharing that reference cannot change it.
             */
            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            /**
             * The accessor names keep the underscore of the field, unlike the camel-case pattern
             * of the rest, so any code that calls or maps them by name must use these exact
             * spellings.
             */
            public String getIs_morePrice() {
                return is_morePrice;
            }

            public void setIs_morePrice(String is_morePrice) {
                this.is_morePrice = is_morePrice;
            }

            /**
             * Returns the raw text untouched; an empty string and null both pass straight through.
             */
            public String getComputePriceJsonArr() {
                return computePriceJsonArr;
            }

            public void setComputePriceJsonArr(String computePriceJsonArr) {
                this.computePriceJsonArr = computePriceJsonArr;
            }

            /**
             * Returns 0 when the field was never set, the same as a stored zero.
             */
            public long getPostponeDeliveryTimeEnd() {
                return postponeDeliveryTimeEnd;
            }

            public void setPostponeDeliveryTimeEnd(long postponeDeliveryTimeEnd) {
                this.postponeDeliveryTimeEnd = postponeDeliveryTimeEnd;
            }

            public String getMarketCommonNote() {
                return marketCommonNote;
            }

            public void setMarketCommonNote(String marketCommonNote) {
                this.marketCommonNote = marketCommonNote;
            }

            public String getMarketNote() {
                return marketNote;
            }

            public void setMarketNote(String marketNote) {
                this.marketNote = marketNote;
            }

            public String getStorageCommonNote() {
                return storageCommonNote;
            }

            public void setStorageCommonNote(String storageCommonNote) {
                this.storageCommonNote = storageCommonNote;
            }

            public String getStorageNote() {
                return storageNote;
            }

            public void setStorageNote(String storageNote) {
                this.storageNote = storageNote;
            }

            public String getSettlementCommonNote() {
                return settlementCommonNote;
            }

            public void setSettlementCommonNote(String settlementCommonNote) {
                this.settlementCommonNote = settlementCommonNote;
            }

            public String getStateName() {
                return stateName;
            }

            public void setStateName(String stateName) {
                this.stateName = stateName;
            }

            public String getAttachmentName() {
                return attachmentName;
            }

            public void setAttachmentName(String attachmentName) {
                this.attachmentName = attachmentName;
            }

            public String getAttachmentId() {
                return attachmentId;
            }

            public void setAttachmentId(String attachmentId) {
                this.attachmentId = attachmentId;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getFloatCodeYear() {
                return floatCodeYear;
            }

            public void setFloatCodeYear(String floatCodeYear) {
                this.floatCodeYear = floatCodeYear;
            }

            public String getWarehouseAddress() {
                return warehouseAddress;
            }

            public void setWarehouseAddress(String warehouseAddress) {
                this.warehouseAddress = warehouseAddress;
            }

            public String getOverState() {
                return overState;
            }

            public void setOverState(String overState) {
                this.overState = overState;
            }

            public String getMarketLegwork() {
                return marketLegwork;
            }

            public void setMarketLegwork(String marketLegwork) {
                this.marketLegwork = marketLegwork;
            }

            /**
             * A never-set ratio reads 0.0, so a caller cannot tell a genuine zero payment ratio
             * from an absent one.
             */
            public double getPaymentRatio() {
                return paymentRatio;
            }

            public void setPaymentRatio(double paymentRatio) {
                this.paymentRatio = paymentRatio;
            }

            public long getFinancingTimeStart() {
                return financingTimeStart;
            }

            public void setFinancingTimeStart(long financingTimeStart) {
                this.financingTimeStart = financingTimeStart;
            }

            public String getReceiveSupervisionFee() {
                return receiveSupervisionFee;
            }

            public void setReceiveSupervisionFee(String receiveSupervisionFee) {
                this.receiveSupervisionFee = receiveSupervisionFee;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getContractPlace() {
                return contractPlace;
            }

            public void setContractPlace(String contractPlace) {
                this.contractPlace = contractPlace;
            }

            public String getSignDate() {
                return signDate;
            }

            public void setSignDate(String signDate) {
                this.signDate = signDate;
            }

            public String getStorageLegwork() {
                return storageLegwork;
            }

            public void setStorageLegwork(String storageLegwork) {
                this.storageLegwork = storageLegwork;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getCodeYear() {
                return codeYear;
            }

            public void setCodeYear(String codeYear) {
                this.codeYear = codeYear;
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

            public String getPartyBBank() {
                return partyBBank;
            }

            public void setPartyBBank(String partyBBank) {
                this.partyBBank = partyBBank;
            }

            public String getPartyAName() {
                return partyAName;
            }

            public void setPartyAName(String partyAName) {
                this.partyAName = partyAName;
            }

            /**
             * Returns the double exactly as stored; any rounding for display is left to the
             * caller.
             */
            public double getThirtyDayRate() {
                return thirtyDayRate;
            }

            public void setThirtyDayRate(double thirtyDayRate) {
                this.thirtyDayRate = thirtyDayRate;
            }

            public String getCodePrice() {
                return codePrice;
            }

            public void setCodePrice(String codePrice) {
                this.codePrice = codePrice;
            }

            public long getLoanStartDate() {
                return loanStartDate;
            }

            public void setLoanStartDate(long loanStartDate) {
                this.loanStartDate = loanStartDate;
            }

            public String getFinancingUnit() {
                return financingUnit;
            }

            public void setFinancingUnit(String financingUnit) {
                this.financingUnit = financingUnit;
            }

            public String getMarkerLegworkId() {
                return markerLegworkId;
            }

            public void setMarkerLegworkId(String markerLegworkId) {
                this.markerLegworkId = markerLegworkId;
            }

            public String getWarehouse() {
                return warehouse;
            }

            public void setWarehouse(String warehouse) {
                this.warehouse = warehouse;
            }

            public String getPartyBName() {
                return partyBName;
            }

            public void setPartyBName(String partyBName) {
                this.partyBName = partyBName;
            }

            /**
             * Independent of thirtyDayRate; setting one does not change the other.
             */
            public double getMosThirtyDayRate() {
                return mosThirtyDayRate;
            }

            public void setMosThirtyDayRate(double mosThirtyDayRate) {
                this.mosThirtyDayRate = mosThirtyDayRate;
            }

            public String getStorageLegworkId() {
                return storageLegworkId;
            }

            public void setStorageLegworkId(String storageLegworkId) {
                this.storageLegworkId = storageLegworkId;
            }

            public String getPartyBId() {
                return partyBId;
            }

            public void setPartyBId(String partyBId) {
                this.partyBId = partyBId;
            }

            public String getFloatCodeFall() {
                return floatCodeFall;
            }

            public void setFloatCodeFall(String floatCodeFall) {
                this.floatCodeFall = floatCodeFall;
            }

            public String getCodeMonth() {
                return codeMonth;
            }

            public void setCodeMonth(String codeMonth) {
                this.codeMonth = codeMonth;
            }

            public String getNo() {
                return no;
            }

            public void setNo(String no) {
                this.no = no;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }

            public String getRepaymentAmount() {
                return repaymentAmount;
            }

            public void setRepaymentAmount(String repaymentAmount) {
                this.repaymentAmount = repaymentAmount;
            }

            /**
             * Contract-level code, separate from the envelope's getCode in the outer class.
             */
            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getReceiveInterest() {
                return receiveInterest;
            }

            public void setReceiveInterest(String receiveInterest) {
                this.receiveInterest = receiveInterest;
            }

            public String getGuarantyRate() {
                return guarantyRate;
            }

            public void setGuarantyRate(String guarantyRate) {
                this.guarantyRate = guarantyRate;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            /**
             * Returns the amount as text, so summing it with loanAmount or repaymentAmount needs
             * parsing first.
             */
            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public long getFinancingTimeEnd() {
                return financingTimeEnd;
            }

            public void setFinancingTimeEnd(long financingTimeEnd) {
                this.financingTimeEnd = financingTimeEnd;
            }

            public String getFloatCodePrice() {
                return floatCodePrice;
            }

            public void setFloatCodePrice(String floatCodePrice) {
                this.floatCodePrice = floatCodePrice;
            }

            public String getRepaymentNum() {
                return repaymentNum;
            }

            public void setRepaymentNum(String repaymentNum) {
                this.repaymentNum = repaymentNum;
            }

            public String getAmountUpper() {
                return amountUpper;
            }

            public void setAmountUpper(String amountUpper) {
                this.amountUpper = amountUpper;
            }

            public String getLoanAmount() {
                return loanAmount;
            }

            public void setLoanAmount(String loanAmount) {
                this.loanAmount = loanAmount;
            }

            /**
             * Returns the text as stored, which may be null; callers testing it should compare
             * with the constant first to avoid a NullPointerException.
             */
            public String getIs_delete() {
                return is_delete;
            }

            public void setIs_delete(String is_delete) {
                this.is_delete = is_delete;
            }

            public String getSupervisionFeeCriterion() {
                return supervisionFeeCriterion;
            }

            public void setSupervisionFeeCriterion(String supervisionFeeCriterion) {
                this.supervisionFeeCriterion = supervisionFeeCriterion;
            }

            public String getFloatCodeFallDeposit() {
                return floatCodeFallDeposit;
            }

            public void setFloatCodeFallDeposit(String floatCodeFallDeposit) {
                this.floatCodeFallDeposit = floatCodeFallDeposit;
            }

            public String getPartyBBankAccount() {
                return partyBBankAccount;
            }

            public void setPartyBBankAccount(String partyBBankAccount) {
                this.partyBBankAccount = partyBBankAccount;
            }

            public String getPartyAId() {
                return partyAId;
            }

            public void setPartyAId(String partyAId) {
                this.partyAId = partyAId;
            }

            public String getFloatCode() {
                return floatCode;
            }

            public void setFloatCode(String floatCode) {
                this.floatCode = floatCode;
            }

            public String getFloatCodeMonth() {
                return floatCodeMonth;
            }

            public void setFloatCodeMonth(String floatCodeMonth) {
                this.floatCodeMonth = floatCodeMonth;
            }

            public String getRealityNum() {
                return realityNum;
            }

            public void setRealityNum(String realityNum) {
                this.realityNum = realityNum;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            /**
             * Like the other long getters, it returns 0 when unset, and the class does not fix the
             * time unit.
             */
            public long getLoanEndDate() {
                return loanEndDate;
            }

            public void setLoanEndDate(long loanEndDate) {
                this.loanEndDate = loanEndDate;
            }
        }
    }
}
