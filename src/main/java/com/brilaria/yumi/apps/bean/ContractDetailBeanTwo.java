/*
 * Models a contract detail reply as an outer envelope, holding a code, a success flag and a
 * message, that wraps one nested DataBean with the contract's parties, bank details, deposits,
 * delivery terms, quality readings and order counts. Both classes are plain mutable holders with
 * implicit no-argument constructors. Each setter stores its argument unchanged and each getter
 * returns the stored field, so nothing here parses, checks or derives a value. Amounts, counts,
 * flags and one date are held as text, while five timestamps are long, which leaves all parsing
 * and validation to whoever reads the bean. The envelope and its DataBean share no state beyond
 * the single reference from one to the other.
 */
package com.brilaria.yumi.apps.bean;

/**
 * Until setData is called, data is null and success is false, so a reader must null-check getData
 * before touching any contract field.
 */
public class ContractDetailBeanTwo {

    /**
     * Kept separately from the DataBean field also named code; nothing here copies one into the
     * other, so the two can differ.
     */
    private String code;
    /**
     * Primitive boolean, so it defaults to false rather than null, and an unset flag cannot be
     * told apart from an explicit false.
     */
    private boolean success;
    private String message;
    /**
     * A plain reference: setData stores the object it is given, not a copy, so later changes made
     * through that object show up here too.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean, so under JavaBeans rules its
     * property name is success.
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
     * Returns the stored reference or null; callers that call setters on the result change the
     * same DataBean this envelope holds.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat record of one contract in which every field has its own accessors and none depends on
     * another, so setting a value never updates a related one such as a remaining count or a
     * deposit balance; any such arithmetic is the caller's job.
     */
    public static class DataBean {

