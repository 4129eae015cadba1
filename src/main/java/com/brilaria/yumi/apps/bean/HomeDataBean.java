/*
 * Holds a response with three levels: data, a list of content entries, and inside each entry its
 * own list of per-city rows. An entry adds day, image, info_id and name as Strings and an int
 * state; a city row keeps city_id, city_name, compare and price as Strings. Nothing is derived:
 * every getter returns what the matching setter last stored.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class HomeDataBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            /**
             * Each entry owns its own list; it is null until setCityPrice is called, and the
             * getter returns the list itself, so edits through it show up in this entry.
             */
            private List<CityPriceBean> cityPrice;
            private String day;
            private String image;
            private String info_id;
            private String name;
            /**
             * A primitive int, so an entry whose state was never set reads 0; no set of allowed
             * values is enforced here.
             */
            private int state;

            public List<CityPriceBean> getCityPrice() {
                return cityPrice;
            }

            public String getDay() {
                return day;
            }

            public String getImage() {
                return image;
            }

            public String getInfo_id() {
                return info_id;
            }

            public String getName() {
                return name;
            }

            public int getState() {
                return state;
            }

            public void setCityPrice(List<CityPriceBean> cityPrice) {
                this.cityPrice = cityPrice;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setInfo_id(String info_id) {
                this.info_id = info_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setState(int state) {
                this.state = state;
            }

            public static class CityPriceBean {

                private String city_id;
                private String city_name;
                /**
                 * compare and price are kept as text, so any numeric use, such as ordering cities
                 * by price, needs parsing by the caller and must cope with null.
                 */
                private String compare;
                private String price;

                public String getCity_id() {
                    return city_id;
                }

                public String getCity_name() {
                    return city_name;
                }

                public String getCompare() {
                    return compare;
                }

                public String getPrice() {
                    return price;
                }

                public void setCity_id(String city_id) {
                    this.city_id = city_id;
                }

                public void setCity_name(String city_name) {
                    this.city_name = city_name;
                }

                public void setCompare(String compare) {
                    this.compare = compare;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }
    }
}
