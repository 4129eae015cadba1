/*
 * Holds a response whose data object describes a single item in full: Strings for content, id,
 * image, pdf, source, summary and title, two long fields pubDate and updateDate, and two int
 * fields reading and zan. Every accessor just stores or returns its field, and
 * HomeAanlysisDetailsBean extends this class without changes, so both share this exact shape.
 */
package com.brilaria.yumi.apps.bean;

public class HomeReViewDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String content;
        private String id;
        private String image;
        private String pdf;
        /**
         * pubDate and updateDate are primitive longs, so they read 0 when absent, and nothing here
         * checks that updateDate is not earlier than pubDate.
         */
        private long pubDate;
        /**
         * reading and zan are ints starting at 0; the setters accept any value, including
         * negatives, without checks.
         */
        private int reading;
        private String source;
        private String summary;
        private String title;
        private long updateDate;
        private int zan;

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getPdf() {
            return pdf;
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

        public String getSummary() {
            return summary;
        }

        public String getTitle() {
            return title;
        }

        public long getUpdateDate() {
            return updateDate;
        }

        public int getZan() {
            return zan;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setPdf(String pdf) {
            this.pdf = pdf;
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

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdateDate(long updateDate) {
            this.updateDate = updateDate;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }
    }
}
