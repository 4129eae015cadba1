/*
 * Carries the warehouse menu as success, message and a WarehouseKindListBean whose menu lists
 * WarehouseKindBean entries of id, name and url Strings. The list keeps the order it was set in,
 * since no member sorts or filters it.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * Warehouse kinds of the warehouse menu.
 */
public class WarehouseKindResultBean {

    private WarehouseKindListBean data;
    private String message;
    private boolean success;

    public WarehouseKindListBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(WarehouseKindListBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class WarehouseKindListBean {

        /**
         * Null when unset rather than empty, so a loop over getMenu() needs a null check first.
         */
        private List<WarehouseKindBean> menu;

        public List<WarehouseKindBean> getMenu() {
            return menu;
        }

        public void setMenu(List<WarehouseKindBean> menu) {
            this.menu = menu;
        }

        public static class WarehouseKindBean {

            /**
             * A String, so comparing two kinds by id must use equals, not ==.
             */
            private String id;
            private String name;
            /**
             * Stored as given, with no format check.
             */
            private String url;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
