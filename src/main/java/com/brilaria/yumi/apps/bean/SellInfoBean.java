/*
 * Wraps a response whose data is a list of trade records, each naming a buyer and a seller by code
 * and name, with counts, weights, a price, a state and several timestamps. All members are private
 * fields behind getters and setters that pass values straight through, with no validation or
 * derived values. Unlike the paged beans, DataBean here carries only the list, with no page
 * counters. Unset references read as null, ints and longs as 0, and the success flag as false.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class SellInfoBean {

    private String code;
    private DataBean data;
    private String message;
    /**
     * isSuccess returns false both when the flag was set to false and when it was never set.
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
         * The list is stored and returned by reference, so edits a caller makes after setContent
         * show up through getContent; it is null until set.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * ContentBean mixes types for related quantities: number, sumNumber, weight and sumWeight
         * are ints, while residueWeight and orderPrice are Strings, so comparing the remaining
         * weight against weight needs a parse first.
         */
        public static class ContentBean {

            private String buyCode;
            private String buyName;
            private String code;
            private long createDate;
            private String id;
            private int number;
            private String orderPrice;
            private String residueWeight;
            private String sellCode;
            private String sellName;
            /**
             * state is free text; nothing here restricts it to a fixed set of values.
             */
            private String state;
            /**
             * sumNumber and sumWeight are stored as given; this class never recomputes them from
             * number or weight.
             */
            private int sumNumber;
            private int sumWeight;
            /**
             * createDate, tradeDate and updateDate are longs that read as 0 when unset, so a 0
             * cannot be told apart from a missing value here.
             */
            private long tradeDate;
            private long updateDate;
            private int weight;

            public String getBuyCode() {
                return buyCode;
            }

            public String getBuyName() {
                return buyName;
            }

            public String getCode() {
                return code;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getId() {
                return id;
            }

            public int getNumber() {
                return number;
            }

            public String getOrderPrice() {
                return orderPrice;
            }

            public String getResidueWeight() {
                return residueWeight;
            }

            public String getSellCode() {
                return sellCode;
            }

            public String getSellName() {
                return sellName;
            }

            public String getState() {
                return state;
            }

            public int getSumNumber() {
                return sumNumber;
            }

            public int getSumWeight() {
                return sumWeight;
            }

            public long getTradeDate() {
                return tradeDate;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public int getWeight() {
                return weight;
            }

            public void setBuyCode(String buyCode) {
                this.buyCode = buyCode;
            }

            public void setBuyName(String buyName) {
                this.buyName = buyName;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setOrderPrice(String orderPrice) {
                this.orderPrice = orderPrice;
            }

            public void setResidueWeight(String residueWeight) {
                this.residueWeight = residueWeight;
            }

            public void setSellCode(String sellCode) {
                this.sellCode = sellCode;
            }

            public void setSellName(String sellName) {
                this.sellName = sellName;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setSumNumber(int sumNumber) {
                this.sumNumber = sumNumber;
            }

            public void setSumWeight(int sumWeight) {
                this.sumWeight = sumWeight;
            }

            public void setTradeDate(long tradeDate) {
                this.tradeDate = tradeDate;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }
        }
    }
}
