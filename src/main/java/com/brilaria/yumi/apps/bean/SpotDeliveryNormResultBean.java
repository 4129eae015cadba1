/*
 * Wraps a list of norms under a code, a message and a success flag. SpotDeliveryNormListBean holds
 * the list, and each SpotDeliveryNormBean is one norm. A norm carries two name/value pairs with
 * two units, a sort number, a view type, a list of string maps, and rules typed as
 * SpotDeliveryPurchaseBean.RuleBean, which ties this class to that one. Values are only stored;
 * nothing here sorts, validates or applies the rules.
 */
package com.brilaria.yumi.apps.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Quality norms of a purchase; each norm is also a row of the publish form (name/value,
 * name1/value1, its rules and a view type).
 */
public class SpotDeliveryNormResultBean {

    private String code;
    private SpotDeliveryNormListBean data;
    private String message;
    private boolean success;

    public String getCode() {
        return code;
    }

    public SpotDeliveryNormListBean getData() {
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

    public void setData(SpotDeliveryNormListBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class SpotDeliveryNormListBean {

        private List<SpotDeliveryNormBean> content;

        public List<SpotDeliveryNormBean> getContent() {
            return content;
        }

        public void setContent(List<SpotDeliveryNormBean> content) {
            this.content = content;
        }
    }

    public static class SpotDeliveryNormBean {

        /**
         * firstUnit and secondUnit sit beside the two value fields, and this class does not pair
         * them or convert between them.
         */
        private String firstUnit;
        /**
         * Held as text, and nothing here reads it to compare value with value1.
         */
        private String is_first_small;
        private int itemViewType;
        /**
         * Each map goes from string to string with no fixed set of keys here. The list is null
         * until setList runs.
         */
        private List<Map<String, String>> list;
        private String name;
        private String name1;
        /**
         * Declared as ArrayList rather than List, so the setter accepts only an ArrayList or a
         * subclass of it.
         */
        private ArrayList<SpotDeliveryPurchaseBean.RuleBean> ruleList;
        private String secondUnit;
        /**
         * An int that defaults to 0. The content list keeps the order it was given and is not
         * ordered by this number.
         */
        private int sortNo;
        /**
         * type is a string while itemViewType is an int. Each is set on its own, and neither
         * follows from the other.
         */
        private String type;
        private String value;
        private String value1;

        public String getFirstUnit() {
            return firstUnit;
        }

        public String getIs_first_small() {
            return is_first_small;
        }

        public int getItemViewType() {
            return itemViewType;
        }

        public List<Map<String, String>> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        public String getName1() {
            return name1;
        }

        public ArrayList<SpotDeliveryPurchaseBean.RuleBean> getRuleList() {
            return ruleList;
        }

        public String getSecondUnit() {
            return secondUnit;
        }

        public int getSortNo() {
            return sortNo;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public String getValue1() {
            return value1;
        }

        public void setFirstUnit(String firstUnit) {
            this.firstUnit = firstUnit;
        }

        public void setIs_first_small(String is_first_small) {
            this.is_first_small = is_first_small;
        }

        public void setItemViewType(int itemViewType) {
            this.itemViewType = itemViewType;
        }

        public void setList(List<Map<String, String>> list) {
            this.list = list;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setName1(String name1) {
            this.name1 = name1;
        }

        public void setRuleList(ArrayList<SpotDeliveryPurchaseBean.RuleBean> ruleList) {
            this.ruleList = ruleList;
        }

        public void setSecondUnit(String secondUnit) {
            this.secondUnit = secondUnit;
        }

        public void setSortNo(int sortNo) {
            this.sortNo = sortNo;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setValue1(String value1) {
            this.value1 = value1;
        }
    }
}
