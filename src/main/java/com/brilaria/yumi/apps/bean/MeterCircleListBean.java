/*
 * Holds one page of posts under an answer with a code and a success flag. The outer object owns a
 * DataBean holding a totals count and the page's list, and each ContentBean is one post with its
 * author, text, media and counters. MeterCircleTopDetailBean extends this ContentBean, so adding
 * or renaming a field here also changes that class. Values are only stored and returned; nothing
 * computes or checks them.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * One page of community posts.
 */
public class MeterCircleListBean {

    private String code;
    /**
     * Null until setData runs, so getData().getContent() needs a null check first.
     */
    private DataBean data;
    private boolean success;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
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

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean {

        /**
         * Nothing ties this to the size of content. For example, a page may hold 10 rows while
         * totals reads 45. It reads 0 if never set.
         */
        private int totals;
        private List<ContentBean> content;

        public int getTotals() {
            return totals;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setTotals(int totals) {
            this.totals = totals;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            private String avatar;
            /**
             * cmt, share and zan are ints that default to 0, so a missing value and a real zero
             * look the same.
             */
            private int cmt;
            /**
             * A long rather than a string, and this class does not convert it to any date form.
             */
            private long createDate;
            private String createUser;
            private String id;
            private String image;
            /**
             * Held as text rather than a boolean, and this class gives it no meaning.
             */
            private String is_locked;
            private String nickname;
            private int share;
            private String summary;
            /**
             * image and video are separate strings, and either may be null for a post.
             */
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

            public String getCreateUser() {
                return createUser;
            }

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getIs_locked() {
                return is_locked;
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

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setIs_locked(String is_locked) {
                this.is_locked = is_locked;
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
