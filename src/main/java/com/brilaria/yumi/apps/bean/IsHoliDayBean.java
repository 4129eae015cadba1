/*
 * Holds a success flag and a data object with two booleans, both false until their setters are
 * called.
 */
package com.brilaria.yumi.apps.bean;

/**
 * Trading calendar flags of the day: whether it is a holiday and whether there is no night
 * session.
 */
public class IsHoliDayBean {

    private DataBean data;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean {

        private boolean isHoliday;
        private boolean isNoNight;

        /**
         * Named isIsHoliday because the field itself starts with is; under JavaBeans naming this
         * accessor and setIsHoliday expose a property called isHoliday, and isIsNoNight does the
         * same for isNoNight.
         */
        public boolean isIsHoliday() {
            return isHoliday;
        }

        public boolean isIsNoNight() {
            return isNoNight;
        }

        public void setIsHoliday(boolean isHoliday) {
            this.isHoliday = isHoliday;
        }

        public void setIsNoNight(boolean isNoNight) {
            this.isNoNight = isNoNight;
        }
    }
}
