// Plain stand-in for the push SDK (com.igexin.sdk.PushManager): a push service is not rebuilt here.
// It keeps the settings the app makes; once initialised it hands the registered intent service this
// install's client id, and it hands that service each message that reaches PushService, on the main
// looper after the call returns, as the SDK reports from its own service.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Context context;
    private int ipIntervalHours;
    private int appListIntervalHours;
    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(final Context context) {
        this.context = context;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GTIntentService service = intentService();
                if (service != null) {
                    service.onReceiveClientId(context, clientId(context));
                }
            }
        });
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        this.intentService = service;
    }

    public void setIpInterval(Context context, int hours) {
        this.ipIntervalHours = hours;
    }

    public void setAppListInterval(Context context, int hours) {
        this.appListIntervalHours = hours;
    }

    /** A message that reached the push service goes to the registered intent service (none registered: dropped). */
    void deliver(final Context context, final byte[] payload) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GTIntentService service = intentService();
                if (service != null) {
                    service.onReceiveMessageData(context, new GTTransmitMessage(payload));
                }
            }
        });
    }

    private GTIntentService intentService() {
        if (intentService == null) {
            return null;
        }
        try {
            return intentService.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("push intent service " + intentService.getName(), e);
        }
    }

    /** This install's client id: made at the first start, kept in the SDK's own preferences. */
    private static String clientId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("igexin-sdk", Context.MODE_PRIVATE);
        String id = prefs.getString("clientid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", id).apply();
        }
        return id;
    }
}
