/*
 * Holds a response whose data wraps a list of items, each with String id, source, summary and
 * title and a long releaseTime; the classes hold no page number or total, only the items
 * themselves.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * One page of exchange news items.
 */
public class JcceDataBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until setContent is called; getContent() returns the same list, so changes through
         * it alter this bean.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            private String id;
            /**
             * A primitive long, so it reads 0 when never set; converting it to a displayed date is
             * up to the caller.
             */
            private long releaseTime;
            private String source;
            private String summary;
            private String title;

            public String getId() {
                return id;
            }

            public long getReleaseTime() {
                return releaseTime;
            }

            public String getSource() {
                return source;
            }

            public String getSummary() {
                return summary;
            }

            public String getTitle() {
                return title;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setReleaseTime(long releaseTime) {
                this.releaseTime = releaseTime;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
