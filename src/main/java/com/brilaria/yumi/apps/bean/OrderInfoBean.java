/*
 * Holds a status envelope of code, message and success flag around a data payload carrying two int
 * counts and a list of content entries. Each content entry is a flat set of properties, mostly
 * Strings plus four long fields. Values go in only through setters and come out through getters
 * unchanged. No method derives or checks anything, and lists are shared rather than copied.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * The envelope fields are independent: success is a primitive that reads false until set, while
 * code and message read null, so an unset object looks like a failure with no details.
 */
public class OrderInfoBean {

    private DataBean data;
    private String code;
    private String message;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * totals and totalPage are primitive ints, so a payload that never sets them reads 0 for both,
     * which cannot be told apart from real zero counts.
     */
    public static class DataBean {

        /**
         * Nothing ties totals, totalPage and the size of content together; for example totals 25
         * with a content list of 10 entries is accepted as is, so paging logic must trust or
         * recheck these values itself.
         */
        private int totals;
        private int totalPage;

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
         * Declared after the count accessors but behaves like any other field: null until
         * setContent, and getContent returns the same list object, so edits through either side
         * are visible to both.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * Each instance is a flat record with no link back to DataBean; its String and long fields
         * are independent and none is required.
         */
        public static class ContentBean {

            private String buyerId;
            private String clearingForm;
            private String code;
            /**
             * The four long fields read 0 when unset, while the String fields read null, so
             * callers treating them as optional must check each kind differently.
             */
            private long createDate;
            private String createUser;
            private String deliveryMode;
            private String deliveryPrice;
            private String deliverySite;
            /**
             * deliveryTimeStart and deliveryTimeEnd are stored separately and never compared, so
             * an end value below the start value is kept as given.
             */
            private long deliveryTimeEnd;
            private long deliveryTimeStart;
            /**
             * The underscore in delivery_points carries into the accessor names getDelivery_points
             * and setDelivery_points, so any tool mapping by bean property sees that exact
             * spelling.
             */
            private String delivery_points;
            private String dryingGrainInjury;
            private String id;
            private String impurity;
            /**
             * isBargain is a String, not a boolean, and its getter is getIsBargain, so the bean
             * property is named isBargain and any text, null included, is accepted.
             */
            private String isBargain;
            private String moisture;
            private String moldyKernel;
            private String note;
            /**
             * num, moisture, impurity and similar fields are Strings; arithmetic on them needs
             * parsing, and a null or empty value makes Double.parseDouble throw.
             */
            private String num;
            private String state;
            private String tradeType;
            private String type;
            private String unit;
            private String unsound;
            private long updateDate;
            private String variety;
            private String vomitoxin;

            public String getBuyerId() {
                return buyerId;
            }

            public void setBuyerId(String buyerId) {
                this.buyerId = buyerId;
            }

            public String getClearingForm() {
                return clearingForm;
            }

            public void setClearingForm(String clearingForm) {
                this.clearingForm = clearingForm;
            }

            /**
             * This code is the entry's own field and is separate from the envelope code held by
             * OrderInfoBean.
             */
            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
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

            public String getDeliverySite() {
                return deliverySite;
            }

            public void setDeliverySite(String deliverySite) {
                this.deliverySite = deliverySite;
            }

            public long getDeliveryTimeEnd() {
                return deliveryTimeEnd;
            }

            public void setDeliveryTimeEnd(long deliveryTimeEnd) {
                this.deliveryTimeEnd = deliveryTimeEnd;
            }

            public long getDeliveryTimeStart() {
                return deliveryTimeStart;
            }

            public void setDeliveryTimeStart(long deliveryTimeStart) {
                this.deliveryTimeStart = deliveryTimeStart;
            }

            public String getDelivery_points() {
                return delivery_points;
            }

            public void setDelivery_points(String delivery_points) {
                this.delivery_points = delivery_points;
            }

            public String getDryingGrainInjury() {
                return dryingGrainInjury;
            }

            public void setDryingGrainInjury(String dryingGrainInjury) {
                this.dryingGrainInjury = dryingGrainInjury;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImpurity() {
                return impurity;
            }

            public void setImpurity(String impurity) {
                this.impurity = impurity;
            }

            public String getIsBargain() {
                return isBargain;
            }

            public void setIsBargain(String isBargain) {
                this.isBargain = isBargain;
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

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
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

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getUnsound() {
                return unsound;
            }

            public void setUnsound(String unsound) {
                this.unsound = unsound;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }

            public String getVariety() {
                return variety;
            }

            public void setVariety(String variety) {
                this.variety = variety;
            }

            public String getVomitoxin() {
                return vomitoxin;
            }

            public void setVomitoxin(String vomitoxin) {
                this.vomitoxin = vomitoxin;
            }
        }
    }
}
