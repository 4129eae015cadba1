// Plain stand-in for the push SDK's service (com.igexin.sdk.PushService): it runs when started
// and never receives or delivers a message.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
