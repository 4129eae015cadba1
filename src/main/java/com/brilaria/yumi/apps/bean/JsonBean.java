/*
 * Holds a name and a list of CityBean entries, each with its own name and a list of area strings,
 * all filled only through setters.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class JsonBean {

    private String name;

    /**
     * The field is named city but its accessors are getCityList and setCityList, so code that
     * binds by field name sees city while code that binds by accessor sees cityList.
     */
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    public String getName() {
        return name;
    }

    public void setCityList(List<CityBean> cityList) {
        this.city = cityList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class CityBean {

        private String name;

        private List<String> area;

        public List<String> getArea() {
            return area;
        }

        public String getName() {
            return name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
