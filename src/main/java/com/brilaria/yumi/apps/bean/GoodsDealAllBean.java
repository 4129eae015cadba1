/*
 * Holds a listing of goods-deal records as plain mutable data. An outer holder keeps a list of
 * lists of AllBean entries, and each AllBean is a flat set of properties read and written through
 * matching getters and setters, with no checks or conversion between them. Almost every property
 * is a String, so numbers, codes and flags arrive and leave as text, and any arithmetic or
 * comparison is left to callers; only createDate is numeric. Nothing is set in a constructor, so a
 * property that was never assigned reads as null, or 0 for createDate.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * The outer holder adds no behavior of its own; its only state is the nested list, which is null
 * on a freshly constructed instance until setAll is called.
 */
public class GoodsDealAllBean {

    /**
     * Two levels of grouping: each inner list is one group of AllBean records. The code attaches
     * no meaning or ordering to either level, so any order comes from whoever fills the list.
     */
    private List<List<AllBean>> all;

    /**
     * Returns the stored reference itself, not a copy, so adding to or removing from the returned
     * list changes what this bean holds. The result can be null, so check it before iterating.
     */
    public List<List<AllBean>> getAll() {
        return all;
    }

    /**
     * Stores the caller's list as given, without copying or a null check, so later changes the
     * caller makes to that list show through getAll.
     */
    public void setAll(List<List<AllBean>> all) {
        this.all = all;
    }

    /**
     * One deal entry. The sample block below pairs example values with keys that match field names
     * here, and several fields declared further down have no sample value at all; renaming a field
     * breaks that match with the sample keys.
     */
    public static class AllBean {
        /**
         * bidTime : 11:00-12:00
         * trade_unit : RMB/吨
         * codeID : a2201
         * container : 线路
         * content : 0
         * conveyor : 0
         * demurrage : 0
         * floorPrice : 0.54
         * hotelDistance : 0
         * id : 9972b0c8212f4acc8840b746d4a9bea1
         * is_attention : 0
         * note : 用于备注交易公告中专业名词的解释
         * number : xx_20180124
         * place : 江苏镇江
         * productYear : 2018
         * province : 江苏
         * railway : 0
         * sortNo : 6
         * stationDistance : 0
         * bidDate : 1521792000000
         * variety : 普通豆
         * warehouseType : 0
         */

        private String bidTime;
        /**
         * The underscore is kept in the accessor names getTrade_unit and setTrade_unit as well, so
         * any code that finds properties by name must use that exact spelling.
         */
        private String trade_unit;
        private String codeID;
        private String container;
        private String content;
        private String conveyor;
        private String demurrage;
        /**
         * Held as text, as in the sample 0.54. Double.parseDouble throws NumberFormatException on
         * non-numeric text and NullPointerException on null, so a caller that parses it must
         * handle a missing price.
         */
        private String floorPrice;
        private String hotelDistance;
        private String id;
        /**
         * Carried as text (sample 0) rather than as a number or boolean; nothing here limits which
         * values it may hold.
         */
        private String is_attention;
        private String note;
        private String number;
        private String place;
        private String productYear;
        private String province;
        private String railway;
        /**
         * Also text, so sorting records by it needs a numeric parse: compared as strings, "10"
         * comes before "6".
         */
        private String sortNo;
        private String stationDistance;
        /**
         * Fields such as entrepot, packer, unsound and moldyKernel have no sample value above;
         * like the rest, they read null until set.
         */
        private String entrepot;
        /**
         * Held as a String even though its sample is all digits, unlike createDate below, which is
         * a primitive long. Moving a value between the two needs an explicit parse or format.
         */
        private String bidDate;
        private String variety;
        private String warehouseType;
        private String packer;
        private String unsound;
        private String moldyKernel;
        private String address;
        private String unit;
        private String basis;
        private String paymentDeadline;
        private String priceUp;  //升贴水
        private String grainStorageState;  //商品粮温度
        private String immediatelyOutboundAbility;  //即刻出库能力
        private String outboundAbility;  // 出库能力范围
        private String outboundWay;  //出库方式
        private String level;  //自定义等级
        private String moisture;
        private String provinceCode;
        private String ground;  // 是否下地
        private String containerPrice; //装箱均价
        private String deliveryPeriod;  // 交期
        private String impurity;  // 杂质
        private String outdoorsStorage;  // 露天存储
        /**
         * Because it is a primitive long, an unset value reads 0 rather than null, so a caller
         * cannot tell "never set" from an explicit 0.
         */
        private long createDate;  // 时间

        /**
         * Accessors appear in a different order from the field declarations, which has no effect.
         * Each getter returns its field unchanged, with no trimming or defaulting, and each setter
         * stores the argument as given, null included.
         */
        public String getTrade_unit() {
            return trade_unit;
        }

        public void setTrade_unit(String trade_unit) {
            this.trade_unit = trade_unit;
        }


        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getConveyor() {
            return conveyor;
        }

        public void setConveyor(String conveyor) {
            this.conveyor = conveyor;
        }

