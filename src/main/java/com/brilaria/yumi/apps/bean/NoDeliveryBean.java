/*
 * Nests undelivered trades in two levels under a code, a message and a success flag. DataBean
 * holds the groups; each ContentBean is one group with its goods code, a total weight and its list
 * of trades, and each ListBean is one trade. The total arrives as its own field and is not summed
 * from the rows here, so nothing keeps it equal to them.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * Undelivered trades grouped by goods code, each group with its total weight.
 */
public class NoDeliveryBean {

    private String code;
    private DataBean data;
    private String message;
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

        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            private String code;
            /**
             * A string, like each row's weight. Adding rows, for example "2.5" and "3" to get 5.5,
             * needs parsing by the caller.
             */
            private String sumWeight;
            private List<ListBean> list;

            public String getCode() {
                return code;
            }

            public String getSumWeight() {
                return sumWeight;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setSumWeight(String sumWeight) {
                this.sumWeight = sumWeight;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                /**
                 * Each trade carries its own code, and nothing here checks it against its group's
                 * code.
                 */
                private String code;
                /**
                 * Price is a double that reads 0.0 when never set, while weight below is a string.
                 */
                private double price;
                /**
                 * A long, and this class fixes no unit or time zone for it.
                 */
                private long tradeDate;
                private String weight;

                public String getCode() {
                    return code;
                }

                public double getPrice() {
                    return price;
                }

                public long getTradeDate() {
                    return tradeDate;
                }

                public String getWeight() {
                    return weight;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public void setTradeDate(long tradeDate) {
                    this.tradeDate = tradeDate;
                }

                public void setWeight(String weight) {
                    this.weight = weight;
                }
            }
        }
    }
}
