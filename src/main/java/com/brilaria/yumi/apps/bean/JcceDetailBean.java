/*
 * Holds a response with success and message fields and a data object for one item: String content,
 * source and title and a long releaseTime. Its data fields match the list items in JcceDataBean
 * except that content replaces summary and there is no id.
 */
package com.brilaria.yumi.apps.bean;

/**
 * One exchange news article with its HTML content.
 */
public class JcceDetailBean {

    private DataBean data;
    private String message;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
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
         * Stored unchanged, with no escaping or length check, so whatever renders it receives
         * exactly what was set.
         */
        private String content;
        private long releaseTime;
        private String source;
        private String title;

        public String getContent() {
            return content;
        }

        public long getReleaseTime() {
            return releaseTime;
        }

        public String getSource() {
            return source;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setReleaseTime(long releaseTime) {
            this.releaseTime = releaseTime;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
