package com.brilaria.yumi.apps.WebSocket.event;

/**
 * Desc:websocket断开事件
 */

public class DisconnectedEvent {


}
