package com.brilaria.yumi.apps.bean;

import java.util.List;

public class HomeAnalysisCommentBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ContentBean> content;
        private int totals;

        public List<ContentBean> getContent() {
            return content;
        }

        public int getTotals() {
            return totals;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public void setTotals(int totals) {
            this.totals = totals;
        }

        public static class ContentBean {

            private String avatar;
            private int cmt;
            private String content;
            private long createDate;
            private String id;
            private String nickname;
            private int zan;

            public String getAvatar() {
                return avatar;
            }

            public int getCmt() {
                return cmt;
            }

            public String getContent() {
                return content;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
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

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setZan(int zan) {
                this.zan = zan;
            }
        }
    }
}
