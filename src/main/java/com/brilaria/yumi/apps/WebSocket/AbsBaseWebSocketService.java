package com.brilaria.yumi.apps.WebSocket;

public abstract class AbsBaseWebSocketService extends android.app.Service {}
