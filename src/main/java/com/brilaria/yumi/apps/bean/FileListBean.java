/*
 * Holds a response with a success flag, a message and a data object listing items, each item
 * having a long createDate and three String fields. The classes only store and return values; no
 * sorting or filtering happens here.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class FileListBean {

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
         * Null until setContent runs; callers reading getContent() must handle null as well as an
         * empty list.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            /**
             * A primitive long, so an item whose value was never set reads 0 rather than null, and
             * callers cannot tell a missing date from a stored 0.
             */
            private long createDate;
            private String mongoId;
            private String name;
            private String type;

            public long getCreateDate() {
                return createDate;
            }

            public String getMongoId() {
                return mongoId;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setMongoId(String mongoId) {
                this.mongoId = mongoId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
