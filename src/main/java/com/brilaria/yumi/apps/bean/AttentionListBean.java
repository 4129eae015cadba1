/*
 * Holds a list result: a code, a success flag and a DataBean with a content list and a totals
 * count; unlike similar results there is no message field. Each ContentBean pairs two users, one
 * by user_id, nickname and avatar and the other by the concern_ fields, with its own id and an
 * is_locked string. Every member is a plain getter or setter.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class AttentionListBean {

    private String code;
    private DataBean data;
    /**
     * False when never set.
     */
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
         * Null when never set; the same list object is returned, not a copy.
         */
        private List<ContentBean> content;
        /**
         * Not derived from content, so the two can differ; loops over content should use its size.
         * Defaults to 0.
         */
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

            /**
             * avatar, nickname and user_id describe one side; keep them consistent when editing
             * either pair.
             */
            private String avatar;
            private String concern_avatar;
            /**
             * The concern_ fields describe the other side, linked to it only by sharing this
             * record.
             */
            private String concern_id;
            private String concern_nickname;
            /**
             * The record's own id, distinct from user_id and concern_id.
             */
            private String id;
            /**
             * A string, not a boolean, compared as text.
             */
            private String is_locked;
            private String nickname;
            private String user_id;

            public String getAvatar() {
                return avatar;
            }

            public String getConcern_avatar() {
                return concern_avatar;
            }

            public String getConcern_id() {
                return concern_id;
            }

            public String getConcern_nickname() {
                return concern_nickname;
            }

            public String getId() {
                return id;
            }

            public String getIs_locked() {
                return is_locked;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setConcern_avatar(String concern_avatar) {
                this.concern_avatar = concern_avatar;
            }

            public void setConcern_id(String concern_id) {
                this.concern_id = concern_id;
            }

            public void setConcern_nickname(String concern_nickname) {
                this.concern_nickname = concern_nickname;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_locked(String is_locked) {
                this.is_locked = is_locked;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }
    }
}
