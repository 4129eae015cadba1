/*
 * Holds one user's summary under data.user: nickname, avatar and two counts. A reader goes through
 * getData().getUser(), and either step may return null.
 */
package com.brilaria.yumi.apps.bean;

public class AttentionOneDataBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set, as is data above it.
         */
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class UserBean {

            private String avatar;
            /**
             * Counts are ints, so a missing count reads as 0 rather than null.
             */
            private int concern_count;
            private int fans_count;
            /**
             * nickname and avatar are strings and stay null when unset.
             */
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public int getConcern_count() {
                return concern_count;
            }

            public int getFans_count() {
                return fans_count;
            }

            public String getNickname() {
                return nickname;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setConcern_count(int concern_count) {
                this.concern_count = concern_count;
            }

            public void setFans_count(int fans_count) {
                this.fans_count = fans_count;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
