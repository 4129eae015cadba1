/*
 * Holds a list result: a message, a success flag and a DataBean whose content list has one
 * ContentBean per record. Each record carries a goodsId, a three-level place, a num with its unit,
 * a price, several descriptive strings and a creation time. All fields but createDate are strings,
 * and every member is a plain getter or setter with no checks or copies.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class AskGoodsBean {

    /**
     * Null when never set; check it before reading content.
     */
    private DataBean data;
    private String message;
    /**
     * False when never set.
     */
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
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

    public static class DataBean {

        /**
         * The same list object is returned and stored, and may be null.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            /**
             * province, city and county are separate strings, any of which may be null on its own.
             */
            private String city;
            /**
             * A per-record string, not to be confused with DataBean's content list of the same
             * name.
             */
            private String content;
            private String county;
            /**
             * 0 when never set.
             */
            private long createDate;
            private String goodsId;
            /**
             * A string, not a boolean, so its values are compared as text.
             */
            private String is_user;
            /**
             * moisture is text; as strings "9" sorts after "13.5", so parse before comparing.
             */
            private String moisture;
            /**
             * num and price are text: "2" + "3" as strings joins to "23", so parse before
             * arithmetic.
             */
            private String num;
            private String price;
            private String productYear;
            private String province;
            /**
             * unit is held apart from num and is not applied to it here.
             */
            private String unit;
            private String variety;

            public String getCity() {
                return city;
            }

            public String getContent() {
                return content;
            }

            public String getCounty() {
                return county;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getIs_user() {
                return is_user;
            }

            public String getMoisture() {
                return moisture;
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

            public String getUnit() {
                return unit;
            }

            public String getVariety() {
                return variety;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCounty(String county) {
                this.county = county;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public void setIs_user(String is_user) {
                this.is_user = is_user;
            }

            public void setMoisture(String moisture) {
                this.moisture = moisture;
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

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setVariety(String variety) {
                this.variety = variety;
            }
        }
    }
}
