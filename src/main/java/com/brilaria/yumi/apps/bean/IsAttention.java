package com.brilaria.yumi.apps.bean;

/**
 * Answer to "do I follow this user": data.concern is true when the signed-in user follows them.
 */
public class IsAttention {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private boolean concern;

        public boolean isConcern() {
            return concern;
        }

        public void setConcern(boolean concern) {
            this.concern = concern;
        }
    }
}
