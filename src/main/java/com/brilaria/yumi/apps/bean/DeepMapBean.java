/*
 * Holds a result with code, message and success flag whose data part has a list of located entries
 * and one EntityBean with a latitude and longitude pair. Each entry has id, name, areaName, num
 * and price strings plus lat and lng doubles, so entries can be placed by coordinates while the
 * entity stands as a separate point. Only ContentBean is Serializable; DataBean and EntityBean are
 * not.
 */
package com.brilaria.yumi.apps.bean;

import java.io.Serializable;
import java.util.List;

public class DeepMapBean {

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

        private List<ContentBean> content;
        /**
         * A single point, not a list; null when never set.
         */
        private EntityBean entity;

        public List<ContentBean> getContent() {
            return content;
        }

        public EntityBean getEntity() {
            return entity;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public void setEntity(EntityBean entity) {
            this.entity = entity;
        }

        /**
         * Implementing Serializable lets an entry go through Java serialization on its own; every
         * field is a String or a double, so nothing inside blocks it.
         */
        public static class ContentBean implements Serializable {

            private String areaName;
            private String id;
            /**
             * Primitive doubles default to 0.0, so an entry with no coordinates sits at 0,0
             * instead of reading as missing.
             */
            private double lat;
            private double lng;
            private String name;
            /**
             * num and price are text; parse them before any arithmetic.
             */
            private String num;
            private String price;

            public String getAreaName() {
                return areaName;
            }

            public String getId() {
                return id;
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }

            public String getName() {
                return name;
            }

            public String getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        public static class EntityBean {

            /**
             * Named latitude and longitude, unlike lat and lng in ContentBean, so code reading
             * both must use the matching getter for each type.
             */
            private double latitude;
            private double longitude;

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }
        }
    }
}
