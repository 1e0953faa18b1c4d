package com.cynora.pbj.bluetooth;

import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Represents a scan record from Bluetooth LE scan.
 */
public final class ScanRecord {

    private final List<ParcelUuid> serviceUuids;

    private final Map<ParcelUuid, byte[]> serviceData;

    private final int advertiseFlags;

    private final int txPowerLevel;

    private final String deviceName;

    // Raw bytes of scan record.
    private final byte[] rawBytes;
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Parse scan record bytes to {@link ScanRecord}.
     *
     * @param scanRecord The scan record of Bluetooth LE advertisement and response.
     * @return a {@link ScanRecord} object, or null if scanRecord is null or cannot be parsed.
     */
    public static ScanRecord parse(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }

        int currentPos = 0;
        int advertiseFlag = -1;
        List<ParcelUuid> serviceUuids = new ArrayList<ParcelUuid>();
        String deviceName = null;
        int txPowerLevel = Integer.MIN_VALUE;

        Map<ParcelUuid, byte[]> serviceData = new ArrayMap<ParcelUuid, byte[]>();
        String deviceId = null;
        try {
            while (currentPos < scanRecord.length) {
                // length is unsigned int.
                int length = scanRecord[currentPos++] & 0xFF;
                if (length == 0) {
                    break;
                }
                // Note the length includes the length of the field type itself.
                int dataLength = length - 1;
                // fieldType is unsigned int.
                int fieldType = scanRecord[currentPos++] & 0xFF;
                switch (fieldType) {
                    case 0xFF://manufacturer data: "HD_" prefix followed by the device id
                        if(length!=16){
                            return null;
                        }

                        byte[] serviceDataUuid = extractBytes(scanRecord, currentPos, 3);
                        String serviceUUID = new String(serviceDataUuid);
                        if(TextUtils.isEmpty(serviceUUID)||!serviceUUID.equals("HD_")){
                            return null;
                        }
                        byte[] idData = extractBytes(scanRecord, currentPos + 3,
                                dataLength - 3);
                        deviceId=new String(idData);
                        break;
                    case 0x16://service data, 16-bit uuid
                    case 0x20://service data, 32-bit uuid
                    case 0x21://service data, 128-bit uuid
                        int dataUuidLength = (fieldType == 0x20) ? 4 : (fieldType == 0x21) ? 16 : 2;
                        byte[] serviceDataUuidBytes = extractBytes(scanRecord, currentPos, dataUuidLength);
                        ParcelUuid dataUuid = UuidUtils.parseUuidFrom(serviceDataUuidBytes);
                        byte[] dataValue = extractBytes(scanRecord, currentPos + dataUuidLength,
                                dataLength - dataUuidLength);
                        serviceData.put(dataUuid, dataValue);
                        break;
                    case 0x01://flags
                        advertiseFlag = scanRecord[currentPos] & 0xFF;
                        break;
                    case 0x2://incomplete list of 16-bit uuids
                    case 0x3://complete list of 16-bit uuids
                        parseServiceUuid(scanRecord, currentPos, dataLength,
                                2, serviceUuids);
                        break;
                    case 0x4://incomplete list of 32-bit uuids
                    case 0x5://complete list of 32-bit uuids
                        parseServiceUuid(scanRecord, currentPos, dataLength,
                                4, serviceUuids);
                        break;
                    case 0x6://incomplete list of 128-bit uuids
                    case 0x7://complete list of 128-bit uuids
                        parseServiceUuid(scanRecord, currentPos, dataLength,
                                16, serviceUuids);
                        break;
                    case 0x8://short local name
                    case 0x9://complete local name
                        deviceName = new String(
                                extractBytes(scanRecord, currentPos, dataLength));
                        break;
                    case 0xA://tx power level
                        txPowerLevel = scanRecord[currentPos];
                        break;

                    default:
                        break;

                }


                // Move the pointer to the beginning of next field.
                currentPos += dataLength;
            }

            if (serviceUuids.isEmpty()) {
                serviceUuids = null;
            }
            return new ScanRecord(serviceUuids, deviceId,serviceData, advertiseFlag, txPowerLevel, deviceName,
                    scanRecord);
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder();
            builder.append("unable to parse scan record: " + Arrays.toString(scanRecord));

            return null;
        }
    }

    // Parse service UUIDs.
    private static int parseServiceUuid(byte[] scanRecord, int currentPos, int dataLength,
                                        int uuidLength, List<ParcelUuid> serviceUuids) {
        while (dataLength > 0) {
            byte[] uuidBytes = extractBytes(scanRecord, currentPos,
                    uuidLength);
            serviceUuids.add(UuidUtils.parseUuidFrom(uuidBytes));
            dataLength -= uuidLength;
            currentPos += uuidLength;
        }
        return currentPos;
    }

    private ScanRecord(List<ParcelUuid> serviceUuids, String id, Map<ParcelUuid, byte[]> serviceData,
                        int advertiseFlags, int txPowerLevel,
                        String localName, byte[] bytes) {
        this.serviceUuids = serviceUuids;
        this.deviceId = id;
        this.serviceData = serviceData;
        this.deviceName = localName;
        this.advertiseFlags = advertiseFlags;
        this.txPowerLevel = txPowerLevel;
        this.rawBytes = bytes;
    }

    @Override
    public String toString() {
        return "ScanRecord [mAdvertiseFlags=" + advertiseFlags + ", mServiceUuids="
                + serviceUuids + ", id=" + deviceId
                + ", mServiceData="
                + ServiceDataFormatter.format
                (serviceData) + ", mTxPowerLevel=" + txPowerLevel + ", mDeviceName="
                + deviceName + "]";
    }

  
    // Helper method to extract bytes from byte array.
    private static byte[] extractBytes(byte[] scanRecord, int start, int length) {
        byte[] bytes = new byte[length];
        System.arraycopy(scanRecord, start, bytes, 0, length);
        return bytes;
    }
}
