/*
 * Holds a three-level tree of plain values: an outer object with a code string, a message string,
 * a success flag and one DataBean. The DataBean carries two paging counts, a single IsTopBean and
 * two lists of item objects (ContentBean and VideoManageBean). Every member is a bare getter or
 * setter over a private field, so nothing is validated, copied or derived, and whatever was last
 * set is exactly what the next getter returns. The three item classes repeat many of the same
 * field names but share no supertype, so code that handles them together must read each type on
 * its own. Unset fields keep Java defaults: null for references, 0 for int and long fields, false
 * for success.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * Reaching an item takes a chain such as getData().getContent().get(0), and getData and getContent
 * can each return null when never set, so each level needs its own null check.
 */
public class LiveListBean   {

    private String code;
    private DataBean data;
    private String message;
    /**
     * A primitive boolean, so an object whose success was never set reports false, and isSuccess
     * cannot tell "not set" apart from "set to false".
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

    /**
     * Named isSuccess rather than getSuccess, following the JavaBeans convention for primitive
     * boolean properties, so a property lookup by that convention finds the property "success".
     */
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
     * Static nested class, so a DataBean holds no reference to an enclosing LiveListBean and can
     * be built and passed around on its own.
     */
    public static class DataBean {

        /**
         * Unlike the String isTop fields in the item classes, this isTop is a whole IsTopBean
         * object; the two are unrelated, and setting one never touches the other.
         */
        private IsTopBean isTop;
        /**
         * totalPage and totals are set independently, and nothing here checks that they agree with
         * each other or with the size of content; totals 25 with a 10-item content list is stored
         * as is.
         */
        private int totalPage;
        private int totals;
        /**
         * content and videoManage are separate lists, and an entry added to one is not mirrored in
         * the other.
         */
        private List<ContentBean> content;
        private List<VideoManageBean> videoManage;

        /**
         * Returns the single IsTopBean last passed to setIsTop, or null if none was set.
         */
        public IsTopBean getIsTop() {
            return isTop;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotals() {
            return totals;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from the result
         * changes what every later getContent call sees.
         */
        public List<ContentBean> getContent() {
            return content;
        }

        public List<VideoManageBean> getVideoManage() {
            return videoManage;
        }

        public void setIsTop(IsTopBean isTop) {
            this.isTop = isTop;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotals(int totals) {
            this.totals = totals;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so later changes the caller makes
         * to that list also show through getContent and getVideoManage's sibling getter.
         */
        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public void setVideoManage(List<VideoManageBean> videoManage) {
            this.videoManage = videoManage;
        }

        /**
         * Has the same fields as ContentBean minus the three analyst_ fields and liveTime; the
         * classes share no type, so moving values from one to the other must be done field by
         * field.
         */
        public static class IsTopBean {
            private String appName;
            /**
             * A primitive long holding whatever number was set, 0 when unset; no unit or range is
             * enforced here.
             */
            private long createDate;
            private String domain;
            private String id;
            private String image;
            /**
             * isLive and isTop are Strings, not booleans, so a test on them must compare text, for
             * example with equals, and must allow for null when unset.
             */
            private String isLive;
            private String isTop;
            private String is_locked;
            private String name;
            /**
             * room_id and roomid are two separate fields with separate accessors; setting one
             * leaves the other unchanged, so code reading one name won't see a value stored under
             * the other.
             */
            private String room_id;
            private String room_name;
            private String roomid;
            /**
             * A primitive int, so an unset sortNo reads as 0 and sorts the same as an explicit 0.
             */
            private int sortNo;
            private String state;
            private String streamName;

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

            public String getIsLive() {
                return isLive;
            }

            public String getIsTop() {
                return isTop;
            }

            /**
             * The getter and setter keep the underscore, so the JavaBeans property name derived
             * from getIs_locked is "is_locked", matching the field.
             */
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

            public String getStreamName() {
                return streamName;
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

            public void setIsLive(String isLive) {
                this.isLive = isLive;
            }

            public void setIsTop(String isTop) {
                this.isTop = isTop;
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

            public void setRoomid(String roomid) {
                this.roomid = roomid;
            }

            public void setSortNo(int sortNo) {
                this.sortNo = sortNo;
            }

            public void setState(String state) {
                this.state = state;
            }

            /**
             * Like every setter here, stores the argument as given, including null or an empty
             * string.
             */
            public void setStreamName(String streamName) {
                this.streamName = streamName;
            }
        }

        /**
         * Holds the most fields of the three item classes: all of IsTopBean's fields plus the
         * analyst_ fields and liveTime.
         */
        public static class ContentBean {

            /**
             * The three analyst_ fields and liveTime exist only on this item class among the three
             * in this file.
             */
            private String analyst_avatar;
            private String analyst_id;
            private String analyst_name;
            private String appName;
            private long createDate;
            private String domain;
            private String id;
            private String image;
            private String isLive;
            private String isTop;
            private String is_locked;
            /**
             * liveTime is a String while createDate is a long; the two are kept in different forms
             * and nothing here converts between them.
             */
            private String liveTime;
            private String name;
            private String room_id;
            private String room_name;
            private String roomid;
            /**
             * As with the other item classes, an unset sortNo reads as 0.
             */
            private int sortNo;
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

            public String getIsLive() {
                return isLive;
            }

            public String getIsTop() {
                return isTop;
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

            public int getSortNo() {
                return sortNo;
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

            public void setIsLive(String isLive) {
                this.isLive = isLive;
            }

            public void setIsTop(String isTop) {
                this.isTop = isTop;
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

            public void setSortNo(int sortNo) {
                this.sortNo = sortNo;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setStreamName(String streamName) {
                this.streamName = streamName;
            }
        }

        /**
         * Lacks appName and streamName as well as the analyst_ fields and liveTime, so code that
         * reads those from a ContentBean has no counterpart to call here.
         */
        public static class VideoManageBean {
            private long createDate;
            private String domain;
            private String id;
            private String image;
            private String isLive;
            private String isTop;
            private String is_locked;
            private String name;
            private String room_id;
            private String room_name;
            private String roomid;
            /**
             * sortNo is the only int field in this class; apart from the long createDate, every
             * other field is a String.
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

            public String getIsLive() {
                return isLive;
            }

            public String getIsTop() {
                return isTop;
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

            public void setIsLive(String isLive) {
                this.isLive = isLive;
            }

            public void setIsTop(String isTop) {
                this.isTop = isTop;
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

            public void setRoomid(String roomid) {
                this.roomid = roomid;
            }

            public void setSortNo(int sortNo) {
                this.sortNo = sortNo;
            }

            /**
             * state is free text: the setter accepts any value, including null or empty, without
             * checking it against a set of allowed states.
             */
            public void setState(String state) {
                this.state = state;
            }
        }
    }
}
