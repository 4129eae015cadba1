/*
 * Lets a fragment talk to a WebSocket service without holding the socket itself. A subclass names
 * the service class and handles the two kinds of events, and this class does the binding and
 * EventBus wiring around the fragment's lifecycle. onCreate registers on EventBus before it binds,
 * so events from a service that binding has just created are already heard. onDestroy unbinds and
 * drops the binder before it unregisters. The binder field and the pending list are the state
 * shared between sendText and the connection callback.
 */
package com.brilaria.yumi.apps.WebSocket;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.brilaria.yumi.apps.WebSocket.event.WebSocketMessageEvent;
import com.brilaria.yumi.apps.WebSocket.event.WebSocketSendDataErrorEvent;
import com.brilaria.yumi.apps.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment bound to a WebSocket service: sendText goes out through the service (texts sent
 * before it is bound wait for the binding), each message
 * received comes in through onCommonResponse (on the socket's thread) and each failed send
 * through onErrorResponse. The fragment is registered on EventBus while it exists.
 */
public abstract class AbsBaseWebSocketFragment extends BaseFragment {

    protected String TAG = getClass().getSimpleName();

    private AbsBaseWebSocketService.WebSocketBinder binder;
    /**
     * Set from bindService's return value. onDestroy calls unbindService only when this is true,
     * since unbinding a connection that was never bound throws.
     */
    private boolean bound;
    /** Texts sent before the service is bound. */
    private final List<String> pending = new ArrayList<>();

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A binder from another process or of another type is not this class, so the
            // connection is ignored and queued texts stay in pending.
            if (!(service instanceof AbsBaseWebSocketService.WebSocketBinder)) {
                return;
            }
            binder = (AbsBaseWebSocketService.WebSocketBinder) service;
            // Texts queued by sendText before the binding go out in the order they were sent, then
            // the queue is emptied.
            for (String text : pending) {
                binder.sendText(text);
            }
            pending.clear();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Once the service is lost, sendText queues again until a new connection arrives.
            binder = null;
        }
    };

    protected abstract Class<? extends AbsBaseWebSocketService> getWebSocketClass();

    protected abstract void onCommonResponse(String message);

    protected abstract void onErrorResponse(WebSocketSendDataErrorEvent event);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // BIND_AUTO_CREATE creates the service if it is not running, so binding alone is enough to
        // start it.
        bound = getActivity().bindService(new Intent(getActivity(), getWebSocketClass()), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        if (bound) {
            getActivity().unbindService(connection);
            bound = false;
        }
        binder = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void sendText(String text) {
        if (binder != null) {
            binder.sendText(text);
        } else {
            // Held here until onServiceConnected flushes it.
            pending.add(text);
        }
    }

    /**
     * EventBus delivers each message to every registered subscriber of this event type, so every
     * live fragment of this kind gets it, whichever subclass it is.
     */
    @Subscribe
    public void onWebSocketMessage(WebSocketMessageEvent event) {
        onCommonResponse(event.getMessage());
    }

    @Subscribe
    public void onWebSocketSendDataError(WebSocketSendDataErrorEvent event) {
        onErrorResponse(event);
    }
}
