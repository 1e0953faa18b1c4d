/*
 * Single shared front for the SDK: each method passes its arguments straight to one
 * BluetoothController and returns what that returns, adding no checks or threading of its own.
 */
package com.cynora.pbj.action;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynora.pbj.bean.AppInfo;
import com.cynora.pbj.bluetooth.BluetoothController;
import com.cynora.pbj.intf.ConnectionStatusChangedCallback;
import com.cynora.pbj.intf.DataCallback;
import com.cynora.pbj.intf.DiscoveredCallback;
import com.cynora.pbj.intf.OperationCallback;
import com.cynora.pbj.intf.SendCmdCallback;

/**
 * Entry point of the treadmill SDK for the app; hands each call to BluetoothController.
 */
public class PBJController {

    /**
     * Built when the class loads; instance() always returns this object, so all callers share the
     * one controller below.
     */
    private static final PBJController INSTANCE = new PBJController();
    private final BluetoothController controller = new BluetoothController();

    private PBJController() {
    }

    public static PBJController instance() {
        return INSTANCE;
    }

    public void init(@NonNull Context context, AppInfo appInfo, OperationCallback callback) {
        controller.initialize(context, appInfo, callback);
    }

    /**
     * @param mode         device type to look for, null for all
     * @param timeoutMills scan length, null for the default
     */
    public void findDevices(@Nullable Integer mode, @Nullable Long timeoutMills, @Nullable DiscoveredCallback callback) {
        // Null mode and timeout are passed on unchanged; startScan decides what they mean.
        controller.startScan(mode, timeoutMills, callback);
    }

    public boolean connectToDevice(@NonNull String address, @NonNull ConnectionStatusChangedCallback callback) {
        // Returns connect's result unchanged and hands it the callback.
        return controller.connect(address, callback);
    }

    public boolean disconnectToDevice(@NonNull String address) {
        return controller.disconnect(address);
    }

    public void receiveData(DataCallback callback) {
        // Registers the callback with the controller; whether it replaces an earlier one is up to
        // registerDataCallback.
        controller.registerDataCallback(callback);
    }

    public void sendCmd(int cmd, Object value, SendCmdCallback callback) {
        controller.sendCmd(cmd, value, callback);
    }

    public void getRunStatus(SendCmdCallback callback) {
        controller.getRunStatus(callback);
    }
}
