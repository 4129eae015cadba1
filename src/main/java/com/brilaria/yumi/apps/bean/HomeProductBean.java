/*
 * Holds a response envelope whose data mixes settings (URLs and open flags, all stored as String)
 * with a list of ContentBean entries. The outer class carries code, message and success plus one
 * DataBean. DataBean carries the flat settings and the content list, and each ContentBean carries
 * one entry's names, codes, times, price and sort order. All state sits in private fields changed
 * only through setters, with no validation, parsing or copying, so whatever text arrives in a flag
 * or URL comes back unchanged for the caller to interpret.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class HomeProductBean {

    private String code;
    private DataBean data;
    private String message;
    /**
     * Defaults to false until setSuccess runs, so an envelope built without it reads as a failure.
     */
    private boolean success;

    public String getCode() {
        return code;
    }

    /**
     * Null until setData is called; check it before reading any setting or the content list.
     */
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

    /**
     * Field names keep their underscores and lower-case form, and each accessor repeats the name
     * after get or set, such as getSocket_url, so any code that refers to a property must use that
     * exact spelling.
     */
    public static class DataBean {
        private String activity;
        private String baoqi_logistics_risk_tip;
        private String baoqi_logistics_url;

        /**
         * Held by reference: setContent stores the caller's list and getContent hands back the
         * same one, so edits on either side are shared.
         */
        private List<ContentBean> content;
        private String id;
        /**
         * Used as it stands; its accessors getIis_delivery_open_android and
         * setIis_delivery_open_android are spelled the same way.
         */
        private String iis_delivery_open_android;
        private String information_share_url;
        /**
         * The is_* fields are Strings rather than booleans, so no value is turned into true or
         * false here, and a value never set stays null.
         */
        private String is_android_open;
        private String is_baoqi_logistics_open_android;
        private String is_android_quotation_general_open;
        private String is_bid_open_android;
        private String is_spot_open_android;
        /**
         * north_port_quote, special_quote and trade are plain text; this class does not parse
         * them.
         */
        private String north_port_quote;
        /**
         * Kept as text only; nothing in this class opens or checks the address.
         */
        private String socket_url;
        private String special_quote;
        private String trade;

        public String getActivity() {
            return activity;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getIis_delivery_open_android() {
            return iis_delivery_open_android;
        }

        public String getInformation_share_url() {
            return information_share_url;
        }

        public String getIs_android_open() {
            return is_android_open;
        }

        public String getIs_android_quotation_general_open() {
            return is_android_quotation_general_open;
        }

        public String getIs_bid_open_android() {
            return is_bid_open_android;
        }

        public String getIs_spot_open_android() {
            return is_spot_open_android;
        }

        public String getNorth_port_quote() {
            return north_port_quote;
        }

        public String getSocket_url() {
            return socket_url;
        }

        public String getSpecial_quote() {
            return special_quote;
        }

        public String getTrade() {
            return trade;
        }

        public void setActivity(String activity) {
            this.activity = activity;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIis_delivery_open_android(String iis_delivery_open_android) {
            this.iis_delivery_open_android = iis_delivery_open_android;
        }

        public void setInformation_share_url(String information_share_url) {
            this.information_share_url = information_share_url;
        }

        public void setIs_android_open(String is_android_open) {
            this.is_android_open = is_android_open;
        }

        public void setIs_android_quotation_general_open(String is_android_quotation_general_open) {
            this.is_android_quotation_general_open = is_android_quotation_general_open;
        }

        public void setIs_bid_open_android(String is_bid_open_android) {
            this.is_bid_open_android = is_bid_open_android;
        }

        public void setIs_spot_open_android(String is_spot_open_android) {
            this.is_spot_open_android = is_spot_open_android;
        }

        public void setNorth_port_quote(String north_port_quote) {
            this.north_port_quote = north_port_quote;
        }

        public void setSocket_url(String socket_url) {
            this.socket_url = socket_url;
        }

        public void setSpecial_quote(String special_quote) {
            this.special_quote = special_quote;
        }

        public void setTrade(String trade) {
            this.trade = trade;
        }

        /**
         * The three baoqi accessors sit after the other setters but work the same way: each reads
         * or writes its own field with no checks.
         */
        public String getBaoqi_logistics_risk_tip() {
            return baoqi_logistics_risk_tip;
        }

        public String getBaoqi_logistics_url() {
            return baoqi_logistics_url;
        }

        public String getIs_baoqi_logistics_open_android() {
            return is_baoqi_logistics_open_android;
        }

        public void setBaoqi_logistics_risk_tip(String baoqi_logistics_risk_tip) {
            this.baoqi_logistics_risk_tip = baoqi_logistics_risk_tip;
        }

        public void setBaoqi_logistics_url(String baoqi_logistics_url) {
            this.baoqi_logistics_url = baoqi_logistics_url;
        }

        public void setIs_baoqi_logistics_open_android(String is_baoqi_logistics_open_android) {
            this.is_baoqi_logistics_open_android = is_baoqi_logistics_open_android;
        }

        /**
         * Static nested, so entries can be built and filled on their own, then collected into a
         * list passed to setContent.
         */
        public static class ContentBean {
            /**
             * closeTime, endTime and startTime are Strings while createDate and updateDate are
             * longs, so the two groups of times use different forms and nothing here converts one
             * into the other.
             */
            private String closeTime;
            private String code;
            private long createDate;
            private String endTime;
            private String exchange_code;
            private String exchange_name;
            private String id;
            private String isPrincipalContract;
            /**
             * is_show_info is an int starting at 0, unlike the String flags of DataBean, so an
             * unset value and a value of 0 look the same.
             */
            private int is_show_info;
            private String name;
            /**
             * price is an int, so it holds only whole numbers, and it reads 0 when never set.
             */
            private int price;
            private String push;
            /**
             * show_index is text even though sortNo is an int; the class does not relate the two
             * or sort anything.
             */
            private String show_index;
            private int sortNo;
            private String startTime;
            private long updateDate;

            public String getCloseTime() {
                return closeTime;
            }

            public String getCode() {
                return code;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getExchange_code() {
                return exchange_code;
            }

            public String getExchange_name() {
                return exchange_name;
            }

            public String getId() {
                return id;
            }

            public String getIsPrincipalContract() {
                return isPrincipalContract;
            }

            public int getIs_show_info() {
                return is_show_info;
            }

            public String getName() {
                return name;
            }

            public int getPrice() {
                return price;
            }

            public String getPush() {
                return push;
            }

            public String getShow_index() {
                return show_index;
            }

            public int getSortNo() {
                return sortNo;
            }

            public String getStartTime() {
                return startTime;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public void setCloseTime(String closeTime) {
                this.closeTime = closeTime;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setExchange_code(String exchange_code) {
                this.exchange_code = exchange_code;
            }

            public void setExchange_name(String exchange_name) {
                this.exchange_name = exchange_name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsPrincipalContract(String isPrincipalContract) {
                this.isPrincipalContract = isPrincipalContract;
            }

            public void setIs_show_info(int is_show_info) {
                this.is_show_info = is_show_info;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Stores any int, including negative values, with no range check.
             */
            public void setPrice(int price) {
                this.price = price;
            }

            public void setPush(String push) {
                this.push = push;
            }

            public void setShow_index(String show_index) {
                this.show_index = show_index;
            }

            /**
             * Only stores the number; ordering a list by it is left to the caller.
             */
            public void setSortNo(int sortNo) {
                this.sortNo = sortNo;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }
        }
    }
}
