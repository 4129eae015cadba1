/*
 * Carries code-and-name pairs under an answer with a code, a message and a success flag. The list
 * sits in DataDTO, and each pair is one SpecialUnfinishCodesDTO. Two fields named code exist at
 * different levels.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * Goods codes of the special (unfinished) contracts that may be traded.
 */
public class SpecialGoodsCodeBean {

    /**
     * This is the answer's own code, separate from the goods code held in each list entry.
     */
    private String code;
    private DataDTO data;
    private String message;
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

    public static class DataDTO {

        /**
         * Null until set. The setter keeps the caller's list object, so changes made to that list
         * afterwards show here.
         */
        private List<SpecialUnfinishCodesDTO> specialUnfinishCodes;

        public List<SpecialUnfinishCodesDTO> getSpecialUnfinishCodes() {
            return specialUnfinishCodes;
        }

        public void setSpecialUnfinishCodes(List<SpecialUnfinishCodesDTO> specialUnfinishCodes) {
            this.specialUnfinishCodes = specialUnfinishCodes;
        }

        public static class SpecialUnfinishCodesDTO {

            /**
             * Each entry's code and name are independent strings, and nothing here checks them for
             * duplicates.
             */
            private String code;
            private String name;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
