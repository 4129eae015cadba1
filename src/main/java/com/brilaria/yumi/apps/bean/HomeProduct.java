/*
 * Holds one response envelope whose data carries a paged list of content records, all as plain
 * mutable state set only through setters. The outer class keeps a code, a message and a success
 * flag next to one DataBean. The DataBean keeps page counts and a list of ContentBean, and each
 * ContentBean keeps one record's counters, text fields and long timestamps. Nothing is computed,
 * validated or copied: every getter returns what the last setter stored, or the Java default
 * (null, 0, false) if that setter was never called.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class HomeProduct {

    private String code;
    private DataBean data;
    private String message;
    /**
     * success is a primitive, so it reads false until setSuccess is called; a new, unfilled
     * envelope never reports success.
     */
    private boolean success;

    public String getCode() {
        return code;
    }

    /**
     * Returns null until setData runs, so a caller reading getData().getContent() needs a null
     * check at both steps.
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
     * Static nested, so it can be created without an outer HomeProduct; it is tied to an envelope
     * only through setData.
     */
    public static class DataBean {

        private int totalPage;
        /**
         * totals and totalPage are stored independently and nothing here checks that they agree,
         * so totalPage 3 with totals 0 is kept as given.
         */
        private int totals;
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

        /**
         * Stores the caller's list reference itself, so later changes to that list, or to the one
         * returned by getContent, show through this bean.
         */
        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            /**
             * The int counters start at 0, so a record whose counters were never set cannot be
             * told apart from one set to 0.
             */
            private int cmt;
            private long createDate;
            private String id;
            private String image;
            /**
             * is_push is held as text rather than a boolean, and its accessors keep the
             * underscore: getIs_push and setIs_push.
             */
            private String is_push;
            private long pubDate;
            private int reading;
            private String source;
            private String state;
            private String summary;
            private String title;
            private String top;
            private long updateDate;
            private int zan;

            public int getCmt() {
                return cmt;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getIs_push() {
                return is_push;
            }

            public long getPubDate() {
                return pubDate;
            }

            public int getReading() {
                return reading;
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

            public int getZan() {
                return zan;
            }

            public void setCmt(int cmt) {
                this.cmt = cmt;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            /**
             * Accepts null or any text; no value is checked or normalised.
             */
            public void setIs_push(String is_push) {
                this.is_push = is_push;
            }

            public void setPubDate(long pubDate) {
                this.pubDate = pubDate;
            }

            public void setReading(int reading) {
                this.reading = reading;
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

            public void setZan(int zan) {
                this.zan = zan;
            }
        }


    }
}
