/*
 * Models a status envelope (code, message, success flag) around a payload; in the list payload
 * that payload holds paging counts and a List of per-car records. SpotDeliveryCarBean is the
 * per-car record: mostly String fields for parties, weights, deductions, prices, warehouse details
 * and timestamps, plus several flags and an itemViewType code. SpotDelvieryCarInfoBean wraps a
 * single such record with its own copy of the same four envelope fields. Every method only stores
 * or returns a field; no value is parsed, validated or derived from another, so numeric text
 * reaches callers exactly as it was set.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * SpotDelvieryCarInfoBean and SpotDeliveryCarListBean are inner (non-static) classes, so creating
 * one with new needs an enclosing SpotDeliveryCarResultBean instance, while SpotDeliveryCarBean is
 * static and can be created on its own.
 */
public class SpotDeliveryCarResultBean {

    /**
     * code and success are independent fields; nothing here keeps them consistent, so checking one
     * tells a caller nothing about the other.
     */
    private String code;
    private String message;
    /**
     * Stays null until setData is called, and getData returns the same reference that was stored.
     */
    private SpotDeliveryCarListBean data;
    private boolean success;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public SpotDeliveryCarListBean getData() {
        return data;
    }

    public void setData(SpotDeliveryCarListBean data) {
        this.data = data;
    }

    /**
     * Returns false until setSuccess is called, because a boolean field defaults to false.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Carries one record instead of a page; its four envelope fields are its own and share no
     * state with the enclosing bean's fields of the same names.
     */
    public class SpotDelvieryCarInfoBean{
        private String code;
        private String message;
        private SpotDeliveryCarBean data;
        private boolean success;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public SpotDeliveryCarBean getData() {
            return data;
        }

        public void setData(SpotDeliveryCarBean data) {
            this.data = data;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }

    /**
     * totals, totalPage and content are stored independently: the class never derives totalPage
     * from totals or checks content's size, so for example totals 0 with a non-empty content list
     * is accepted as set.
     */
    public class SpotDeliveryCarListBean {
        private int totals;
        private int totalPage;
        private List<SpotDeliveryCarBean> content;

        public int getTotals() {
            return totals;
        }

        public void setTotals(int totals) {
            this.totals = totals;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * Returns null, not an empty list, until setContent is called, so code iterating it needs
         * to allow for that.
         */
        public List<SpotDeliveryCarBean> getContent() {
            return content;
        }

        /**
         * Keeps the caller's list reference, so later edits to that list appear through
         * getContent.
         */
        public void setContent(List<SpotDeliveryCarBean> content) {
            this.content = content;
        }


    }

    /**
     * Fields are package-private, so same-package code can bypass these accessors; on a fresh
     * instance every String is null, each boolean false, itemViewType 0 and serviceAmount 0.0f.
     */
    public static class SpotDeliveryCarBean {
        String id;
        String marketId;
        String secondPayTime;
        String state;
        String payType;
        String warehousePayTime;
        String buyCode;
        String createUser;
        String startTime;
        String startAddress;
        String updateUser;
        String warehouseNormJson;
        String warehouseSettleNum;
        String serviceCharge;
        /**
         * The only fractional numeric field. As a binary float it holds decimal amounts
         * approximately: 0.1f is stored as about 0.100000001, so exact comparisons on it can
         * differ from comparisons on the string fields.
         */
        float serviceAmount;
        String updateDate;
        String planArriveTime;
        String arriveTime;
        String title;
        String type;

        String warehousePayAmount;
        String carNumber;
        String value; //价格时添加
        String stateDes;
        String warehousePrice;
        /**
         * warehouseName and the later warehoseName are two separate fields with their own
         * accessors; setting one leaves the other unchanged.
         */
        String warehouseName;

        /**
         * 卖方ID
         */
        String sellCode;
        /**
         * 卖方name
         */
        String sellName;

        /**
         *  补扣量
         */
        String deductNum;

        /** 卖方仓单****/
        /**
         * 卖方公差扣量
         */
        String buyTare;
        /**
         * 卖方毛重
         */
        String buyGrossWeight;
        /**
         * 卖方含杂率扣量
         */
        String buyDeductNum;
        /**
         * 卖方结算吨量
         */
        String buySettleNum;
        /**
         * 卖方补扣量
         */
        String buyAddDeductNum;
        /**
         * 卖方净重
         */
        String buySuttle;

