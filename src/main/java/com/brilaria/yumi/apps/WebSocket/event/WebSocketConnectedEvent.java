/*
 * Stateless event type with no fields; its class alone is the signal.
 */
package com.brilaria.yumi.apps.WebSocket.event;

/**
 * Desc:WEBSocket连接成功事件
 */

public class WebSocketConnectedEvent {

    public WebSocketConnectedEvent() {
    }
}
