package com.brilaria.yumi.apps.bean;

/**
 * One community post shown at the top of its comment page.
 */
public class MeterCircleTopDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private ContentBean content;

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        /** The post itself: the same fields as one post of MeterCircleListBean. */
        public static class ContentBean extends MeterCircleListBean.DataBean.ContentBean {
        }
    }
}
