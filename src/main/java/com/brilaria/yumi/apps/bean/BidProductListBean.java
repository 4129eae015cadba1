/*
 * Holds a list of bid products: a success flag and a DataBean whose content list has one
 * ContentBean per product. Each record holds twenty fields, nineteen of them strings and
 * createDate a long, so prices, quantities and order numbers arrive as text to be parsed. Unlike
 * similar results there is no code or message field, so success is the only status. Every member
 * is a plain getter or setter with no checks or copies.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class BidProductListBean {

    /**
     * Null when never set; check it before reading content.
     */
    private DataBean data;
    /**
     * False when never set.
     */
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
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

            private String address;
            private String basis;
            /**
             * bidDate and bidTime are separate strings; a point in time needs both joined and
             * parsed.
             */
            private String bidDate;
            private String bidTime;
            private String codeID;
            /**
             * A per-record string, not DataBean's content list of the same name.
             */
            private String content;
            /**
             * A long defaulting to 0, unlike the text bidDate and bidTime.
             */
            private long createDate;
            private String deliveryPeriod;
            /**
             * floorPrice and priceUp are text; as strings "10" sorts before "9.5", so parse before
             * comparing or adding.
             */
            private String floorPrice;
            private String id;
            /**
             * A string, not a boolean, so its values are compared as text.
             */
            private String is_attention;
            /**
             * level is text and is compared as text unless parsed.
             */
            private String level;
            /**
             * number is text: "2" + "3" as strings joins to "23", so parse before arithmetic.
             */
            private String number;
            private String priceUp;
            private String province;
            /**
             * provinceCode is set apart from province; nothing here keeps the two in step.
             */
            private String provinceCode;
            /**
             * As text, sortNo "10" comes before "9"; parse it for numeric order.
             */
            private String sortNo;
            /**
             * A string; its values are compared as text.
             */
            private String startPriceStatus;
            /**
             * trade_unit is held apart from number and is not applied to it here.
             */
            private String trade_unit;
            private String variety;

            public String getAddress() {
                return address;
            }

            public String getBasis() {
                return basis;
            }

            public String getBidDate() {
                return bidDate;
            }

            public String getBidTime() {
                return bidTime;
            }

            public String getCodeID() {
                return codeID;
            }

            public String getContent() {
                return content;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getDeliveryPeriod() {
                return deliveryPeriod;
            }

            public String getFloorPrice() {
                return floorPrice;
            }

            public String getId() {
                return id;
            }

            public String getIs_attention() {
                return is_attention;
            }

            public String getLevel() {
                return level;
            }

            public String getNumber() {
                return number;
            }

            public String getPriceUp() {
                return priceUp;
            }

            public String getProvince() {
                return province;
            }

            public String getProvinceCode() {
                return provinceCode;
            }

            public String getSortNo() {
                return sortNo;
            }

            public String getStartPriceStatus() {
                return startPriceStatus;
            }

            public String getTrade_unit() {
                return trade_unit;
            }

            public String getVariety() {
                return variety;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setBasis(String basis) {
                this.basis = basis;
            }

            public void setBidDate(String bidDate) {
                this.bidDate = bidDate;
            }

            public void setBidTime(String bidTime) {
                this.bidTime = bidTime;
            }

            public void setCodeID(String codeID) {
                this.codeID = codeID;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setDeliveryPeriod(String deliveryPeriod) {
                this.deliveryPeriod = deliveryPeriod;
            }

            public void setFloorPrice(String floorPrice) {
                this.floorPrice = floorPrice;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_attention(String is_attention) {
                this.is_attention = is_attention;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setPriceUp(String priceUp) {
                this.priceUp = priceUp;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setProvinceCode(String provinceCode) {
                this.provinceCode = provinceCode;
            }

            public void setSortNo(String sortNo) {
                this.sortNo = sortNo;
            }

            public void setStartPriceStatus(String startPriceStatus) {
                this.startPriceStatus = startPriceStatus;
            }

            public void setTrade_unit(String trade_unit) {
                this.trade_unit = trade_unit;
            }

            public void setVariety(String variety) {
                this.variety = variety;
            }
        }
    }
}
