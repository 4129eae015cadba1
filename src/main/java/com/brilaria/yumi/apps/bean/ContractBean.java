/*
 * Holds one paged list response as plain mutable objects. The outer bean carries a code, a success
 * flag, a message and a DataBean. The DataBean carries page counts and a list of ContentBean
 * records, and each ContentBean is one contract record with several dozen fields. No method
 * computes or checks anything: each accessor reads or writes exactly one field, so values come
 * back out of the getters exactly as they were set. Unset fields keep Java defaults, which are
 * null for String, List and DataBean, false for boolean, and 0 for int and long.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * This is the top-level envelope. It declares no constructor, so Java supplies a public no-arg
 * one, and every field holds its default until a setter runs.
 */
public class ContractBean{

    /**
     * Kept as a String, so a caller that needs a numeric status must parse it and handle null. It
     * is a different field from the code held by each ContentBean.
     */
    private String code;
    /**
     * This is a primitive boolean, so an envelope whose setter never ran reads as false rather
     * than as unknown. Nothing here derives it from code or message.
     */
    private boolean success;
    private String message;
    /**
     * Stays null until setData runs, so a caller reaching into getData().getContent() must check
     * for null at both levels.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean, so under JavaBean conventions
     * the property is named success.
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
     * Returns the stored reference itself, so changes made through the returned DataBean are seen
     * by anyone else holding this envelope.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared as a static nested class, so it can be created with new ContractBean.DataBean()
     * without an outer instance. It has no access to the envelope's fields.
     */
    public static class DataBean {

        /**
         * An int that reads 0 when unset. Nothing here checks it against totals or against the
         * size of content.
         */
        private int totalPage;
        /**
         * Held separately from totalPage and from the list's size. The bean keeps whatever values
         * it is given, even if they disagree.
         */
        private int totals;
        /**
         * The records for this page. The field is null, not an empty list, when it was never set.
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
         * Hands back the same List instance held here, so adding or removing items through it
         * changes this DataBean.
         */
        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * Stores the given list by reference without copying it, so later changes the caller makes
         * to that list show through getContent.
         */
        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * Holds one contract record. Its fields are declared in scattered order between the
         * accessors, but Java lets a method use a field declared further down, so this order has
         * no effect. Most values are Strings, including quantities, deposits, fees and status
         * flags, so any arithmetic or code comparison needs the caller to parse the text and
         * handle null.
         */
        public static class ContentBean {
            private String upFileType;
            private String parentId;//平台订单号
            /**
             * A separate field from firstGoodPayment, which is declared further down. Each has its
             * own getter and setter, so setting one leaves the other unchanged.
             */
            private String fristGoodPayment;
            private String out_warehouse_time_note;
            private String payment_note;
            private String outBoundAbility;
            private String have_partyA_deposit;
            private String have_partyB_deposit;
            /**
             * A primitive boolean whose accessors are isEnough() and setEnough(), so the bean
             * property is named enough, not isEnough. It defaults to false.
             */
            private boolean isEnough;
            private String contract_type;
            /**
             * Stored as a long that reads 0 when unset. This class fixes no unit for it, so
             * callers convert it themselves.
             */
            private long contractDate;
            /**
             * Held independently of deliveryTimeStart, and nothing here checks their order. Both
             * read 0 when unset, which looks the same as a stored 0.
             */
            private long deliveryTimeEnd;
            private long deliveryTimeStart;
            private String contractPlace;//签订地点
            private String dryingGrainInjury;//烘干粮虫伤率
            private String unsound;//霉变率
            private String vomitoxin;//呕吐毒素
            private String isBargain;//是否议价
            private String state;
            private String commodityId;
            private String id;//id
            private String partyAName;//甲方姓名||联系人
            private String partyAContacts;
            private String partyAId;//甲方公司代码 甲方ID
            /**
             * updateDate and createDate are longs that default to 0, so a record never given them
             * cannot be told apart from one holding 0.
             */
            private long updateDate;
            private long createDate;
            private String partyBName;//乙方姓名||联系人
            private String partyBId;//乙方公司代码 乙方ID
            private String contractTemplateId;//合同模板ID
            private String warehouse;//仓库
            /**
             * The quantity is kept as a String, so arithmetic on it needs parsing, and null here
             * means unset rather than zero.
             */
            private String num;//数量
            private String tradeType;//交易类型
            private String type;//合同类型
            private String unit;//计量单位
            private String variety;//品种
            /**
             * no, con_num and code are three distinct fields with their own accessors, so a value
             * written to one does not appear in the others.
             */
            private String no;//合同编号
            /**
             * Stored as a String, so the flag is compared as text. An unset record gives null
             * rather than either listed value.
             */
            private String is_locked;//是否锁仓 0，1 不锁仓,锁仓
            private String platform_order_state;//平台订单状态（竞买，竞卖）：
            private String con_num;//合同编号
            private String code;//合同编号码
            private String createUser;//创建人
            private String assigned_lev;//分配等级
            private String msg;

