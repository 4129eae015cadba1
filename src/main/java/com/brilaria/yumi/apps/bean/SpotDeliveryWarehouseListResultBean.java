/*
 * Models spot-delivery warehouse results at two levels. The outer class carries code, message,
 * success and a SpotDeliveryWarehouseListBean whose content lists warehouses.
 * SpotDeliveryWarehouseInfoResultBean wraps a single warehouse with message and success but no
 * code. Both use SpotDeliveryWarehouseBean, so a change to it alters the list result and the
 * single result together. A warehouse can carry its orders in orderList, reached as
 * data.content[i].orderList[j], and every getter and setter stores or returns its value without
 * checking or copying it.
 */
package com.brilaria.yumi.apps.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Warehouses of spot delivery; a warehouse also groups orders in the other-orders list.
 */
public class SpotDeliveryWarehouseListResultBean {

    private String code;
    private SpotDeliveryWarehouseListBean data;
    private String message;
    private boolean success;

    public String getCode() {
        return code;
    }

    public SpotDeliveryWarehouseListBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(SpotDeliveryWarehouseListBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Only wraps the warehouse list; content is null, not empty, when it was never set.
     */
    public static class SpotDeliveryWarehouseListBean {

        private List<SpotDeliveryWarehouseBean> content;

        public List<SpotDeliveryWarehouseBean> getContent() {
            return content;
        }

        public void setContent(List<SpotDeliveryWarehouseBean> content) {
            this.content = content;
        }
    }

    /**
     * Shared by the list result and the single-warehouse result; every field except orderList is a
     * String, dayNum included, so numeric use needs a parse first.
     */
    public static class SpotDeliveryWarehouseBean {

        private String address;
        private String contacts;
        private String dayNum;
        private String id;
        private String name;
        private String note;
        /**
         * Typed as ArrayList rather than List, unlike content above, so a caller of the setter
         * must pass an ArrayList or a subclass of it.
         */
        private ArrayList<SpotDeliveryOrderResultBean.SpotDeliveryOrderBean> orderList;
        private String phone;

        public String getAddress() {
            return address;
        }

        public String getContacts() {
            return contacts;
        }

        public String getDayNum() {
            return dayNum;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNote() {
            return note;
        }

        public ArrayList<SpotDeliveryOrderResultBean.SpotDeliveryOrderBean> getOrderList() {
            return orderList;
        }

        public String getPhone() {
            return phone;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public void setDayNum(String dayNum) {
            this.dayNum = dayNum;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setOrderList(ArrayList<SpotDeliveryOrderResultBean.SpotDeliveryOrderBean> orderList) {
            this.orderList = orderList;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * Has no code field, so a check that reads code on the list result has no counterpart here;
     * success and message are its only status.
     */
    public static class SpotDeliveryWarehouseInfoResultBean {

        private SpotDeliveryWarehouseBean data;
        private String message;
        private boolean success;

        public SpotDeliveryWarehouseBean getData() {
            return data;
        }

        public String getMessage() {
            return message;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setData(SpotDeliveryWarehouseBean data) {
            this.data = data;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }
}
