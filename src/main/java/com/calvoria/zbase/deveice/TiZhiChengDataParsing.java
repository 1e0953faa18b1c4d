package com.calvoria.zbase.deveice;

/**
 * 体脂秤广播数据解析. Reads a manufacturer-data frame of at least 15 bytes:
 * [0] type (0xC0), [1] group id, [2] version, [3] mcu id, [6] antenna, [7] rssi,
 * [8] weight status (1 = stable), [9] impedance status, [10-11] weight in 0.01 kg,
 * [12-13] impedance, [14] reserved; multi-byte values are big-endian.
 */
public class TiZhiChengDataParsing {

    private OnBroadcastDataParsing mOnBroadcastDataParsing;

    public TiZhiChengDataParsing(OnBroadcastDataParsing onBroadcastDataParsing) {
        mOnBroadcastDataParsing = onBroadcastDataParsing;
    }

    public void dataParsing(byte[] data) {
        if (data == null || data.length < 15 || mOnBroadcastDataParsing == null) {
            return;
        }
        int type = data[0] & 0xff;
        int groupID = data[1] & 0xff;
        int version = data[2] & 0xff;
        int mcuID = data[3] & 0xff;
        int weightStatus = data[8] & 0xff;
        int impedanceStatus = data[9] & 0xff;
        int rawWeight = ((data[10] & 0xff) << 8) | (data[11] & 0xff);
        int impedance = ((data[12] & 0xff) << 8) | (data[13] & 0xff);
        int reserved = data[14] & 0xff;
        mOnBroadcastDataParsing.getWeightData(type, groupID, version, mcuID, weightStatus, impedanceStatus,
                rawWeight, impedance, reserved);
    }

    public interface OnBroadcastDataParsing {
        void getWeightData(int type, int groupID, int version, int mcuID, int weightStatus, int impedanceStatus,
                           int rawWeight, int impedance, int reserved);
    }
}
