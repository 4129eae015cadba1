/*
 * A flat record of four strings for one delivery method, with no nested types and no logic.
 */
package com.brilaria.yumi.apps.bean;

/**
 * One delivery method of the goods entry form; value holds its parts separated by ";".
 */
public class MethodBean {

    private String code;
    private String name;
    private String type;
    /**
     * Stored whole, separators included. Splitting it into parts is left to the caller, which must
     * also handle null.
     */
    private String value;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
