package com.brilaria.yumi.apps.bean;

public class HomeAanlysisDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String content;
        private String image;
        private String pdf;
        private long pubDate;
        private int reading;
        private String summary;
        private String title;
        private int zan;

        public String getContent() {
            return content;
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

        public String getSummary() {
            return summary;
        }

        public String getTitle() {
            return title;
        }

        public int getZan() {
            return zan;
        }

        public void setContent(String content) {
            this.content = content;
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

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }
    }
}
