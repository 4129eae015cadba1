/*
 * Holds one paged response of orders: an envelope with a code, a success flag and a message wraps
 * a DataBean, which carries page totals and a list of ContentBean order records. Each ContentBean
 * mixes lower-camel fields with fields spelled in capitals, whose setters take a lower-cased
 * parameter and assign the field without this. The counts finish, sum and residue are primitive
 * ints, while the order parameters are all Strings. The classes only store and return values;
 * nothing checks them or keeps them consistent with each other.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class LossOrderListBean {
    /**
     * code : 200
     * success : true
     * message : null
     */

    private String code;
    /**
     * A primitive boolean, so a response that never sets it reads false. The code, kept as text
     * with the sample 200, is stored separately, and nothing here keeps the two in agreement.
     */
    private boolean success;
    /**
     * May be null, as the sample shows, so anything that displays it must handle that.
     */
    private String message;
    /**
     * Null until set, so check it before reading the page totals or the content list.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * totalPage and totals are ints that read 0 when unset, so a real zero and a missing value
     * look the same; content can be null rather than empty.
     */
    public static class DataBean {
        private int totalPage;
        private int totals;
        private List<ContentBean> content;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getTotals() {
            return totals;
        }

        public void setTotals(int totals) {
            this.totals = totals;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * Plain record with no relation enforced between finish, residue and sum: for example,
         * finish 3, residue 2 and sum 10 are stored exactly as given.
         */
        public static class ContentBean {

            private String brokerId;
            /**
             * Primitive long, so it reads 0 when unset and is never null.
             */
            private long createDate;
            private String errorId;
            private int finish; //完成数量
            private int sum;
            private String orderType; // 委托类型
            private String id;
            private int residue; // 剩余数量
            private String state;
            /**
             * The underscore carries into getUser_id and setUser_id, so lookups by property name
             * must use that spelling.
             */
            private String user_id;
            private String token;
            private String userIdCtp;
            /**
             * CombHedgeFlag : 0
             * CombOffsetFlag : 0
             * ContingentCondition : 5
             * Direction : 5
             * ExchangeID : 5
             * ForceCloseReason : 5
             * InstrumentID : a2003
             * IsAutoSuspend : 5
             * LimitPrice : 5
             * MinVolume : 1
             * OrderPriceType : 5
             * StopPrice : 5
             * TimeCondition : 5
             * VolumeCondition : 5
             * VolumeTotalOriginal : 1
             */

            private String CombHedgeFlag;  // 投机套保标识
            private String CombOffsetFlag;  // 开平标志
            private String ContingentCondition; // 触发条件
            private String Direction;  // 买卖方向
            /**
             * Every capitalized field here is given as text in the sample, even where the value
             * looks numeric (Direction : 5, MinVolume : 1). They stay Strings, so callers must
             * parse them before any arithmetic.
             */
            private String ExchangeID;
            private String ForceCloseReason;
            private String InstrumentID;  // 合约代码
            private String IsAutoSuspend;
            /**
             * Prices are held as text, so their precision is whatever the stored string contains;
             * no rounding happens here.
             */
            private String LimitPrice;
            private String MinVolume;
            private String OrderPriceType;  //报单价格条件
            private String StopPrice;  //止损价
            private String TimeCondition;  //有效期类型
            private String VolumeCondition;  //成交量类型
            private String VolumeTotalOriginal;
            /**
             * A String rather than a boolean, so its getter is getIsStopProfit, not an is-prefixed
             * accessor; nothing restricts its values.
             */
            private String isStopProfit;

            public String getStopPrice() {
                return StopPrice;
            }

            /**
             * The parameter is lower-cased, so the bare name StopPrice refers to the field. If the
             * parameter were renamed to StopPrice, this line would assign the parameter to itself
             * and leave the field unchanged. The same holds for every capitalized setter below.
             */
            public void setStopPrice(String stopPrice) {
                StopPrice = stopPrice;
            }

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public String getMinVolume() {
                return MinVolume;
            }

            public void setMinVolume(String minVolume) {
                MinVolume = minVolume;
            }

            public String getUserIdCtp() {
                return userIdCtp;
            }

            public void setUserIdCtp(String userIdCtp) {
                this.userIdCtp = userIdCtp;
            }

            public int getSum() {
                return sum;
            }

            public void setSum(int sum) {
                this.sum = sum;
            }

            public String getDirection() {
                return Direction;
            }

            public void setDirection(String direction) {
                Direction = direction;
            }

            public String getInstrumentID() {
                return InstrumentID;
            }

            public void setInstrumentID(String instrumentID) {
                InstrumentID = instrumentID;
            }

            public String getVolumeCondition() {
                return VolumeCondition;
            }

            public void setVolumeCondition(String volumeCondition) {
                VolumeCondition = volumeCondition;
            }

            public String getOrderPriceType() {
                return OrderPriceType;
            }

            public void setOrderPriceType(String orderPriceType) {
                OrderPriceType = orderPriceType;
            }

            public String getLimitPrice() {
                return LimitPrice;
            }

            public void setLimitPrice(String limitPrice) {
                LimitPrice = limitPrice;
            }

            public String getCombHedgeFlag() {
                return CombHedgeFlag;
            }

            public void setCombHedgeFlag(String combHedgeFlag) {
                CombHedgeFlag = combHedgeFlag;
            }

            /**
             * Returns 0 when unset, the same as a genuine zero.
             */
            public int getFinish() {
                return finish;
            }

            public void setFinish(int finish) {
                this.finish = finish;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getErrorId() {
                return errorId;
            }

            public void setErrorId(String errorId) {
                this.errorId = errorId;
            }

            public String getCombOffsetFlag() {
                return CombOffsetFlag;
            }

            public void setCombOffsetFlag(String combOffsetFlag) {
                CombOffsetFlag = combOffsetFlag;
            }

            public String getExchangeID() {
                return ExchangeID;
            }

            public void setExchangeID(String exchangeID) {
                ExchangeID = exchangeID;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public String getBrokerId() {
                return brokerId;
            }

            public void setBrokerId(String brokerId) {
                this.brokerId = brokerId;
            }

            public String getForceCloseReason() {
                return ForceCloseReason;
            }

            public void setForceCloseReason(String forceCloseReason) {
                ForceCloseReason = forceCloseReason;
            }

            public String getIsAutoSuspend() {
                return IsAutoSuspend;
            }

            public void setIsAutoSuspend(String isAutoSuspend) {
                IsAutoSuspend = isAutoSuspend;
            }

            public int getResidue() {
                return residue;
            }

            public void setResidue(int residue) {
                this.residue = residue;
            }

            public String getContingentCondition() {
                return ContingentCondition;
            }

            public void setContingentCondition(String contingentCondition) {
                ContingentCondition = contingentCondition;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getIsStopProfit() {
                return isStopProfit;
            }

            public void setIsStopProfit(String isStopProfit) {
                this.isStopProfit = isStopProfit;
            }

            public String getTimeCondition() {
                return TimeCondition;
            }

            public void setTimeCondition(String timeCondition) {
                TimeCondition = timeCondition;
            }

            /**
             * Unlike the int counts finish, sum and residue, this quantity stays a String.
             * Comparing it with them needs Integer.parseInt, which throws NumberFormatException on
             * null or non-numeric text.
             */
            public String getVolumeTotalOriginal() {
                return VolumeTotalOriginal;
            }

            public void setVolumeTotalOriginal(String volumeTotalOriginal) {
                VolumeTotalOriginal = volumeTotalOriginal;
            }
        }
    }
}
