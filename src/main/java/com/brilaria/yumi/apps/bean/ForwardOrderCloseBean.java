/*
 * Holds a response envelope: a string code, a message, a success flag and one nested DataBean of
 * order fields such as IDs, references, a price and a volume change. Both classes are plain
 * mutable holders in which every accessor only reads or writes its own field. There is no
 * validation, defaulting or cross-field check, so callers may fill them through setters in any
 * order and read back exactly what was stored.
 */
package com.brilaria.yumi.apps.bean;

public class ForwardOrderCloseBean {

    /**
     * Fields start as null, false or zero until a setter runs, and nothing records which ones were
     * set, so an unset success reads as false and cannot be told apart from an explicit false.
     */
    private String code;
    private DataBean data;
    private String message;
    private boolean success;

    public String getCode() {
        return code;
    }

    /**
     * Returns the stored DataBean itself, or null when setData was never called, so callers must
     * check before reading nested values; any change made through the returned object shows in
     * this one.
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
     * Static nested class, so it can be built on its own with new ForwardOrderCloseBean.DataBean()
     * and attached later through setData.
     */
    public static class DataBean {
        private String actionFlag;
        private boolean bIsLast;
        private String brokerID;
        private int errorId;
        private String errorMsg;
        private String exchangeID;
        private int frontID;
        private String iPAddress;
        private int infotype;
        private String instrumentID;
        private String investUnitID;
        private String investorID;
        /**
         * limitPrice is an int here, whereas the order records in ForwardOrderCloseCreateBean keep
         * limitPrice as a double; copying one into this field needs an explicit cast, which
         * truncates toward zero, so 3.75 becomes 3.
         */
        private int limitPrice;
        private String macAddress;
        private int orderActionRef;
        private String orderRef;
        private String orderSysID;
        private String rel;
        private int requestID;
        private int sessionID;
        private String userID;
        private int volumeChange;

        public String getActionFlag() {
            return actionFlag;
        }

        public String getBrokerID() {
            return brokerID;
        }

        public int getErrorId() {
            return errorId;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public String getExchangeID() {
            return exchangeID;
        }

        public int getFrontID() {
            return frontID;
        }

        /**
         * Under JavaBeans naming this getter exposes a property called IPAddress, not iPAddress,
         * because a name whose first two letters are capitals keeps its case; bean-based tools
         * therefore see that name.
         */
        public String getIPAddress() {
            return iPAddress;
        }

        public int getInfotype() {
            return infotype;
        }

        public String getInstrumentID() {
            return instrumentID;
        }

        public String getInvestUnitID() {
            return investUnitID;
        }

        public String getInvestorID() {
            return investorID;
        }

        public int getLimitPrice() {
            return limitPrice;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public int getOrderActionRef() {
            return orderActionRef;
        }

        public String getOrderRef() {
            return orderRef;
        }

        public String getOrderSysID() {
            return orderSysID;
        }

        public String getRel() {
            return rel;
        }

        public int getRequestID() {
            return requestID;
        }

        public int getSessionID() {
            return sessionID;
        }

        public String getUserID() {
            return userID;
        }

        public int getVolumeChange() {
            return volumeChange;
        }

        /**
         * Likewise isBIsLast and setBIsLast form the boolean property BIsLast; the getter takes
         * the is prefix because the field is a primitive boolean.
         */
        public boolean isBIsLast() {
            return bIsLast;
        }

        public void setActionFlag(String actionFlag) {
            this.actionFlag = actionFlag;
        }

        public void setBIsLast(boolean bIsLast) {
            this.bIsLast = bIsLast;
        }

        public void setBrokerID(String brokerID) {
            this.brokerID = brokerID;
        }

        public void setErrorId(int errorId) {
            this.errorId = errorId;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public void setExchangeID(String exchangeID) {
            this.exchangeID = exchangeID;
        }

        public void setFrontID(int frontID) {
            this.frontID = frontID;
        }

        public void setIPAddress(String iPAddress) {
            this.iPAddress = iPAddress;
        }

        public void setInfotype(int infotype) {
            this.infotype = infotype;
        }

        public void setInstrumentID(String instrumentID) {
            this.instrumentID = instrumentID;
        }

        public void setInvestUnitID(String investUnitID) {
            this.investUnitID = investUnitID;
        }

        public void setInvestorID(String investorID) {
            this.investorID = investorID;
        }

        public void setLimitPrice(int limitPrice) {
            this.limitPrice = limitPrice;
        }

        public void setMacAddress(String macAddress) {
            this.macAddress = macAddress;
        }

        public void setOrderActionRef(int orderActionRef) {
            this.orderActionRef = orderActionRef;
        }

        public void setOrderRef(String orderRef) {
            this.orderRef = orderRef;
        }

        public void setOrderSysID(String orderSysID) {
            this.orderSysID = orderSysID;
        }

        public void setRel(String rel) {
            this.rel = rel;
        }

        public void setRequestID(int requestID) {
            this.requestID = requestID;
        }

        public void setSessionID(int sessionID) {
            this.sessionID = sessionID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        /**
         * Any int is stored, including negatives and zero; no bound or sign check is made on this
         * or the other int setters.
         */
        public void setVolumeChange(int volumeChange) {
            this.volumeChange = volumeChange;
        }
    }
}
