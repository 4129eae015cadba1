/*
 * Holds a result with code, message and success flag plus a list of records, each made of a
 * creation time as a long, a price string and two flag strings, is_in_gold and is_locked; the
 * flags are plain text, so the values that mark true or false are set by whoever fills them, not
 * by this class.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class CashInOutRecordBean {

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

            /**
             * A primitive long, so an unset value reads 0 rather than null, and a missing time
             * cannot be told from a zero one.
             */
            private long createDate;
            /**
             * Stored as a String rather than a boolean, so checks on it must compare text.
             */
            private String is_in_gold;
            private String is_locked;
            /**
             * Text, not a number; parse it before summing or comparing.
             */
            private String price;

            public long getCreateDate() {
                return createDate;
            }

            public String getIs_in_gold() {
                return is_in_gold;
            }

            public String getIs_locked() {
                return is_locked;
            }

            public String getPrice() {
                return price;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setIs_in_gold(String is_in_gold) {
                this.is_in_gold = is_in_gold;
            }

            public void setIs_locked(String is_locked) {
                this.is_locked = is_locked;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
