/*
 * Plain holder for a price answer. The top level has a success flag, a message and a DataBean.
 * That DataBean holds a day string, two note records and a list of per-place price records.
 * GuangDongBean carries a harbour note and a name. SouthHarborBean and ContentBean declare no
 * fields of their own, so they take the layout of GuangDongBean and of the deep-processing price
 * record. No member computes or checks anything.
 */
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

        /**
         * Kept as the text given; nothing here parses it into a date.
         */
        private String day;
        private GuangDongBean guangDong;
        private SouthHarborBean southHarbor;
        /**
         * Null until set, and an empty list is kept as is, so both cases reach a caller that
         * iterates it.
         */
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

        /**
         * Also the parent of SouthHarborBean, so a field added here appears in both note records.
         */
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

        /** The harbour note: the same fields as GuangDongBean. */
        public static class SouthHarborBean extends GuangDongBean {
        }

        /** One place's price: the same fields as a deep-processing price record. */
        public static class ContentBean extends DeepPriceListBean.DataBean.ContentBean {
        }
    }
}
