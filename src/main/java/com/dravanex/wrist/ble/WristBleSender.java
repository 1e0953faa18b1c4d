package com.dravanex.wrist.ble;

/**
 * Writes frames to the band.
 */
public interface WristBleSender {
    /**
     * @param uuid characteristic to write
     * @return whether the write was started or queued
     */
    boolean sendData(byte[] data, String uuid);

    default boolean writeCmd(byte[] data, String uuid) {
        return sendData(data, uuid);
    }
}
