/*
 * Holds a result with message and success flag and a list of price entries, each with id, name,
 * price, contrastBeforeDayPrice and isAttention strings; DeepAttentionBean and DeepPriceBean
 * extend it without adding fields, so any change here changes the shape of both.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class DeepPriceListBean {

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

        /**
         * Null until setContent runs; getContent returns this same list.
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
             * Kept as text; to check its sign a caller must parse it, for example "-5" to -5, and
             * handle null.
             */
            private String contrastBeforeDayPrice;
            private String id;
            private String name;
            private String price;
            /**
             * A String rather than a boolean, so a caller tests it by comparing text, and null
             * must be treated as an outcome of its own.
             */
            private String isAttention;

            public String getContrastBeforeDayPrice() {
                return contrastBeforeDayPrice;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getIsAttention() {
                return isAttention;
            }

            public void setContrastBeforeDayPrice(String contrastBeforeDayPrice) {
                this.contrastBeforeDayPrice = contrastBeforeDayPrice;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setIsAttention(String isAttention) {
                this.isAttention = isAttention;
            }
        }
    }
}
