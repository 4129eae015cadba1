/*
 * Models one article as a DataBean of title, content, image and releaseTime, with no success,
 * message or code field, so a null data is the only sign that no article came back.
 */
package com.brilaria.yumi.apps.bean;

/**
 * One variety introduction article.
 */
public class VarIntrDetailBean {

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
        /**
         * A primitive long, so an absent time reads as 0 rather than null; this class fixes no
         * unit for it.
         */
        private long releaseTime;
        private String title;

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }

        public long getReleaseTime() {
            return releaseTime;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setReleaseTime(long releaseTime) {
            this.releaseTime = releaseTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
