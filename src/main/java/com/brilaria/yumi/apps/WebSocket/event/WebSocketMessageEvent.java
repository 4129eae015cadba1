/*
 * Carries one text frame received on the socket to every EventBus subscriber.
 */
package com.brilaria.yumi.apps.WebSocket.event;

/**
 * Desc:websocket收到文本消息事件
 */

public class WebSocketMessageEvent {

    private String message;

    public WebSocketMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
