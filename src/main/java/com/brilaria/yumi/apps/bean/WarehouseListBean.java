/*
 * Models a warehouse directory as a tree of areas: success, message and a DataBean whose content
 * lists top-level WareHouseAreaBean entries. Each area has a name, a parentId, sub-areas of the
 * same type in list, and WarehouseBean entries in warehouseEntityList. A warehouse is eleven
 * String fields with no typed numbers or flags. To reach every warehouse, a caller walks content,
 * then each area's warehouseEntityList and, recursively, its list. Every getter and setter stores
 * or returns its value without checking or copying it.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * Warehouses grouped by area; an area may hold sub-areas in list.
 */
public class WarehouseListBean {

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
         * Top level of the area tree; null when content was never set.
         */
        private List<WareHouseAreaBean> content;

        public List<WareHouseAreaBean> getContent() {
            return content;
        }

        public void setContent(List<WareHouseAreaBean> content) {
            this.content = content;
        }

        /**
         * Recursive through list, so the nesting depth is set only by the data; an area can hold
         * sub-areas and warehouses at once, because the two lists are independent.
         */
        public static class WareHouseAreaBean {

            /**
             * A recursive walk must stop on null as well as on empty, because a list that was
             * never set stays null.
             */
            private List<WareHouseAreaBean> list;
            private String name;
            /**
             * Stored as given; nothing here ties it to the area whose list contains this entry.
             */
            private String parentId;
            /**
             * Warehouses placed directly in this area, apart from those of its sub-areas; counting
             * all of them needs the recursive walk.
             */
            private List<WarehouseBean> warehouseEntityList;

            public List<WareHouseAreaBean> getList() {
                return list;
            }

            public String getName() {
                return name;
            }

            public String getParentId() {
                return parentId;
            }

            public List<WarehouseBean> getWarehouseEntityList() {
                return warehouseEntityList;
            }

            public void setList(List<WareHouseAreaBean> list) {
                this.list = list;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public void setWarehouseEntityList(List<WarehouseBean> warehouseEntityList) {
                this.warehouseEntityList = warehouseEntityList;
            }

            /**
             * Every field is a String, so capacity and postcode are text; using capacity in
             * arithmetic needs a parse that throws NumberFormatException on non-numeric text.
             */
            public static class WarehouseBean {

                private String address;
                private String capacity;
                private String contacts;
                private String content;
                private String fax;
                private String id;
                private String phone;
                private String postcode;
                /**
                 * A String compared by text with equals; the class defines no set of allowed
                 * states.
                 */
                private String state;
                private String subordinateUnit;
                private String title;

                public String getAddress() {
                    return address;
                }

                public String getCapacity() {
                    return capacity;
                }

                public String getContacts() {
                    return contacts;
                }

                public String getContent() {
                    return content;
                }

                public String getFax() {
                    return fax;
                }

                public String getId() {
                    return id;
                }

                public String getPhone() {
                    return phone;
                }

                public String getPostcode() {
                    return postcode;
                }

                public String getState() {
                    return state;
                }

                public String getSubordinateUnit() {
                    return subordinateUnit;
                }

                public String getTitle() {
                    return title;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public void setCapacity(String capacity) {
                    this.capacity = capacity;
                }

                public void setContacts(String contacts) {
                    this.contacts = contacts;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setFax(String fax) {
                    this.fax = fax;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public void setPostcode(String postcode) {
                    this.postcode = postcode;
                }

                public void setState(String state) {
                    this.state = state;
                }

                public void setSubordinateUnit(String subordinateUnit) {
                    this.subordinateUnit = subordinateUnit;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}
