/*
 * Models a paged response envelope for delivery orders. The outer object holds code, message,
 * success and a data payload; the payload holds paging counts and a list of order records. A
 * single-record envelope wraps one order in the same shape. Every accessor stores or returns its
 * field unchanged, with no validation, parsing or copying. The three nested types are non-static
 * inner classes, so direct construction needs an enclosing SpotDeliveryOrderResultBean, as in
 * outer.new SpotDeliveryOrderBean(). The order record type is also used by
 * SpotDeliveryPurchaseBean for its order list.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class SpotDeliveryOrderResultBean {

    /**
     * Status code kept as text; no method here maps it to success.
     */
    private String code;
    /**
     * Null until setData is called, so reading getData().getContent() needs a null check at both
     * levels.
     */
    private SpotDeliveryOrderListBean data;
    private String message;
    /**
     * Primitive boolean, so it is false on a new instance until set.
     */
    private boolean success;

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(SpotDeliveryOrderListBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public SpotDeliveryOrderListBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Paging counts and the order list are separate fields, with no check that totals or totalPage
     * match content.size(). Both ints read 0 until set.
     */
    public class SpotDeliveryOrderListBean {

        private int totalPage;
        private int totals;
        /**
         * Typed as List, unlike the customer list bean, which requires an ArrayList. setContent
         * keeps the caller's list object, so later changes to that list show through getContent.
         */
        private List<SpotDeliveryOrderBean> content;

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotals(int totals) {
            this.totals = totals;
        }

        public void setContent(List<SpotDeliveryOrderBean> content) {
            this.content = content;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotals() {
            return totals;
        }

        public List<SpotDeliveryOrderBean> getContent() {
            return content;
        }

    }

    /**
     * One order record with every field private and held as String, including counts, price and
     * dates. Any numeric or date handling needs parsing by the caller, and any unset field is
     * null.
     */
    public class SpotDeliveryOrderBean {

        /**
         * arriveNum, num and reportNum are three separate text fields; nothing here relates them
         * or totals them.
         */
        private String arriveNum;
        private String buyCode;
        private String buyName;
        private String createDate;
        private String createUser;
        private String id;
        private String num;
        private String purchaseId;
        private String reportNum;
        private String sellCode;
        private String sellName;
        private String updateDate;
        private String updateUser;
        private String variety;
        private String warehouseAddress;
        private String warehouseContacts;
        private String warehouseDayNum;
        private String warehouseId;
        private String warehouseName;
        private String warehouseNote;
        private String warehousePhone;
        private String price;
        /**
         * normRuleJson and normDescriptionJson are kept as unparsed strings; nothing in this class
         * turns them into structured values.
         */
        private String normRuleJson;
        private String normDescriptionJson;
        private String note;

        /**
         * Each setter stores its argument as given, null included, with no trimming or format
         * check.
         */
        public void setArriveNum(String arriveNum) {
            this.arriveNum = arriveNum;
        }

        public void setBuyCode(String buyCode) {
            this.buyCode = buyCode;
        }

        public void setBuyName(String buyName) {
            this.buyName = buyName;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setPurchaseId(String purchaseId) {
            this.purchaseId = purchaseId;
        }

        public void setReportNum(String reportNum) {
            this.reportNum = reportNum;
        }

        public void setSellCode(String sellCode) {
            this.sellCode = sellCode;
        }

        public void setSellName(String sellName) {
            this.sellName = sellName;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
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

        public void setPrice(String price) {
            this.price = price;
        }

        public void setNormRuleJson(String normRuleJson) {
            this.normRuleJson = normRuleJson;
        }

        public void setNormDescriptionJson(String normDescriptionJson) {
            this.normDescriptionJson = normDescriptionJson;
        }

        public void setNote(String note) {
            this.note = note;
        }

        /**
         * Each getter hands back the stored String as it is, so a field that was never set returns
         * null.
         */
        public String getArriveNum() {
            return arriveNum;
        }

        public String getBuyCode() {
            return buyCode;
        }

        public String getBuyName() {
            return buyName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getId() {
            return id;
        }

        public String getNum() {
            return num;
        }

        public String getPurchaseId() {
            return purchaseId;
        }

        public String getReportNum() {
            return reportNum;
        }

        public String getSellCode() {
            return sellCode;
        }

        public String getSellName() {
            return sellName;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getUpdateUser() {
            return updateUser;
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

        public String getPrice() {
            return price;
        }

        public String getNormRuleJson() {
            return normRuleJson;
        }

        public String getNormDescriptionJson() {
            return normDescriptionJson;
        }

        public String getNote() {
            return note;
        }
    }

    /**
     * Single-order envelope with the same code, message and success fields as the outer class, but
     * its data holds one SpotDeliveryOrderBean rather than a paged list.
     */
    public class SpotDeliveryOrderInfoResultBean {

        private String code;
        /**
         * Null until setData is called; getData returns null rather than an empty order.
         */
        private SpotDeliveryOrderBean data;
        private String message;
        /**
         * Defaults to false and is set independently of code and message.
         */
        private boolean success;

        public void setCode(String code) {
            this.code = code;
        }

        public void setData(SpotDeliveryOrderBean data) {
            this.data = data;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getCode() {
            return code;
        }

        public SpotDeliveryOrderBean getData() {
            return data;
        }

        public String getMessage() {
            return message;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
