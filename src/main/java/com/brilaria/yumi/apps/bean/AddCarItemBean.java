/*
 * Holds one cart entry: a token, a creation time, a sale id and an item code, plus a list of
 * ContentBean groups. Each group has its own date and a list of CarlistBean entries that pair a
 * count with a car number. Several accessor names differ from the fields they read. For example,
 * getCreatetime reads createDate, getSaleId reads sellCode, getContent reads arriveList,
 * getCarNums reads carNo and getNums reads number. Code that matches by field name and code that
 * matches by accessor name will therefore see different property names.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class AddCarItemBean {

    private String token;//    签名
    private String createDate;// 商品加入购物车时间
    private String sellCode;//    商品销售ID
    private String code;//商品编号
    private List<ContentBean> arriveList; //发货时间组合

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The getter is named getCreatetime while the setter is setCreateDate, so the two do not form
     * one matching property pair.
     */
    public String getCreatetime() {
        return createDate;
    }

    public void setCreateDate(String createtime) {
        this.createDate = createtime;
    }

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

    public List<ContentBean> getContent() {
        return arriveList;
    }

    public void setContent(List<ContentBean> content) {
        this.arriveList = content;
    }

    /**
     * Static nested class, so groups can be built without an AddCarItemBean instance.
     */
    public static class ContentBean {
        private String arrvieDate;//发货时间
        private List<CarlistBean> carList;//车牌型号组合信息

        public String getArrvieDate() {
            return arrvieDate;
        }

        public void setArrvieDate(String arrvieDate) {
            this.arrvieDate = arrvieDate;
        }

        /**
         * Returns the stored list reference itself. It stays null until setCarlist is called.
         */
        public List<CarlistBean> getCarlist() {
            return carList;
        }

        public void setCarlist(List<CarlistBean> carlist) {
            this.carList = carlist;
        }

        public static class CarlistBean {
            private String number;// 商品发货数 量
            private String carNo;//车牌型号

            /**
             * Reads carNo despite the plural name.
             */
            public String getCarNums() {
                return carNo;
            }

            public void setCarNums(String carNums) {
                this.carNo = carNums;
            }

            /**
             * The count is kept as a String, so arithmetic needs a parse first.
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
