/*
 * Receives an operation's progress percentage, next-step signals and final outcome along with
 * connection state.
 */
package com.cynora.pbj.bluetooth.callback;

public interface OperationListener {
    void onResult(boolean success, String msg, boolean isDeviceConnected);
    void onNext();
    void onProgress(int percent);
}