        /**
         * The five long timestamps default to 0 when never set, so a stored 0 cannot be told apart
         * from a missing value; this class does not fix a unit or epoch for them.
         */
        private long updateDate;
        private long createDate;
        private String no;
        private String deliverySite;
        private String dryingGrainInjury;
        /**
         * Stored independently of deliveryTimeEnd; nothing checks that the start comes before the
         * end.
         */
        private long deliveryTimeStart;
        private String state;
        /**
         * Prices, charges, deposits and counts are String, so they keep whatever text was set,
         * null or non-numeric included. A reader that parses them must handle both:
         * Double.parseDouble(null) throws NullPointerException, and Integer.parseInt("1.5") throws
         * NumberFormatException.
         */
        private String deliveryPrice;
        private String outBoundAbility;
        private String serviceCharge;
        private String contractPlace;
        /**
         * Held as text apart from unit; the class never joins or converts the two.
         */
        private String num;
        private long contractDate;
        private String partyBFloatDeposit;
        private String deliveryMode;
        private String partyABankAccount;
        /**
         * id, code, no and con_num are four independent text values; none is generated, checked
         * for uniqueness or derived from another here.
         */
        private String id;
        /**
         * One of several quality readings, along with dryingGrainInjury, moisture, moldyKernel,
         * unsound and vomitoxin, all kept as raw text with no range or unit check, so both "1.5"
         * and "1.5%" are stored as given.
         */
        private String impurity;       //    杂质
        private String partyBContacts;
        private String tradeType;
        private String partyBDeposit;
        private String unit;
        /**
         * Not the envelope's code: ContractDetailBeanTwo.getCode and DataBean.getCode read
         * different fields.
         */
        private String code;
        private long deliveryTimeEnd;
        private String partyAId;
        private String partyADeposit;
        private String type;
        private String partyBId;
        private String partyAPoundage;
        private String partyAContacts;
        private String partyBPoundage;
        private String commodityId;
        private String contractTemplateId;
        private String variety;
        private String isBargain;
        private String partyAName;
        private String partyBName;
        private String parentId;
        private String partyAFloatDeposit;
        /**
         * This and the other is_ and isX fields are String rather than boolean, so their getters
         * use the get prefix, any test must compare text exactly, and null means the flag was
         * never set.
         */
        private String is_locked;
        private String is_settlement_processed;
        private String moisture;
        private String is_top;
        /**
         * Held apart from is_settlement_processed; setting one leaves the other as it was.
         */
        private String is_settlement_handle;            //  结算是否处理
        /**
         * The residue, conduct, complete and may counts for side A, together with their side B
         * twins, are eight independent strings; the class keeps no sum or balance between them, so
         * changing one never adjusts another.
         */
        private String residue_assigned_num_a;         //  剩余定货数 A端
        private String residue_assigned_num_b;           //  剩余定货数 B端
        private String conduct_assigned_num_a;         //  进行中定货数 A端
        private String conduct_assigned_num_b;           //  进行中定货数 B端
        private String complete_assigned_num_a;         //  完成定货数 A端
        private String complete_assigned_num_b;        //  完成定货数 B端
        private String may_assigned_num_a;         //  可结算定货数 A端
        private String may_assigned_num_b;         //  可结算定货数 B端
        /**
         * Read through two getters, getAssigned_lev and isAssigned_lev, which both return this
         * field; setAssigned_lev is its only setter.
         */
        private String assigned_lev;         //  摊销金额
        private String con_num;         //  连续定货编号
        /**
         * No total is computed from this share count and the per-share amount in deposit; any
         * combination of the two happens outside this class.
         */
        private String float_deposit_num;         //浮动保证金份数
        private String deposit;         //每份固定保证金金额
        private String floatDepositType;               //  浮动保证金类型
        /**
         * Each party's bank name, account and holder name are set through separate setters, and
         * nothing checks that the three describe the same account.
         */
        private String partyABankUserName;                                      //    持卡人
        private String partyBBankUserName;                                      //    持卡人
        private String partyCBankUserName;                                      //    持卡人
        private String delivery_points;
        private String payment_note;                   //    付款备注
        private String out_warehouse_time_note;
        private String partyAMailbox;
        private String partyBMailbox;
        private String partyCMailbox;
        /**
         * firstGoodPayment and fristGoodPayment are two distinct fields with their own accessors;
         * setting one leaves the other unchanged, so a reader must use the one its data source
         * fills.
         */
        private String firstGoodPayment;              //    首次货款比
        private String fristGoodPayment;             //    首月货款比
        private String lastGoodPayment;           //    尾款
        private String partyCContacts;
        private String partyABank;         //   开户行
        private String partyBBank;         //   开户行
        private String partyCBank;         //   开户行
        /**
         * The have_ and receive_ deposit values are never compared here, so whether a party has
         * paid what is required has to be worked out by the caller.
         */
        private String have_partyA_deposit;   //A已经缴纳的保证金数
        private String have_partyB_deposit;   //B已经缴纳的保证金数
        private String receive_partyA_deposit;   //A需要缴纳的保证金
        private String receive_partyB_deposit;   //B需要缴纳的保证金
        private String partyCmailingAddress;
        private String isPartyAExist;          //    个人还是企业
        private String isPartyBExist;       //    个人还是企业
        private String partyCName;          //    第三方姓名
        private String partyCPhone;
        private String partyAmailingAddress;           //   甲方收货地址
        private String partyCPostcode;
        /**
         * Unlike the long timestamps above, this date is text, so its format is whatever was set
         * and it cannot be ordered numerically without parsing.
         */
        private String evaluateDate;              //    加工费用评议时间
        private String evaluatePriceType;
        private String moldyKernel;         //   霉变粒
        private String unsound;                   //    不完善粒
        private String vomitoxin;   //    呕吐毒素
        private String contract_type;
        private String createUser;
        /**
         * Kept apart from the fixed have_partyA_deposit; no combined paid amount exists in this
         * class.
         */
        private String have_partyA_float_deposit;
        private String have_partyB_float_deposit;
        private String isPartyBPay;
        private String partyAPhone;
        private String partyAPostcode;
        private String partyBBankAccount;
        private String partyBPhone;
        private String partyBPostcode;
        private String partyBmailingAddress;
        private String qualityTestState;

        /**
         * Declared apart from the main field block; Java lets fields appear anywhere in a class
         * body, so where they sit has no effect on behaviour.
         */
        private String upFileType;

        public String getUpFileType() {
            return upFileType;
        }

        public void setUpFileType(String upFileType) {
            this.upFileType = upFileType;
        }

        public String getPartyAMailbox() {
            return partyAMailbox;
        }

