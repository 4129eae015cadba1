package com.brilaria.yumi.apps.bean;

import java.util.List;

public class AskLogisticsGoodsBean {

    private DataDTO data;
    private String message;
    private boolean success;

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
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

    public static class DataDTO {

        private List<ContentDTO> content;

        public List<ContentDTO> getContent() {
            return content;
        }

        public void setContent(List<ContentDTO> content) {
            this.content = content;
        }

        public static class ContentDTO {

            private String carLength;
            private String carType;
            private String content;
            private long createDate;
            private String goods;
            private String goodsBulk;
            private String goodsWeight;
            private String inCity;
            private String inCounty;
            private String inProvince;
            private String inTime;
            private String is_user;
            private String logisticsId;
            private String outCity;
            private String outCounty;
            private String outProvince;
            private String price;
            private String transportType;
            private String type;

            public String getCarLength() {
                return carLength;
            }

            public String getCarType() {
                return carType;
            }

            public String getContent() {
                return content;
            }

            public long getCreateDate() {
                return createDate;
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

            public String getIs_user() {
                return is_user;
            }

            public String getLogisticsId() {
                return logisticsId;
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

            public String getPrice() {
                return price;
            }

            public String getTransportType() {
                return transportType;
            }

            public String getType() {
                return type;
            }

            public void setCarLength(String carLength) {
                this.carLength = carLength;
            }

            public void setCarType(String carType) {
                this.carType = carType;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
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

            public void setIs_user(String is_user) {
                this.is_user = is_user;
            }

            public void setLogisticsId(String logisticsId) {
                this.logisticsId = logisticsId;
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

            public void setPrice(String price) {
                this.price = price;
            }

            public void setTransportType(String transportType) {
                this.transportType = transportType;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
