package com.brilaria.yumi.apps.WebSocket;

import com.brilaria.yumi.apps.utils.DeviceIdUtil;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;

/**
 * The quotation socket: the address saved at start-up (socket_url) with this device's id as query.
 */
public class WebSocketService extends AbsBaseWebSocketService {

    @Override
    protected String getConnectUrl() {
        return SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.SOCKETURL)
                + "?" + DeviceIdUtil.getDeviceId(this);
    }
}
