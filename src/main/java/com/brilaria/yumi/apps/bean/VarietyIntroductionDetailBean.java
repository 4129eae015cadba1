/*
 * Lists the articles of one introduction as a DataBean whose content has one ContentBean per
 * article, carrying only an id, so nothing beyond the id is available from this object.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * Articles of one variety introduction.
 */
public class VarietyIntroductionDetailBean {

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

        /**
         * Its only field, id, is a String that stays null until set.
         */
        public static class ContentBean {

            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
