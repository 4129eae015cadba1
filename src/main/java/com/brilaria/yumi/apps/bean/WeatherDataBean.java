/*
 * Models a multi-day forecast as a bare list of DataBean entries, each with date, day, tem1, tem2
 * and wea Strings, and no status fields.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * Forecast of the coming days.
 */
public class WeatherDataBean {

    /**
     * The list is the whole object, so there is no success flag; null or empty means no forecast
     * rows.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String date;
        private String day;
        /**
         * Stored as text, so any comparison between tem1 and tem2 needs a numeric parse first.
         */
        private String tem1;
        private String tem2;
        private String wea;

        public String getDate() {
            return date;
        }

        public String getDay() {
            return day;
        }

        public String getTem1() {
            return tem1;
        }

        public String getTem2() {
            return tem2;
        }

        public String getWea() {
            return wea;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setTem1(String tem1) {
            this.tem1 = tem1;
        }

        public void setTem2(String tem2) {
            this.tem2 = tem2;
        }

        public void setWea(String wea) {
            this.wea = wea;
        }
    }
}
