/*
 * Holds a response envelope whose data is a paged list of ContentBean records, each carrying text,
 * counters, timestamps and three loosely typed Object values. Values go in through setters, called
 * by a caller or a mapper, and readers get back exactly what was stored, or null, 0 and false for
 * anything never set. No method computes, checks or copies data.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class HomeReViewBean {

    private String code;
    private DataBean data;
    private String message;
    /**
     * false until set, so an unfilled envelope reads as unsuccessful.
     */
    private boolean success;

    public String getCode() {
        return code;
    }

    /**
     * null until setData runs; getData().getContent() needs a null check at both steps.
     */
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
     * Unlike HomeProduct.DataBean it has no totals field, only totalPage and the list.
     */
    public static class DataBean {

        private int totalPage;
        /**
         * Held by reference; setContent keeps the caller's list and getContent returns it without
         * a copy.
         */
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
         * Static nested, so records can be created without an outer envelope.
         */
        public static class ContentBean {

            private int cmt;
            /**
             * content, createUser and updateUser are typed as Object and accept any value, so a
             * reader must test the runtime type before casting or a ClassCastException follows.
             * This content is one value per record, not the list of the same name in DataBean.
             */
            private Object content;
            private long createDate;
            private Object createUser;
            private String id;
            private String image;
            private long pubDate;
            private int reading;
            /**
             * share, like cmt, reading and zan, is an int that starts at 0, so an unset counter
             * reads as 0.
             */
            private int share;
            private String source;
            private String state;
            private String summary;
            private String title;
            /**
             * titleColor is stored as plain text; no format is checked.
             */
            private String titleColor;
            private String top;
            private long updateDate;
            private Object updateUser;
            private int zan;

            public int getCmt() {
                return cmt;
            }

            /**
             * Returns whatever object was stored, possibly null; the declared type gives no
             * promise about its form.
             */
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

            public String getTitleColor() {
                return titleColor;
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
             * Accepts any object, including null, and replaces the previous one without checks.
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

            public void setTitleColor(String titleColor) {
                this.titleColor = titleColor;
            }

            public void setTop(String top) {
                this.top = top;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }

            /**
             * Like setCreateUser, it keeps any object exactly as given.
             */
            public void setUpdateUser(Object updateUser) {
                this.updateUser = updateUser;
            }

            public void setZan(int zan) {
                this.zan = zan;
            }
        }
    }
}
