/*
 * WebSocket client built on the Java-WebSocket library. It logs each event and forwards open, text
 * message, error and close to one optional onSocketListener.
 */
package com.calvoria.zbase.socket;

import com.calvoria.zbase.utils.WillLogger;

import java.net.URI;
import java.nio.ByteBuffer;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class WillSocketClient extends WebSocketClient {

    private final String TAG = "WillSocketClient";

    /**
     * May stay null. Every forwarding callback checks it, so events that arrive before
     * setSocketListener are only logged.
     */
    private onSocketListener monSocketListener;

    public WillSocketClient(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        WillLogger.d(TAG, "new connection opened");
        if (monSocketListener != null) {
            monSocketListener.onOpen();
        }
    }

    @Override
    public void onMessage(ByteBuffer bytes) {
        // Binary frames are logged and are not forwarded to the listener.
        WillLogger.d(TAG, "received ByteBuffer");
    }

    @Override
    public void onMessage(String message) {
        WillLogger.d(TAG, "received message: " + message);
        if (monSocketListener != null) {
            monSocketListener.onReceive(message);
        }
    }

    @Override
    public void onError(Exception e) {
        WillLogger.d(TAG, "an error occurred:" + e);
        if (monSocketListener != null) {
            // The listener hears of the error, and later of the close, without the exception,
            // close code or reason; those appear only in the log.
            monSocketListener.onError();
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        WillLogger.d(TAG, "closed code " + code + " reason: " + reason);
        if (monSocketListener != null) {
            monSocketListener.onClose();
        }
    }

    public void setSocketListener(onSocketListener listener) {
        monSocketListener = listener;
    }


    public interface onSocketListener {
        void onOpen();

        void onReceive(String msg);

        void onError();

        void onClose();
    }
}
