/*
 * Holds a response with success and message fields and a data object carrying a list of banners,
 * each with String image, link and title. No checks are made on these values, so any of them may
 * be null on a banner.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class HomePagerItemBean {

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
         * The getter returns the stored list, not a copy, and null if setBanners was never called.
         */
        private List<BannersBean> banners;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public void setBanners(List<BannersBean> banners) {
            this.banners = banners;
        }

        public static class BannersBean {

            private String image;
            /**
             * Kept as a plain String with no format check; whatever uses it must handle null or
             * malformed values itself.
             */
            private String link;
            private String title;

            public String getImage() {
                return image;
            }

            public String getLink() {
                return link;
            }

            public String getTitle() {
                return title;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
