package com.yolanda.health.qnblesdk.out;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

/**
 * A scale or band seen in a scan. The kind is read from the advertisement's manufacturer data
 * (AD type 0xFF): company id (2 bytes), device type (200 band, 120 to 122 broadcast scales, other
 * values connected scales), model id (2 bytes, shown as hex) and the default body algorithm.
 * Advertisements without such data are not devices of this SDK.
 */
public class QNBleDevice {

    private String mac;
    private String name;
    private int rssi;
    private int deviceType;
    private String modeId;
    private int defaultAlgorithm;

    /** This device filled from an advertisement, or null when it is not one of ours. */
    @SuppressLint("MissingPermission")
    public QNBleDevice parse(BluetoothDevice device, int rssi, byte[] record) {
        int i = 0;
        while (record != null && i < record.length) {
            int len = record[i] & 0xFF;
            if (len == 0 || i + len >= record.length) {
                break;
            }
            if ((record[i + 1] & 0xFF) == 0xFF && len >= 7) {
                int p = i + 2;
                this.deviceType = record[p + 2] & 0xFF;
                this.modeId = String.format("%02X%02X", record[p + 3] & 0xFF, record[p + 4] & 0xFF);
                this.defaultAlgorithm = record[p + 5] & 0xFF;
                this.mac = device.getAddress();
                String n = null;
                try {
                    n = device.getName();
                } catch (SecurityException e) {
                    // no connect permission: keep the name empty
                }
                this.name = n;
                this.rssi = rssi;
                return this;
            }
            i += len + 1;
        }
        return null;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getModeId() {
        return modeId;
    }

    public int getDefaultAlgorithm() {
        return defaultAlgorithm;
    }

    @Override
    public String toString() {
        return "QNBleDevice{mac=" + mac + ", name=" + name + ", rssi=" + rssi + ", deviceType=" + deviceType
                + ", modeId=" + modeId + "}";
    }
}
