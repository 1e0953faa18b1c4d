/*
 * Holds the Bluetooth UUID used to read the scale's battery level.
 */
package com.dravanex.scale.constant;

import java.util.UUID;

public class BleConst {
    /** Standard battery level characteristic. */
    public static final UUID UUID_BATTERY_INFO_READER = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
}