        public String getContainer() {
            return container;
        }

        public void setContainer(String container) {
            this.container = container;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getImpurity() {
            return impurity;
        }

        public void setImpurity(String impurity) {
            this.impurity = impurity;
        }

        public String getStationDistance() {
            return stationDistance;
        }

        public void setStationDistance(String stationDistance) {
            this.stationDistance = stationDistance;
        }

        public String getOutdoorsStorage() {
            return outdoorsStorage;
        }

        public void setOutdoorsStorage(String outdoorsStorage) {
            this.outdoorsStorage = outdoorsStorage;
        }

        public String getDemurrage() {
            return demurrage;
        }

        public void setDemurrage(String demurrage) {
            this.demurrage = demurrage;
        }

        public String getHotelDistance() {
            return hotelDistance;
        }

        public void setHotelDistance(String hotelDistance) {
            this.hotelDistance = hotelDistance;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getVariety() {
            return variety;
        }

        public void setVariety(String variety) {
            this.variety = variety;
        }

        public String getProductYear() {
            return productYear;
        }

        public void setProductYear(String productYear) {
            this.productYear = productYear;
        }

        public String getDeliveryPeriod() {
            return deliveryPeriod;
        }

        public void setDeliveryPeriod(String deliveryPeriod) {
            this.deliveryPeriod = deliveryPeriod;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getEntrepot() {
            return entrepot;
        }

        public void setEntrepot(String entrepot) {
            this.entrepot = entrepot;
        }

        public String getRailway() {
            return railway;
        }

        public void setRailway(String railway) {
            this.railway = railway;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getFloorPrice() {
            return floorPrice;
        }

        public void setFloorPrice(String floorPrice) {
            this.floorPrice = floorPrice;
        }

        public String getUnsound() {
            return unsound;
        }

        public void setUnsound(String unsound) {
            this.unsound = unsound;
        }

        public String getMoldyKernel() {
            return moldyKernel;
        }

        public void setMoldyKernel(String moldyKernel) {
            this.moldyKernel = moldyKernel;
        }

        public String getPacker() {
            return packer;
        }

        public void setPacker(String packer) {
            this.packer = packer;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getGrainStorageState() {
            return grainStorageState;
        }

        public void setGrainStorageState(String grainStorageState) {
            this.grainStorageState = grainStorageState;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getMoisture() {
            return moisture;
        }

        public void setMoisture(String moisture) {
            this.moisture = moisture;
        }

        public String getSortNo() {
            return sortNo;
        }

        public void setSortNo(String sortNo) {
            this.sortNo = sortNo;
        }

        public String getImmediatelyOutboundAbility() {
            return immediatelyOutboundAbility;
        }

        public void setImmediatelyOutboundAbility(String immediatelyOutboundAbility) {
            this.immediatelyOutboundAbility = immediatelyOutboundAbility;
        }

        public String getCodeID() {
            return codeID;
        }

        /**
         * The sample a2201 mixes letters and digits, so this must stay a String; Integer.parseInt
         * on it would throw NumberFormatException.
         */
        public void setCodeID(String codeID) {
            this.codeID = codeID;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getOutboundAbility() {
            return outboundAbility;
        }

        public void setOutboundAbility(String outboundAbility) {
            this.outboundAbility = outboundAbility;
        }

        public String getOutboundWay() {
            return outboundWay;
        }

        public void setOutboundWay(String outboundWay) {
            this.outboundWay = outboundWay;
        }

        public String getGround() {
            return ground;
        }

        public void setGround(String ground) {
            this.ground = ground;
        }

        /**
         * Returns the raw text; any conversion to a date or number is up to the caller.
         */
        public String getBidDate() {
            return bidDate;
        }

        public void setBidDate(String bidDate) {
            this.bidDate = bidDate;
        }

        public String getWarehouseType() {
            return warehouseType;
        }

        public void setWarehouseType(String warehouseType) {
            this.warehouseType = warehouseType;
        }

        public String getIs_attention() {
            return is_attention;
        }

        public void setIs_attention(String is_attention) {
            this.is_attention = is_attention;
        }

        public String getContainerPrice() {
            return containerPrice;
        }

        public void setContainerPrice(String containerPrice) {
            this.containerPrice = containerPrice;
        }

        public String getPaymentDeadline() {
            return paymentDeadline;
        }

        public void setPaymentDeadline(String paymentDeadline) {
            this.paymentDeadline = paymentDeadline;
        }

        public String getBasis() {
            return basis;
        }

        public void setBasis(String basis) {
            this.basis = basis;
        }

        public String getPriceUp() {
            return priceUp;
        }

        public void setPriceUp(String priceUp) {
            this.priceUp = priceUp;
        }

        /**
         * The sample is a range written as text (11:00-12:00). Nothing here splits it into a start
         * and an end, so callers that need either part must parse the string themselves.
         */
        public String getBidTime() {
            return bidTime;
        }

        public void setBidTime(String bidTime) {
            this.bidTime = bidTime;
        }
    }


}
