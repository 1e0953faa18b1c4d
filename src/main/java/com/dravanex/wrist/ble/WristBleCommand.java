/*
 * Holds one queued BLE write: the raw bytes, and a type number that selects the target
 * characteristic; setters return this for chaining.
 */
package com.dravanex.wrist.ble;

public class WristBleCommand {
    private byte[] data;

    public int getType() {
        return type;
    }

    public WristBleCommand setType(int type) {
        this.type = type;
        return this;
    }

    private int type;

    public byte[] getData() {
        return data;
    }

    public WristBleCommand setData(byte[] data) {
        this.data = data;
        return this;
    }

}
