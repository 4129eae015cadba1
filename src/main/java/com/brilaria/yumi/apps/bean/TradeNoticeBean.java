/*
 * Describes a trade notice result: a success flag and a DataBean with an unread count and a
 * content list of ContentBean entries, each with id, title, text, creation time, read flag and
 * kind. TradeTipsBean extends this class without adding members, so any field change here also
 * changes that result. The numeric fields are primitives, so a value that was never set is 0, not
 * null.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * Trade notices with the count of unread ones; isRead is 1 once read; type tells the kind
 * (1, 2 or 3) in the notice list of NoticeBean.
 */
public class TradeNoticeBean {

    private DataBean data;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean {

        /**
         * Stored on its own rather than counted from entries whose isRead is 1, so the two can
         * disagree if the data says so.
         */
        private int unReadNum;
        private List<ContentBean> content;

        public int getUnReadNum() {
            return unReadNum;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setUnReadNum(int unReadNum) {
            this.unReadNum = unReadNum;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            private String content;
            /**
             * A long with no unit fixed by this class; 0 means it was never set.
             */
            private long createDate;
            private String id;
            /**
             * An int flag; an unset value is 0, which differs from the read value 1.
             */
            private int isRead;
            private String title;
            private int type;

            public String getContent() {
                return content;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getId() {
                return id;
            }

            public int getIsRead() {
                return isRead;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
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

            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
