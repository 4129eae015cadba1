package com.brilaria.yumi.apps.activity.onlineactivity;

/**
 * Custom attachment kinds are told apart by these numbers, so each value must stay unique.
 */
public interface CustomAttachmentType {
    // 猜拳消息
    int Guess = 1;
    // 阅后即焚消息
    int SnapChat = 2;
    // 贴图消息
    int Sticker = 3;
    // 白板消息
    int RTS = 4;
    // 自动回复消息
    int AUTO_REPLY =5;
}
