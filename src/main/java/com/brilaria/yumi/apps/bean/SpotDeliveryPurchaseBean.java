/*
 * Models a delivery purchase record, the rule objects attached to it, and a paged envelope for
 * fetching rules. SpotDeliveryPurchaseBean holds text fields, a list of
 * SpotDeliveryOrderResultBean.SpotDeliveryOrderBean orders, two lists of RuleBean, the norm data
 * as unparsed strings, and an int view type; its accessors only store and return values. RuleBean
 * is the shared element type of ruleList, normDescriptionList and NormListBean.content.
 * NormResultBean wraps a NormListBean in the code, message and success shape used by the other
 * result beans. The nested types here are static, so each can be created without an enclosing
 * instance.
 */
package com.brilaria.yumi.apps.bean;

import java.util.ArrayList;
import java.util.List;

public class SpotDeliveryPurchaseBean {
    private String createDate;
    private String createUser;
    /**
     * dayNum and warehouseDayNum are separate fields with separate accessors; neither is derived
     * from the other.
     */
    private String dayNum;
    private String id;
    private String num;
    private String note;
    private String price;
    private String updateDate;
    private String variety;
    private String warehouseAddress;
    private String warehouseContacts;
    private String warehouseDayNum;
    private String warehouseId;
    private String warehouseName;
    private String warehouseNote;
    private String warehousePhone;
    /**
     * ruleName, ruleName1, ruleDesc and ruleDesc1 are four independent fields; no method here
     * reads one to fill another.
     */
    private String ruleName;
    private String ruleName1;
    private String ruleDesc;
    private String ruleDesc1;
    /**
     * Nothing in this class parses normDescriptionJson or normRuleJson into the RuleBean lists.
     * The string fields and the list fields can therefore hold different data unless the caller
     * keeps them in step.
     */
    private String normDescriptionJson;
    private String normRuleJson;
    /**
     * The element type is the inner class from SpotDeliveryOrderResultBean, so building its
     * elements directly needs an enclosing SpotDeliveryOrderResultBean instance. The list is null
     * until setOrderList is called.
     */
    private ArrayList<SpotDeliveryOrderResultBean.SpotDeliveryOrderBean> orderList;
    /**
     * ruleList is typed ArrayList while normDescriptionList is typed List, so setRuleList rejects
     * other List implementations at compile time. Both lists are null until set and are stored by
     * reference, not copied.
     */
    private ArrayList<RuleBean> ruleList;
    private List<RuleBean> normDescriptionList;
    /**
     * The only primitive among the record fields, so it reads 0 on a new instance until
     * setItemViewType is called. It is not derived from any other field.
     */
    private int itemViewType;
    /**
     * Explicit no-argument constructor that sets nothing, so every reference field starts null and
     * itemViewType starts at 0.
     */
    public SpotDeliveryPurchaseBean() {
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getDayNum() {
        return dayNum;
    }

    public String getId() {
        return id;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public String getNum() {
        return num;
    }

    public ArrayList<SpotDeliveryOrderResultBean.SpotDeliveryOrderBean> getOrderList() {
        return orderList;
    }

    public String getPrice() {
        return price;
    }

    public ArrayList<RuleBean> getRuleList() {
        return ruleList;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getVariety() {
        return variety;
    }

    public String getWarehouseAddress() {
        return warehouseAddress;
    }

    public String getWarehouseContacts() {
        return warehouseContacts;
    }

    public String getWarehouseDayNum() {
        return warehouseDayNum;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public String getWarehouseNote() {
        return warehouseNote;
    }

    public String getWarehousePhone() {
        return warehousePhone;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setDayNum(String dayNum) {
        this.dayNum = dayNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOrderList(ArrayList<SpotDeliveryOrderResultBean.SpotDeliveryOrderBean> orderList) {
        this.orderList = orderList;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRuleList(ArrayList<RuleBean> ruleList) {
        this.ruleList = ruleList;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    public void setWarehouseAddress(String warehouseAddress) {
        this.warehouseAddress = warehouseAddress;
    }

    public void setWarehouseContacts(String warehouseContacts) {
        this.warehouseContacts = warehouseContacts;
    }

    public void setWarehouseDayNum(String warehouseDayNum) {
        this.warehouseDayNum = warehouseDayNum;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public void setWarehouseNote(String warehouseNote) {
        this.warehouseNote = warehouseNote;
    }

    public void setWarehousePhone(String warehousePhone) {
        this.warehousePhone = warehousePhone;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getRuleName() {
        return ruleName;
    }

    public String getRuleDesc() {
        return ruleDesc;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public void setRuleDesc(String ruleDesc) {
        this.ruleDesc = ruleDesc;
    }

    public String getRuleName1() {
        return ruleName1;
    }

    public String getRuleDesc1() {
        return ruleDesc1;
    }

    public void setRuleName1(String ruleName1) {
        this.ruleName1 = ruleName1;
    }

    public void setRuleDesc1(String ruleDesc1) {
        this.ruleDesc1 = ruleDesc1;
    }

    public String getNormDescriptionJson() {
        return normDescriptionJson;
    }

    public List<RuleBean> getNormDescriptionList() {
        return normDescriptionList;
    }

    public void setNormDescriptionJson(String normDescriptionJson) {
        this.normDescriptionJson = normDescriptionJson;
    }

    public void setNormDescriptionList(List<RuleBean> normDescriptionList) {
        this.normDescriptionList = normDescriptionList;
    }

    public String getNormRuleJson() {
        return normRuleJson;
    }

    public void setNormRuleJson(String normRuleJson) {
        this.normRuleJson = normRuleJson;
    }

    /**
     * One rule or norm entry. All fields are String except sortNo, so any numeric comparison of
     * start, end or value needs parsing by the caller.
     */
    public static class RuleBean{
        private String end;
        private String start;
        private String type;
        private String value;
        private String description;
        /**
         * Several values come paired with a title field (deduction and deductionTitle, discount
         * and discountTitle, num and numTitle, overtake and overtakeTitle). Each is stored
         * separately, and this class never fills one from the other.
         */
        private String deduction;
        private String discount;
        private String deductionTitle;
        private String discountTitle;
        private String name;
        private String num;
        private String numTitle;
        private String overtakeTitle;
        private String overtake;
        /**
         * Primitive int, so an entry whose sortNo was never set reads 0; nothing in this class
         * sorts by it.
         */
        private int sortNo;

        public String getDeduction() {
            return deduction;
        }

        public String getDeductionTitle() {
            return deductionTitle;
        }

        public String getDescription() {
            return description;
        }

        public String getDiscount() {
            return discount;
        }

        public String getDiscountTitle() {
            return discountTitle;
        }

        public String getEnd() {
            return end;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getNumTitle() {
            return numTitle;
        }

        public String getOvertake() {
            return overtake;
        }

        public String getOvertakeTitle() {
            return overtakeTitle;
        }

        public int getSortNo() {
            return sortNo;
        }

        public String getStart() {
            return start;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setDeduction(String deduction) {
            this.deduction = deduction;
        }

        public void setDeductionTitle(String deductionTitle) {
            this.deductionTitle = deductionTitle;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setDiscountTitle(String discountTitle) {
            this.discountTitle = discountTitle;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setNumTitle(String numTitle) {
            this.numTitle = numTitle;
        }

        public void setOvertake(String overtake) {
            this.overtake = overtake;
        }

        public void setOvertakeTitle(String overtakeTitle) {
            this.overtakeTitle = overtakeTitle;
        }

        public void setSortNo(int sortNo) {
            this.sortNo = sortNo;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Envelope with the same code, message and success fields as the other result beans, wrapping
     * a NormListBean. data is null and success is false until set.
     */
    public static class NormResultBean{

        private String code;
        private NormListBean data;
        private String message;
        private boolean success;

        public String getCode() {
            return code;
        }

        public NormListBean getData() {
            return data;
        }

        public String getMessage() {
            return message;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setData(NormListBean data) {
            this.data = data;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }

    /**
     * Page of RuleBean entries. totalPage and totals are kept apart from content with no check
     * against content.size(), and content stays null until setContent is called.
     */
    public static class NormListBean {

        private List<RuleBean> content;
        private int totalPage;
        private int totals;

        public List<RuleBean> getContent() {
            return content;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotals() {
            return totals;
        }

        public void setContent(List<RuleBean> content) {
            this.content = content;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotals(int totals) {
            this.totals = totals;
        }

    }
}
