package com.brilaria.yumi.apps.WebSocket.event;

/**
 * Desc:websocket发送数据失败事件
 */

public class WebSocketSendDataErrorEvent {

    /** The text that could not be sent. */
    private String request;

    public WebSocketSendDataErrorEvent(String request) {
        this.request = request;
    }

    public String getRequest() {
        return request;
    }
}
