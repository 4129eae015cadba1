/*
 * Nests prices in two levels under a message and a success flag. DataBean holds ContentBean
 * entries, each one a province, and each ContentBean lists ArrBean rows. Each row is one company
 * with its id, name, price, change against the day before and a watch flag. Every value, prices
 * included, is a string, and nothing here computes or checks it.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * Company prices grouped by province.
 */
public class PriceAllBean {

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

        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            private String province;
            /**
             * Null until set. A caller should handle both a null and an empty list for a province.
             */
            private List<ArrBean> arr;

            public String getProvince() {
                return province;
            }

            public List<ArrBean> getArr() {
                return arr;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setArr(List<ArrBean> arr) {
                this.arr = arr;
            }

            public static class ArrBean {

                private String companyid;
                private String companyname;
                /**
                 * Given as its own string rather than computed from price here. For example, price
                 * "2100" and a change of "-20" arrive as two separate values that the caller must
                 * parse.
                 */
                private String contrastBeforeDayPrice;
                /**
                 * Stored as text, so sorting rows by price needs parsing: compared as strings,
                 * "900" sorts after "2100".
                 */
                private String price;
                /**
                 * A string flag, and this class does not say which text marks a watched company.
                 */
                private String isAttention;

                public String getCompanyid() {
                    return companyid;
                }

                public String getCompanyname() {
                    return companyname;
                }

                public String getContrastBeforeDayPrice() {
                    return contrastBeforeDayPrice;
                }

                public String getPrice() {
                    return price;
                }

                public String getIsAttention() {
                    return isAttention;
                }

                public void setCompanyid(String companyid) {
                    this.companyid = companyid;
                }

                public void setCompanyname(String companyname) {
                    this.companyname = companyname;
                }

                public void setContrastBeforeDayPrice(String contrastBeforeDayPrice) {
                    this.contrastBeforeDayPrice = contrastBeforeDayPrice;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setIsAttention(String isAttention) {
                    this.isAttention = isAttention;
                }
            }
        }
    }
}
