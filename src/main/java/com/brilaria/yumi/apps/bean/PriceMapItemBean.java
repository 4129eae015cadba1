/*
 * Lists map regions under a message and a success flag. Each ContentBean gives a name, a class id,
 * a centre point as two doubles and an int zoom level. The values are stored as given, and no code
 * here converts coordinates or limits the zoom.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * Map regions of the price map, each with its centre and zoom level.
 */
public class PriceMapItemBean {

    private DataBean data;
    private String message;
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

        /**
         * Null until setContent runs.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            /**
             * Latitude and longitude are separate doubles that default to 0.0, so a region without
             * them would centre at 0, 0 rather than fail.
             */
            private double centerLatitude;
            private double centerLongitude;
            /**
             * A string identifier, and nothing here checks that it is unique across regions.
             */
            private String classId;
            private String name;
            /**
             * An int with no range enforced here; an unset value reads 0.
             */
            private int zoomLevel;

            public double getCenterLatitude() {
                return centerLatitude;
            }

            public double getCenterLongitude() {
                return centerLongitude;
            }

            public String getClassId() {
                return classId;
            }

            public String getName() {
                return name;
            }

            public int getZoomLevel() {
                return zoomLevel;
            }

            public void setCenterLatitude(double centerLatitude) {
                this.centerLatitude = centerLatitude;
            }

            public void setCenterLongitude(double centerLongitude) {
                this.centerLongitude = centerLongitude;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setZoomLevel(int zoomLevel) {
                this.zoomLevel = zoomLevel;
            }
        }
    }
}
