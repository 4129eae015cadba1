/*
 * Holds a response whose data wraps a list of items, each with String id, image and summary and a
 * long pubDate; the classes only store and return these values.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class HomeNewsFlashBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until setContent is called; the getter gives back the stored list itself.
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
            private String image;
            /**
             * A primitive long, so it reads 0 when never set; any formatting into a readable date
             * is left to the caller.
             */
            private long pubDate;
            private String summary;

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public long getPubDate() {
                return pubDate;
            }

            public String getSummary() {
                return summary;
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

            public void setSummary(String summary) {
                this.summary = summary;
            }
        }
    }
}
