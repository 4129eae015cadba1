package com.brilaria.yumi.nim.extension;

/**
 * 自定义消息附件内容的类型字段常量
 */
public interface CustomAttachmentType {
    /**
     * 猜拳消息
     */
    int Guess = 1;

    /**
     * 阅后即焚消息
     */
    int SnapChat = 2;

    /**
     * 贴图消息
     */
    int Sticker = 3;

    /**
     * RTS消息
     */
    int RTS = 4;

    /**
     * 自动回复消息
     */
    int AUTO_REPLY = 5;
}
