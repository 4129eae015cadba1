/*
 * Holds a three-level nested result for the trade variety and contract list. The top level is an
 * envelope with a status code, a message and a success flag, plus a data object that wraps a
 * content list. Each content entry names an exchange and carries its products, and each product
 * carries quote and session fields. Every class is a plain holder: setters store values and
 * getters return them as stored, with no validation or copying, so a list handed out is the same
 * object the bean keeps.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * 交易-获取品种、合约列表
 */

public class TGoodsListBean {

    /**
     * Status code kept as text, separate from the success flag; nothing here ties the two
     * together, so callers must check whichever one they rely on.
     */
    private String code;
    /**
     * Stays null until set, so callers reaching into getData().getContent() must guard against a
     * missing data block.
     */
    private DataBean data;
    private String message;
    /**
     * Defaults to false when never set.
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

    public static class DataBean {
        /**
         * One entry per exchange; the list reference is stored and returned as is, so changes made
         * through the returned list show up in this bean.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            private String exchangeCode;
            private String exchangeName;
            /**
             * Products belonging to this exchange entry; null if never set, so iterating it needs
             * a guard.
             */
            private List<ProductsBean> products;

            public String getExchangeCode() {
                return exchangeCode;
            }

            public String getExchangeName() {
                return exchangeName;
            }

            public List<ProductsBean> getProducts() {
                return products;
            }

            public void setExchangeCode(String exchangeCode) {
                this.exchangeCode = exchangeCode;
            }

            public void setExchangeName(String exchangeName) {
                this.exchangeName = exchangeName;
            }

            public void setProducts(List<ProductsBean> products) {
                this.products = products;
            }

            public static class ProductsBean {

                /**
                 * Change and last price are text rather than numbers, so any arithmetic on them
                 * needs parsing first, and an unset value is null rather than zero.
                 */
                private String change;
                private String closeTime;
                private String code;
                private String endTime;
                private String exchangID;
                /**
                 * Held as a String, not a boolean, so testing it means comparing against the exact
                 * text that was stored; an unset value is null.
                 */
                private String isPrincipalContract;
                private String lastPrice;
                private String name;
                /**
                 * Unlike lastPrice, the fields price, ratio and volume are ints, so an unset value
                 * reads as 0 and cannot be told apart from a real zero, and values beyond the int
                 * range cannot be held.
                 */
                private int price;
                private int ratio;
                /**
                 * Start, end and close times are kept as plain text, with no parsing and no
                 * ordering check between them.
                 */
                private String startTime;
                private int volume;


                public String getChange() {
                    return change;
                }

                public String getCloseTime() {
                    return closeTime;
                }

                public String getCode() {
                    return code;
                }

                public String getEndTime() {
                    return endTime;
                }

                public String getExchangID() {
                    return exchangID;
                }

                public String getIsPrincipalContract() {
                    return isPrincipalContract;
                }

                public String getLastPrice() {
                    return lastPrice;
                }

                public String getName() {
                    return name;
                }

                public int getPrice() {
                    return price;
                }

                public int getRatio() {
                    return ratio;
                }

                public String getStartTime() {
                    return startTime;
                }

                public int getVolume() {
                    return volume;
                }

                public void setChange(String change) {
                    this.change = change;
                }

                public void setCloseTime(String closeTime) {
                    this.closeTime = closeTime;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
                }

                public void setExchangID(String exchangID) {
                    this.exchangID = exchangID;
                }

                public void setIsPrincipalContract(String isPrincipalContract) {
                    this.isPrincipalContract = isPrincipalContract;
                }

                public void setLastPrice(String lastPrice) {
                    this.lastPrice = lastPrice;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public void setRatio(int ratio) {
                    this.ratio = ratio;
                }

                public void setStartTime(String startTime) {
                    this.startTime = startTime;
                }

                public void setVolume(int volume) {
                    this.volume = volume;
                }
            }
        }
    }
}