        /**
         * 卖方含杂率扣量比例
         */
        String buyDeductRatio;
        /**
         * 卖方规格判定模板
         */
        String buyNormJsonTemplate;
        /**
         * 卖方规格判定
         */
        String buyNormJson;
        /**
         * 卖方描述
         */
        String buyNote;
        /**
         * buyAmount and buyPrice are kept as text like the other amounts, so any arithmetic has to
         * parse them first, and an unset one is null.
         */
        String buyAmount;
        String buyPrice;

        /**
         * 车货毛重
         */
        String carGrossWeight;
        /**
         * 车货皮重
         */
        String carTare;
        /**
         * 车货净重
         */
        String carSuttle;

        /**
         * 品牌
         */
        String commodityId;

        /**
         * 规格
         */
        String marketName;
        /**
         * 备注
         */
        String note;


        //仓库名称
        String warehoseName;
        //使用费
        String firstPayAmount;

        /**
         * 车货净重费用
         */
        String carAmount;
        //使用费支付时间
        String firstPayTime;
        /**
         * 卖方单据放弃标
         */
        String is_back;

        /**
         * 获取服务时间
         */
        String obtainServiceTime;
        /**
         * 是否是规则单 车货价格用
         */
        boolean isRule;

        /**
         * 是否是价格过程
         */
        boolean isEdit;

        /**
         * 是否是经纪仓库结算摘要
         */
        boolean isWHPay;

        //是否到达仓库
        boolean isArriveWH;

        //是否走规划  预计迁入时间：不展示
        boolean isSullte;


        /**
         * Separate from SpotDeliveryCarArriveBean.itemViewType and set per record; nothing in this
         * class gives its values meaning or bounds them, and it is 0 until set.
         */
        int itemViewType;

        public String getCarAmount() {
            return carAmount;
        }

        public void setCarAmount(String carAmount) {
            this.carAmount = carAmount;
        }

        public String getObtainServiceTime() {
            return obtainServiceTime;
        }

        public void setObtainServiceTime(String obtainServiceTime) {
            this.obtainServiceTime = obtainServiceTime;
        }

        /**
         * Returns 0.0f when never set, which a caller can't tell apart from an explicit zero
         * amount.
         */
        public float getServiceAmount() {
            return serviceAmount;
        }

        public void setServiceAmount(float serviceAmount) {
            this.serviceAmount = serviceAmount;
        }


        /**
         * isSullte() and getSullte() both return the same field, so either name gives the same
         * value; setSullte is the only setter.
         */
        public boolean isSullte() {
            return isSullte;
        }

        public void setSullte(boolean sullte) {
            isSullte = sullte;
        }

        public boolean getSullte() {
            return isSullte;
        }

        /**
         * Reads only warehoseName; a value stored through setWarehouseName is not returned here.
         */
        public String getWarehoseName() {
            return warehoseName;
        }

        public void setWarehoseName(String warehoseName) {
            this.warehoseName = warehoseName;
        }

        public String getFirstPayAmount() {
            return firstPayAmount;
        }

        public void setFirstPayAmount(String firstPayAmount) {
            this.firstPayAmount = firstPayAmount;
        }

        public String getFirstPayTime() {
            return firstPayTime;
        }

        public void setFirstPayTime(String firstPayTime) {
            this.firstPayTime = firstPayTime;
        }

        public String getDeductNum() {
            return deductNum;
        }

        public void setDeductNum(String deductNum) {
            this.deductNum = deductNum;
        }

        /**
         * normRuleJson is declared below these accessors; Java allows a field to be used anywhere
         * in its class, so where the declaration sits changes nothing.
         */
        public String getNormRuleJson() {
            return normRuleJson;
        }

        public void setNormRuleJson(String normRuleJson) {
            this.normRuleJson = normRuleJson;
        }

        public String getNormDescriptionJson() {
            return normDescriptionJson;
        }

        public void setNormDescriptionJson(String normDescriptionJson) {
            this.normDescriptionJson = normDescriptionJson;
        }

