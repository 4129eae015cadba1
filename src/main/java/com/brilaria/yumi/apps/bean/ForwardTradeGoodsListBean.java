/*
 * Holds a list of tradable items: the outer object carries a status code, a message, a success
 * flag and a DataBean whose only content is a list of ContentBean rows. Each row pairs text fields
 * for names, exchange details and three time values with numeric fields for price, sort order and
 * two timestamps. Every value is read back exactly as it was set, and fields left unset keep their
 * Java defaults. Nothing here orders the rows; sortNo is only stored, so any sorting by it is up
 * to the caller.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class ForwardTradeGoodsListBean {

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
        /**
         * Unlike the paged holder for bound entries, this DataBean carries no page counts, only
         * the list, which stays null until setContent runs.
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
             * closeTime, endTime and startTime are Strings, so any comparison between them is
             * textual unless the caller parses them first; nothing here parses them.
             */
            private String closeTime;
            /**
             * This row-level code is a separate field from the outer object's code; the two share
             * a name but are set and read independently.
             */
            private String code;
            private long createDate;
            private String endTime;
            private String exchange_code;
            private String exchange_name;
            private String id;
            /**
             * Kept as a String rather than a boolean, so callers test its text and must allow for
             * null; no parsing happens here.
             */
            private String isPrincipalContract;
            private String name;
            /**
             * setPrice accepts only whole numbers, and an unset price reads 0.
             */
            private int price;
            private String push;
            /**
             * show_index is text while sortNo is an int; neither is used for ordering inside these
             * classes.
             */
            private String show_index;
            private int sortNo;
            private String startTime;
            /**
             * createDate and updateDate are longs that read 0 when never set.
             */
            private long updateDate;

            public String getCloseTime() {
                return closeTime;
            }

            public String getCode() {
                return code;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getExchange_code() {
                return exchange_code;
            }

            public String getExchange_name() {
                return exchange_name;
            }

            public String getId() {
                return id;
            }

            public String getIsPrincipalContract() {
                return isPrincipalContract;
            }

            public String getName() {
                return name;
            }

            public int getPrice() {
                return price;
            }

            public String getPush() {
                return push;
            }

            public String getShow_index() {
                return show_index;
            }

            public int getSortNo() {
                return sortNo;
            }

            public String getStartTime() {
                return startTime;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public void setCloseTime(String closeTime) {
                this.closeTime = closeTime;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setExchange_code(String exchange_code) {
                this.exchange_code = exchange_code;
            }

            public void setExchange_name(String exchange_name) {
                this.exchange_name = exchange_name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsPrincipalContract(String isPrincipalContract) {
                this.isPrincipalContract = isPrincipalContract;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setPush(String push) {
                this.push = push;
            }

            public void setShow_index(String show_index) {
                this.show_index = show_index;
            }

            public void setSortNo(int sortNo) {
                this.sortNo = sortNo;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }
        }
    }
}
