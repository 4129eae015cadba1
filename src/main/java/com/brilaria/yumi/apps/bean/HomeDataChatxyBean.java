/*
 * Holds a response whose data wraps a list of points, each pairing a double price with a String
 * time, stored and returned unchanged.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class HomeDataChatxyBean {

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
             * A primitive double defaulting to 0.0, unlike the String prices in HomeDataBean, so
             * it can be used in arithmetic directly, but a missing value is indistinguishable from
             * 0.
             */
            private double price;
            private String time;

            public double getPrice() {
                return price;
            }

            public String getTime() {
                return time;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
