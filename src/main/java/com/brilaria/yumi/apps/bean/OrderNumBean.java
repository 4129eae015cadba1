/*
 * Wraps a single int count in a data holder beside a success flag.
 */
package com.brilaria.yumi.apps.bean;

/**
 * Number of open orders.
 */
public class OrderNumBean {

    private DataBean data;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean {

        /**
         * An int that defaults to 0, so an unset count and a real count of zero open orders read
         * the same.
         */
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
