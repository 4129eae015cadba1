package com.brilaria.yumi.apps.bean;

/**
 * One spot goods offer (type "0") or request.
 */
public class ZSGoodsDetailBean {

    private DataBean data;
    private String message;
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

        private String city;
        private String county;
        private long createDate;
        private String id;
        private String image;
        private String impurity;
        private String moisture;
        private String moldyKernel;
        private String note;
        private String num;
        private String phone;
        private String price;
        private String productYear;
        private String province;
        private String state;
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

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getImpurity() {
            return impurity;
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

        public String getPhone() {
            return phone;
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

        public String getState() {
            return state;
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

        public void setCity(String city) {
            this.city = city;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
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

        public void setPhone(String phone) {
            this.phone = phone;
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

        public void setState(String state) {
            this.state = state;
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
