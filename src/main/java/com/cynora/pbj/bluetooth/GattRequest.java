/*
 * Immutable description of one GATT operation, built only through static factories. Notification
 * and indication requests carry just the characteristic, while writes also hold the
 * characteristic's write type, a private copy of the payload and, for writeWithCallback, a
 * SendCmdCallback. All three constructors leave descriptor null and flags 0.
 */
package com.cynora.pbj.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.cynora.pbj.intf.SendCmdCallback;

public final class GattRequest {
    public final OperationType type;
    public final BluetoothGattCharacteristic characteristic;
    public final BluetoothGattDescriptor descriptor;
    /**
     * A private copy of the payload, so later changes to the caller's array do not affect the
     * request.
     */
    public final byte[] value;
    public final int writeType;
    public final int flags;
    public final SendCmdCallback callback;

    /**
     * Copies at most size bytes from start. Returns null for a null source or a start past the
     * end, and an empty array when start equals the length. Example: 10 bytes, start 4, size 8 → 6
     * bytes.
     */
    private static byte[] copyRange(final byte[] src, final int start, final int size) {
        if (src == null || start > src.length) return null;
        final int end = Math.min(src.length - start, size);
        final byte[] value = new byte[end];
        System.arraycopy(src, start, value, 0, end);
        return value;
    }

    public static GattRequest enableIndications(final BluetoothGattCharacteristic characteristic) {
        return new GattRequest(OperationType.ENABLE_INDICATIONS, characteristic);
    }


    /**
     * The write type is read from the characteristic when the request is built; a null value
     * leaves the payload null, since copyRange returns null for it.
     */
    public static GattRequest write(final BluetoothGattCharacteristic characteristic, final byte[] value) {
        return new GattRequest(OperationType.WRITE, characteristic, characteristic.getWriteType(), value, 0, value != null ? value.length : 0);
    }

    /**
     * Same as write but keeps the callback; it is the only factory that sets one.
     */
    public static GattRequest writeWithCallback(final BluetoothGattCharacteristic characteristic, final byte[] value, SendCmdCallback callback) {
        return new GattRequest(OperationType.WRITE, characteristic, characteristic.getWriteType(), value, 0, value != null ? value.length : 0,callback);
    }

    /**
     * Notification and indication requests carry no payload, so value stays null.
     */
    public static GattRequest enableNotifications(final BluetoothGattCharacteristic characteristic) {
        return new GattRequest(OperationType.ENABLE_NOTIFICATIONS, characteristic);
    }

    private GattRequest(final OperationType type, final BluetoothGattCharacteristic characteristic)
    {
        this.type = type;
        this.characteristic = characteristic;
        this.descriptor = null;
        this.value = null;
        this.writeType = 0;
        this.flags = 0;
        this.callback = null;
    }

    private GattRequest(final OperationType type, final BluetoothGattCharacteristic characteristic, final int writeType, final byte[] value, final int offset, final int length)
    {
        this.type = type;
        this.characteristic = characteristic;
        this.descriptor = null;
        this.value = copyRange(value, offset, length);
        this.writeType = writeType;
        this.flags = 0;
        this.callback = null;
    }

    private GattRequest(final OperationType type, final BluetoothGattCharacteristic characteristic, final int writeType, final byte[] value, final int offset, final int length,SendCmdCallback callback)
    {
        this.type = type;
        this.characteristic = characteristic;
        this.descriptor = null;
        this.value = copyRange(value, offset, length);
        this.writeType = writeType;
        this.flags = 0;
        this.callback = callback;
    }

    public enum OperationType {
        CREATE_BOND,
        WRITE,
        READ,
        WRITE_DESCRIPTOR,
        READ_DESCRIPTOR,
        ENABLE_NOTIFICATIONS,
        ENABLE_INDICATIONS,
        DISABLE_NOTIFICATIONS,
        DISABLE_INDICATIONS,
        READ_BATTERY_LEVEL,
        ENABLE_BATTERY_LEVEL_NOTIFICATIONS,
        DISABLE_BATTERY_LEVEL_NOTIFICATIONS,
        ENABLE_SERVICE_CHANGED_INDICATIONS,
        REQUEST_MTU,
        REQUEST_CONNECTION_PRIORITY
    }
}
