/*
 * Holds a paged response whose data carries a totalPage int and a list of entries. Each entry has
 * text fields, three long date fields, several int fields and three Object-typed fields. Values go
 * in through setters and come out unchanged through getters, with no checks or derived values.
 * DataBean and ContentBean here are nested static types, distinct from the same-named types in the
 * other beans, so code that uses more than one must qualify them by their outer class.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class HomeAnalysisBean {

    private String code;
    private DataBean data;
    private String message;
    /**
     * A primitive, so it reads false both when it was set false and when it was never set.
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
         * No check ties this count to the size of content, so a list of 10 entries with totalPage
         * 3 is accepted as given.
         */
        private int totalPage;
        private List<ContentBean> content;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * One list entry, with its own field named content that is unrelated to the list of the
         * same name in DataBean.
         */
        public static class ContentBean {

            private int cmt;
            /**
             * Typed Object, so any value fits here. Callers must test its runtime type with
             * instanceof before casting, or a wrong cast throws ClassCastException.
             */
            private Object content;
            /**
             * A primitive long, so an unset date reads 0 and cannot be told apart from a stored 0.
             * The same holds for pubDate and updateDate.
             */
            private long createDate;
            private Object createUser;
            private String id;
            private String image;
            private long pubDate;
            /**
             * The int fields in this entry start at 0 and accept negative values, since the
             * setters store whatever they are given.
             */
            private int reading;
            private int share;
            private String source;
            private String state;
            private String summary;
            private String title;
            /**
             * A String rather than a boolean, so any text may be stored here and callers must
             * compare it themselves.
             */
            private String top;
            private long updateDate;
            /**
             * Like createUser, typed Object and stored as given, so reading it needs a type check
             * before any cast.
             */
            private Object updateUser;
            private int zan;

            public int getCmt() {
                return cmt;
            }

            public Object getContent() {
                return content;
            }

            public long getCreateDate() {
                return createDate;
            }

            public Object getCreateUser() {
                return createUser;
            }

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public long getPubDate() {
                return pubDate;
            }

            public int getReading() {
                return reading;
            }

            public int getShare() {
                return share;
            }

            public String getSource() {
                return source;
            }

            public String getState() {
                return state;
            }

            public String getSummary() {
                return summary;
            }

            public String getTitle() {
                return title;
            }

            public String getTop() {
                return top;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public Object getUpdateUser() {
                return updateUser;
            }

            public int getZan() {
                return zan;
            }

            public void setCmt(int cmt) {
                this.cmt = cmt;
            }

            /**
             * Takes the value as the field holds it, without a copy, so a mutable object stays
             * shared with the caller.
             */
            public void setContent(Object content) {
                this.content = content;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setCreateUser(Object createUser) {
                this.createUser = createUser;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setPubDate(long pubDate) {
                this.pubDate = pubDate;
            }

            public void setReading(int reading) {
                this.reading = reading;
            }

            public void setShare(int share) {
                this.share = share;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTop(String top) {
                this.top = top;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }

            public void setUpdateUser(Object updateUser) {
                this.updateUser = updateUser;
            }

            public void setZan(int zan) {
                this.zan = zan;
            }
        }
    }
}
