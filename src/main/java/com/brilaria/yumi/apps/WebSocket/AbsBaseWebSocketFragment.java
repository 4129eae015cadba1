package com.brilaria.yumi.apps.WebSocket;

public abstract class AbsBaseWebSocketFragment extends com.brilaria.yumi.apps.base.BaseFragment { protected abstract Class<? extends AbsBaseWebSocketService> getWebSocketClass(); }
