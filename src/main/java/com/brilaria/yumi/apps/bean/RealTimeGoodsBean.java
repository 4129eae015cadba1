/*
 * Models a goods listing result in three nested levels: the outer class carries the result code,
 * message and success flag, DataBean carries the paging counts and the item list, and ContentBean
 * holds one goods record. Every member is a private field with a plain getter and setter, so
 * values come back exactly as they were set, with no checks, copies or conversions. Fields that
 * are never set keep Java defaults: null for the Strings and the list, 0 for the ints and
 * createDate, and false for success.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/*
 * 个人中心 - 押品信息
 * */
public class RealTimeGoodsBean {

    /**
     * Held as text rather than a number, so compare it with equals. The class itself gives no
     * value of code any meaning.
     */
    private String code;
    /**
     * Null until setData runs, so a caller walking getData().getContent() must guard both steps
     * against null.
     */
    private DataBean data;
    private String message;
    /**
     * A primitive boolean, so an instance whose flag was never set reports false from isSuccess
     * rather than an unknown state.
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
     * Static nested, so it can be built on its own, as new RealTimeGoodsBean.DataBean(), without
     * an outer instance.
     */
    public static class DataBean {

        /**
         * totalPage and totals are stored independently of content, and nothing here keeps them
         * consistent. For example, totals may read 40 while content holds only the 10 items of one
         * page.
         */
        private int totalPage;
        private int totals;
        private List<ContentBean> content;

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotals() {
            return totals;
        }

        /**
         * Returns the stored list itself rather than a copy, so edits through it change this bean.
         * It is null if setContent was never called.
         */
        public List<ContentBean> getContent() {
            return content;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotals(int totals) {
            this.totals = totals;
        }

        /**
         * Keeps the caller's list reference as is, so later changes to that list show up through
         * getContent.
         */
        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * One goods record. Apart from createDate, every value is a String, including ones that
         * read as quantities such as num, price, moisture, impurity and moldyKernel. Callers must
         * parse them and handle null or non-numeric text.
         */
        public static class ContentBean {

            private String city;
            private String county;
            /**
             * The only numeric field of the record. It reads 0 when never set, and no conversion
             * to a date happens here.
             */
            private long createDate;
            private String createUser;
            private String id;
            private String image;
            private String impurity;
            /**
             * The is_ fields are Strings rather than booleans, so a missing flag is null, not
             * false, and callers must test its text.
             */
            private String is_bolder;
            private String is_delete;
            private String is_push;
            private String is_recommend;
            private String moisture;
            private String moldyKernel;
            private String note;
            private String num;
            private String price;
            private String productYear;
            private String province;
            private String recommendNo;
            /**
             * sortNo is text, so ordering records by it compares characters: "10" sorts before "9"
             * unless the caller parses it first.
             */
            private String sortNo;
            private String state;
            private String titleColor;
            private String type;
            private String unit;
            private String variety;

            public String getCity() {
                return city;
            }

            public String getCounty() {
                return county;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getCreateUser() {
                return createUser;
            }

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getImpurity() {
                return impurity;
            }

            public String getIs_bolder() {
                return is_bolder;
            }

            public String getIs_delete() {
                return is_delete;
            }

            public String getIs_push() {
                return is_push;
            }

            public String getIs_recommend() {
                return is_recommend;
            }

            public String getMoisture() {
                return moisture;
            }

            public String getMoldyKernel() {
                return moldyKernel;
            }

            public String getNote() {
                return note;
            }

            public String getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }

            public String getProductYear() {
                return productYear;
            }

            public String getProvince() {
                return province;
            }

            public String getRecommendNo() {
                return recommendNo;
            }

            public String getSortNo() {
                return sortNo;
            }

            public String getState() {
                return state;
            }

            public String getTitleColor() {
                return titleColor;
            }

            public String getType() {
                return type;
            }

            public String getUnit() {
                return unit;
            }

            public String getVariety() {
                return variety;
            }

            /**
             * Setters assign without validation, and passing null simply clears the field.
             */
            public void setCity(String city) {
                this.city = city;
            }

            public void setCounty(String county) {
                this.county = county;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setImpurity(String impurity) {
                this.impurity = impurity;
            }

            public void setIs_bolder(String is_bolder) {
                this.is_bolder = is_bolder;
            }

            public void setIs_delete(String is_delete) {
                this.is_delete = is_delete;
            }

            public void setIs_push(String is_push) {
                this.is_push = is_push;
            }

            public void setIs_recommend(String is_recommend) {
                this.is_recommend = is_recommend;
            }

            public void setMoisture(String moisture) {
                this.moisture = moisture;
            }

            public void setMoldyKernel(String moldyKernel) {
                this.moldyKernel = moldyKernel;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setProductYear(String productYear) {
                this.productYear = productYear;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setRecommendNo(String recommendNo) {
                this.recommendNo = recommendNo;
            }

            public void setSortNo(String sortNo) {
                this.sortNo = sortNo;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setTitleColor(String titleColor) {
                this.titleColor = titleColor;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setVariety(String variety) {
                this.variety = variety;
            }
        }
    }
}
