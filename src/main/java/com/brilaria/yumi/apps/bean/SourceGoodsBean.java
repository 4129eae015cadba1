/*
 * Holds a paged result: code, success and message wrap one DataDTO that carries page totals and a
 * list of ContentDTO records. Each record is a flat set of fields, mostly text, with applyAllNum
 * as an int and createDate as a long. Lists and nested objects are stored and returned as the same
 * references, so changing a returned list changes the bean. DataDTO.content holds the record list
 * while ContentDTO.content is one string, so getContent returns a different type at each level.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class SourceGoodsBean {

    /**
     * Text with no check here; nothing links it to success or message.
     */
    private String code;
    /**
     * Primitive, so it reads false until setSuccess(true) runs.
     */
    private boolean success;
    private String message;
    /**
     * Null until setData runs; getData then returns that same object.
     */
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an outer instance and attached with setData.
     */
    public static class DataDTO {

        /**
         * Text, so page counts compare as strings unless parsed: "10".compareTo("9") is negative,
         * putting page 10 before page 9.
         */
        private String totalPage;
        private String totals;
        /**
         * Null until setContent runs, and null differs from an empty list, so a caller that loops
         * over getContent() must handle null.
         */
        private List<ContentDTO> content;

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        public String getTotals() {
            return totals;
        }

        public void setTotals(String totals) {
            this.totals = totals;
        }

        /**
         * Returns the stored list itself, so adding or removing records through it changes this
         * DataDTO.
         */
        public List<ContentDTO> getContent() {
            return content;
        }

        /**
         * Keeps the caller's list, not a copy, so later changes to that list show up in
         * getContent.
         */
        public void setContent(List<ContentDTO> content) {
            this.content = content;
        }

        /**
         * Static nested, so records can be made on their own and gathered into a list for
         * setContent.
         */
        public static class ContentDTO {

            /**
             * Its accessors are getStringime and setStringime, matching the field name as it
             * stands.
             */
            private String Stringime;
            private String price;
            private String phone;
            private String carLength;
            private String transportType;
            private String id;
            private String state;
            private String inTime;
            private String inCounty;
            private String goodsBulk;
            /**
             * A long that is 0 when never set, so a stored 0 cannot be told apart from no value.
             */
            private long createDate;
            private String inCity;
            /**
             * The only int field, 0 until set, while needCarNum and applyCarNum are text, so
             * comparing them with it needs parsing first, for example
             * Integer.parseInt(applyCarNum).
             */
            private int applyAllNum;
            private String carType;
            private String inProvince;
            private String note;
            /**
             * Kept as text, not boolean, so whatever setIs_push receives is held unchanged;
             * is_delete and is_user work the same way.
             */
            private String is_push;
            private String applyUser;
            /**
             * outProvince, outCity and outCounty, like the in-prefixed trio, are separate fields;
             * nothing here checks that they agree.
             */
            private String outCounty;
            private String goods;
            private String type;
            private String manageNote;
            private String createUser;
            private String goodsWeight;
            private String needCarNum;
            private String applyCarNum;
            private String is_delete;
            private String outCity;
            private String outProvince;
            private String sortNo;
            /** The asker's message and whether it is the user's own: read by AskLogisticsGoodsBean. */
            private String content;
            private String is_user;
            private String logisticsId;

            /**
             * Returns 0 when setApplyAllNum was never called, since the field is a primitive.
             */
            public int getApplyAllNum() {
                return applyAllNum;
            }

            public void setApplyAllNum(int applyAllNum) {
                this.applyAllNum = applyAllNum;
            }

            public String getLogisticsId() {
                return logisticsId;
            }

            public void setLogisticsId(String logisticsId) {
                this.logisticsId = logisticsId;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public String getApplyUser() {
                return applyUser;
            }

            public void setApplyUser(String applyUser) {
                this.applyUser = applyUser;
            }

            public String getNeedCarNum() {
                return needCarNum;
            }

            public void setNeedCarNum(String needCarNum) {
                this.needCarNum = needCarNum;
            }

            public String getApplyCarNum() {
                return applyCarNum;
            }

            public void setApplyCarNum(String applyCarNum) {
                this.applyCarNum = applyCarNum;
            }

            public String getInTime() {
                return inTime;
            }

            public void setInTime(String inTime) {
                this.inTime = inTime;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getOutCity() {
                return outCity;
            }

            public void setOutCity(String outCity) {
                this.outCity = outCity;
            }

            public String getOutProvince() {
                return outProvince;
            }

            public void setOutProvince(String outProvince) {
                this.outProvince = outProvince;
            }

            public String getOutCounty() {
                return outCounty;
            }

            public void setOutCounty(String outCounty) {
                this.outCounty = outCounty;
            }

            public String getGoods() {
                return goods;
            }

            public void setGoods(String goods) {
                this.goods = goods;
            }

            public String getInCity() {
                return inCity;
            }

            public void setInCity(String inCity) {
                this.inCity = inCity;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getGoodsWeight() {
                return goodsWeight;
            }

            public void setGoodsWeight(String goodsWeight) {
                this.goodsWeight = goodsWeight;
            }

            /**
             * The underscore stays in the accessor names, so getIs_delete and setIs_delete mirror
             * the field name exactly.
             */
            public String getIs_delete() {
                return is_delete;
            }

            public void setIs_delete(String is_delete) {
                this.is_delete = is_delete;
            }

            public String getInProvince() {
                return inProvince;
            }

            public void setInProvince(String inProvince) {
                this.inProvince = inProvince;
            }

            public String getStringime() {
                return Stringime;
            }

            public void setStringime(String Stringime) {
                this.Stringime = Stringime;
            }

            public String getSortNo() {
                return sortNo;
            }

            public void setSortNo(String sortNo) {
                this.sortNo = sortNo;
            }

            public String getCarType() {
                return carType;
            }

            public void setCarType(String carType) {
                this.carType = carType;
            }

            public String getIs_push() {
                return is_push;
            }

            public void setIs_push(String is_push) {
                this.is_push = is_push;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getCarLength() {
                return carLength;
            }

            public void setCarLength(String carLength) {
                this.carLength = carLength;
            }

            public String getTransportType() {
                return transportType;
            }

            public void setTransportType(String transportType) {
                this.transportType = transportType;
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

            public String getInCounty() {
                return inCounty;
            }

            public void setInCounty(String inCounty) {
                this.inCounty = inCounty;
            }

            public String getGoodsBulk() {
                return goodsBulk;
            }

            public void setGoodsBulk(String goodsBulk) {
                this.goodsBulk = goodsBulk;
            }

            public long getCreateDate() {
                return createDate;
            }

            /**
             * Takes a long, so a date held as text has to be converted before this call.
             */
            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public String getManageNote() {
                return manageNote;
            }

            public void setManageNote(String manageNote) {
                this.manageNote = manageNote;
            }

            /**
             * Returns a String, unlike DataDTO.getContent, which returns a list of ContentDTO.
             */
            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getIs_user() {
                return is_user;
            }

            public void setIs_user(String is_user) {
                this.is_user = is_user;
            }
        }
    }
}
