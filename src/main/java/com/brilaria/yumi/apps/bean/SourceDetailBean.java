/*
 * Carries a result envelope with a text code, a message, a success flag and one nested DataDTO
 * record that holds the detail fields. Callers read the envelope first and reach the record
 * through getData; the two are separate objects linked only by that reference. Every accessor is a
 * plain read or write of one field, with no checks, conversion or copying, so defaults persist for
 * anything never set.
 */
package com.brilaria.yumi.apps.bean;

public class SourceDetailBean {

    /**
     * Kept as text rather than a number, so comparisons against it are string comparisons and a
     * null code is possible.
     */
    private String code;
    /**
     * Null until setData is called, so callers must check it before reading any detail field even
     * when success is true; nothing here ties the flag and the record together.
     */
    private DataDTO data;
    private String message;
    /**
     * Defaults to false, so an envelope whose flag was never set reads as unsuccessful.
     */
    private boolean success;

    public String getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Uses the is prefix, which JavaBeans naming applies to boolean properties, so the property
     * name stays success.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * All fields except applyAllNum and createDate are Strings and start as null; those two start
     * at 0 and 0L. Counts and measures such as applyCarNum, needCarNum, goodsWeight and price are
     * held as text, so a caller doing arithmetic must parse them and handle null, empty or
     * non-numeric values itself.
     */
    public static class DataDTO {
        private int applyAllNum;
        private String applyCarNum;
        private String applyUser;
        private String carLength;
        private String carType;
        private long createDate;
        private String createUser;
        private String goods;
        private String goodsBulk;
        private String goodsWeight;
        private String id;
        private String image;
        private String inCity;
        /**
         * The in and out places are each spread over three separate text fields for province, city
         * and county; nothing here requires them to be set together, so any one of the three may
         * be null on its own.
         */
        private String inCounty;
        private String inProvince;
        private String inTime;
        private String is_delete;
        private String is_push;
        private String needCarNum;
        private String note;
        private String outCity;
        private String outCounty;
        private String outProvince;
        private String phone;
        private String price;
        private String sortNo;
        private String state;
        private String transportType;
        private String type;

        public int getApplyAllNum() {
            return applyAllNum;
        }

        public String getApplyCarNum() {
            return applyCarNum;
        }

        public String getApplyUser() {
            return applyUser;
        }

        public String getCarLength() {
            return carLength;
        }

        public String getCarType() {
            return carType;
        }

        public long getCreateDate() {
            return createDate;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getGoods() {
            return goods;
        }

        public String getGoodsBulk() {
            return goodsBulk;
        }

        public String getGoodsWeight() {
            return goodsWeight;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getInCity() {
            return inCity;
        }

        public String getInCounty() {
            return inCounty;
        }

        public String getInProvince() {
            return inProvince;
        }

        public String getInTime() {
            return inTime;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public String getIs_push() {
            return is_push;
        }

        public String getNeedCarNum() {
            return needCarNum;
        }

        public String getNote() {
            return note;
        }

        public String getOutCity() {
            return outCity;
        }

        public String getOutCounty() {
            return outCounty;
        }

        public String getOutProvince() {
            return outProvince;
        }

        public String getPhone() {
            return phone;
        }

        public String getPrice() {
            return price;
        }

        public String getSortNo() {
            return sortNo;
        }

        public String getState() {
            return state;
        }

        public String getTransportType() {
            return transportType;
        }

        public String getType() {
            return type;
        }

        /**
         * Stores the count as the int given; negative values are not rejected.
         */
        public void setApplyAllNum(int applyAllNum) {
            this.applyAllNum = applyAllNum;
        }

        public void setApplyCarNum(String applyCarNum) {
            this.applyCarNum = applyCarNum;
        }

        public void setApplyUser(String applyUser) {
            this.applyUser = applyUser;
        }

        public void setCarLength(String carLength) {
            this.carLength = carLength;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setGoods(String goods) {
            this.goods = goods;
        }

        public void setGoodsBulk(String goodsBulk) {
            this.goodsBulk = goodsBulk;
        }

        public void setGoodsWeight(String goodsWeight) {
            this.goodsWeight = goodsWeight;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setInCity(String inCity) {
            this.inCity = inCity;
        }

        public void setInCounty(String inCounty) {
            this.inCounty = inCounty;
        }

        public void setInProvince(String inProvince) {
            this.inProvince = inProvince;
        }

        public void setInTime(String inTime) {
            this.inTime = inTime;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public void setIs_push(String is_push) {
            this.is_push = is_push;
        }

        /**
         * Unlike applyAllNum, this count is text, so setting it does no numeric checking.
         */
        public void setNeedCarNum(String needCarNum) {
            this.needCarNum = needCarNum;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setOutCity(String outCity) {
            this.outCity = outCity;
        }

        public void setOutCounty(String outCounty) {
            this.outCounty = outCounty;
        }

        public void setOutProvince(String outProvince) {
            this.outProvince = outProvince;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSortNo(String sortNo) {
            this.sortNo = sortNo;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setTransportType(String transportType) {
            this.transportType = transportType;
        }

        public void setType(String type) {
            // Like every other setter it overwrites the field without validation, so passing null
            // clears a previous value.
            this.type = type;
        }
    }
}
