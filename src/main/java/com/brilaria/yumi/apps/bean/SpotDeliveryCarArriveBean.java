/*
 * Holds the values for one item as plain strings, two car lists and an integer view-type code.
 * Each getter returns exactly what its setter last stored. No method computes, converts or checks
 * anything, so every field is null (0 for itemViewType) until a caller sets it.
 */
package com.brilaria.yumi.apps.bean;

import java.util.ArrayList;

/**
 * Fields have no access modifier, so classes in the same package can read or write them directly
 * without going through the setters.
 */
public class SpotDeliveryCarArriveBean {
    String title;
    String date;
    String price;

    /**
     * 提运单编号
     */
    String purchseId;

    /***提运单车辆信息***/
    ArrayList<SpotDeliveryCarResultBean.SpotDeliveryCarBean> carsList;

    /***提车车辆信息***/
    ArrayList<SpotDeliveryCarResultBean.SpotDeliveryCarBean> carList;
    /**
     * 物品类别
     */
    String variety;
    /**
     * 数量
     */
    String num;
    /**
     * 仓库名称
     */
    String whName;

    /**
     * 仓库地址
     */
    String whAddress;

    /**
     * 签收数量
     */
    String rNum;
    /**
     * 复核数量
     */
    String aNum;
    /**
     * 到达时间
     */
    String arriveTime;

    /**
     * 预计入库时间
     */
    String planArriveTime;
    /**
     * 入库时间
     */
    String value;
    /**
     * 0 title 1 发运列表 2 其他信息 3 发运地时间
     */
    int itemViewType;

    /**
     * Returns the stored code without any range check; an item never given a type reports 0, the
     * value the field's comment maps to the title item.
     */
    public int getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public String getPlanArriveTime() {
        return planArriveTime;
    }

    public void setPlanArriveTime(String planArriveTime) {
        this.planArriveTime = planArriveTime;
    }

    public ArrayList<SpotDeliveryCarResultBean.SpotDeliveryCarBean> getCarList() {
        return carList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getCarList; carsList is a separate field and is not touched.
     */
    public void setCarList(ArrayList<SpotDeliveryCarResultBean.SpotDeliveryCarBean> carList) {
        this.carList = carList;
    }

    public ArrayList<SpotDeliveryCarResultBean.SpotDeliveryCarBean> getCarsList() {
        return carsList;
    }

    /**
     * Same behaviour as setCarList but for the other list: the reference is kept as given, and an
     * unset list reads as null rather than empty.
     */
    public void setCarsList(ArrayList<SpotDeliveryCarResultBean.SpotDeliveryCarBean> carsList) {
        this.carsList = carsList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPurchseId() {
        return purchseId;
    }

    /**
     * The parameter is named differently from the field, but the value goes straight into
     * purchseId unchanged.
     */
    public void setPurchseId(String purchse_id) {
        this.purchseId = purchse_id;
    }

    public String getVariety() {
        return variety;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getWhName() {
        return whName;
    }

    public void setWhName(String whName) {
        this.whName = whName;
    }

    public String getWhAddress() {
        return whAddress;
    }

    public void setWhAddress(String whAddress) {
        this.whAddress = whAddress;
    }

    /**
     * The accessors keep the field's lowercase leading letter as written (getrNum, setrNum,
     * getaNum, setaNum), so callers must use that exact spelling.
     */
    public String getrNum() {
        return rNum;
    }

    public void setrNum(String rNum) {
        this.rNum = rNum;
    }

    public String getaNum() {
        return aNum;
    }

    public void setaNum(String aNum) {
        this.aNum = aNum;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
