/*
 * Holds the same outer shape as LiveListBean's top level, a code string, a message string, a
 * success flag and one DataBean, but this DataBean has only the two paging counts and one
 * ContentBean list, with no top item and no second list. Every member is a getter or setter over a
 * private field, so values pass through unchanged and unset fields keep Java defaults. Its
 * ContentBean is a separate nested type from LiveListBean's, even though most fields match, so
 * instances of one cannot be assigned to variables of the other.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class LiveRoomNew  {

    private String code;
    private DataBean data;
    private String message;
    /**
     * A primitive boolean, so an unset success reads as false.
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

    /**
     * A distinct type from LiveListBean.DataBean despite the same simple name, so an import or
     * qualified name must pick the right enclosing class.
     */
    public static class DataBean {

        /**
         * Both counts are stored as given; nothing ties totalPage or totals to content.size().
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
         * Returns the stored list reference itself, so edits made through the result are seen by
         * later calls; null if never set.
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

        /**
         * Compared with LiveListBean's ContentBean, this one has no isLive, isTop or sortNo; every
         * other field matches by name and type.
         */
        public static class ContentBean {

            private String analyst_avatar;
            private String analyst_id;
            private String analyst_name;
            private String appName;
            /**
             * A primitive long, 0 when never set, while liveTime beside it is kept as a String.
             */
            private long createDate;
            private String domain;
            private String id;
            private String image;
            private String is_locked;
            private String liveTime;
            private String name;
            /**
             * room_id and roomid are independent fields; a value stored under one is not visible
             * through the other.
             */
            private String room_id;
            private String room_name;
            private String roomid;
            private String state;
            private String streamName;

            public String getAnalyst_avatar() {
                return analyst_avatar;
            }

            public String getAnalyst_id() {
                return analyst_id;
            }

            public String getAnalyst_name() {
                return analyst_name;
            }

            public String getAppName() {
                return appName;
            }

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

            public String getLiveTime() {
                return liveTime;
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

            public String getState() {
                return state;
            }

            public String getStreamName() {
                return streamName;
            }

            public void setAnalyst_avatar(String analyst_avatar) {
                this.analyst_avatar = analyst_avatar;
            }

            public void setAnalyst_id(String analyst_id) {
                this.analyst_id = analyst_id;
            }

            public void setAnalyst_name(String analyst_name) {
                this.analyst_name = analyst_name;
            }

            public void setAppName(String appName) {
                this.appName = appName;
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

            public void setLiveTime(String liveTime) {
                this.liveTime = liveTime;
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

            public void setRoomid(String roomid) {
                this.roomid = roomid;
            }

            public void setState(String state) {
                this.state = state;
            }

            /**
             * Stores the argument as given; no field in this class checks or normalises its input.
             */
            public void setStreamName(String streamName) {
                this.streamName = streamName;
            }
        }
    }
}
