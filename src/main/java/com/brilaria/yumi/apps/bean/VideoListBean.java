/*
 * Holds a paged list response: a string code, a message, a success flag, and a data object with
 * page and total counts plus a list of content records. The classes are mutable holders whose
 * setters store values unchecked and whose getters return the same fields, so the content list is
 * shared by reference. The counts are kept as given, and nothing here computes them from the list
 * or checks them against its size.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class VideoListBean {

    private String code;
    private DataBean data;
    private String message;
    /**
     * Defaults to false when never set.
     */
    private boolean success;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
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
         * Nothing checks totalPage against totals or the list size. A data object with totals 25
         * and three items in content is kept exactly as set.
         */
        private int totalPage;
        private int totals;
        private List<ContentBean> content;

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotals() {
            return totals;
        }

        /**
         * Returns the stored list, not a copy, and it is null until setContent runs.
         */
        public List<ContentBean> getContent() {
            return content;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotals(int totals) {
            this.totals = totals;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            /**
             * A long that reads 0 when never set.
             */
            private long createDate;
            private String domain;
            private String id;
            private String image;
            /**
             * A string, not a boolean, so any test of the locked state is a text comparison.
             */
            private String is_locked;
            private String name;
            private String room_id;
            private String room_name;
            /**
             * room_id and roomid are separate fields with separate accessors; setting one leaves
             * the other unchanged.
             */
            private String roomid;
            /**
             * A primitive int that reads 0 when never set, so an unset value cannot be told apart
             * from a stored 0.
             */
            private int sortNo;
            private String state;

            public long getCreateDate() {
                return createDate;
            }

            public String getDomain() {
                return domain;
            }

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getIs_locked() {
                return is_locked;
            }

            public String getName() {
                return name;
            }

            public String getRoom_id() {
                return room_id;
            }

            public String getRoom_name() {
                return room_name;
            }

            public String getRoomid() {
                return roomid;
            }

            public int getSortNo() {
                return sortNo;
            }

            public String getState() {
                return state;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setDomain(String domain) {
                this.domain = domain;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setIs_locked(String is_locked) {
                this.is_locked = is_locked;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            /**
             * Writes only roomid; room_id keeps whatever value it had.
             */
            public void setRoomid(String roomid) {
                this.roomid = roomid;
            }

            public void setSortNo(int sortNo) {
                this.sortNo = sortNo;
            }

            /**
             * Overwrites state with no check, and null is accepted.
             */
            public void setState(String state) {
                this.state = state;
            }
        }
    }
}
