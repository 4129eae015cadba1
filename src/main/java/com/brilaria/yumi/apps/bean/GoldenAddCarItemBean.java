/*
 * Holds a record with a creation date, a code, a sale identifier, a token and a list of
 * ContentBean entries. Each ContentBean pairs an arrvieDate with a list of CarlistBean rows whose
 * prices and payments are all kept as strings. Several accessors use names that differ from their
 * fields. A field-based mapper therefore sees sellCode, arriveList, carList, carNo and number,
 * while an accessor-based one sees saleId, content, carlist, carNums and nums.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class GoldenAddCarItemBean {

    private String createDate;
    private String code;
    private String sellCode;
    private String token;
    private List<ContentBean> arriveList;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The getter is getCreatetime but the setter is setCreateDate. Under JavaBeans rules they form
     * two separate properties, createtime (read-only) and createDate (write-only), both backed by
     * the createDate field.
     */
    public String getCreatetime() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * The saleId accessors read and write the sellCode field.
     */
    public String getSaleId() {
        return sellCode;
    }

    public void setSaleId(String saleId) {
        this.sellCode = saleId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored arriveList reference, not a copy; it is null until setContent is called.
     */
    public List<ContentBean> getContent() {
        return arriveList;
    }

    public void setContent(List<ContentBean> content) {
        this.arriveList = content;
    }

    public static class ContentBean {

        public String getArrvieDate() {
            return arrvieDate;
        }

        public void setArrvieDate(String arrvieDate) {
            this.arrvieDate = arrvieDate;
        }

        private String arrvieDate;
        private List<CarlistBean> carList;

        /**
         * The carlist accessors, with a lower-case l, hold the carList field.
         */
        public List<CarlistBean> getCarlist() {
            return carList;
        }

        public void setCarlist(List<CarlistBean> carlist) {
            this.carList = carlist;
        }

        public static class CarlistBean {

            private String number;
            private String carNo;
            private String type;
            private String wetPrice;
            /**
             * Prices are Strings, so sums need parsing first, e.g. new BigDecimal("12.50") plus
             * new BigDecimal("3") gives 15.50.
             */
            private String price;

            private String orderPrice;

            private String realityPayment;

            public String getRealityPayment() {
                return realityPayment;
            }

            public void setRealityPayment(String realityPayment) {
                this.realityPayment = realityPayment;
            }

            public String getOrderPrice() {
                return orderPrice;
            }

            public void setOrderPrice(String orderPrice) {
                this.orderPrice = orderPrice;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getWetPrice() {
                return wetPrice;
            }

            public void setWetPrice(String wetPrice) {
                this.wetPrice = wetPrice;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            /**
             * The carNums accessors read and write the carNo field.
             */
            public String getCarNums() {
                return carNo;
            }

            public void setCarNums(String carNums) {
                this.carNo = carNums;
            }

            /**
             * The nums accessors read and write the number field.
             */
            public String getNums() {
                return number;
            }

            public void setNums(String nums) {
                this.number = nums;
            }
        }
    }
}
