/*
 * Wraps one OkHttp WebSocket in an Android service and fans its traffic out over EventBus. connect
 * runs at creation, and again whenever a send finds the socket not open. The listener sets the
 * connected flag on open and clears the socket field on close or failure, so the next send
 * reconnects. webSocket, connected and pending are shared between binder calls and OkHttp's
 * listener thread and are guarded by the service's monitor, while the network send itself happens
 * outside it.
 */
package com.brilaria.yumi.apps.WebSocket;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.brilaria.yumi.apps.WebSocket.event.DisconnectedEvent;
import com.brilaria.yumi.apps.WebSocket.event.WebSocketConnectedEvent;
import com.brilaria.yumi.apps.WebSocket.event.WebSocketMessageEvent;
import com.brilaria.yumi.apps.WebSocket.event.WebSocketSendDataErrorEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Keeps one WebSocket open to getConnectUrl(). Every text received is posted on EventBus as a
 * WebSocketMessageEvent; connection and disconnection post WebSocketConnectedEvent and
 * DisconnectedEvent. Clients bind to the service and send through its binder: texts sent while
 * the socket is not open wait for the next connection; a text the open socket refuses posts a
 * WebSocketSendDataErrorEvent.
 */
public abstract class AbsBaseWebSocketService extends Service {

    /**
     * One client serves the whole lifetime of the service, and each reconnect opens a new socket
     * on it.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Non-null from the start of a connection attempt until close or failure, while connected
     * becomes true only once onOpen has run.
     */
    private WebSocket webSocket;
    private boolean connected;
    /**
     * Texts sent while not connected, flushed by onOpen.
     */
    private final List<String> pending = new ArrayList<>();

    /** The ws:// or http:// address to connect to. */
    protected abstract String getConnectUrl();

    public class WebSocketBinder extends Binder {
        /**
         * Runs on the caller's thread, so sends from a bound fragment contend for the same monitor
         * as the listener thread.
         */
        public void sendText(String text) {
            AbsBaseWebSocketService.this.sendText(text);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        connect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new WebSocketBinder();
    }

    private synchronized void connect() {
        // An attempt is already under way or the socket is open, so a second call must not open a
        // parallel socket.
        if (webSocket != null) {
            return;
        }
        String url = getConnectUrl();
        Request request;
        // OkHttp's builder throws for an address it cannot parse. That case posts
        // DisconnectedEvent and leaves webSocket null, so the next send tries again.
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            // no address yet (the socket url arrives with the start-up data)
            EventBus.getDefault().post(new DisconnectedEvent());
            return;
        }
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                List<String> waiting;
                // The queue is copied under the lock and sent after it, so sendText's own locking
                // never nests here. Texts sent meanwhile go straight out, since connected is
                // already true.
                synchronized (AbsBaseWebSocketService.this) {
                    connected = true;
                    waiting = new ArrayList<>(pending);
                    pending.clear();
                }
                EventBus.getDefault().post(new WebSocketConnectedEvent());
                for (String text : waiting) {
                    // Each text goes through sendText, so one the socket refuses posts its error
                    // event like any other.
                    sendText(text);
                }
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                EventBus.getDefault().post(new WebSocketMessageEvent(text));
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                disconnected(socket);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                disconnected(socket);
            }
        });
    }

    private synchronized void disconnected(WebSocket socket) {
        // A close from an older socket that a newer connect has replaced must not clear the newer
        // one. The event is posted either way.
        if (webSocket == socket) {
            webSocket = null;
            connected = false;
        }
        EventBus.getDefault().post(new DisconnectedEvent());
    }

    public void sendText(String text) {
        WebSocket socket;
        synchronized (this) {
            // Queue the text and connect. connect returns at once if an attempt is already under
            // way, so many sends during connecting open one socket.
            if (!connected) {
                pending.add(text);
                connect();
                return;
            }
            socket = webSocket;
        }
        // OkHttp's send returns false when the socket is closing or its outgoing buffer is full.
        // The text is then reported, not queued again.
        if (!socket.send(text)) {
            EventBus.getDefault().post(new WebSocketSendDataErrorEvent(text));
        }
    }

    @Override
    public void onDestroy() {
        synchronized (this) {
            if (webSocket != null) {
                // 1000 is the WebSocket normal-closure status. The field is nulled here, so the
                // later onClosed callback only posts DisconnectedEvent.
                webSocket.close(1000, "service destroyed");
                webSocket = null;
            }
            connected = false;
        }
        super.onDestroy();
    }
}
