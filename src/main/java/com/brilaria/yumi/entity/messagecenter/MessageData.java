/*
 * Message-centre record with one field per value; being Serializable it can be put whole into an
 * Intent extra or Bundle, which needs every field type to be serializable too, as long and String
 * are.
 */
package com.brilaria.yumi.entity.messagecenter;

import java.io.Serializable;

/**
 * One message of the message centre; createTime is in milliseconds.
 */
public class MessageData implements Serializable {

    /**
     * Reads 0 when never set, which a date formatter would show as the start of the epoch.
     */
    private long createTime;
    private String messageContent;
    private String messageTitle;
    /**
     * Text kept separate from createTime; nothing here keeps the two in step.
     */
    private String noticeTime;
    private String sendRole;

    public long getCreateTime() {
        return createTime;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getNoticeTime() {
        return noticeTime;
    }

    public String getSendRole() {
        return sendRole;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setNoticeTime(String noticeTime) {
        this.noticeTime = noticeTime;
    }

    public void setSendRole(String sendRole) {
        this.sendRole = sendRole;
    }
}
