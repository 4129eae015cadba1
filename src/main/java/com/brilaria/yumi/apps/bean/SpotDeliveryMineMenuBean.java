/*
 * Pairs a menu label with an int view type that defaults to 0; package-private fields let
 * same-package code bypass the setters.
 */
package com.brilaria.yumi.apps.bean;

public class SpotDeliveryMineMenuBean {

    String menuName;
    int itemViewType;

    public int getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