        /**
         * 当前本移动紫铜标准的JSON
         */
        String normRuleJson;
        /**
         * 当前本移动紫铜标准的细则（描述信息）
         */
        String normDescriptionJson;

        public String getBuyGrossWeight() {
            return buyGrossWeight;
        }

        public void setBuyGrossWeight(String buyGrossWeight) {
            this.buyGrossWeight = buyGrossWeight;
        }

        public String getBuyNormJsonTemplate() {
            return buyNormJsonTemplate;
        }

        public void setBuyNormJsonTemplate(String buyNormJsonTemplate) {
            this.buyNormJsonTemplate = buyNormJsonTemplate;
        }

        /**
         * buyNormJson and buyNormJsonTemplate are kept as raw text; nothing here parses either one
         * or checks that it is valid JSON.
         */
        public String getBuyNormJson() {
            return buyNormJson;
        }

        public void setBuyNormJson(String buyNormJson) {
            this.buyNormJson = buyNormJson;
        }

        /**
         * For boolean fields named with an is prefix, the accessor pair drops the prefix
         * (isWHPay/setWHPay), so a JavaBeans property name derived from these methods differs from
         * the field name.
         */
        public boolean isWHPay() {
            return isWHPay;
        }

        public void setWHPay(boolean WHPay) {
            isWHPay = WHPay;
        }

        public int getItemViewType() {
            return itemViewType;
        }

        public void setItemViewType(int itemViewType) {
            this.itemViewType = itemViewType;
        }

        /**
         * isEdit, isRule, isWHPay, isArriveWH and isSullte are independent flags; nothing here
         * stops several of them being true at once.
         */
        public boolean isEdit() {
            return isEdit;
        }

        public void setEdit(boolean edit) {
            isEdit = edit;
        }

        public String getBuyNote() {
            return buyNote;
        }

        public void setBuyNote(String buyNote) {
            this.buyNote = buyNote;
        }

        public String getBuyAmount() {
            return buyAmount;
        }

        public void setBuyAmount(String buyAmount) {
            this.buyAmount = buyAmount;
        }

        public String getBuyPrice() {
            return buyPrice;
        }

        public void setBuyPrice(String buyPrice) {
            this.buyPrice = buyPrice;
        }

        /**
         * planArriveTime, arriveTime, title and value here belong to each record and are distinct
         * from the same-named fields of SpotDeliveryCarArriveBean; nothing here copies values
         * between them.
         */
        public String getPlanArriveTime() {
            return planArriveTime;
        }

        public void setPlanArriveTime(String planArriveTime) {
            this.planArriveTime = planArriveTime;
        }

        public String getArriveTime() {
            return arriveTime;
        }

        public void setArriveTime(String arriveTime) {
            this.arriveTime = arriveTime;
        }

        public boolean isRule() {
            return isRule;
        }

        public void setRule(boolean rule) {
            isRule = rule;
        }

        public String getBuyDeductRatio() {
            return buyDeductRatio;
        }

        public void setBuyDeductRatio(String buyDeductRatio) {
            this.buyDeductRatio = buyDeductRatio;
        }

        public String getBuyAddDeductNum() {
            return buyAddDeductNum;
        }

        public void setBuyAddDeductNum(String buyAddDeductNum) {
            this.buyAddDeductNum = buyAddDeductNum;
        }

        public String getBuyDeductNum() {
            return buyDeductNum;
        }

        public void setBuyDeductNum(String buyDeductNum) {
            this.buyDeductNum = buyDeductNum;
        }

        public String getBuyTare() {
            return buyTare;
        }

        public void setBuyTare(String buyTare) {
            this.buyTare = buyTare;
        }

        public String getBuySuttle() {
            return buySuttle;
        }

        public void setBuySuttle(String buySuttle) {
            this.buySuttle = buySuttle;
        }

        /**
         * buyDeductNum, buyAddDeductNum, buySuttle and buySettleNum are stored separately; no
         * method derives the settle figure from the others.
         */
        public String getBuySettleNum() {
            return buySettleNum;
        }

