package com.brilaria.yumi.apps.bean;

/**
 * Provinces, cities and areas as one JSON array in a string.
 */
public class ProvinceBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String provinceJson;

        public String getProvinceJson() {
            return provinceJson;
        }

        public void setProvinceJson(String provinceJson) {
            this.provinceJson = provinceJson;
        }
    }
}
