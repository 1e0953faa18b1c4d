/*
 * Checks whether the saved band MAC matches any device that the system lists as connected over
 * GATT.
 */
package com.calvoria.zbase.utils;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.text.TextUtils;

/**
 * Whether the bound wrist band (its MAC saved under BAND_MAC) is connected over Bluetooth LE.
 */
public class BandConnectedStateUtil {

    private static final BandConnectedStateUtil INSTANCE = new BandConnectedStateUtil();

    public static BandConnectedStateUtil getInstance() {
        return INSTANCE;
    }

    public boolean isConnectedBand() {
        String mac = SharedPreferencesUtil.getInstance().getString("BAND_MAC", "");
        // With no MAC saved, the check answers false without touching Bluetooth.
        if (TextUtils.isEmpty(mac)) {
            return false;
        }
        // Any failure, for example a missing Bluetooth service or permission, is logged and counts
        // as not connected.
        try {
            BluetoothManager manager = (BluetoothManager) AppUtils.getApp().getSystemService(Context.BLUETOOTH_SERVICE);
            for (BluetoothDevice device : manager.getConnectedDevices(BluetoothProfile.GATT)) {
                // Addresses are compared ignoring case, so a saved lower-case MAC still matches.
                if (mac.equalsIgnoreCase(device.getAddress())) {
                    return true;
                }
            }
        } catch (Exception e) {
            WillLogger.e("BandConnectedStateUtil", e.toString());
        }
        return false;
    }
}
