/*
 * Holds the result of one geofence lookup: an envelope with a code, a message and a success flag
 * around one record that carries timestamps, a name, ids, a list of coloured coordinate groups and
 * a list of point entries. Each nested type is a static, plain holder whose getters and setters
 * read and write one field directly. Lists are stored and returned by reference, so the beans
 * share them with the caller rather than owning copies.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * 地理围栏
 *
 */
public class MapAreaBean {

    private String code;
    private String message;
    /**
     * This is a primitive, so an unset instance reads false, never null.
     */
    private boolean success;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The three timestamps are longs, and each reads 0 until set. No order between them is
         * enforced, so updateDate may be earlier than createDate.
         */
        private long updateDate;
        private long createDate;
        private String name;
        private long mapDate;
        private String id;
        private String classId;
        private String is_locked;
        /**
         * Both lists stay null until set, and a null list is a different state from an empty one,
         * so check for null before iterating.
         */
        private List<ContentBean> content;
        private List<PointContentBean> pointContent;

        public long getUpdateDate() {
            return updateDate;
        }

        public long getCreateDate() {
            return createDate;
        }

        public String getName() {
            return name;
        }

        public long getMapDate() {
            return mapDate;
        }

        public String getId() {
            return id;
        }

        public String getClassId() {
            return classId;
        }

        public String getIs_locked() {
            return is_locked;
        }

        /**
         * This returns the stored list itself, not a copy, so adding to the returned list changes
         * this bean's contents.
         */
        public List<ContentBean> getContent() {
            return content;
        }

        public List<PointContentBean> getPointContent() {
            return pointContent;
        }

        public void setUpdateDate(long updateDate) {
            this.updateDate = updateDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMapDate(long mapDate) {
            this.mapDate = mapDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setIs_locked(String is_locked) {
            this.is_locked = is_locked;
        }

        /**
         * The caller's list reference is kept, so later changes the caller makes to that list also
         * show up here.
         */
        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public void setPointContent(List<PointContentBean> pointContent) {
            this.pointContent = pointContent;
        }

        /**
         * Each entry is one group of coordinates that shares a single colour string. The list
         * keeps whatever order it was given, and nothing here checks how many points it holds.
         */
        public static class ContentBean {

            private String color;
            private List<ContentJsonArrayBean> contentJsonArray;

            public String getColor() {
                return color;
            }

            public List<ContentJsonArrayBean> getContentJsonArray() {
                return contentJsonArray;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setContentJsonArray(List<ContentJsonArrayBean> contentJsonArray) {
                this.contentJsonArray = contentJsonArray;
            }

            public static class ContentJsonArrayBean {

                /**
                 * No bounds check is applied to either value, and a point that was never set reads
                 * 0.0 for both.
                 */
                private double lng;
                private double lat;

                public double getLng() {
                    return lng;
                }

                public double getLat() {
                    return lat;
                }

                public void setLng(double lng) {
                    this.lng = lng;
                }

                public void setLat(double lat) {
                    this.lat = lat;
                }
            }
        }

        /**
         * JavaBean introspection lowercases the first letter of a name only when its second letter
         * is lowercase. So getSTATUS gives the property STATUS, while getLongitude gives
         * longitude.
         */
        public static class PointContentBean {

            /**
             * This is a primitive int, so it reads 0 when unset, and no set of allowed values is
             * checked here.
             */
            private int STATUS;
            private String TITLE;
            /**
             * This reads 0 until set, and this code does not define its unit.
             */
            private long ORIGINALTIME;
            private double longitude;
            private double latitude;
            /**
             * The four RESERVEDCHAR strings are stored and returned unchanged, and this class
             * gives them no meaning.
             */
            private String RESERVEDCHAR1;
            private String RESERVEDCHAR2;
            private String RESERVEDCHAR3;
            private String RESERVEDCHAR4;

            public int getSTATUS() {
                return STATUS;
            }

            public String getTITLE() {
                return TITLE;
            }

            public long getORIGINALTIME() {
                return ORIGINALTIME;
            }

            public double getLongitude() {
                return longitude;
            }

            public double getLatitude() {
                return latitude;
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

            /**
             * The parameter has the same name as the field, so the this. prefix is required.
             * Without it the line would assign the parameter to itself and leave the field at 0.
             */
            public void setSTATUS(int STATUS) {
                this.STATUS = STATUS;
            }

            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }

            public void setORIGINALTIME(long ORIGINALTIME) {
                this.ORIGINALTIME = ORIGINALTIME;
            }

            /**
             * These fields use longer names than the lng and lat of ContentJsonArrayBean, so
             * copying between the two types needs each field mapped by hand.
             */
            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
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
        }
    }
}
