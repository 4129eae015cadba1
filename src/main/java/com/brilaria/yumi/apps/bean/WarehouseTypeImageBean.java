/*
 * Carries the home-page warehouse kinds as a DataBean that nests one ContentBean, with no success
 * or message field; that ContentBean keeps the HTML in content, plus an imgStr String and an int
 * typeId.
 */
package com.brilaria.yumi.apps.bean;

/**
 * Warehouse kinds of the home page: data.content.content is HTML with one image link per kind.
 */
public class WarehouseTypeImageBean {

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

        public static class ContentBean {

            private String content;
            /**
             * Stored apart from content; nothing here derives one from the other.
             */
            private String imgStr;
            /**
             * A primitive int, so a typeId that was never set reads as 0, which can't be told
             * apart from a real 0.
             */
            private int typeId;

            public String getContent() {
                return content;
            }

            public String getImgStr() {
                return imgStr;
            }

            public int getTypeId() {
                return typeId;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setImgStr(String imgStr) {
                this.imgStr = imgStr;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }
        }
    }
}
