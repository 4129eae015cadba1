/*
 * Lists a contract's waterway documents as a DataBean whose content has one ContentBean per
 * document, with batch, id, mongoId, name, processor and state. There is no success, message or
 * code field, so a null data or content is the only sign that nothing came back.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * Waterway documents of a contract.
 */
public class WaterListBean {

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
             * A primitive int, so a document without a batch reads as 0 rather than null.
             */
            private int batch;
            private String id;
            /**
             * A second identifier next to id; they are separate fields, and nothing here keeps
             * them in step.
             */
            private String mongoId;
            private String name;
            private String processor;
            /**
             * A String compared by text; no allowed values are defined here.
             */
            private String state;

            public int getBatch() {
                return batch;
            }

            public String getId() {
                return id;
            }

            public String getMongoId() {
                return mongoId;
            }

            public String getName() {
                return name;
            }

            public String getProcessor() {
                return processor;
            }

            public String getState() {
                return state;
            }

            public void setBatch(int batch) {
                this.batch = batch;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMongoId(String mongoId) {
                this.mongoId = mongoId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setProcessor(String processor) {
                this.processor = processor;
            }

            public void setState(String state) {
                this.state = state;
            }
        }
    }
}
