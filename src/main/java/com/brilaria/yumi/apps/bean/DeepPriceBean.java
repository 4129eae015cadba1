package com.brilaria.yumi.apps.bean;

public class DeepPriceBean {

    public static class DataBean {

        public static class ContentBean {

            private String contrastBeforeDayPrice;
            private String name;
            private String price;

            public String getContrastBeforeDayPrice() {
                return contrastBeforeDayPrice;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public void setContrastBeforeDayPrice(String contrastBeforeDayPrice) {
                this.contrastBeforeDayPrice = contrastBeforeDayPrice;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