        public void setPartyAMailbox(String partyAMailbox) {
            this.partyAMailbox = partyAMailbox;
        }

        public String getPartyBMailbox() {
            return partyBMailbox;
        }

        public void setPartyBMailbox(String partyBMailbox) {
            this.partyBMailbox = partyBMailbox;
        }

        public String getPartyCMailbox() {
            return partyCMailbox;
        }

        public void setPartyCMailbox(String partyCMailbox) {
            this.partyCMailbox = partyCMailbox;
        }

        /**
         * Returns the stored text unchanged, or null if it was never set; no default amount is
         * supplied.
         */
        public String getReceive_partyA_deposit() {
            return receive_partyA_deposit;
        }

        public void setReceive_partyA_deposit(String receive_partyA_deposit) {
            this.receive_partyA_deposit = receive_partyA_deposit;
        }

        public String getReceive_partyB_deposit() {
            return receive_partyB_deposit;
        }

        public void setReceive_partyB_deposit(String receive_partyB_deposit) {
            this.receive_partyB_deposit = receive_partyB_deposit;
        }

        /**
         * Reads only firstGoodPayment; getFristGoodPayment further down reads a different field.
         */
        public String getFirstGoodPayment() {
            return firstGoodPayment;
        }

        public void setFirstGoodPayment(String firstGoodPayment) {
            this.firstGoodPayment = firstGoodPayment;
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

        public String getDelivery_points() {
            return delivery_points;
        }

        public void setDelivery_points(String delivery_points) {
            this.delivery_points = delivery_points;
        }

        /**
         * Returns the floating deposit paid by party A, which is separate from the fixed amount
         * returned by getHave_partyA_deposit.
         */
        public String getHave_partyA_float_deposit() {
            return have_partyA_float_deposit;
        }

        public void setHave_partyA_float_deposit(String have_partyA_float_deposit) {
            this.have_partyA_float_deposit = have_partyA_float_deposit;
        }

        public String getHave_partyB_float_deposit() {
            return have_partyB_float_deposit;
        }

        public void setHave_partyB_float_deposit(String have_partyB_float_deposit) {
            this.have_partyB_float_deposit = have_partyB_float_deposit;
        }

        public String getHave_partyA_deposit() {
            return have_partyA_deposit;
        }

        public void setHave_partyA_deposit(String have_partyA_deposit) {
            this.have_partyA_deposit = have_partyA_deposit;
        }

        public String getHave_partyB_deposit() {
            return have_partyB_deposit;
        }

        public void setHave_partyB_deposit(String have_partyB_deposit) {
            this.have_partyB_deposit = have_partyB_deposit;
        }

        /**
         * Another field declared among the accessors; like upFileType and partyCBankAccount, it
         * behaves exactly as if it were in the main block.
         */
        private String realityNum;

        public String getRealityNum() {
            return realityNum;
        }

        public void setRealityNum(String realityNum) {
            this.realityNum = realityNum;
        }

        /**
         * The field name starts with is_ and is a String, so the getter is getIs_locked and its
         * bean property is is_locked.
         */
        public String getIs_locked() {
            return is_locked;
        }

        public void setIs_locked(String is_locked) {
            this.is_locked = is_locked;
        }

        public String getPartyCBankUserName() {
            return partyCBankUserName;
        }

        public void setPartyCBankUserName(String partyCBankUserName) {
            this.partyCBankUserName = partyCBankUserName;
        }

        /**
         * Reads partyCBankAccount, which is declared further down; a method body may refer to a
         * field declared later in the class.
         */
        public String getPartyCBankAccount() {
            return partyCBankAccount;
        }

        public void setPartyCBankAccount(String partyCBankAccount) {
            this.partyCBankAccount = partyCBankAccount;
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

        private String partyCBankAccount;


        /**
         * Returns the same field as isAssigned_lev below; both calls always give identical
         * results.
         */
        public String getAssigned_lev() {
            return assigned_lev;
        }

        public String getPartyABankAccount() {
            return partyABankAccount;
        }

        public void setPartyABankAccount(String partyABankAccount) {
            this.partyABankAccount = partyABankAccount;
        }

        public String getPartyCContacts() {
            return partyCContacts;
        }

        public void setPartyCContacts(String partyCContacts) {
            this.partyCContacts = partyCContacts;
        }

        public String getPartyCmailingAddress() {
            return partyCmailingAddress;
        }

        public void setPartyCmailingAddress(String partyCmailingAddress) {
            this.partyCmailingAddress = partyCmailingAddress;
        }

        /**
         * Returns 0 when the contract date was never set.
         */
        public long getContractDate() {
            return contractDate;
        }

        public void setContractDate(long contractDate) {
            this.contractDate = contractDate;
        }

        public String getImpurity() {
            return impurity;
        }

        public void setImpurity(String impurity) {
            this.impurity = impurity;
        }

        /**
         * Returns a String despite its is prefix; JavaBeans tools accept an is-getter only for
         * boolean, so they read this value through getAssigned_lev, while direct calls to either
         * method return the same text.
         */
        public String isAssigned_lev() {
            return assigned_lev;
        }

        public void setAssigned_lev(String assigned_lev) {
            this.assigned_lev = assigned_lev;
        }

        public String getPartyAContacts() {
            return partyAContacts;
        }

        public void setPartyAContacts(String partyAContacts) {
            this.partyAContacts = partyAContacts;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        /**
         * Reads fristGoodPayment only; a value stored with setFirstGoodPayment is not seen here.
         */
        public String getFristGoodPayment() {
            return fristGoodPayment;
        }

        public void setFristGoodPayment(String fristGoodPayment) {
            this.fristGoodPayment = fristGoodPayment;
        }

        public String getIsPartyAExist() {
            return isPartyAExist;
        }

        public void setIsPartyAExist(String isPartyAExist) {
            this.isPartyAExist = isPartyAExist;
        }

        public String getContractPlace() {
            return contractPlace;
        }

        public void setContractPlace(String contractPlace) {
            this.contractPlace = contractPlace;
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

        public String getConduct_assigned_num_b() {
            return conduct_assigned_num_b;
        }

        public void setConduct_assigned_num_b(String conduct_assigned_num_b) {
            this.conduct_assigned_num_b = conduct_assigned_num_b;
        }

        public String getConduct_assigned_num_a() {
            return conduct_assigned_num_a;
        }

        public void setConduct_assigned_num_a(String conduct_assigned_num_a) {
            this.conduct_assigned_num_a = conduct_assigned_num_a;
        }

        /**
         * Free text with no fixed set of values, so any comparison must match the stored string
         * exactly, case included.
         */
        public String getFloatDepositType() {
            return floatDepositType;
        }

        public void setFloatDepositType(String floatDepositType) {
            this.floatDepositType = floatDepositType;
        }

        public String getServiceCharge() {
            return serviceCharge;
        }

        public void setServiceCharge(String serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public String getContractTemplateId() {
            return contractTemplateId;
        }

        public void setContractTemplateId(String contractTemplateId) {
            this.contractTemplateId = contractTemplateId;
        }

        public String getDeliveryMode() {
            return deliveryMode;
        }

        public void setDeliveryMode(String deliveryMode) {
            this.deliveryMode = deliveryMode;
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

        /**
         * The contract state is unrestricted text; no transition or valid value is enforced, so a
         * caller may store any string.
         */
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

        public String getEvaluateDate() {
            return evaluateDate;
        }

        public void setEvaluateDate(String evaluateDate) {
            this.evaluateDate = evaluateDate;
        }

        public String getPartyAName() {
            return partyAName;
        }

        public void setPartyAName(String partyAName) {
            this.partyAName = partyAName;
        }

        public String getPartyABank() {
            return partyABank;
        }

        public void setPartyABank(String partyABank) {
            this.partyABank = partyABank;
        }

        public String getMay_assigned_num_b() {
            return may_assigned_num_b;
        }

        public void setMay_assigned_num_b(String may_assigned_num_b) {
            this.may_assigned_num_b = may_assigned_num_b;
        }

        /**
         * A text flag, so a null result means it was never set rather than false.
         */
        public String getIsPartyBPay() {
            return isPartyBPay;
        }

        public void setIsPartyBPay(String isPartyBPay) {
            this.isPartyBPay = isPartyBPay;
        }

        public String getMoldyKernel() {
            return moldyKernel;
        }

        public void setMoldyKernel(String moldyKernel) {
            this.moldyKernel = moldyKernel;
        }

        public String getLastGoodPayment() {
            return lastGoodPayment;
        }

        public void setLastGoodPayment(String lastGoodPayment) {
            this.lastGoodPayment = lastGoodPayment;
        }

        public String getMay_assigned_num_a() {
            return may_assigned_num_a;
        }

        public void setMay_assigned_num_a(String may_assigned_num_a) {
            this.may_assigned_num_a = may_assigned_num_a;
        }

        public String getPartyADeposit() {
            return partyADeposit;
        }

        public void setPartyADeposit(String partyADeposit) {
            this.partyADeposit = partyADeposit;
        }

        public String getPartyAPhone() {
            return partyAPhone;
        }

        public void setPartyAPhone(String partyAPhone) {
            this.partyAPhone = partyAPhone;
        }

        /**
         * Returns the raw moisture text without parsing or unit conversion.
         */
        public String getMoisture() {
            return moisture;
        }

        public void setMoisture(String moisture) {
            this.moisture = moisture;
        }

        public String getPartyBName() {
            return partyBName;
        }

        public void setPartyBName(String partyBName) {
            this.partyBName = partyBName;
        }

        public String getContract_type() {
            return contract_type;
        }

        public void setContract_type(String contract_type) {
            this.contract_type = contract_type;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getPartyBId() {
            return partyBId;
        }

        public void setPartyBId(String partyBId) {
            this.partyBId = partyBId;
        }

        public String getVomitoxin() {
            return vomitoxin;
        }

        public void setVomitoxin(String vomitoxin) {
            this.vomitoxin = vomitoxin;
        }

        /**
         * Returns 0 when the end time was never set, so a 0 end alongside a non-zero start shows a
         * missing value, not an inverted range.
         */
        public long getDeliveryTimeEnd() {
            return deliveryTimeEnd;
        }

        public void setDeliveryTimeEnd(long deliveryTimeEnd) {
            this.deliveryTimeEnd = deliveryTimeEnd;
        }

        public String getPartyBFloatDeposit() {
            return partyBFloatDeposit;
        }

        public void setPartyBFloatDeposit(String partyBFloatDeposit) {
            this.partyBFloatDeposit = partyBFloatDeposit;
        }

        public String getPartyAPoundage() {
            return partyAPoundage;
        }

        public void setPartyAPoundage(String partyAPoundage) {
            this.partyAPoundage = partyAPoundage;
        }

        /**
         * The per-share fixed deposit as text; getFloat_deposit_num gives the share count, and
         * this class never multiplies them.
         */
        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getFloat_deposit_num() {
            return float_deposit_num;
        }

        public void setFloat_deposit_num(String float_deposit_num) {
            this.float_deposit_num = float_deposit_num;
        }

        public String getPartyAFloatDeposit() {
            return partyAFloatDeposit;
        }

        public void setPartyAFloatDeposit(String partyAFloatDeposit) {
            this.partyAFloatDeposit = partyAFloatDeposit;
        }

        public String getPartyCName() {
            return partyCName;
        }

        public void setPartyCName(String partyCName) {
            this.partyCName = partyCName;
        }

        public String getPartyCPostcode() {
            return partyCPostcode;
        }

        public void setPartyCPostcode(String partyCPostcode) {
            this.partyCPostcode = partyCPostcode;
        }

        /**
         * Unrestricted text, like state; no link between the two is maintained here.
         */
        public String getQualityTestState() {
            return qualityTestState;
        }

        public void setQualityTestState(String qualityTestState) {
            this.qualityTestState = qualityTestState;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getPartyBContacts() {
            return partyBContacts;
        }

        public void setPartyBContacts(String partyBContacts) {
            this.partyBContacts = partyBContacts;
        }

        /**
         * Not refreshed when any setter runs; it changes only through setUpdateDate.
         */
        public long getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(long updateDate) {
            this.updateDate = updateDate;
        }

        public String getResidue_assigned_num_b() {
            return residue_assigned_num_b;
        }

        public void setResidue_assigned_num_b(String residue_assigned_num_b) {
            this.residue_assigned_num_b = residue_assigned_num_b;
        }

        /**
         * The contract's own code, not the envelope's response code of the same name.
         */
        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getIs_settlement_handle() {
            return is_settlement_handle;
        }

        public void setIs_settlement_handle(String is_settlement_handle) {
            this.is_settlement_handle = is_settlement_handle;
        }

        /**
         * Returns the remaining A-side count exactly as stored; it is not recomputed from the
         * conduct or complete counts.
         */
        public String getResidue_assigned_num_a() {
            return residue_assigned_num_a;
        }

        public void setResidue_assigned_num_a(String residue_assigned_num_a) {
            this.residue_assigned_num_a = residue_assigned_num_a;
        }

        public String getPartyAPostcode() {
            return partyAPostcode;
        }

        public void setPartyAPostcode(String partyAPostcode) {
            this.partyAPostcode = partyAPostcode;
        }

        public String getPartyAmailingAddress() {
            return partyAmailingAddress;
        }

        public void setPartyAmailingAddress(String partyAmailingAddress) {
            this.partyAmailingAddress = partyAmailingAddress;
        }

        public String getVariety() {
            return variety;
        }

        public void setVariety(String variety) {
            this.variety = variety;
        }

        public String getTradeType() {
            return tradeType;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }

        public String getPartyBPhone() {
            return partyBPhone;
        }

        public void setPartyBPhone(String partyBPhone) {
            this.partyBPhone = partyBPhone;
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

        /**
         * Returns stored text only; no numbering sequence is generated or advanced here.
         */
        public String getCon_num() {
            return con_num;
        }

        public void setCon_num(String con_num) {
            this.con_num = con_num;
        }

        public String getPartyBDeposit() {
            return partyBDeposit;
        }

        public void setPartyBDeposit(String partyBDeposit) {
            this.partyBDeposit = partyBDeposit;
        }

        public String getPartyBmailingAddress() {
            return partyBmailingAddress;
        }

        public void setPartyBmailingAddress(String partyBmailingAddress) {
            this.partyBmailingAddress = partyBmailingAddress;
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

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        /**
         * Price as text, so trailing zeros survive: "12.50" stays "12.50", whereas
         * Double.parseDouble would turn it into 12.5.
         */
        public String getDeliveryPrice() {
            return deliveryPrice;
        }

        public void setDeliveryPrice(String deliveryPrice) {
            this.deliveryPrice = deliveryPrice;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getIs_top() {
            return is_top;
        }

        public void setIs_top(String is_top) {
            this.is_top = is_top;
        }

        /**
         * Returns 0 when the start time was never set.
         */
        public long getDeliveryTimeStart() {
            return deliveryTimeStart;
        }

        public void setDeliveryTimeStart(long deliveryTimeStart) {
            this.deliveryTimeStart = deliveryTimeStart;
        }

        /**
         * Independent of getIs_settlement_handle; the two flags may hold conflicting values.
         */
        public String getIs_settlement_processed() {
            return is_settlement_processed;
        }

        public void setIs_settlement_processed(String is_settlement_processed) {
            this.is_settlement_processed = is_settlement_processed;
        }

        public String getPartyCPhone() {
            return partyCPhone;
        }

        public void setPartyCPhone(String partyCPhone) {
            this.partyCPhone = partyCPhone;
        }

        public String getPartyBPoundage() {
            return partyBPoundage;
        }

        public void setPartyBPoundage(String partyBPoundage) {
            this.partyBPoundage = partyBPoundage;
        }

        public String getPartyAId() {
            return partyAId;
        }

        public void setPartyAId(String partyAId) {
            this.partyAId = partyAId;
        }

        /**
         * Free text read without checks; nothing ties it to evaluateDate.
         */
        public String getEvaluatePriceType() {
            return evaluatePriceType;
        }

        public void setEvaluatePriceType(String evaluatePriceType) {
            this.evaluatePriceType = evaluatePriceType;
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

        /**
         * Because the field itself begins with is and is a String, the getter is getIsPartyBExist
         * and its bean property name is isPartyBExist.
         */
        public String getIsPartyBExist() {
            return isPartyBExist;
        }

        public void setIsPartyBExist(String isPartyBExist) {
            this.isPartyBExist = isPartyBExist;
        }
    }
}
