/*
 * Reports whether Bluetooth is on by asking the context's Bluetooth system service for its
 * adapter.
 */
package com.calvoria.zbase.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

public class BluetoothUtils {

    private final Context mContext;

    public BluetoothUtils(Context context) {
        mContext = context;
    }

    /** True when the device has Bluetooth and it is switched on. */
    public boolean openedBluetooth() {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        // A device without Bluetooth yields no manager or no adapter, and both cases end in false.
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
