/*
 * Carries one response: an envelope with code, success and message, wrapping a DataDTO whose
 * content list holds ContentDTO records. Each record pairs an out location and an in location,
 * each given as province, city, county and a latitude/longitude pair, with goods, pricing, car
 * counts, state and audit data. Every class here only stores and returns what its setters receive,
 * with no validation, copying or defaulting beyond Java's own: unset references read as null,
 * numbers as 0 and success as false. All three classes implement Serializable, so an instance
 * passes through Java serialization only if every object it holds, including the runtime List, is
 * serializable too.
 */
package com.brilaria.yumi.apps.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure; adding, removing
 * or retyping a field here or in the nested classes changes it, and forms serialized before the
 * change no longer read back.
 */
public class SourceMapBean implements Serializable {

    private String code;
    /**
     * A primitive, so a response that never set it reads as false; callers cannot tell a missing
     * flag from a reported failure.
     */
    private boolean success;
    private String message;
    /**
     * Null until setData runs; code that reaches getData().getContent() must check both levels,
     * since either may be null.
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

    public static class DataDTO implements Serializable {
        /**
         * List is an interface that does not extend Serializable, so serializing a DataDTO works
         * only if the concrete list stored here is serializable, such as ArrayList; otherwise
         * writeObject throws NotSerializableException. The getter hands back this same list, so
         * changes a caller makes show up in the bean.
         */
        private List<ContentDTO> content;

        public List<ContentDTO> getContent() {
            return content;
        }

        public void setContent(List<ContentDTO> content) {
            this.content = content;
        }

        public static class ContentDTO implements Serializable {

            private String goods;
            /**
             * createDate and updateDate are long primitives that start at 0, so a record whose
             * dates were never set reports 0, and that cannot be told apart from a stored 0.
             */
            private long createDate;
            private String id;
            private String state;
            /**
             * The field and accessor names keep the underscore as written (getIs_delete,
             * setIs_delete), as does is_push; anything that maps this class by name depends on
             * that spelling.
             */
            private String is_delete;
            /**
             * goodsBulk, goodsWeight, price, applyCarNum and needCarNum are held as String, so any
             * arithmetic needs parsing first; Double.parseDouble throws NumberFormatException on
             * text such as "" and NullPointerException on null.
             */
            private String goodsBulk;
            private String outCounty;
            private String updateUser;
            private String inCity;
            private String inProvince;
            /**
             * inTime is text while createDate and updateDate are numbers, so the two kinds of time
             * need different handling.
             */
            private String inTime;
            /**
             * Held as text, so comparing two values as strings orders "10" before "9"; numeric
             * ordering needs parsing.
             */
            private String sortNo;
            /**
             * Coordinates are primitive doubles that default to 0.0, so an endpoint never set
             * reads as latitude 0, longitude 0 rather than as missing. The in pair is
             * inLatitude/inLongitude and the out pair is outLatitude/outLongitude; mixing them
             * swaps the endpoints.
             */
            private double inLongitude;
            private double outLongitude;
            private String createUser;
            private double inLatitude;
            private String inCounty;
            private long updateDate;
            private String applyCarNum;
            private String type;
            private String goodsWeight;
            private String is_push;
            private String price;
            private double outLatitude;
            private String outCity;
            private String outProvince;
            private String phone;
            private String needCarNum;

            public long getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }

            public String getGoods() {
                return goods;
            }

            public void setGoods(String goods) {
                this.goods = goods;
            }

            public String getApplyCarNum() {
                return applyCarNum;
            }

            public void setApplyCarNum(String applyCarNum) {
                this.applyCarNum = applyCarNum;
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

            public String getIs_push() {
                return is_push;
            }

            public void setIs_push(String is_push) {
                this.is_push = is_push;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public double getOutLatitude() {
                return outLatitude;
            }

            public void setOutLatitude(double outLatitude) {
                this.outLatitude = outLatitude;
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

            public String getGoodsBulk() {
                return goodsBulk;
            }

            public void setGoodsBulk(String goodsBulk) {
                this.goodsBulk = goodsBulk;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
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

            public String getUpdateUser() {
                return updateUser;
            }

            public void setUpdateUser(String updateUser) {
                this.updateUser = updateUser;
            }

            public String getInCity() {
                return inCity;
            }

            public void setInCity(String inCity) {
                this.inCity = inCity;
            }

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

            public String getInTime() {
                return inTime;
            }

            public void setInTime(String inTime) {
                this.inTime = inTime;
            }

            public String getSortNo() {
                return sortNo;
            }

            public void setSortNo(String sortNo) {
                this.sortNo = sortNo;
            }

            public double getInLongitude() {
                return inLongitude;
            }

            public void setInLongitude(double inLongitude) {
                this.inLongitude = inLongitude;
            }

            public double getOutLongitude() {
                return outLongitude;
            }

            public void setOutLongitude(double outLongitude) {
                this.outLongitude = outLongitude;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public String getNeedCarNum() {
                return needCarNum;
            }

            public void setNeedCarNum(String needCarNum) {
                this.needCarNum = needCarNum;
            }

            public double getInLatitude() {
                return inLatitude;
            }

            public void setInLatitude(double inLatitude) {
                this.inLatitude = inLatitude;
            }

            public String getInCounty() {
                return inCounty;
            }

            public void setInCounty(String inCounty) {
                this.inCounty = inCounty;
            }
        }
    }
}
