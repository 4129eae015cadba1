/*
 * Holds a list of mailing addresses: a head of code, message and success flag, and a DataBean
 * whose content list has one ContentBean per address. AddressBean.DataBean extends ContentBean, so
 * a field added to ContentBean also appears in the single-address result. Every member is a plain
 * getter or setter with no checks or copies.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class AddressListBean {

    /**
     * Text, not a number, so compare it as a string.
     */
    private String code;
    /**
     * Null when never set; check it before reading content.
     */
    private DataBean data;
    private String message;
    /**
     * Defaults to false, so an unset flag reads as failure.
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
         * Returned and replaced as the same list object, and null when never set.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            private String contacts;
            /**
             * The only numeric field of a record; 0 when never set.
             */
            private long createDate;
            private String id;
            /**
             * A string, not a boolean, so its values are compared as text.
             */
            private String is_checked;
            private String mailbox;
            private String mailingAddress;
            private String phone;
            /**
             * A string, so a postcode with leading zeros keeps them.
             */
            private String postcode;

            public String getContacts() {
                return contacts;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getId() {
                return id;
            }

            public String getIs_checked() {
                return is_checked;
            }

            public String getMailbox() {
                return mailbox;
            }

            public String getMailingAddress() {
                return mailingAddress;
            }

            public String getPhone() {
                return phone;
            }

            public String getPostcode() {
                return postcode;
            }

            public void setContacts(String contacts) {
                this.contacts = contacts;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_checked(String is_checked) {
                this.is_checked = is_checked;
            }

            public void setMailbox(String mailbox) {
                this.mailbox = mailbox;
            }

            public void setMailingAddress(String mailingAddress) {
                this.mailingAddress = mailingAddress;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setPostcode(String postcode) {
                this.postcode = postcode;
            }
        }
    }
}
