/*
 * Holds a nested data structure in three mutable beans: the outer object has an int code, a
 * message and a DataBean; DataBean has three cursor strings and a list of ItemsBean; each
 * ItemsBean has text variants, a display time, a score, a flag and several lists. Field names use
 * underscores, and each getter and setter keeps that spelling, e.g. next_cursor with
 * getNext_cursor. No method validates or derives anything; an unset field keeps its Java default:
 * null for objects, 0 for numbers, false for the boolean.
 */
package com.brilaria.yumi.entity.home;

import java.util.List;

public class HomeInformation2 {
    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nesting means it can be created without an outer HomeInformation2; the three cursors
     * are strings this class neither parses nor compares.
     */
    public static class DataBean {
        private String next_cursor;
        private String polling_cursor;
        private String op_cursor;

        public String getNext_cursor() {
            return next_cursor;
        }

        public String getPolling_cursor() {
            return polling_cursor;
        }

        public String getOp_cursor() {
            return op_cursor;
        }

        public void setNext_cursor(String next_cursor) {
            this.next_cursor = next_cursor;
        }

        public void setPolling_cursor(String polling_cursor) {
            this.polling_cursor = polling_cursor;
        }

        public void setOp_cursor(String op_cursor) {
            this.op_cursor = op_cursor;
        }

        /**
         * An ordinary field despite sitting after the cursor accessors; getItems returns null
         * until setItems is called, so callers must check before iterating.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One entry of the items list; being static, it can be built on its own and holds no link
         * back to its DataBean.
         */
        public static class ItemsBean {
            private int id;
            /**
             * A long, unlike the int id, so values beyond the int range fit; no unit is fixed
             * here.
             */
            private long display_time;
            /**
             * Typed as Object, so whatever value is supplied is kept as is and callers must check
             * or cast its type.
             */
            private Object article;
            private String content;
            private String content_more;
            private String content_text;
            private String global_channel_name;
            private String global_more_uri;
            private boolean is_favourite;
            private int score;
            private List<String> image_uris;
            private List<String> channels;
            /**
             * Wildcard lists: elements read back come out as Object, and only null can be added
             * through these references.
             */
            private List<?> symbols;
            private List<?> tags;

            public int getId() {
                return id;
            }

            public long getDisplay_time() {
                return display_time;
            }

            public Object getArticle() {
                return article;
            }

            public String getContent() {
                return content;
            }

            public String getContent_more() {
                return content_more;
            }

            public String getContent_text() {
                return content_text;
            }

            public String getGlobal_channel_name() {
                return global_channel_name;
            }

            public String getGlobal_more_uri() {
                return global_more_uri;
            }

            /**
             * The getter keeps the field's is_ prefix and adds the usual is, giving
             * isIs_favourite.
             */
            public boolean isIs_favourite() {
                return is_favourite;
            }

            public int getScore() {
                return score;
            }

            public List<String> getImage_uris() {
                return image_uris;
            }

            public List<String> getChannels() {
                return channels;
            }

            public List<?> getSymbols() {
                return symbols;
            }

            public List<?> getTags() {
                return tags;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setDisplay_time(long display_time) {
                this.display_time = display_time;
            }

            public void setArticle(Object article) {
                this.article = article;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setContent_more(String content_more) {
                this.content_more = content_more;
            }

            public void setContent_text(String content_text) {
                this.content_text = content_text;
            }

            public void setGlobal_channel_name(String global_channel_name) {
                this.global_channel_name = global_channel_name;
            }

            public void setGlobal_more_uri(String global_more_uri) {
                this.global_more_uri = global_more_uri;
            }

            public void setIs_favourite(boolean is_favourite) {
                this.is_favourite = is_favourite;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setImage_uris(List<String> image_uris) {
                this.image_uris = image_uris;
            }

            public void setChannels(List<String> channels) {
                this.channels = channels;
            }

            public void setSymbols(List<?> symbols) {
                this.symbols = symbols;
            }

            public void setTags(List<?> tags) {
                this.tags = tags;
            }
        }
    }
}
