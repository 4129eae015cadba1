/*
 * Nests a name-and-address pair two classes deep. Only the innermost class has state; the two
 * outer classes declare no fields of their own.
 */
package com.brilaria.yumi.apps.bean;

/**
 * Management links, one name and web address each.
 */
public class ManageBean {

    public static class DataDTO {

        public static class ContentDTO {

            /**
             * Both fields start null and change only through their setters.
             */
            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
