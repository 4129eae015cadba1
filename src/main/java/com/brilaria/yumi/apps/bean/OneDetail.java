/*
 * Holds company profiles as a list of image, name and summary rows inside a data holder. The
 * content is a list even for one company, so callers choose a row and must handle a null or empty
 * list.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * Profile of one company (image, name, summary).
 */
public class OneDetail {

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
             * img is a plain string, and this class does not load or check what it points to.
             */
            private String img;
            private String name;
            private String summary;

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getSummary() {
                return summary;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }
        }
    }
}
