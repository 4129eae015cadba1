/*
 * Carries a user profile inside an answer that also has a message and a success flag. A caller
 * reaches a profile field through getData, then getUser, then the field's getter. Each step
 * returns null if its setter never ran, so callers should check at every level. All profile
 * values, counts included, are held as strings.
 */
package com.brilaria.yumi.apps.bean;

/**
 * The signed-in user's profile.
 */
public class MeInfoBean {

    private DataBean data;
    private String message;
    /**
     * This is a primitive, so it reads false when never set, and a caller cannot tell that apart
     * from an explicit false.
     */
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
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

        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class UserBean {

            /**
             * Counts are kept as strings, so a caller that needs a number must parse them and
             * handle null or non-numeric text.
             */
            private String concern_count;
            private String fans_count;
            private String id;
            /**
             * Kept as a string rather than a boolean, so its meaning depends on the text it holds;
             * this class does not compare it to anything.
             */
            private String is_see_quotation;
            private String mobile;
            /**
             * A string, not a long or a date, so any time format is left to the caller.
             */
            private String stopTime;
            private String threeType;
            private String type;
            private String vip_sid;

            public String getConcern_count() {
                return concern_count;
            }

            public String getFans_count() {
                return fans_count;
            }

            public String getId() {
                return id;
            }

            public String getIs_see_quotation() {
                return is_see_quotation;
            }

            public String getMobile() {
                return mobile;
            }

            public String getStopTime() {
                return stopTime;
            }

            public String getThreeType() {
                return threeType;
            }

            public String getType() {
                return type;
            }

            public String getVip_sid() {
                return vip_sid;
            }

            public void setConcern_count(String concern_count) {
                this.concern_count = concern_count;
            }

            public void setFans_count(String fans_count) {
                this.fans_count = fans_count;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_see_quotation(String is_see_quotation) {
                this.is_see_quotation = is_see_quotation;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setStopTime(String stopTime) {
                this.stopTime = stopTime;
            }

            public void setThreeType(String threeType) {
                this.threeType = threeType;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setVip_sid(String vip_sid) {
                this.vip_sid = vip_sid;
            }
        }
    }
}
