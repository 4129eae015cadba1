/*
 * Holds a status envelope of code, message and success flag around a DataDTO page: a list of
 * ContentDTO records plus page-count and total-count values kept as strings. ContentDTO is a flat
 * record of string attributes and one long creation value, each with a getter and setter. Reading
 * a record goes getData().getContent().get(i), and data, content and each list entry are null
 * until set, so callers check each step. No class here validates, converts or derives values;
 * setters store what they are given.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class TruckBean {

        private String code;
        private DataDTO data;
        private String message;
        /**
         * Primitive, so it reads false until set, unlike the String fields and data, which read
         * null.
         */
        private boolean success;

        public String getCode() {
            return code;
        }

        public DataDTO getData() {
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

        public void setData(DataDTO data) {
            this.data = data;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }


        /**
         * Static nested class, so instances exist independently of a TruckBean and are linked only
         * through setData.
         */
        public static class DataDTO {
            /**
             * getContent returns this list itself and setContent keeps the passed list, so edits
             * through either reference change the bean's contents; no copy is made.
             */
            private List<ContentDTO> content;
            /**
             * Both counts are Strings, so comparing pages or looping up to totalPage requires
             * parsing first; Integer.parseInt throws NumberFormatException on null or non-numeric
             * text.
             */
            private String totalPage;
            private String totals;

            public List<ContentDTO> getContent() {
                return content;
            }

            public String getTotalPage() {
                return totalPage;
            }

            public String getTotals() {
                return totals;
            }

            public void setContent(List<ContentDTO> content) {
                this.content = content;
            }

            public void setTotalPage(String totalPage) {
                this.totalPage = totalPage;
            }

            public void setTotals(String totals) {
                this.totals = totals;
            }

            /**
             * Static nested class of DataDTO; each instance is one entry of the content list and
             * holds no reference back to the page or envelope.
             */
            public static class ContentDTO {
                private String carLength;
                private String carType;
                /**
                 * The only numeric field here is a primitive long, so an unset value reads 0
                 * rather than null, and that 0 cannot be told apart from an explicitly stored
                 * zero.
                 */
                private long createDate;
                private String createUser;
                private String id;
                private String image;
                private String inCity;
                private String inCounty;
                private String inProvince;
                private String inTime;
                /**
                 * Kept as strings rather than booleans, so a check must compare text, and this
                 * class does not fix which values count as set.
                 */
                private String is_delete;
                private String is_push;
                private String note;
                private String phone;
                /**
                 * Text, not a numeric type, so sorting or summing prices needs parsing, and text
                 * order differs from numeric order: for example, "10" sorts before "9".
                 */
                private String price;
                /**
                 * Also a string, so ordering by it as text puts "10" before "2"; parse it before
                 * sorting numerically.
                 */
                private String sortNo;
                private String state;
                private String transportType;
                private String type;

                public String getCarLength() {
                    return carLength;
                }

                public String getCarType() {
                    return carType;
                }

                public long getCreateDate() {
                    return createDate;
                }

                public String getCreateUser() {
                    return createUser;
                }

                public String getId() {
                    return id;
                }

                public String getImage() {
                    return image;
                }

                public String getInCity() {
                    return inCity;
                }

                public String getInCounty() {
                    return inCounty;
                }

                public String getInProvince() {
                    return inProvince;
                }

                public String getInTime() {
                    return inTime;
                }

                public String getIs_delete() {
                    return is_delete;
                }

                public String getIs_push() {
                    return is_push;
                }

                public String getNote() {
                    return note;
                }

                public String getPhone() {
                    return phone;
                }

                public String getPrice() {
                    return price;
                }

                public String getSortNo() {
                    return sortNo;
                }

                public String getState() {
                    return state;
                }

                public String getTransportType() {
                    return transportType;
                }

                public String getType() {
                    return type;
                }

                public void setCarLength(String carLength) {
                    this.carLength = carLength;
                }

                public void setCarType(String carType) {
                    this.carType = carType;
                }

                public void setCreateDate(long createDate) {
                    this.createDate = createDate;
                }

                public void setCreateUser(String createUser) {
                    this.createUser = createUser;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setInCity(String inCity) {
                    this.inCity = inCity;
                }

                public void setInCounty(String inCounty) {
                    this.inCounty = inCounty;
                }

                public void setInProvince(String inProvince) {
                    this.inProvince = inProvince;
                }

                public void setInTime(String inTime) {
                    this.inTime = inTime;
                }

                public void setIs_delete(String is_delete) {
                    this.is_delete = is_delete;
                }

                public void setIs_push(String is_push) {
                    this.is_push = is_push;
                }

                public void setNote(String note) {
                    this.note = note;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setSortNo(String sortNo) {
                    this.sortNo = sortNo;
                }

                public void setState(String state) {
                    this.state = state;
                }

                public void setTransportType(String transportType) {
                    this.transportType = transportType;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
}
