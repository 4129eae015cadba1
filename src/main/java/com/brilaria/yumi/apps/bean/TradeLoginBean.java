/*
 * Holds a login response as a tree of plain mutable objects. An outer envelope with a code, a
 * message and a success flag wraps a DataBean, which carries a NoticeBean, a ResultBean and an
 * unread count. Every class has only getter/setter pairs with no validation, so whatever fills
 * them decides the contents, and any field never set keeps its Java default. Readers walk the tree
 * top-down, for example getData() then getNotice(), and each step may return null if that branch
 * was never set.
 */
package com.brilaria.yumi.apps.bean;

public class TradeLoginBean {

    private String code;
    /**
     * Null until setData is called, so getData().getResult() throws NullPointerException on an
     * unfilled envelope; check it first.
     */
    private DataBean data;
    private String message;
    /**
     * Primitive boolean, so an instance whose setter was never called reports false rather than
     * "unknown", while code and message read as null.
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
     * Static nested class, so it can be created without an outer TradeLoginBean instance and
     * attached later through setData.
     */
    public static class DataBean {

        private NoticeBean notice;
        private ResultBean result;
        /**
         * Kept as a String, so numeric use must parse it; Integer.parseInt throws
         * NumberFormatException on null or on non-digit text.
         */
        private String unreadNum;

        public NoticeBean getNotice() {
            return notice;
        }

        public ResultBean getResult() {
            return result;
        }

        public String getUnreadNum() {
            return unreadNum;
        }

        public void setNotice(NoticeBean notice) {
            this.notice = notice;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public void setUnreadNum(String unreadNum) {
            this.unreadNum = unreadNum;
        }

        public static class NoticeBean {

            private String content;
            /**
             * Primitive long, as is updateDate, so an unset date reads as 0 and cannot be told
             * apart from a stored zero.
             */
            private long createDate;
            private String id;
            private String is_push;
            private String title;
            private String type;
            private long updateDate;

            public String getContent() {
                return content;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getId() {
                return id;
            }

            /**
             * Under JavaBeans naming, this getter yields the property "is_push": "Is_push" is
             * decapitalized because only its first letter is upper case. The field is a String, so
             * there is no isXxx accessor for it.
             */
            public String getIs_push() {
                return is_push;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_push(String is_push) {
                this.is_push = is_push;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }
        }

        /**
         * Has the same nine String fields as the ResultBean in TradeLoginResultBean, but it is a
         * separate type. An instance of one cannot be assigned to the other, and editing one class
         * leaves the other unchanged.
         */
        public static class ResultBean {

            private String chg_PWD;
            private String last_IP;
            private String last_TIME;
            /**
             * Separate from the envelope's message field; the two are set independently and
             * nothing here copies one into the other.
             */
            private String message;
            private String module_ID;
            private String name;
            private String random_KEY;
            private String retcode;
            private String type;

            /**
             * The bean property derived from this getter is "chg_PWD", because "Chg_PWD" has a
             * lower-case second letter and so gets its first letter lowered; getLast_IP likewise
             * maps to "last_IP".
             */
            public String getChg_PWD() {
                return chg_PWD;
            }

            public String getLast_IP() {
                return last_IP;
            }

            public String getLast_TIME() {
                return last_TIME;
            }

            public String getMessage() {
                return message;
            }

            public String getModule_ID() {
                return module_ID;
            }

            public String getName() {
                return name;
            }

            public String getRandom_KEY() {
                return random_KEY;
            }

            public String getRetcode() {
                return retcode;
            }

            public String getType() {
                return type;
            }

            public void setChg_PWD(String chg_PWD) {
                this.chg_PWD = chg_PWD;
            }

            public void setLast_IP(String last_IP) {
                this.last_IP = last_IP;
            }

            public void setLast_TIME(String last_TIME) {
                this.last_TIME = last_TIME;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setModule_ID(String module_ID) {
                this.module_ID = module_ID;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRandom_KEY(String random_KEY) {
                this.random_KEY = random_KEY;
            }

            public void setRetcode(String retcode) {
                this.retcode = retcode;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
