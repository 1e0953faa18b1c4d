/*
 * Notified with a device address and its new integer connection state.
 */
package com.cynora.pbj.intf;

public interface ConnectionStatusChangedCallback {
    public void onConnectionStateChange(String address, int newState);
}
