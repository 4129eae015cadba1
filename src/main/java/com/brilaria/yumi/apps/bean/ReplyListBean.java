/*
 * Models a paged list response: a status envelope (code, message, success flag) around a DataBean
 * of page counters and a list of ContentBean records. Each accessor reads or writes its private
 * field directly, with no checks, copies or computed values. Unset fields stay at Java defaults,
 * meaning null references, 0 for ints and longs and false for the flag, so getData() and
 * getContent() may each return null. Compared with ReplyBean in the same package, each record here
 * adds an id field and lacks createCommodityUserid, otherUserBankId and otherUserMailId, so the
 * two record types are not interchangeable.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class ReplyListBean {

    /**
     * Kept as a String, unlike the int counters below, so callers compare it as text.
     */
    private String code;
    private DataBean data;
    private String message;
    /**
     * An unset flag and an explicit false look the same to isSuccess.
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

    /**
     * Holds one page: the records list plus totalPage and totals, which are independent ints with
     * no check against the list size or against each other.
     */
    public static class DataBean {
        /**
         * setContent stores the given list reference and getContent returns it, so the bean and
         * its caller share one mutable list.
         */
        private List<ContentBean> content;
        private int totalPage;
        private int totals;

        public List<ContentBean> getContent() {
            return content;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotals() {
            return totals;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotals(int totals) {
            this.totals = totals;
        }

        /**
         * ContentBean is a single record whose amounts (price, deliveryPrice, num) are Strings;
         * parse them before doing arithmetic, since a text comparison orders "10" before "9".
         */
        public static class ContentBean {

            private String barginCreateUser;
            private String barginId;
            private String category;
            private String code;
            private String commodityId;
            private String commodityUpdateNo;
            private String content;
            /**
             * createDate and the delivery bounds are longs that read as 0 until set; no ordering
             * between start and end is enforced.
             */
            private long createDate;
            private String createUser;
            private String deliveryPrice;
            private String deliverySite;
            private long deliveryTimeEnd;
            private long deliveryTimeStart;
            /**
             * id exists only on this record type, not on ReplyBean's ContentBean, so code
             * converting between the two must handle its absence.
             */
            private String id;
            /**
             * Flags are held as Strings; an unset one is null, which differs from any text value
             * the source might send.
             */
            private String is_locked;
            private String is_read;
            private String num;
            private String price;
            private String receiveUser;
            /**
             * Per-record success held as a String, separate from the outer boolean success.
             */
            private String success;
            private String tradeType;
            private String type;
            private String updateNo;

            public String getBarginCreateUser() {
                return barginCreateUser;
            }

            public String getBarginId() {
                return barginId;
            }

            public String getCategory() {
                return category;
            }

            public String getCode() {
                return code;
            }

            public String getCommodityId() {
                return commodityId;
            }

            public String getCommodityUpdateNo() {
                return commodityUpdateNo;
            }

            public String getContent() {
                return content;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getCreateUser() {
                return createUser;
            }

            public String getDeliveryPrice() {
                return deliveryPrice;
            }

            public String getDeliverySite() {
                return deliverySite;
            }

            public long getDeliveryTimeEnd() {
                return deliveryTimeEnd;
            }

            public long getDeliveryTimeStart() {
                return deliveryTimeStart;
            }

            public String getId() {
                return id;
            }

            public String getIs_locked() {
                return is_locked;
            }

            public String getIs_read() {
                return is_read;
            }

            public String getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }

            public String getReceiveUser() {
                return receiveUser;
            }

            public String getSuccess() {
                return success;
            }

            public String getTradeType() {
                return tradeType;
            }

            public String getType() {
                return type;
            }

            public String getUpdateNo() {
                return updateNo;
            }

            public void setBarginCreateUser(String barginCreateUser) {
                this.barginCreateUser = barginCreateUser;
            }

            public void setBarginId(String barginId) {
                this.barginId = barginId;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setCommodityId(String commodityId) {
                this.commodityId = commodityId;
            }

            public void setCommodityUpdateNo(String commodityUpdateNo) {
                this.commodityUpdateNo = commodityUpdateNo;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public void setDeliveryPrice(String deliveryPrice) {
                this.deliveryPrice = deliveryPrice;
            }

            public void setDeliverySite(String deliverySite) {
                this.deliverySite = deliverySite;
            }

            public void setDeliveryTimeEnd(long deliveryTimeEnd) {
                this.deliveryTimeEnd = deliveryTimeEnd;
            }

            public void setDeliveryTimeStart(long deliveryTimeStart) {
                this.deliveryTimeStart = deliveryTimeStart;
            }

            /**
             * Like every setter here, assigns without validation, so null and empty strings are
             * accepted as they are.
             */
            public void setId(String id) {
                this.id = id;
            }

            public void setIs_locked(String is_locked) {
                this.is_locked = is_locked;
            }

            public void setIs_read(String is_read) {
                this.is_read = is_read;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setReceiveUser(String receiveUser) {
                this.receiveUser = receiveUser;
            }

            public void setSuccess(String success) {
                this.success = success;
            }

            public void setTradeType(String tradeType) {
                this.tradeType = tradeType;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUpdateNo(String updateNo) {
                this.updateNo = updateNo;
            }
        }
    }
}
