/*
 * Holds a four-part envelope of a String code, a message, a success flag and a DataBean payload,
 * where the payload nests one ContentBean record and two lists of dated rows, PriceListBean and
 * CarNumListBean. Each class is a plain mutable holder: each private field is read and written
 * only through its matching getter and setter, with no validation, copying or derived values. The
 * nested classes are static, so each can be built and filled on its own and attached to its parent
 * through a setter in any order. Until a setter runs, object and list fields stay null, ints and
 * longs stay 0 and the flag stays false.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class PriceCompanyDetailsBean {

    /**
     * Kept as a String rather than a number, so a value such as a code with leading zeros survives
     * unchanged; compare it with equals, not ==.
     */
    private String code;
    private DataBean data;
    private String message;
    /**
     * Primitive boolean, so an instance whose setter never ran reports false rather than null; the
     * getter is named isSuccess, following the JavaBean convention for boolean properties.
     */
    private boolean success;

    public String getCode() {
        return code;
    }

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
     * Groups the single detail record with two lists; a null list and an empty list are distinct
     * states, because the setters store whatever reference they are given.
     */
    public static class DataBean {

        private ContentBean content;
        /**
         * Price rows as PriceListBean; the list may be null, empty or hold several rows with the
         * same day, since nothing here checks for duplicates.
         */
        private List<PriceListBean> priceList;
        private List<CarNumListBean> carNumList;

        public ContentBean getContent() {
            return content;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing rows through the
         * result changes this bean.
         */
        public List<PriceListBean> getPriceList() {
            return priceList;
        }

        public List<CarNumListBean> getCarNumList() {
            return carNumList;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public void setPriceList(List<PriceListBean> priceList) {
            this.priceList = priceList;
        }

        public void setCarNumList(List<CarNumListBean> carNumList) {
            this.carNumList = carNumList;
        }

        /**
         * Flat record whose fields are all Strings except createDate and updateDate;
         * numeric-looking values such as price, latitude, longitude, moisture and the contrast
         * figure stay text, so callers must parse them and handle a null or non-numeric string
         * themselves.
         */
        public static class ContentBean {

            private String address;
            private String area;
            /**
             * Underscored names such as car_id and is_locked are mirrored exactly in getCar_id and
             * setIs_locked; renaming a field without its accessors breaks the JavaBean property
             * pair.
             */
            private String car_id;
            /**
             * Stored as a primitive long, so an unset date reads as 0 rather than null, and
             * callers cannot tell that apart from a real zero.
             */
            private long createDate;
            private String code;
            private String id;
            private String impurity;
            private String sortNo;
            private String city;
            private String price;
            /**
             * is_locked and isAttention are Strings, not booleans, so any flag meaning depends on
             * how callers compare the text.
             */
            private String is_locked;
            private String latitude;
            private String longitude;
            private String moisture;
            private String deduction;
            private String zone;
            private String contrastBeforeDayPrice;
            private String unsound;
            private String province;
            private String isAttention;
            /**
             * Like createDate, this defaults to 0 when never set, and no ordering between
             * createDate and updateDate is checked.
             */
            private long updateDate;
            private String mildew;
            private String unit;
            private String name;

            public String getAddress() {
                return address;
            }

            public String getArea() {
                return area;
            }

            public String getCar_id() {
                return car_id;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getCode() {
                return code;
            }

            public String getId() {
                return id;
            }

            public String getImpurity() {
                return impurity;
            }

            public String getSortNo() {
                return sortNo;
            }

            public String getCity() {
                return city;
            }

            public String getPrice() {
                return price;
            }

            public String getIs_locked() {
                return is_locked;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getMoisture() {
                return moisture;
            }

            public String getDeduction() {
                return deduction;
            }

            public String getZone() {
                return zone;
            }

            public String getContrastBeforeDayPrice() {
                return contrastBeforeDayPrice;
            }

            public String getUnsound() {
                return unsound;
            }

            public String getProvince() {
                return province;
            }

            public String getIsAttention() {
                return isAttention;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public String getMildew() {
                return mildew;
            }

            public String getUnit() {
                return unit;
            }

            public String getName() {
                return name;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public void setCar_id(String car_id) {
                this.car_id = car_id;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImpurity(String impurity) {
                this.impurity = impurity;
            }

            public void setSortNo(String sortNo) {
                this.sortNo = sortNo;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setIs_locked(String is_locked) {
                this.is_locked = is_locked;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setMoisture(String moisture) {
                this.moisture = moisture;
            }

            public void setDeduction(String deduction) {
                this.deduction = deduction;
            }

            public void setZone(String zone) {
                this.zone = zone;
            }

            public void setContrastBeforeDayPrice(String contrastBeforeDayPrice) {
                this.contrastBeforeDayPrice = contrastBeforeDayPrice;
            }

            public void setUnsound(String unsound) {
                this.unsound = unsound;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setIsAttention(String isAttention) {
                this.isAttention = isAttention;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }

            public void setMildew(String mildew) {
                this.mildew = mildew;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * One dated row of the price list. Here price is an int, unlike ContentBean.price, which
         * is a String, so the two cannot be compared without converting one side.
         */
        public static class PriceListBean {

            /**
             * Primitive int, so a missing value reads as 0 and a fractional part cannot be held.
             */
            private int price;
            private String deep_company_id;
            /**
             * day is free text with no format check, so sorting rows by it is lexicographic unless
             * the caller parses it.
             */
            private String day;
            private String contrastBeforeDayPrice;

            public int getPrice() {
                return price;
            }

            public String getDeep_company_id() {
                return deep_company_id;
            }

            public String getDay() {
                return day;
            }

            public String getContrastBeforeDayPrice() {
                return contrastBeforeDayPrice;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setDeep_company_id(String deep_company_id) {
                this.deep_company_id = deep_company_id;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public void setContrastBeforeDayPrice(String contrastBeforeDayPrice) {
                this.contrastBeforeDayPrice = contrastBeforeDayPrice;
            }
        }

        /**
         * Dated count row that parallels PriceListBean, with num in place of price and car_id in
         * place of deep_company_id; the two classes share no supertype or reference.
         */
        public static class CarNumListBean {

            private int num;
            private String car_id;
            private String day;
            /**
             * contrastBeforeDayNum is text while num is an int, so any change figure must be
             * parsed separately from the count.
             */
            private String contrastBeforeDayNum;

            public int getNum() {
                return num;
            }

            public String getCar_id() {
                return car_id;
            }

            public String getDay() {
                return day;
            }

            public String getContrastBeforeDayNum() {
                return contrastBeforeDayNum;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setCar_id(String car_id) {
                this.car_id = car_id;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public void setContrastBeforeDayNum(String contrastBeforeDayNum) {
                this.contrastBeforeDayNum = contrastBeforeDayNum;
            }
        }
    }
}
