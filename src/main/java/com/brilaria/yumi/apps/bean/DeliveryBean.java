/*
 * Holds a result with code, message and success flag whose data part pairs a list of entries with
 * one remainNum string. Each entry carries id, code, number, carCode, state, is_locked and note
 * strings plus two date strings, date and arriveDate. All values are text, so counts, dates and
 * flags need parsing or textual comparison by the caller.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class DeliveryBean {

    private String code;
    private DataBean data;
    private String message;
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

        private List<ContentBean> content;
        /**
         * Kept next to the list, not derived from it, so nothing here keeps it in step with the
         * entries' number fields; as text it must be parsed before arithmetic.
         */
        private String remainNum;

        public List<ContentBean> getContent() {
            return content;
        }

        public String getRemainNum() {
            return remainNum;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public void setRemainNum(String remainNum) {
            this.remainNum = remainNum;
        }

        public static class ContentBean {

            /**
             * Both dates are Strings, so ordering them needs parsing unless their format happens
             * to sort as text.
             */
            private String arriveDate;
            private String carCode;
            /**
             * Separate from the outer DeliveryBean code: this one belongs to each entry, while the
             * outer one belongs to the whole result, so the two getters must not be mixed up.
             */
            private String code;
            private String date;
            private String id;
            /**
             * A flag kept as a String; compare it as text and treat null as its own case.
             */
            private String is_locked;
            private String note;
            private String number;
            private String state;

            public String getArriveDate() {
                return arriveDate;
            }

            public String getCarCode() {
                return carCode;
            }

            public String getCode() {
                return code;
            }

            public String getDate() {
                return date;
            }

            public String getId() {
                return id;
            }

            public String getIs_locked() {
                return is_locked;
            }

            public String getNote() {
                return note;
            }

            public String getNumber() {
                return number;
            }

            public String getState() {
                return state;
            }

            public void setArriveDate(String arriveDate) {
                this.arriveDate = arriveDate;
            }

            public void setCarCode(String carCode) {
                this.carCode = carCode;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_locked(String is_locked) {
                this.is_locked = is_locked;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setState(String state) {
                this.state = state;
            }
        }
    }
}
