package com.brilaria.yumi.apps.WebSocket.event;

public class WebSocketSendDataErrorEvent {}
