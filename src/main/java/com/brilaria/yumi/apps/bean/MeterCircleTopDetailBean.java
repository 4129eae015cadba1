package com.brilaria.yumi.apps.bean;

/**
 * One community post shown at the top of its comment page.
 */
public class MeterCircleTopDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private ContentBean content;

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public static class ContentBean {

            private String avatar;
            private int cmt;
            private long createDate;
            private String image;
            private String nickname;
            private int share;
            private String summary;
            private String video;
            private int zan;

            public String getAvatar() {
                return avatar;
            }

            public int getCmt() {
                return cmt;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getImage() {
                return image;
            }

            public String getNickname() {
                return nickname;
            }

            public int getShare() {
                return share;
            }

            public String getSummary() {
                return summary;
            }

            public String getVideo() {
                return video;
            }

            public int getZan() {
                return zan;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setCmt(int cmt) {
                this.cmt = cmt;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setShare(int share) {
                this.share = share;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public void setZan(int zan) {
                this.zan = zan;
            }
        }
    }
}
