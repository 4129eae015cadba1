package com.brilaria.yumi.apps.bean;

public class AddressBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String contacts;
        private long createDate;
        private String id;
        private String mailingAddress;
        private String phone;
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
