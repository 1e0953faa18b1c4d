package com.dravanex.qnble.blemanage.profile;

/**
 * Connection events a BleManager reports to its owner.
 */
public interface BleManagerCallbacks {
    void onDeviceConnected();

    void onDeviceDisconnected();

    void onDeviceReady();

    void onError(String message, int errorCode);
}
