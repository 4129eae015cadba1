/*
 * Carries one group tag as a code, a display name and a numeric id, and is Serializable so
 * instances can go through Java serialization.
 */
package com.brilaria.yumi.apps.bean;

import java.io.Serializable;

/**
 * 接收分组标签的实体类
 */
public class TagBean implements Serializable {

    private String code;
    private String tagName;
    private int tagId;

    /**
     * This is the only constructor and it needs all three values, so no empty instance can be
     * made; each setter can later replace one value.
     */
    public TagBean(String code, String tagName, int tagId) {
        this.code = code;
        this.tagName = tagName;
        this.tagId = tagId;
    }

    public String getCode() {
        return code;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
