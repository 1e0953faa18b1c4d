/*
 * Base service that creates its BleManager in onCreate and registers itself as that manager's
 * callbacks. It logs connect, disconnect and ready events with mDeviceAddress and passes errors on
 * as local error broadcasts.
 */
package com.dravanex.qnble.blemanage.profile;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.utils.QNLogUtils;

/**
 * Service that owns one BleManager and receives its connection events.
 */
public abstract class BleProfileService extends Service implements BleManagerCallbacks {

    /** Address of the device this service connects to. */
    protected String mDeviceAddress;
    protected BleManager mBleManager;

    public abstract BleManager initializeManager();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate() {
        super.onCreate();
        // initializeManager is called inside onCreate and must return a non-null manager. Binding
        // this service as callbacks routes the manager's connection events to the overrides below.
        mBleManager = initializeManager();
        mBleManager.setGattCallbacks(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is used only by starting it.
        return null;
    }

    @Override
    public void onDeviceConnected() {
        QNLogUtils.log("BleProfileService", "connected " + mDeviceAddress);
    }

    @Override
    public void onDeviceDisconnected() {
        QNLogUtils.log("BleProfileService", "disconnected " + mDeviceAddress);
    }

    @Override
    public void onDeviceReady() {
        QNLogUtils.log("BleProfileService", "ready " + mDeviceAddress);
    }

    @Override
    public void onError(String message, int errorCode) {
        // The address extra is whatever mDeviceAddress holds at the time, possibly null; the
        // message and code come from the caller.
        Intent intent = new Intent("com.dravanex.ble.BROADCAST_ERROR");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mDeviceAddress);
        intent.putExtra("com.dravanex.ble.EXTRA_ERROR_MESSAGE", message);
        intent.putExtra("com.dravanex.ble.EXTRA_ERROR_CODE", errorCode);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /** Drops the system bond (hidden BluetoothDevice.removeBond). */
    protected boolean removeBond(BluetoothDevice device) {
        // removeBond is looked up by reflection on the device's runtime class. The result is true
        // only when the call returned Boolean.TRUE; any lookup or invocation exception is logged
        // and gives false.
        try {
            Object result = device.getClass().getMethod("removeBond").invoke(device);
            return Boolean.TRUE.equals(result);
        } catch (Exception e) {
            QNLogUtils.error("BleProfileService", "removeBond " + e);
            return false;
        }
    }
}
