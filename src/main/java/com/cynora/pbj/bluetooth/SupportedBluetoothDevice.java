/*
 * Classifies Bluetooth devices by advertised name prefix using anchored regular expressions, and
 * defines integer codes for device types.
 */
package com.cynora.pbj.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SupportedBluetoothDevice {
    /**
     * A null device or empty name gives false; otherwise the name must start with ROC or CMT- and
     * have at least one more character, so ROC7 matches but ROC alone does not.
     */
    public static boolean isRocOrCmtDevice(BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice != null && !TextUtils.isEmpty(bluetoothDevice.getName())) {
            Pattern p = Pattern.compile("^(ROC|CMT-).+$");
            Matcher m = p.matcher(bluetoothDevice.getName());
            return m.find();
        }
        return false;
    }

    /**
     * Same rules, with the prefixes C1B_ or C1_.
     */
    public static boolean isC1Device(BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice != null && !TextUtils.isEmpty(bluetoothDevice.getName())) {
            Pattern p = Pattern.compile("^(C1B_|C1_).+$");
            Matcher m = p.matcher(bluetoothDevice.getName());
            return m.find();
        }
        return false;
    }

    public static boolean isE2Device(BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice != null && !TextUtils.isEmpty(bluetoothDevice.getName())) {
            Pattern p = Pattern.compile("^(E2_|honor watch S1-).+$");
            Matcher m = p.matcher(bluetoothDevice.getName());
            return m.find();
        }
        return false;
    }

    /**
     * These codes match the deviceModel values described in DeviceInfo.
     */
    public class DeviceType {
        //设备--未知
        public static final int TYPE_NONE = 0;
        //设备--跑步机
        public static final int TYPE_TREADMILL = 1;
        //设备--心率带
        public static final int TYPE_HEARTRATE = 2;
    }
}
