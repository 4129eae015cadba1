/*
 * Models a version check: code, message, success and token at the top level, and a DataBean of
 * content, url and version Strings for the offered upgrade, all stored without checks.
 */
package com.brilaria.yumi.apps.bean;

/**
 * Version check: code "-3" means an upgrade is offered in data. The same answer may carry a token.
 */
public class VersionBean {

    /**
     * A String, so the upgrade case is matched by text, as in "-3".equals(code), which is also
     * false when code is null; == or an int parse would behave differently.
     */
    private String code;
    private DataBean data;
    private String message;
    private boolean success;
    private String token;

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

    public String getToken() {
        return token;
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

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Read together with code; when data was never set it is null, so check it before reading url.
     */
    public static class DataBean {

        private String content;
        private String url;
        private String version;

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public String getVersion() {
            return version;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
