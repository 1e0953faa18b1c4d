package com.yolanda.health.qnblesdk.state;

/**
 * Connection state shared by the api and the receivers: 0 idle, 1 connected, 2 connecting,
 * 3 disconnecting, 4 band ready.
 */
public class ConnectionStateHolder {

    private static final ConnectionStateHolder INSTANCE = new ConnectionStateHolder();
    private volatile int state;

    public static ConnectionStateHolder getInstance() {
        return INSTANCE;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
