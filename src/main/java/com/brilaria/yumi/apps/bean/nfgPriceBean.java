package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * Port prices of the south: the harbour note, Guangdong's note and a price per place.
 */
public class nfgPriceBean {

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

        private String day;
        private GuangDongBean guangDong;
        private SouthHarborBean southHarbor;
        private List<ContentBean> content;

        public String getDay() {
            return day;
        }

        public GuangDongBean getGuangDong() {
            return guangDong;
        }

        public SouthHarborBean getSouthHarbor() {
            return southHarbor;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setGuangDong(GuangDongBean guangDong) {
            this.guangDong = guangDong;
        }

        public void setSouthHarbor(SouthHarborBean southHarbor) {
            this.southHarbor = southHarbor;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class GuangDongBean {

            private String harbor_note;
            private String name;

            public String getHarbor_note() {
                return harbor_note;
            }

            public String getName() {
                return name;
            }

            public void setHarbor_note(String harbor_note) {
                this.harbor_note = harbor_note;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class SouthHarborBean {

            private String harbor_note;

            public String getHarbor_note() {
                return harbor_note;
            }

            public void setHarbor_note(String harbor_note) {
                this.harbor_note = harbor_note;
            }
        }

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
