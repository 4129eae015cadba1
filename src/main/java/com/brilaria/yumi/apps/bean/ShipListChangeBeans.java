/*
 * Holds a two-level grouping of records: the outer list carries groups, and each inner list
 * carries AllBean records, each of which is a flat set of fields with one getter and one setter
 * per field. Nothing is computed, checked or copied; each setter stores the value it is given and
 * each getter hands back that same value or reference. Values stay at their defaults until set, so
 * callers must handle null strings and a null list.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class ShipListChangeBeans {
    /**
     * Null until setAll is called; an empty outer list and empty inner lists are both accepted,
     * since no size or content rule is enforced here.
     */
    private List<List<AllBean>> all;

    /**
     * Returns the stored list itself, so changes a caller makes to it or to its inner lists are
     * seen by every other holder of this bean.
     */
    public List<List<AllBean>> getAll() {
        return all;
    }

    public void setAll(List<List<AllBean>> all) {
        this.all = all;
    }

    /**
     * One record per inner-list entry. Every String field starts as null, while contract_id starts
     * at 0 and createDate at 0L, so a zero in those two may mean either never set or a real zero
     * value.
     */
    public static class AllBean {
        private String batch;
        private String canUpdate;
        private int contract_id;
        private String contract_no;
        private long createDate;
        private String createUser;
        private String file_type;
        private String id;
        /**
         * Flag-like fields such as this one are kept as text rather than boolean, so callers
         * compare strings and must allow for null.
         */
        private String is_allow_partyA;
        private String is_allow_partyB;
        private String is_delete;
        private String is_last;
        private String mongoId;
        private String name;
        private String processor;
        private String size;
        private String state;
        private String type;
        private String updateUser;

        public String getBatch() {
            return batch;
        }

        public String getCanUpdate() {
            return canUpdate;
        }

        /**
         * The getter and setter names keep the field's underscore, and under JavaBeans naming the
         * property name is derived from these methods, so renaming them changes the property name
         * seen by any tool that follows that convention.
         */
        public int getContract_id() {
            return contract_id;
        }

        public String getContract_no() {
            return contract_no;
        }

        public long getCreateDate() {
            return createDate;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getFile_type() {
            return file_type;
        }

        public String getId() {
            return id;
        }

        public String getIs_allow_partyA() {
            return is_allow_partyA;
        }

        public String getIs_allow_partyB() {
            return is_allow_partyB;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public String getIs_last() {
            return is_last;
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

        public String getSize() {
            return size;
        }

        public String getState() {
            return state;
        }

        public String getType() {
            return type;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public void setCanUpdate(String canUpdate) {
            this.canUpdate = canUpdate;
        }

        public void setContract_id(int contract_id) {
            this.contract_id = contract_id;
        }

        public void setContract_no(String contract_no) {
            this.contract_no = contract_no;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setFile_type(String file_type) {
            this.file_type = file_type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_allow_partyA(String is_allow_partyA) {
            this.is_allow_partyA = is_allow_partyA;
        }

        public void setIs_allow_partyB(String is_allow_partyB) {
            this.is_allow_partyB = is_allow_partyB;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public void setIs_last(String is_last) {
            this.is_last = is_last;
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

        public void setSize(String size) {
            this.size = size;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }
    }
}
