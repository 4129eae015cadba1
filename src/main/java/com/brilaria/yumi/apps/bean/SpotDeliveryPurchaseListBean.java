/*
 * Holds a paged list of purchase entries in three nested layers. The outer object carries a code,
 * message and success flag around a DataBean. DataBean carries page counters and a list of
 * PurchaseBean, and each PurchaseBean may carry a list of RuleBean name/description pairs. Every
 * member is a plain field whose getter and setter do no checking or conversion, so a reader walks
 * from getData() to getContent() to each entry and must check each step for null. The nested
 * classes are static, so each can be built and filled on its own without an enclosing instance.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class SpotDeliveryPurchaseListBean {

    /**
     * Kept as a String, not a number, so any test against it is a string comparison; it is null
     * until setCode is called.
     */
    private String code;
    private DataBean data;
    private String message;
    /**
     * A primitive reads false when never set, so a caller cannot tell "never set" apart from "set
     * to false".
     */
    private boolean success;

    public String getCode() {
        return code;
    }

    /**
     * Returns the stored reference itself, or null if never set, so changes made through the
     * result are seen by this object.
     */
    public DataBean getData() {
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Page wrapper in which totalPage, totals and content are independent fields; nothing here
     * derives one from another or checks that they agree.
     */
    public static class DataBean {

        /**
         * Both counters read 0 when never set, which looks the same as a real zero count.
         */
        private int totalPage;
        private int totals;
        private List<PurchaseBean> content;

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotals() {
            return totals;
        }

        /**
         * Returns the list as stored, not a copy, and may be null; adding or removing entries
         * through it changes this bean's content.
         */
        public List<PurchaseBean> getContent() {
            return content;
        }


        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotals(int totals) {
            this.totals = totals;
        }

        /**
         * Keeps the caller's list reference rather than copying it, so later changes to that list
         * show through here.
         */
        public void setContent(List<PurchaseBean> content) {
            this.content = content;
        }

        /**
         * One purchase entry in which every field except itemViewType is a String. Price, day
         * counts and dates therefore stay unparsed text that callers must convert themselves,
         * which fails on null or non-numeric values.
         */
        public static class PurchaseBean {

            private String createDate;
            private String createUser;
            private String dayNum;
            private String id;
            /**
             * The only primitive field in this class: it reads 0 when never set, while every other
             * field reads null.
             */
            private int itemViewType;
            /**
             * normDescriptionJson and normDescriptionList are separate fields with no link between
             * them; setting one neither fills nor updates the other.
             */
            private String normDescriptionJson;
            private String normRuleJson;
            private String note;
            private String price;
            private String updateDate;
            private String variety;
            /**
             * The warehouse fields sit flat on each entry rather than in a nested object, so two
             * entries with the same warehouseId hold their own values, and nothing keeps those
             * values in step.
             */
            private String warehouseAddress;
            private String warehouseContacts;
            private String warehouseDayNum;
            private String warehouseId;
            private String warehouseName;
            private String warehouseNote;
            private String warehousePhone;
            /**
             * Holds RuleBean items and stays null until setNormDescriptionList is called; nothing
             * in this class builds it from the JSON string fields.
             */
            private List<RuleBean> normDescriptionList;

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

            public String getNormDescriptionJson() {
                return normDescriptionJson;
            }


            public List<RuleBean> getNormDescriptionList() {
                return normDescriptionList;
            }

            public String getNormRuleJson() {
                return normRuleJson;
            }

            public String getNote() {
                return note;
            }

            public String getPrice() {
                return price;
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

            public void setNormDescriptionJson(String normDescriptionJson) {
                this.normDescriptionJson = normDescriptionJson;
            }

            /**
             * Stores the given list reference as is, so a list shared with other code is shared
             * with this entry too.
             */
            public void setNormDescriptionList(List<RuleBean> normDescriptionList) {
                this.normDescriptionList = normDescriptionList;
            }


            public void setNormRuleJson(String normRuleJson) {
                this.normRuleJson = normRuleJson;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public void setPrice(String price) {
                this.price = price;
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

            /**
             * Name/description pair held in normDescriptionList; both fields are plain Strings
             * with no checks, and either may be null.
             */
            public static class RuleBean {
                private String description;
                private String name;

                public String getDescription() {
                    return description;
                }

                public String getName() {
                    return name;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