        public void setBuySettleNum(String buySettleNum) {
            this.buySettleNum = buySettleNum;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getMarketName() {
            return marketName;
        }

        public void setMarketName(String marketName) {
            this.marketName = marketName;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getSellCode() {
            return sellCode;
        }

        public void setSellCode(String sellCode) {
            this.sellCode = sellCode;
        }

        public String getSellName() {
            return sellName;
        }

        public void setSellName(String sellName) {
            this.sellName = sellName;
        }

        public String getBuyCode() {
            return buyCode;
        }

        public void setBuyCode(String buyCode) {
            this.buyCode = buyCode;
        }

        public String getBuyName() {
            return buyName;
        }

        public void setBuyName(String buyName) {
            this.buyName = buyName;
        }

        String buyName;

        public String getStateDes() {
            return stateDes;
        }

        public void setStateDes(String stateDes) {
            this.stateDes = stateDes;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMarketId() {
            return marketId;
        }

        public void setMarketId(String marketId) {
            this.marketId = marketId;
        }

        public String getSecondPayTime() {
            return secondPayTime;
        }

        public void setSecondPayTime(String secondPayTime) {
            this.secondPayTime = secondPayTime;
        }

        /**
         * state and stateDes are separate Strings; setState does not update stateDes, so both must
         * be set for them to agree.
         */
        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getWarehousePayTime() {
            return warehousePayTime;
        }

        public void setWarehousePayTime(String warehousePayTime) {
            this.warehousePayTime = warehousePayTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStartAddress() {
            return startAddress;
        }

        public void setStartAddress(String startAddress) {
            this.startAddress = startAddress;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        /**
         * warehouseNormJson is raw text like the buyer norm strings and is not parsed here.
         */
        public String getWarehouseNormJson() {
            return warehouseNormJson;
        }

        public void setWarehouseNormJson(String warehouseNormJson) {
            this.warehouseNormJson = warehouseNormJson;
        }

        public String getWarehouseSettleNum() {
            return warehouseSettleNum;
        }

        public void setWarehouseSettleNum(String warehouseSettleNum) {
            this.warehouseSettleNum = warehouseSettleNum;
        }

        public String getServiceCharge() {
            return serviceCharge;
        }

        public void setServiceCharge(String serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getWarehousePayAmount() {
            return warehousePayAmount;
        }

        public void setWarehousePayAmount(String warehousePayAmount) {
            this.warehousePayAmount = warehousePayAmount;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public String getWarehousePrice() {
            return warehousePrice;
        }

        public void setWarehousePrice(String warehousePrice) {
            this.warehousePrice = warehousePrice;
        }

        public String getWarehouseName() {
            return warehouseName;
        }

        public void setWarehouseName(String warehouseName) {
            this.warehouseName = warehouseName;
        }


        /**
         * The accessors keep the underscore from the field name, getIs_back and setIs_back; the
         * value is a String, not a boolean, so it can be null or any text rather than just two
         * states.
         */
        public String getIs_back() {
            return is_back;
        }

        public void setIs_back(String is_back) {
            this.is_back = is_back;
        }

        /**
         * Returns false on a fresh record, so an unset flag reads the same as one explicitly set
         * to false.
         */
        public boolean isArriveWH() {
            return isArriveWH;
        }

        public void setArriveWH(boolean arriveWH) {
            isArriveWH = arriveWH;
        }


        /**
         * The gross, tare and net car weights are three independent Strings: the class does not
         * compute carSuttle from carGrossWeight minus carTare, so a record can hold values that
         * don't agree.
         */
        public String getCarGrossWeight() {
            return carGrossWeight;
        }

        public void setCarGrossWeight(String carGrossWeight) {
            this.carGrossWeight = carGrossWeight;
        }

        public String getCarTare() {
            return carTare;
        }

        public void setCarTare(String carTare) {
            this.carTare = carTare;
        }

        public String getCarSuttle() {
            return carSuttle;
        }

        public void setCarSuttle(String carSuttle) {
            this.carSuttle = carSuttle;
        }

        /**
         * carPrice is declared after its accessors at the end of the class; like every field here
         * it is null until setCarPrice runs.
         */
        public String getCarPrice() {
            return carPrice;
        }

        public void setCarPrice(String carPrice) {
            this.carPrice = carPrice;
        }

        /**
         * 车货价格
         */
        String carPrice;


    }
}
