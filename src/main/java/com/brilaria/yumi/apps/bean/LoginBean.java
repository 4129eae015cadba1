/*
 * Holds a code string, a message string, a success flag and a DataBean carrying a token string and
 * one UserBean. Each member only stores or returns a field, so the token and user values come back
 * exactly as they were set. Seven UserBean fields are typed Object rather than String, so they can
 * hold a value of any type, and callers must check that type before casting.
 */
package com.brilaria.yumi.apps.bean;

public class LoginBean   {

    private String code;
    private DataBean data;
    private String message;
    /**
     * A primitive boolean, so it reads false when never set.
     */
    private boolean success;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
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

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean {

        /**
         * token and user are set independently; nothing here links a token to the user beside it.
         */
        private String token;
        private UserBean user;

        public String getToken() {
            return token;
        }

        /**
         * Returns whatever was last passed to setUser, or null if nothing was.
         */
        public UserBean getUser() {
            return user;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class UserBean {

            private String accid;
            /**
             * avatar, createUser, email, name, nickname, sex and updateUser are Object; a cast
             * such as (String) getName() throws ClassCastException if a non-String was stored,
             * while a null value casts without error.
             */
            private Object avatar;
            /**
             * concern_count and fans_count are Strings, so numeric use needs parsing, for example
             * Integer.parseInt, which throws NumberFormatException on null or non-digit text.
             */
            private String concern_count;
            /**
             * createDate and updateDate are primitive longs, 0 when unset, and no ordering between
             * them is enforced.
             */
            private long createDate;
            private Object createUser;
            private Object email;
            private String fans_count;
            private String id;
            private String mobile;
            private Object name;
            private Object nickname;
            private String password;
            private Object sex;
            private long updateDate;
            private Object updateUser;
            private String vip_sid;

            public String getAccid() {
                return accid;
            }

            public Object getAvatar() {
                return avatar;
            }

            public String getConcern_count() {
                return concern_count;
            }

            public long getCreateDate() {
                return createDate;
            }

            public Object getCreateUser() {
                return createUser;
            }

            public Object getEmail() {
                return email;
            }

            public String getFans_count() {
                return fans_count;
            }

            public String getId() {
                return id;
            }

            public String getMobile() {
                return mobile;
            }

            public Object getName() {
                return name;
            }

            public Object getNickname() {
                return nickname;
            }

            public String getPassword() {
                return password;
            }

            public Object getSex() {
                return sex;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public Object getUpdateUser() {
                return updateUser;
            }

            public String getVip_sid() {
                return vip_sid;
            }

            public void setAccid(String accid) {
                this.accid = accid;
            }

            public void setAvatar(Object avatar) {
                this.avatar = avatar;
            }

            public void setConcern_count(String concern_count) {
                this.concern_count = concern_count;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setCreateUser(Object createUser) {
                this.createUser = createUser;
            }

            public void setEmail(Object email) {
                this.email = email;
            }

            public void setFans_count(String fans_count) {
                this.fans_count = fans_count;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setName(Object name) {
                this.name = name;
            }

            public void setNickname(Object nickname) {
                this.nickname = nickname;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public void setSex(Object sex) {
                this.sex = sex;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }

            public void setUpdateUser(Object updateUser) {
                this.updateUser = updateUser;
            }

            /**
             * Stores the argument as given, with no check on its content.
             */
            public void setVip_sid(String vip_sid) {
                this.vip_sid = vip_sid;
            }
        }
    }
}
