/*
 * Renders a map of service UUIDs to bytes as {uuid=[1, 2], ...}, with "null" for a missing map and
 * "{}" for an empty one.
 */
package com.cynora.pbj.bluetooth;

import android.os.ParcelUuid;

import java.util.Arrays;
import java.util.Map;

/**
 * Service data of a scan record as text, for logs.
 */
final class ServiceDataFormatter {

    static String format(Map<ParcelUuid, byte[]> data) {
        if (data == null) {
            return "null";
        }
        if (data.isEmpty()) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<ParcelUuid, byte[]> e : data.entrySet()) {
            // A length above 1 means an entry is already written after the opening brace.
            if (sb.length() > 1) {
                sb.append(", ");
            }
            sb.append(e.getKey()).append('=').append(Arrays.toString(e.getValue()));
        }
        return sb.append('}').toString();
    }
}
