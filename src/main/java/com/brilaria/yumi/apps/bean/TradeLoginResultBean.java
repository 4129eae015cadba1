/*
 * Holds a login reply in the same envelope shape as TradeLoginBean, with a code, a message, a
 * success flag and a DataBean. Here the DataBean carries a ResultBean and a token string instead
 * of a notice and an unread count. All classes are plain getter/setter holders with no checks, so
 * unset references read as null and the flag reads as false. Callers reach the token through
 * getData().getToken() and must test getData() for null first.
 */
package com.brilaria.yumi.apps.bean;

public class TradeLoginResultBean {

    private String code;
    private DataBean data;
    private String message;
    /**
     * A primitive flag, so an instance with no call to setSuccess reports false.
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

        private ResultBean result;
        /**
         * Stored exactly as given, with no trimming or format check; it stays null until setToken
         * is called.
         */
        private String token;

        public ResultBean getResult() {
            return result;
        }

        public String getToken() {
            return token;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * Matches TradeLoginBean's inner ResultBean field for field, yet it is a distinct class.
         * Converting between the two needs a field-by-field copy.
         */
        public static class ResultBean {

            private String chg_PWD;
            private String last_IP;
            private String last_TIME;
            private String message;
            private String module_ID;
            private String name;
            private String random_KEY;
            /**
             * Independent of the outer code field; the shown code never derives one from the
             * other, so both must be read where both matter.
             */
            private String retcode;
            private String type;

            public String getChg_PWD() {
                return chg_PWD;
            }

            public String getLast_IP() {
                return last_IP;
            }

            public String getLast_TIME() {
                return last_TIME;
            }

            public String getMessage() {
                return message;
            }

            public String getModule_ID() {
                return module_ID;
            }

            public String getName() {
                return name;
            }

            public String getRandom_KEY() {
                return random_KEY;
            }

            public String getRetcode() {
                return retcode;
            }

            public String getType() {
                return type;
            }

            /**
             * Each setter overwrites the field without checks, so passing null clears a previously
             * stored value.
             */
            public void setChg_PWD(String chg_PWD) {
                this.chg_PWD = chg_PWD;
            }

            public void setLast_IP(String last_IP) {
                this.last_IP = last_IP;
            }

            public void setLast_TIME(String last_TIME) {
                this.last_TIME = last_TIME;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setModule_ID(String module_ID) {
                this.module_ID = module_ID;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRandom_KEY(String random_KEY) {
                this.random_KEY = random_KEY;
            }

            public void setRetcode(String retcode) {
                this.retcode = retcode;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
