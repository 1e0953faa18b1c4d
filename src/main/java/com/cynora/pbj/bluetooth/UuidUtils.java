/*
 * Turns a 2, 4 or 16-byte little-endian UUID from an advertisement into a ParcelUuid, and throws
 * IllegalArgumentException for any other length.
 */
package com.cynora.pbj.bluetooth;

import android.os.ParcelUuid;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

/**
 * UUIDs from advertisement bytes (little endian): 16 and 32-bit ones sit in the Bluetooth base
 * UUID.
 */
final class UuidUtils {

    private static final long BASE_LSB = 0x800000805F9B34FBL;
    private static final long BASE_MSB_LOW = 0x1000L;

    static ParcelUuid parseUuidFrom(byte[] bytes) {
        int length = bytes.length;
        if (length == 16) {
            ByteBuffer buf = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            // Bytes 0 to 7, read little-endian, become the low half and bytes 8 to 15 the high
            // half, which reverses the whole byte order.
            long lsb = buf.getLong(0);
            long msb = buf.getLong(8);
            return new ParcelUuid(new UUID(msb, lsb));
        }
        long shortUuid;
        if (length == 2) {
            shortUuid = (bytes[0] & 0xFF) | ((bytes[1] & 0xFF) << 8);
        } else if (length == 4) {
            shortUuid = (bytes[0] & 0xFFL) | ((bytes[1] & 0xFFL) << 8) | ((bytes[2] & 0xFFL) << 16) | ((bytes[3] & 0xFFL) << 24);
        } else {
            throw new IllegalArgumentException("uuid length " + length);
        }
        // The short value fills bits 32 to 63 of the base; bytes {0x0D, 0x18} give 0x180D and a
        // high half of 0x0000180D00001000.
        return new ParcelUuid(new UUID((shortUuid << 32) | BASE_MSB_LOW, BASE_LSB));
    }
}
