package com.brilaria.yumi.apps.WebSocket;

public class WebSocketService extends AbsBaseWebSocketService { public android.os.IBinder onBind(android.content.Intent i){return null;} }
