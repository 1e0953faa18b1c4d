/*
 * One advertisement, with device, signal strength and raw record, that can cross a local broadcast
 * as a Parcelable. getLocalName reads the name out of the raw record.
 */
package com.dravanex.qnble.scanner;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One advertisement seen by BleScanService.
 */
public class ScanResult implements Parcelable {

    private BluetoothDevice device;
    private int rssi;
    private byte[] scanRecord;

    public ScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    /**
     * Reads the fields back in the same order writeToParcel writes them: device, rssi, then bytes.
     */
    protected ScanResult(Parcel in) {
        device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        rssi = in.readInt();
        scanRecord = in.createByteArray();
    }

    public static final Creator<ScanResult> CREATOR = new Creator<ScanResult>() {
        @Override
        public ScanResult createFromParcel(Parcel in) {
            return new ScanResult(in);
        }

        @Override
        public ScanResult[] newArray(int size) {
            return new ScanResult[size];
        }
    };

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getMac() {
        return device == null ? null : device.getAddress();
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * Each call wraps the same stored array in a new Record; a null record gives a Record whose
     * bytes are null.
     */
    public Record getScanRecord() {
        return new Record(scanRecord);
    }

    /**
     * The complete or short local name (AD types 0x09 and 0x08) of the advertisement.
     */
    public String getLocalName() {
        // Walks the AD structures, each laid out as length byte, type byte, then length minus one
        // data bytes. Example: 05 09 41 42 43 44 gives len 5, type 0x09, and returns the four
        // bytes from offset 2 as "ABCD".
        byte[] r = scanRecord;
        int i = 0;
        while (r != null && i < r.length) {
            int len = r[i] & 0xFF;
            // Stops at a zero length (padding) or at a structure that would run past the end of
            // the array.
            if (len == 0 || i + len >= r.length) {
                break;
            }
            int type = r[i + 1] & 0xFF;
            if (type == 0x09 || type == 0x08) {
                // Decoded with the platform's default charset.
                return new String(r, i + 2, len - 1);
            }
            i += len + 1;
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
        dest.writeInt(rssi);
        dest.writeByteArray(scanRecord);
    }

    /** Raw advertisement bytes. */
    public static class Record {
        private final byte[] bytes;

        Record(byte[] bytes) {
            this.bytes = bytes;
        }

        public byte[] getBytes() {
            return bytes;
        }
    }
}
