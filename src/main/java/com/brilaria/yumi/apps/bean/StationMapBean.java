/*
 * Carries the stations for the map as code, message, success and a DataDTO whose distributions
 * list holds DistributionsDTO entries with city, id, latitude and longitude. Only DistributionsDTO
 * implements Serializable, so a single station can go through Java serialization while
 * StationMapBean and DataDTO cannot.
 */
package com.brilaria.yumi.apps.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Logistics stations to show on the map.
 */
public class StationMapBean {

    private String code;
    private DataDTO data;
    private String message;
    private boolean success;

    public String getCode() {
        return code;
    }

    public DataDTO getData() {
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

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataDTO {

        private List<DistributionsDTO> distributions;

        public List<DistributionsDTO> getDistributions() {
            return distributions;
        }

        public void setDistributions(List<DistributionsDTO> distributions) {
            this.distributions = distributions;
        }

        /**
         * Its fields are String and Double, both serializable, so a station's whole object graph
         * serializes with no extra work.
         */
        public static class DistributionsDTO implements Serializable {

            private String city;
            private String id;
            /**
             * Boxed Double, so it can be null when no position was set; unboxing null into a
             * double throws NullPointerException, so check it first.
             */
            private Double latitude;
            private Double longitude;

            public String getCity() {
                return city;
            }

            public String getId() {
                return id;
            }

            public Double getLatitude() {
                return latitude;
            }

            public Double getLongitude() {
                return longitude;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLatitude(Double latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(Double longitude) {
                this.longitude = longitude;
            }
        }
    }
}
