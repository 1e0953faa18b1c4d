/*
 * Wraps a scanned Bluetooth device and, at construction, sorts it into a mode and connection type
 * using its scan record or the device checks. A non-empty device id in the scan record wins first
 * and becomes the custom address. Otherwise the SupportedBluetoothDevice checks pick a legacy
 * mode, and any other device is left unusable. Name, address and bond state come from the device
 * when there is one, while status and the GATT handle are only stored for callers to set later.
 */
package com.cynora.pbj.bluetooth.protocol;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.text.TextUtils;

import com.cynora.pbj.bluetooth.ScanRecord;
import com.cynora.pbj.bluetooth.SupportedBluetoothDevice;

/**
 * 存储单个设备的基本信息和特征信息
 */
public class BluetoothDeviceInfo {
    private BluetoothDevice device;
    /**
     * Snapshot of the bond state, updated only by the constructor and refreshBondState;
     * getBondState reads the device live instead.
     */
    private int cachedBondState;
    private int status;
    private BluetoothGatt gatt;
    /**
     * Set together with mode in the constructor; with a null device it stays 0, the same value a
     * C1 device gets.
     */
    private int connectionType;
    private int mode;
    /**
     * Set only in mode 1; it stays null for legacy and unsupported devices.
     */
    private String customAddress;

    /**
     * With a null device nothing is classified, so mode stays 0 and isUsable returns false.
     */
    public BluetoothDeviceInfo(ScanRecord scanRecord, BluetoothDevice device) {
        this.device = device;

        if (device != null) {
            cachedBondState = device.getBondState();

            // mode: 1 = named by scan record, 2 = legacy device, 0 = unsupported
            if (scanRecord != null && !TextUtils.isEmpty(scanRecord.getDeviceId())) {
                connectionType = 6;
                mode = 1;
                customAddress = scanRecord.getDeviceId();
            } else if(SupportedBluetoothDevice.isRocOrCmtDevice(device)){
                connectionType = 4;
                mode = 2;
            } else if(SupportedBluetoothDevice.isC1Device(device)){
                connectionType = 0;
                mode = 2;
            } else if(SupportedBluetoothDevice.isE2Device(device)){
                connectionType = 1;
                mode = 2;
            } else {
                connectionType = 7;
                mode = 0;
            }
        }
    }

    public String getAddress() {
        return device != null ? device.getAddress() : null;
    }

    public String getName() {
        if (device != null) {
            String name = device.getName();
            // A null or empty name falls back to the address, so callers still get a label for
            // unnamed devices.
            return TextUtils.isEmpty(name) ? device.getAddress() : name;
        }

        return null;
    }

    public int getBondState() {
        // Queries the device live; the cached value is used only when there is no device.
        return device != null ? device.getBondState() : cachedBondState;
    }

    /**
     * Bond state cached at construction or at the last refresh.
     * @return bondState
     */
    public int getCachedBondState() {
        return cachedBondState;
    }

    public void refreshBondState() {
        if (device != null) {
            cachedBondState = device.getBondState();
        }
    }

    public int getStatus() {
        return status;
    }

    public int getDeviceType() {
        return device != null ? device.getType() : 2;
    }

    public String getCustomAddress() {
        return customAddress;
    }

    public int getMode() {
        return mode;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    /**
     * True only for the named (1) and legacy (2) modes set in the constructor.
     */
    public boolean isUsable() {
        return mode == 1 || mode == 2;
    }

    public boolean isLegacy() {
        return mode == 2;
    }

    public boolean isNamed() {
        return mode == 1;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }
}
