package com.dravanex.scale.protocol;

/**
 * Frames written to a connected scale: "cmd length scaleType payload... checksum", where length
 * counts the whole frame and the checksum is the low byte of the sum of the bytes before it.
 * Times are seconds since 2000-01-01 (UTC+8), low byte first.
 */
public class CommandBuilder {

    private static final long TIME_BASE = 946656000L;

    public static byte[] buildCommand(int cmd, int scaleType, int... args) {
        byte[] frame = new byte[args.length + 4];
        frame[0] = (byte) cmd;
        frame[1] = (byte) frame.length;
        frame[2] = (byte) scaleType;
        for (int i = 0; i < args.length; i++) {
            frame[3 + i] = (byte) args[i];
        }
        int sum = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            sum += frame[i] & 0xFF;
        }
        frame[frame.length - 1] = (byte) sum;
        return frame;
    }

    /** Tells the scale its result was received (code 16 locks the reading). */
    public static byte[] buildConfirmCommand(int scaleType, int code) {
        return buildCommand(0x1F, scaleType, code);
    }

    public static byte[] buildReadyCommand(int scaleType) {
        return buildCommand(0x24, scaleType, 1);
    }

    /** Current time, and the time of the last sync so the scale sends only newer stored records. */
    public static byte[] buildTimeCommand(int scaleType, long lastSyncTime) {
        long now = System.currentTimeMillis() / 1000 - TIME_BASE;
        long last = lastSyncTime <= 0 ? 0 : lastSyncTime / 1000 - TIME_BASE;
        return buildCommand(0x20, scaleType, (int) now, (int) (now >> 8), (int) (now >> 16), (int) (now >> 24),
                (int) last, (int) (last >> 8), (int) (last >> 16), (int) (last >> 24));
    }

    public static byte[] buildModelMacCommand(int scaleType, String mac, long lastSyncTime) {
        byte[] m = macBytes(mac);
        return buildCommand(0x42, scaleType, m[0], m[1], m[2], m[3], m[4], m[5]);
    }

    /**
     * Model data: flags (bit0 multi-user, bit1 32-bit time, bit2 heart rate), model, max, min and
     * overload weight (2 bytes each, high first), battery type.
     */
    public static byte[] buildModelInfoCommand(boolean multiUser, int scaleType, String mac, boolean isTime32,
                                               long lastSyncTime, int internalModel, int maxWeight, int minWeight,
                                               int overWeight, int batteryType, int heartRateFlag) {
        int flags = (multiUser ? 1 : 0) | (isTime32 ? 2 : 0) | (heartRateFlag != 0 ? 4 : 0);
        return buildCommand(0x40, scaleType, flags, internalModel >> 8, internalModel, maxWeight >> 8, maxWeight,
                minWeight >> 8, minWeight, overWeight >> 8, overWeight, batteryType);
    }

    private static byte[] macBytes(String mac) {
        byte[] out = new byte[6];
        String[] parts = mac == null ? new String[0] : mac.split(":");
        for (int i = 0; i < 6 && i < parts.length; i++) {
            out[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return out;
    }
}
