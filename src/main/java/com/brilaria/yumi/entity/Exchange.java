/*
 * Data holder for one exchange tab, filled through its setters or its three-field constructor; no
 * method does more than read or store one field.
 */
package com.brilaria.yumi.entity;

import java.util.List;

/**
 * An exchange of the quote tabs with its products; b_isTrade "1" means it can be traded there,
 * b_tradeType chooses the trade screen. The first tab is the user's own watch list, built with the
 * constructor.
 */
public class Exchange {

    private String b_isTrade;
    private String b_tradeType;
    private String exchangeCode;
    private String exchangeName;
    private int id;
    private String is_android_trade;
    /**
     * Both lists hold com.brilaria.yumi.entity.Optional quote rows from this package, not
     * java.util.Optional.
     */
    private List<Optional> optionalsList;
    private List<Optional> products;

    /**
     * Leaves every field at its default: null strings and lists, and id 0.
     */
    public Exchange() {
    }

    /**
     * Sets only id, code and name; the trade flags and both product lists stay null, so code
     * reading this object must handle null there.
     */
    public Exchange(int id, String exchangeCode, String exchangeName) {
        this.id = id;
        this.exchangeCode = exchangeCode;
        this.exchangeName = exchangeName;
    }

    public String getB_isTrade() {
        return b_isTrade;
    }

    public String getB_tradeType() {
        return b_tradeType;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public int getId() {
        return id;
    }

    public String getIs_android_trade() {
        return is_android_trade;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this object; the setters
     * likewise keep the caller's list.
     */
    public List<Optional> getOptionalsList() {
        return optionalsList;
    }

    public List<Optional> getProducts() {
        return products;
    }

    public void setB_isTrade(String b_isTrade) {
        this.b_isTrade = b_isTrade;
    }

    public void setB_tradeType(String b_tradeType) {
        this.b_tradeType = b_tradeType;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public void setExchangeName(String exchangeName) {
        this.exchangeName = exchangeName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_android_trade(String is_android_trade) {
        this.is_android_trade = is_android_trade;
    }

    public void setOptionalsList(List<Optional> optionalsList) {
        this.optionalsList = optionalsList;
    }

    public void setProducts(List<Optional> products) {
        this.products = products;
    }
}
