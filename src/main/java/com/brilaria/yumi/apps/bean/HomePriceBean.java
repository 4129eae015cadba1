/*
 * Holds a paged list response whose data carries two page-related ints and a list of entries. Each
 * entry has text fields, long date fields, int fields and a sortNo. It follows HomeAnalysisBean's
 * layout, but its DataBean adds totals, and its ContentBean adds is_push and sortNo while lacking
 * share and the Object-typed fields, so the entry types of the two beans are not interchangeable.
 * Nothing here sorts, filters or validates; all fields pass through setters and getters unchanged.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class HomePriceBean {

    private String code;
    private DataBean data;
    private String message;
    /**
     * Starts false and is set separately from code and message, so a caller should not assume they
     * agree.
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
         * totalPage and totals are separate ints with no check against each other or against the
         * size of content, so totals 25 with a list of 10 entries is stored as given.
         */
        private int totalPage;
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
         * Stores the list reference itself, and getContent returns that same list, so edits made
         * through either side are shared.
         */
        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            private int cmt;
            private long createDate;
            /**
             * Ids are Strings, and nothing checks for duplicates across the entries of the list.
             */
            private String id;
            private String image;
            /**
             * A String rather than a boolean, so values are compared as text by the caller.
             */
            private String is_push;
            private long pubDate;
            private int reading;
            /**
             * The int is only stored. The content list keeps the order it was given in, and
             * nothing here reorders it by sortNo.
             */
            private int sortNo;
            private String source;
            private String state;
            private String summary;
            private String title;
            /**
             * Like is_push, a String, so any text is accepted here.
             */
            private String top;
            /**
             * The primitive long date fields read 0 when unset, which cannot be told apart from a
             * stored 0.
             */
            private long updateDate;
            /**
             * The int fields in this entry default to 0, and the setters accept negative values
             * unchanged.
             */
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

            public int getSortNo() {
                return sortNo;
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

            public void setIs_push(String is_push) {
                this.is_push = is_push;
            }

            public void setPubDate(long pubDate) {
                this.pubDate = pubDate;
            }

            public void setReading(int reading) {
                this.reading = reading;
            }

            public void setSortNo(int sortNo) {
                this.sortNo = sortNo;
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
