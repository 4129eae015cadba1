/*
 * Holds a response whose data object carries a list of entries, each pairing a String id with a
 * String name; there is no success flag or message at this level.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class FuJianTypeBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * Returned as stored, so the getter gives null if setAttachmentNameList was never called
         * and hands out the live list otherwise.
         */
        private List<AttachmentNameListDTO> attachmentNameList;

        public List<AttachmentNameListDTO> getAttachmentNameList() {
            return attachmentNameList;
        }

        public void setAttachmentNameList(List<AttachmentNameListDTO> attachmentNameList) {
            this.attachmentNameList = attachmentNameList;
        }

        public static class AttachmentNameListDTO {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
