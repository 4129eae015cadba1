/*
 * Serializable bean for a message: its text, a long creation time and a long mnId, read and
 * written through plain getters and setters.
 */
package com.brilaria.yumi.entity;

import java.io.Serializable;

/**
 * 微盘消息
 */
public class WeipanMsg implements Serializable {
    /**
     * Stored as given; the class applies no unit or range check.
     */
    private long createTime;
    private String message;
    private long mnId;

    public long getCreateTime() {
        return createTime;
    }

    public String getMessage() {
        return message;
    }

    public long getMnId() {
        return mnId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMnId(long mnId) {
        this.mnId = mnId;
    }
}
