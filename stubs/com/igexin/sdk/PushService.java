// Plain stand-in for the push SDK's service (com.igexin.sdk.PushService): no connection to a push server.
// A message reaches it when it is started with the message's payload (the extra "payload", text);
// it hands the payload to the intent service registered with PushManager.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.nio.charset.StandardCharsets;

public class PushService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String payload = intent == null ? null : intent.getStringExtra("payload");
        if (payload != null) {
            PushManager.getInstance().deliver(getApplicationContext(), payload.getBytes(StandardCharsets.UTF_8));
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