            public String getUpFileType() {
                return upFileType;
            }

            public void setUpFileType(String upFileType) {
                this.upFileType = upFileType;
            }

            /**
             * Returns firstGoodPayment, which is declared further down, and not fristGoodPayment.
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

            /**
             * Held as text like moisture, unsound and vomitoxin, so a caller comparing it with a
             * limit must parse it first and handle null.
             */
            private String impurity;
            private String firstGoodPayment;//第一回款时间
            private String lastGoodPayment;//最后回款时间
            private String delivery_points;
            private String receive_partyA_deposit;//甲方已收保证金
            private String receive_partyB_deposit;//乙方已收保证金
            /**
             * The have_*_float_deposit pair is separate from partyAFloatDeposit and
             * partyBFloatDeposit. Each of the four has its own accessors, and none is derived from
             * another.
             */
            private String have_partyA_float_deposit;//甲方已存浮动保证金
            private String have_partyB_float_deposit;//乙方已存浮动保证金
            /**
             * The party C fields (name, phone, contacts, bank user name, account, bank, postcode
             * and mailing address) are independent Strings. None is required, and each stays null
             * until set.
             */
            private String partyCName;
            private String partyCPhone;
            private String partyCContacts;
            private String partyCBankUserName;
            private String partyCBankAccount;
            private String partyCmailingAddress;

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

            /**
             * Reads partyBBankAccount, which is declared just after this setter pair. A method may
             * legally use a field declared later in the class.
             */
            public String getPartyBBankAccount() {
                return partyBBankAccount;
            }

            public void setPartyBBankAccount(String partyBBankAccount) {
                this.partyBBankAccount = partyBBankAccount;
            }

            public String getPartyBBankUserName() {
                return partyBBankUserName;
            }

            public void setPartyBBankUserName(String partyBBankUserName) {
                this.partyBBankUserName = partyBBankUserName;
            }

            private String partyBBankAccount;
            private String partyBBankUserName;
            private String moldyKernel;//真菌毒素

            public String getPartyABankUserName() {
                return partyABankUserName;
            }

            public void setPartyABankUserName(String partyABankUserName) {
                this.partyABankUserName = partyABankUserName;
            }

            private String partyABankUserName;

            public String getPartyABankAccount() {
                return partyABankAccount;
            }

            public void setPartyABankAccount(String partyABankAccount) {
                this.partyABankAccount = partyABankAccount;
            }

            private String partyABankAccount;
            private String realityNum;

            public String getRealityNum() {
                return realityNum;
            }

            public void setRealityNum(String realityNum) {
                this.realityNum = realityNum;
            }

            /**
             * Returns the primitive field directly, so a record whose value was never set reads
             * false.
             */
            public boolean isEnough() {
                return isEnough;
            }

