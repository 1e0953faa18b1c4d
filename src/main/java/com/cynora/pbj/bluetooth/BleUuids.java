/*
 * Constants for the GATT service, characteristic and descriptor UUIDs used by this package, each a
 * 16-bit short value placed on the Bluetooth base UUID.
 */
package com.cynora.pbj.bluetooth;

import java.util.UUID;

public class BleUuids {
    public static final UUID HEART_RATE_SERVICE = UUID.fromString(
        "0000180d-0000-1000-8000-00805f9b34fb");
    /**
     * Standard Client Characteristic Configuration descriptor (0x2902); a client writes it to turn
     * notifications or indications on.
     */
    public static final UUID CLIENT_CONFIG = UUID.fromString(
            "00002902-0000-1000-8000-00805f9b34fb");
    public static final UUID HEART_RATE_MEASUREMENT = UUID.fromString(
            "00002a37-0000-1000-8000-00805f9b34fb");

    /**
     * Two vendor-range groups follow, each a service with two characteristics whose short values
     * sit next to the service's (D8, D9, DA).
     */
    public static final UUID FFD8_SERVICE = UUID.fromString(
            "0000ffd8-0000-1000-8000-00805f9b34fb");
    public static final UUID FFDA_CHARACTERISTIC = UUID.fromString(
            "0000ffda-0000-1000-8000-00805f9b34fb");
    public static final UUID FFD9_CHARACTERISTIC = UUID.fromString(
            "0000ffd9-0000-1000-8000-00805f9b34fb");

    public static final UUID EED8_SERVICE = UUID.fromString(
            "0000eed8-0000-1000-8000-00805f9b34fb");
    public static final UUID EEDA_CHARACTERISTIC = UUID.fromString(
            "0000eeda-0000-1000-8000-00805f9b34fb");
    public static final UUID EED9_CHARACTERISTIC = UUID.fromString(
            "0000eed9-0000-1000-8000-00805f9b34fb");

}
