/*
 * Holds a paged response: code, message and success at the top, and a data object with a list of
 * items and an int totals. Items carry text fields plus a checked flag that differs from the other
 * fields: it is public, starts false and can be changed either through setCheck or by writing the
 * field directly. The getters return the stored references, so the list is shared with whoever
 * reads it.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class EntrustMentListBean {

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
        /**
         * An int that is 0 until set; nothing here ties it to content.size(), so it may differ
         * from the number of items held.
         */
        private int totals;

        public List<ContentBean> getContent() {
            return content;
        }

        public int getTotals() {
            return totals;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public void setTotals(int totals) {
            this.totals = totals;
        }

        public static class ContentBean {

            private String buy_sell;
            private String commodity_id;
            private String id;
            /**
             * Public, unlike the other fields, so code can read or write it without the accessors;
             * isCheck() and setCheck() act on this same field, and under JavaBeans naming they
             * expose a property called check, not isCheck.
             */
            public boolean isCheck;
            /**
             * price and qty are Strings, so comparing or adding them needs parsing by the caller,
             * who must also handle null.
             */
            private String price;
            private String qty;
            private String settle_basis;

            public String getBuy_sell() {
                return buy_sell;
            }

            public String getCommodity_id() {
                return commodity_id;
            }

            public String getId() {
                return id;
            }

            public boolean isCheck() {
                return isCheck;
            }

            public String getPrice() {
                return price;
            }

            public String getQty() {
                return qty;
            }

            public String getSettle_basis() {
                return settle_basis;
            }

            public void setBuy_sell(String buy_sell) {
                this.buy_sell = buy_sell;
            }

            public void setCommodity_id(String commodity_id) {
                this.commodity_id = commodity_id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setCheck(boolean check) {
                this.isCheck = check;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setQty(String qty) {
                this.qty = qty;
            }

            public void setSettle_basis(String settle_basis) {
                this.settle_basis = settle_basis;
            }
        }
    }
}
