/*
 * Holds one paged list result: an outer object with a code, a message and a success flag, a nested
 * page object with two counts and an item list, and an item class with ids, a name, two long date
 * values and a lock marker. Every member only stores or returns a value. Nothing checks that
 * totals matches the list size, or that success agrees with code.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class CodeListBean {

    private String code;
    private DataBean data;
    private String message;
    /**
     * Primitive boolean, so it reads false until setSuccess(true) is called.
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

        private int totalPage;
        private int totals;
        /**
         * Null until setContent is called. getContent returns this same list, so iterating needs a
         * null check, and adding to the returned list changes this bean.
         */
        private List<ContentBean> content;

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotals() {
            return totals;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotals(int totals) {
            this.totals = totals;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            private String id;
            private String createUser;
            /**
             * Both date fields are longs that read 0 when unset, and no ordering between them is
             * enforced.
             */
            private long createDate;
            private long updateDate;
            private String code;
            private String name;
            /**
             * The lock marker is text, not a boolean, so callers test it by comparing strings; a
             * null value makes a call like is_locked.equals(...) throw.
             */
            private String is_locked;

            public String getId() {
                return id;
            }

            public String getCreateUser() {
                return createUser;
            }

            public long getCreateDate() {
                return createDate;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public String getIs_locked() {
                return is_locked;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setIs_locked(String is_locked) {
                this.is_locked = is_locked;
            }
        }
    }
}
