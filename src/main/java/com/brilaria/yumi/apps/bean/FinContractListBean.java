/*
 * Holds one paged list result of contract records as plain mutable objects. The outer class
 * carries a string code, a success flag, a message and a DataDTO payload. DataDTO carries two page
 * counters and the list of ContentDTO rows, and each row is a flat record of contract fields. No
 * accessor validates, converts or derives anything, so each getter returns exactly the last value
 * given to its setter. A reader walks from the outer object through getData() to getContent() and
 * then to each row's getters.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * Top-level holder for the result. Its three scalar fields sit beside the payload, so a caller can
 * check the flag and message without touching getData(). The class keeps the default no-argument
 * constructor, so an instance starts with every field at its Java default until the setters run.
 */
public class FinContractListBean {

    /**
     * Kept as text rather than a number, so it must be compared with equals, not ==. An unset code
     * reads as null.
     */
    private String code;
    /**
     * A primitive boolean, so an instance whose setter was never called reports false, the same as
     * an explicit failure; the two cases cannot be told apart from this field alone.
     */
    private boolean success;
    private String message;
    /**
     * Null until setData is called. A caller chaining getData().getContent() must check for null
     * first, or that chain throws NullPointerException.
     */
    private DataDTO data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The is-prefix follows the JavaBeans rule for boolean getters, so bean introspection names
     * this property success, matching the field.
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
     * Returns the stored reference itself, so changes made through the returned DataDTO are seen
     * by every other holder of this object.
     */
    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Declared static, so a DataDTO can be built and filled on its own without an enclosing result
     * object and then attached through setData.
     */
    public static class DataDTO {

        /**
         * Both counters are plain ints that default to 0, and nothing here relates them to each
         * other or to the size of content. For example, totals of 25 with three rows in content is
         * a state this class accepts as is.
         */
        private int totalPage;
        private int totals;
        /**
         * Null until set, which differs from an empty list: code that loops over getContent() must
         * handle the null case separately from the empty case.
         */
        private List<ContentDTO> content;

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
         * Hands back the same list object held in the field, not a copy, so adding or removing
         * rows through the result changes this DataDTO as well.
         */
        public List<ContentDTO> getContent() {
            return content;
        }

        /**
         * Stores the caller's list reference directly. Later changes the caller makes to that list
         * show up here, and a null argument simply clears the field.
         */
        public void setContent(List<ContentDTO> content) {
            this.content = content;
        }

        /**
         * One contract row. Every field is independent and has its own getter and setter pair; no
         * method reads two fields together or computes a value from them.
         */
        public static class ContentDTO {

            private String attachmentId;
            private String id;
            private String type;
            /**
             * The party A and party B ids are stored alongside their display names further down.
             * The class does not keep an id in step with its name, so the two can differ if set
             * separately.
             */
            private String partyAId;
            private String partyBId;
            private String warehouse;
            private String storageLegworkId;
            private String markerLegworkId;
            private String no;
            private String contractPlace;
            private String signDate;
            /**
             * Money and rate values such as guarantyRate, amount and loanAmount are text, so no
             * arithmetic happens in this class. A caller must parse them, and must handle null or
             * non-numeric text when doing so.
             */
            private String guarantyRate;
            private String amount;
            /**
             * Unlike the text amounts around it, this ratio and the two thirty-day rates below are
             * doubles. They default to 0.0 when never set, which cannot be told apart from a real
             * zero.
             */
            private double paymentRatio;
            private String warehouseAddress;
            private String state;
            private String codePrice;
            private String floatCodePrice;
            private String loanAmount;
            private double thirtyDayRate;
            private double mosThirtyDayRate;
            /**
             * The loan, financing, postpone-delivery, create and update times are longs, while
             * signDate is kept as a String. An unset long reads as 0, so callers that treat these
             * as instants must decide how to treat 0.
             */
            private long loanStartDate;
            private long loanEndDate;
            private long postponeDeliveryTimeEnd;
            private String partyAName;
            private String partyBName;
            private String partyBBank;
            private String partyBBankAccount;
            /**
             * The field name keeps its underscore, and its accessors are getIs_delete and
             * setIs_delete. JavaBeans introspection therefore names the property is_delete,
             * exactly as the field is spelled.
             */
            private String is_delete;
            private String createUser;
            private String receiveSupervisionFee;
            private String floatCodeFall;
            private String floatCode;
            private String amountUpper;
            private String financingUnit;
            private long financingTimeStart;
            private long financingTimeEnd;
            /**
             * This row-level code is a separate field from the outer result's code; the two are
             * stored and read independently.
             */
            private String code;
            private String codeYear;
            private String codeMonth;
            private String floatCodeYear;
            private String floatCodeMonth;
            private String floatCodeFallDeposit;
            private String repaymentAmount;
            /**
             * num, realityNum and repaymentNum are counts kept as text, so a comparison between
             * them needs parsing first; plain string comparison would order "10" before "9".
             */
            private String num;
            private String realityNum;
            private String repaymentNum;
            /**
             * stateName sits beside state as a second text field. The class does not derive one
             * from the other, so both must be set to keep them consistent.
             */
            private String stateName;
            private String marketLegwork;
            private String overState;

            private long createDate;
            private long updateDate;

            private String storageLegwork;
            private String receiveInterest;
            private String supervisionFeeCriterion;

            /**
             * The accessors below follow no particular order relative to the fields, and each
             * touches only its own field.
             */
            public long getPostponeDeliveryTimeEnd() {
                return postponeDeliveryTimeEnd;
            }

            public void setPostponeDeliveryTimeEnd(long postponeDeliveryTimeEnd) {
                this.postponeDeliveryTimeEnd = postponeDeliveryTimeEnd;
            }

            public String getStateName() {
                return stateName;
            }

            public void setStateName(String stateName) {
                this.stateName = stateName;
            }

            public String getAttachmentId() {
                return attachmentId;
            }

            public void setAttachmentId(String attachmentId) {
                this.attachmentId = attachmentId;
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
             * Returns the primitive value directly, so an unset ratio comes back as 0.0 rather
             * than null.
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

            /**
             * A long read back exactly as stored; 0 when never set.
             */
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
             * The underscore in the accessor name is kept so the derived bean property is
             * is_delete.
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
             * Holds the end time as set. Nothing compares it with loanStartDate, so an end earlier
             * than the start is stored without complaint.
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
