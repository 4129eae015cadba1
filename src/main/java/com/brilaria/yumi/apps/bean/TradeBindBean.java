/*
 * Holds the reply to a trade binding request: an envelope with a status code, a message and a
 * success flag, plus a data block that bundles a company record, a notice, a result record and an
 * unread count. All classes are plain holders whose setters store values and whose getters return
 * them unchanged, with no checks, defaults or copying. Any nested part is therefore null until
 * something sets it, and callers must guard each step of a chain such as getData().getResult().
 */
package com.brilaria.yumi.apps.bean;

public class TradeBindBean {

    private String code;
    /**
     * Null until set; the company, notice, result and unread count are only reachable through it.
     */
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

        private CompanyBean company;
        private NoticeBean notice;
        private ResultBean result;
        /**
         * Unread count kept as text, so showing it needs no conversion, but comparing or adding to
         * it needs parsing; it is null when never set.
         */
        private String unreadNum;

        public CompanyBean getCompany() {
            return company;
        }

        public NoticeBean getNotice() {
            return notice;
        }

        public ResultBean getResult() {
            return result;
        }

        public String getUnreadNum() {
            return unreadNum;
        }

        public void setCompany(CompanyBean company) {
            this.company = company;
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

        public static class CompanyBean {

            /**
             * Creation and update times are longs, so an absent value reads as 0 rather than null;
             * the code does not say which time unit they use.
             */
            private long createDate;
            private String id;
            private String img;
            /**
             * Flag held as a String, so checks against it depend on the exact text stored, and an
             * unset value is null, not false.
             */
            private String is_locked;
            private String name;
            private String summary;
            private String type;
            private long updateDate;

            public long getCreateDate() {
                return createDate;
            }

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getIs_locked() {
                return is_locked;
            }

            public String getName() {
                return name;
            }

            public String getSummary() {
                return summary;
            }

            public String getType() {
                return type;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setIs_locked(String is_locked) {
                this.is_locked = is_locked;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }
        }

        public static class NoticeBean {

            private String content;
            private long createDate;
            private String id;
            /**
             * Like is_locked, this is a textual flag whose meaning rests on the stored text; it is
             * null when unset.
             */
            private String is_push;
            private String title;
            /**
             * Type is a free String here and in CompanyBean and ResultBean; the three are separate
             * fields, and no shared set of values is enforced.
             */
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

        public static class ResultBean {

            /**
             * Every field of this record is a String, including last_TIME, so no date or number is
             * parsed here. Names with underscores and capitals are kept as they stand, and any
             * code that fills or reads these fields by name depends on that exact spelling.
             */
            private String chg_PWD;
            private String last_IP;
            private String last_TIME;
            /**
             * This message and retcode belong to the nested result and are independent of the
             * outer envelope's message and code, so the two levels can disagree and callers must
             * choose which one to read.
             */
            private String message;
            private String module_ID;
            private String name;
            private String random_KEY;
            private String retcode;
            private String type;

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
