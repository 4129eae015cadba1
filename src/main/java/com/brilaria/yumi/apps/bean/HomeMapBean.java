/*
 * Holds a map response. Its data gives a center point, a zoom level and a name, and its content
 * list gives points. Each point has coordinates, a long ORIGINALTIME, a position int, four
 * reserved strings and a TITLE. Getters return exactly what the setters stored, so a caller
 * reading the points goes through getData, then getContent, then each entry's latitude and
 * longitude.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class HomeMapBean {

    private String code;
    private DataBean data;
    private String message;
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
         * A primitive double, so an unset center reads 0.0, which is also a valid coordinate; a
         * caller cannot tell the two cases apart from this value alone.
         */
        private double centerLatitude;
        private double centerLongitude;
        private String name;
        /**
         * Any int is accepted, since the setter enforces no range.
         */
        private int zoomLevel;
        private List<ContentBean> content;

        public double getCenterLatitude() {
            return centerLatitude;
        }

        public double getCenterLongitude() {
            return centerLongitude;
        }

        public String getName() {
            return name;
        }

        public int getZoomLevel() {
            return zoomLevel;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setCenterLatitude(double centerLatitude) {
            this.centerLatitude = centerLatitude;
        }

        public void setCenterLongitude(double centerLongitude) {
            this.centerLongitude = centerLongitude;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setZoomLevel(int zoomLevel) {
            this.zoomLevel = zoomLevel;
        }

        /**
         * Keeps the caller's list reference, so adding to that list later also changes what
         * getContent returns.
         */
        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            /**
             * Has the same 0.0 default as the center fields, so a point at 0.0, 0.0 may be unset
             * rather than real.
             */
            private double latitude;
            private double longitude;
            /**
             * The upper-case field names keep their exact case in accessors such as
             * getORIGINALTIME and getTITLE, so renaming a field means renaming its accessors by
             * hand to keep them matched.
             */
            private long ORIGINALTIME;
            /**
             * Stored as given, with no check against the index of this entry in the content list.
             */
            private int position;
            /**
             * The four reserved strings are independent of each other, and each starts null until
             * it is set.
             */
            private String RESERVEDCHAR1;
            private String RESERVEDCHAR2;
            private String RESERVEDCHAR3;
            private String RESERVEDCHAR4;
            private String TITLE;

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public long getORIGINALTIME() {
                return ORIGINALTIME;
            }

            public int getPosition() {
                return position;
            }

            public String getRESERVEDCHAR1() {
                return RESERVEDCHAR1;
            }

            public String getRESERVEDCHAR2() {
                return RESERVEDCHAR2;
            }

            public String getRESERVEDCHAR3() {
                return RESERVEDCHAR3;
            }

            public String getRESERVEDCHAR4() {
                return RESERVEDCHAR4;
            }

            public String getTITLE() {
                return TITLE;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            /**
             * Takes a long, so a value beyond the int range, such as 3000000000, fits without
             * overflow.
             */
            public void setORIGINALTIME(long ORIGINALTIME) {
                this.ORIGINALTIME = ORIGINALTIME;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public void setRESERVEDCHAR1(String RESERVEDCHAR1) {
                this.RESERVEDCHAR1 = RESERVEDCHAR1;
            }

            public void setRESERVEDCHAR2(String RESERVEDCHAR2) {
                this.RESERVEDCHAR2 = RESERVEDCHAR2;
            }

            public void setRESERVEDCHAR3(String RESERVEDCHAR3) {
                this.RESERVEDCHAR3 = RESERVEDCHAR3;
            }

            public void setRESERVEDCHAR4(String RESERVEDCHAR4) {
                this.RESERVEDCHAR4 = RESERVEDCHAR4;
            }

            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }
        }
    }
}
