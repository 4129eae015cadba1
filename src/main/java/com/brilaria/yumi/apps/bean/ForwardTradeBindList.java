/*
 * Holds a paged list of bound entries: the outer object carries a status code, a message and a
 * success flag beside a DataBean, which in turn holds two counts and a list of ContentBean rows.
 * All three types are plain mutable holders with no checks or conversions, so every field keeps
 * its Java default (null, 0 or false) until its setter runs. Getters hand back the stored
 * references directly, so a caller that edits the list returned by getContent changes this
 * object's own state.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class ForwardTradeBindList {

    private String code;
    private DataBean data;
    private String message;
    /**
     * success is a primitive, so an object that was never filled in reads as false rather than as
     * unknown.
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

        /**
         * totalPage and totals are kept separately with no link between them; setting one never
         * adjusts the other, and both read 0 when unset.
         */
        private int totalPage;
        private int totals;
        /**
         * Stays null until setContent runs, so callers that iterate it need a null check first.
         */
        private List<ContentBean> content;

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotals() {
            return totals;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotals(int totals) {
            this.totals = totals;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            private String brokerId;
            private String companyImg;
            private String companyName;
            /**
             * Accessor names copy each field's spelling exactly, so the JavaBeans property here is
             * company_id while its neighbour is brokerId. Renaming a field therefore means
             * renaming its getter and setter too, or the property name goes out of step.
             */
            private String company_id;
            /**
             * Stored as a long; an unset value reads 0, which cannot be told apart from a real
             * zero.
             */
            private long createDate;
            private String id;
            /** The spot-trade account number, sent in the spot list of TradeBindList. */
            private String trader_id;
            private String userIdCtp;
            private String user_id;

            public String getBrokerId() {
                return brokerId;
            }

            public String getCompanyImg() {
                return companyImg;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getCompany_id() {
                return company_id;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getId() {
                return id;
            }

            public String getTrader_id() {
                return trader_id;
            }

            public String getUserIdCtp() {
                return userIdCtp;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setBrokerId(String brokerId) {
                this.brokerId = brokerId;
            }

            public void setCompanyImg(String companyImg) {
                this.companyImg = companyImg;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setTrader_id(String trader_id) {
                this.trader_id = trader_id;
            }

            public void setUserIdCtp(String userIdCtp) {
                this.userIdCtp = userIdCtp;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }
    }
}