            /**
             * The assignment needs no this. prefix because the parameter is named enough, so
             * isEnough can only refer to the field.
             */
            public void setEnough(boolean enough) {
                isEnough = enough;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            /**
             * have_partyA_deposit, receive_partyA_deposit and partyADeposit are three distinct
             * fields, each keeping its own value. No setter copies one into another.
             */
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
             * Reads partyBFloatDeposit, which has its own getter and setter and is not linked to
             * have_partyB_float_deposit or partyAFloatDeposit.
             */
            public String getPartyBFloatDeposit() {
                return partyBFloatDeposit;
            }

            public void setPartyBFloatDeposit(String partyBFloatDeposit) {
                this.partyBFloatDeposit = partyBFloatDeposit;
            }

            private String partyBFloatDeposit;

            /**
             * One of two readers of assigned_lev. This method and isAssigned_lev return the same
             * String, and only setAssigned_lev writes it.
             */
            public String getAssigned_lev() {
                return assigned_lev;
            }

            public String getIs_locked() {
                return is_locked;
            }

            public void setIs_locked(String is_locked) {
                this.is_locked = is_locked;
            }

            public String getPlatform_order_state() {
                return platform_order_state;
            }

            public void setPlatform_order_state(String platform_order_state) {
                this.platform_order_state = platform_order_state;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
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
             * Despite the is prefix it returns a String. JavaBean introspection treats is as a
             * reader prefix only for boolean properties, so getAssigned_lev is what it sees as
             * this property's reader.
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
             * Reads and writes fristGoodPayment only. firstGoodPayment has its own
             * getFirstGoodPayment and setFirstGoodPayment higher up.
             */
            public String getFristGoodPayment() {
                return fristGoodPayment;
            }

            public void setFristGoodPayment(String fristGoodPayment) {
                this.fristGoodPayment = fristGoodPayment;
            }
            /**
             * isPartyAExist is a String, so its reader is getIsPartyAExist, and under bean
             * conventions the property name keeps the is prefix.
             */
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

            /**
             * The a and b variants of the conduct, complete, may and residue counts are eight
             * separate Strings, and none is computed from another. For example, setting
             * complete_assigned_num_a leaves residue_assigned_num_a as it was.
             */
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

            public String getFloatDepositType() {
                return floatDepositType;
            }

            public void setFloatDepositType(String floatDepositType) {
                this.floatDepositType = floatDepositType;
            }
            /**
             * isPartyAExist, isPartyBExist and isPartyBPay are String flags rather than booleans,
             * so callers compare text and must treat null as unset.
             */
            private String isPartyAExist;//甲方是否存在
            private String partyBPostcode;////乙方邮编代码
            private String partyCBank;//丙方银行
            private String partyABank;//甲方银行
            private String partyBBank;//乙方银行
            private String partyBPoundage;//乙方手续费
            private String conduct_assigned_num_b;//乙方进行分配数量
            private String conduct_assigned_num_a;//甲方进行分配数量
            private String complete_assigned_num_a;
            private String complete_assigned_num_b;
            private String may_assigned_num_a;
            private String may_assigned_num_b;
            /**
             * floatDepositType and float_deposit_num are separate Strings. This class does not
             * apply the stored ratio to any deposit field.
             */
            private String floatDepositType;//浮动保证金（右需保）
            private String serviceCharge;//甲方--平台手续费
            private String deliveryMode;//物流方式
            private String isPartyBExist;//乙方是否存在
            private String residue_assigned_num_a;//甲方剩余可分配数量
            private String residue_assigned_num_b;//乙方剩余可分配数量
            private String evaluatePriceType;//评价价格类型 
            private String float_deposit_num;//浮动保证金比例
            private String partyADeposit;//甲方保证金
            private String partyBDeposit;//乙方保证金
            private String partyAFloatDeposit;//甲方浮动保证金
            private String partyAPostcode;//甲方邮编代码
            private String partyCPostcode;//丙方邮编代码
            private String partyAPoundage;//甲方手续费
            /**
             * deposit is stored exactly as given. No other field here, such as partyADeposit or
             * partyBDeposit, is computed from it.
             */
            private String deposit;//保证金（按比例）
            /**
             * deliverySite and deliveryMode are separate fields with their own accessors, so
             * setting one leaves the other untouched.
             */
            private String deliverySite;//物流方式（1-出库，2-入库）
            private String partyAPhone;////甲方电话号码
            private String partyBPhone;////乙方电话号码
            private String isPartyBPay;//乙方是否支付
            private String partyAmailingAddress;//甲方邮寄地址
            private String partyBmailingAddress;//乙方邮寄地址
            /**
             * Stored as a String code, so callers compare it as text. An unset record yields null,
             * which matches none of the listed states.
             */
            private String qualityTestState;//质检状态(1审核中,2通过,3不通过)！
            private String is_top;
            private String is_settlement_handle;//结算单处理
            /**
             * Null carries meaning here, so a reader that turns null into another value, such as
             * an empty string, loses that state.
             */
            private String is_settlement_processed;//1-录入过 null-未录
            private String moisture;//水分

            public String getDelivery_points() {
                return delivery_points;
            }

            public void setDelivery_points(String delivery_points) {
                this.delivery_points = delivery_points;
            }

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
            public String getIs_top() {
                return is_top;
            }

            public void setIs_top(String is_top) {
                this.is_top = is_top;
            }
            /**
             * Returns null for a record that was never marked, and the field's note treats that as
             * its own state, so test for null before comparing.
             */
            public String getIs_settlement_processed() {
                return is_settlement_processed;
            }

            public void setIs_settlement_processed(String is_settlement_processed) {
                this.is_settlement_processed = is_settlement_processed;
            }
            public String getIs_settlement_handle() {
                return is_settlement_handle;
            }

            public void setIs_settlement_handle(String is_settlement_handle) {
                this.is_settlement_handle = is_settlement_handle;
            }
            public String getQualityTestState() {
                return qualityTestState;
            }

            public void setQualityTestState(String qualityTestState) {
                this.qualityTestState = qualityTestState;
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

            public String getEvaluatePriceType() {
                return evaluatePriceType;
            }

            public void setEvaluatePriceType(String evaluatePriceType) {
                this.evaluatePriceType = evaluatePriceType;
            }

            public String getDeliverySite() {
                return deliverySite;
            }

            public void setDeliverySite(String deliverySite) {
                this.deliverySite = deliverySite;
            }

            public String getIsPartyBExist() {
                return isPartyBExist;
            }

            public void setIsPartyBExist(String isPartyBExist) {
                this.isPartyBExist = isPartyBExist;
            }

            public String getPartyAFloatDeposit() {
                return partyAFloatDeposit;
            }

            public void setPartyAFloatDeposit(String partyAFloatDeposit) {
                this.partyAFloatDeposit = partyAFloatDeposit;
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

            /**
             * deliveryPrice is a String declared just after its accessors. A total from it and num
             * or realityNum requires the caller to parse both, because nothing here computes one.
             */
            public String getDeliveryPrice() {
                return deliveryPrice;
            }

            public void setDeliveryPrice(String deliveryPrice) {
                this.deliveryPrice = deliveryPrice;
            }

            private String deliveryPrice;//交货单价

            public long getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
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
             * Returns 0 both for an unset end time and for a stored 0, so a comparison with
             * deliveryTimeStart cannot tell those cases apart.
             */
            public long getDeliveryTimeEnd() {
                return deliveryTimeEnd;
            }

            public void setDeliveryTimeEnd(long deliveryTimeEnd) {
                this.deliveryTimeEnd = deliveryTimeEnd;
            }

            public String getPartyAPoundage() {
                return partyAPoundage;
            }

            public void setPartyAPoundage(String partyAPoundage) {
                this.partyAPoundage = partyAPoundage;
            }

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
             * Declared after its accessors. partyBContacts is separate from partyBName, just as
             * partyAContacts is separate from partyAName.
             */
            private String partyBContacts;//乙方--联系人
          

            public String getResidue_assigned_num_b() {
                return residue_assigned_num_b;
            }

            public void setResidue_assigned_num_b(String residue_assigned_num_b) {
                this.residue_assigned_num_b = residue_assigned_num_b;
            }

            /**
             * Returns this record's own code. The envelope's ContractBean.getCode reads a
             * different field at another level.
             */
            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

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

            /**
             * createDate is independent of updateDate, and nothing here keeps updateDate at or
             * after createDate.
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

            /**
             * Reads con_num only and does not consult no or code.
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

            public String getCommodityId() {
                return commodityId;
            }

            public void setCommodityId(String commodityId) {
                this.commodityId = commodityId;
            }

            /**
             * parentId changes only through its setter, and nothing links it to id.
             */
            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }


            public long getDeliveryTimeStart() {
                return deliveryTimeStart;
            }

            public void setDeliveryTimeStart(long deliveryTimeStart) {
                this.deliveryTimeStart = deliveryTimeStart;
            }

            public String getDeliveryMode() {
                return deliveryMode;
            }

            public void setDeliveryMode(String deliveryMode) {
                this.deliveryMode = deliveryMode;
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

            /**
             * id is a String with no format check, and an unset record returns null.
             */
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
            public String getIsPartyBPay() {
                return isPartyBPay;
            }

            public void setIsPartyBPay(String isPartyBPay) {
                this.isPartyBPay = isPartyBPay;
            }

            /**
             * moldyKernel and vomitoxin are separate text fields, and each reads back exactly as
             * it was set.
             */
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

            public String getMoisture() {
                return moisture;
            }

            public void setMoisture(String moisture) {
                this.moisture = moisture;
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
             * contract_type and type are separate fields, so setting one does not change what
             * getType returns.
             */
            public String getContract_type() {
                return contract_type;
            }

            public void setContract_type(String contract_type) {
                this.contract_type = contract_type;
            }

            /**
             * unit is plain text held apart from num, realityNum and deliveryPrice. Those fields
             * carry no unit of their own, so a caller has to pair them with this value.
             */
            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

        }
    }
}
