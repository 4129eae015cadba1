/*
 * Wraps a list of exam items in a data holder: the outer object owns one DataBean, which owns the
 * list, and each ContentBean is a row of four text fields. No code here filters, sorts or
 * validates the rows.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * One page of market exam items.
 */
public class MarketBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until setContent runs. The setter stores the given list object itself, so later
         * changes to that list show through getContent.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            private String id;
            private String name;
            /**
             * State and tag are plain strings, and this class attaches no set of allowed values to
             * them.
             */
            private String state;
            private String tag;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getState() {
                return state;
            }

            public String getTag() {
                return tag;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }
        }
    }
}
