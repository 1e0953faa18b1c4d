/*
 * Checks and decodes frames received over BLE and forwards the decoded values. onReceive accepts a
 * buffer that starts with 0x69 and reads byte 1 as a length L. It keeps the first L + 2 bytes and
 * passes them on only when the low byte of the sum of bytes 1 through L - 1 equals byte L.
 * dispatchFrame then picks a handler by the function code in byte 4, but only when the frame's
 * last byte is an end marker. Each handler reads fixed byte offsets, mostly from byte 5 on, and
 * reports to the BleManager2 singleton or to the OperationListener given to the constructor.
 */
package com.cynora.pbj.bluetooth;

import com.cynora.pbj.bean.BaseArgInfo;
import com.cynora.pbj.bean.DataInfo;
import com.cynora.pbj.bluetooth.callback.OperationListener;
import com.cynora.pbj.bluetooth.protocol.BoardKeyBean;
import com.cynora.pbj.bluetooth.protocol.MotorErrorBean;
import com.cynora.pbj.bluetooth.protocol.MotorErrors;
import com.cynora.pbj.util.ByteUtils;
import com.cynora.pbj.util.Logger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协议解析主要解析ble接收的所有文档，
 */
public final class BluetoothFrameParser {

    private static final String TAG = "j";

    /**
     * Receives progress and activation results; it may be null, and each use checks for that
     * before calling it.
     */
    private OperationListener callback;

    public BluetoothFrameParser(OperationListener callback) {
        this.callback = callback;
    }

    /**
     * Passes byte 5 to the manager's mode update without any range check.
     */
    private void handleMode(List<Byte> data) {
        int modify = ByteUtils.toInt(data.get(5));
        BleManager2.getInstance().updateMode(modify);
    }

    /**
     * Bytes 2 and 3 select the source: 1 and 1 give MCB, 0 and 1 give MODULE, and anything else
     * stays UNKNOWN. The frame must reach at least byte 17; a shorter one throws
     * IndexOutOfBoundsException, which dispatchFrame catches, so nothing is handed to the manager.
     */
    private void parseDeviceInfo(List<Byte> data) {
        DeviceState.SourceType source = DeviceState.SourceType.UNKNOWN;
        if (data.get(2) == 1 && data.get(3) == 1) {
            source = DeviceState.SourceType.MCB;
        } else if (data.get(2) == 0 && data.get(3) == 1) {
            source = DeviceState.SourceType.MODULE;
        }
        int maxSpeed = ByteUtils.toInt(data.get(5));
        int maxIncline = ByteUtils.toInt(data.get(6));
        int canMaxIncline = ByteUtils.toInt(data.get(7));
        // Vendor and machine IDs are single bytes rendered as hex text.
        String vendorId = String.format(Locale.getDefault(), "%s", ByteUtils.toHexString((int) data.get(8)));
        String machineId = String.format(Locale.getDefault(), "%s", ByteUtils.toHexString((int) data.get(9)));
        // Bytes 10 to 15 form a six-part serial number, each byte as hex, joined by colons.
        String bleSerialNo = String.format(Locale.getDefault(), "%s:%s:%s:%s:%s:%s", ByteUtils.toHexString((int) data.get(10)), ByteUtils.toHexString((int) data.get(11)), ByteUtils.toHexString((int) data.get(12)), ByteUtils.toHexString((int) data.get(13)), ByteUtils.toHexString((int) data.get(14)), ByteUtils.toHexString((int) data.get(15)));
        int versionMajor = ByteUtils.toInt(data.get(16));
        int versionMinor = ByteUtils.toInt(data.get(17));
        BaseArgInfo baseArgInfo = new BaseArgInfo.Builder(maxSpeed, maxIncline, canMaxIncline)
                .withVendorId(vendorId)
                .withMachineId(machineId)
                .withMajorVersion(versionMajor)
                .withMinorVersion(versionMinor)
                .withBleSerialNo(bleSerialNo).build();
        BleManager2.getInstance().setBaseArgInfo(baseArgInfo, source);
    }

    /**
     * Reports byte 5 as a board key only when it lies in 0 to 9; other values are dropped without
     * notice.
     */
    private void handleLevel(List<Byte> data) {
        try {
            int level = ByteUtils.toInt(data.get(5));
            if (level < 0 || level > 9) {
                return;
            }
            BoardKeyBean bean = new BoardKeyBean();
            bean.setKey(level);
            BleManager2.getInstance().onBoardKey(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes one running-data frame. Two-byte values are big-endian, high byte first: bytes 7 and
     * 8 holding 0x01 and 0x2C give a running time of 1 * 256 + 44 = 300.
     */
    private void parseDataFrame(List<Byte> src) {
        BleManager2 manager = BleManager2.getInstance();
        if (manager == null) {
            return;
        }

        int totalLen = ByteUtils.toInt(src.get(1));
        // Byte 5 holds speed in tenths, so 35 becomes 3.5.
        float speed = ((float) ByteUtils.toInt(src.get(5))) / 10;

        int incline = ByteUtils.toInt(src.get(6));
        int runningTime = (ByteUtils.toInt(src.get(7)) * 256) + ByteUtils.toInt(src.get(8));
        int distance = (ByteUtils.toInt(src.get(9)) * 256) + ByteUtils.toInt(src.get(10));
        int steps = (ByteUtils.toInt(src.get(11)) * 256) + ByteUtils.toInt(src.get(12));
        int heartRate = ByteUtils.toInt(src.get(13));
        // A negative heart rate from byte 13 is reported as 0.
        if (heartRate < 0) {
            heartRate = 0;
        }
        BigDecimal decimal;
        // When L is 0x0F, byte 14 is the last value byte. A nonzero value there replaces the
        // heart rate from byte 13, and calories come from steps / 20 (steps 130 give 6.5). Longer
        // frames carry 16-bit calories in bytes 14..15 in tenths (300 gives 30.0).
        if (totalLen == 0x0F) {
            int shortFrameHeartRate = ByteUtils.toInt(src.get(14));
            if (shortFrameHeartRate < 0) {
                shortFrameHeartRate = 0;
            }
            if (shortFrameHeartRate != 0) {
                heartRate = shortFrameHeartRate;
            }
            decimal = new BigDecimal((float) steps / 20);
        } else {
            int calorieTenths = (ByteUtils.toInt(src.get(14)) * 256) + ByteUtils.toInt(src.get(15));
            decimal = new BigDecimal(calorieTenths * 0.1f);
        }
        // Calorie and speed are both rounded half up to one decimal through BigDecimal, so a float
        // such as 3.2999999 comes back as 3.3.
        float calorie = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        float setSpeed = new BigDecimal(speed).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        // An exception from the manager's handling is printed and swallowed here.
        try {
            manager.onRunData(new DataInfo(setSpeed, incline, runningTime, distance, heartRate, steps, calorie));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Byte 5 is the fault code and byte 6 its status. Codes 0x18 and 0x88 set a type only when the
     * status is 1; with another status, and for any code not listed, no type is set. The status is
     * set and the event is delivered in every case.
     */
    private void parseFaultCode(List<Byte> mDatas) {
        BleManager2 manager = BleManager2.getInstance();
        if (manager == null) {
            return;
        }
        MotorErrorBean bean = new MotorErrorBean();
        int status = ByteUtils.toInt(mDatas.get(6));
        int errorCode = ByteUtils.toInt(mDatas.get(5));
        switch (errorCode) {
            case 0x01:
                bean.setType(MotorErrors.ErrorCode.NO_SIGNAL.ordinal());
                break;
            case 0x02:
                bean.setType(MotorErrors.ErrorCode.OVER_FLOW.ordinal());
                break;
            case 0x04:
                bean.setType(MotorErrors.ErrorCode.OVER_VOLTAGE.ordinal());
                break;
            case 0x08:
                bean.setType(MotorErrors.ErrorCode.OVER_LOAD.ordinal());
                break;
            case 0x10:
                bean.setType(MotorErrors.ErrorCode.PHASE_LOSS.ordinal());
                break;
            case 0x18:
                if (status == 1) {
                    bean.setType(MotorErrors.ErrorCode.CURRENT_SENSOR_U.ordinal());
                }
                break;
            case 0x20:
                bean.setType(MotorErrors.ErrorCode.ANTI_DUMP_SWITCH_ACTION.ordinal());
                break;
            case 0x40:
                bean.setType(MotorErrors.ErrorCode.INCLINE_ERROR.ordinal());
                break;
            case 0x81:
                bean.setType(MotorErrors.ErrorCode.MULTIPLE_START.ordinal());
                break;
            case 0x80:
                bean.setType(MotorErrors.ErrorCode.OVER_HEATED.ordinal());
                break;
            case 0x88:
                if (status == 1) {
                    bean.setType(MotorErrors.ErrorCode.CURRENT_SENSOR_W.ordinal());
                }
                break;
        }
        bean.setStatus(status);
        manager.onDeviceEvent(bean);
    }

    /**
     * Forwards byte 5 to the listener's onProgress; without a listener the frame has no effect.
     */
    private void handleStateReply(List<Byte> data) {
        try {
            int state = ByteUtils.toInt(data.get(5));
            if (callback != null) {
                callback.onProgress(state);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bytes 5 and 6 are passed as hour and minute without range checks.
     */
    private void handleTimeUpdate(List<Byte> data) {
        BleManager2 manager = BleManager2.getInstance();
        if (manager == null) {
            return;
        }
        try {
            int hour = ByteUtils.toInt(data.get(5));
            int minute = ByteUtils.toInt(data.get(6));
            manager.onTimeUpdate(hour, minute);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any nonzero byte 5 marks the device activated and zero marks it not activated. The listener
     * gets the same flag with true as the third argument, where handleActiveStatus passes false.
     */
    private void handleLoginToken(List<Byte> data) {
        BleManager2 manager = BleManager2.getInstance();
        if (manager == null) {
            return;
        }
        try {
            int program = ByteUtils.toInt(data.get(5));
            manager.setActivated(program != 0x00);
            if (callback != null) {
                callback.onResult(program != 0x00, null, true);
            }
            Logger.log("wbj", "parseLoginToken.........." + program);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike handleLoginToken, a zero byte 5 only reports failure and leaves the manager's
     * activation flag untouched; a nonzero value sets the flag and reports success.
     */
    private void handleActiveStatus(List<Byte> data) {
        BleManager2 manager = BleManager2.getInstance();
        if (manager == null) {
            return;
        }
        try {
            int program = ByteUtils.toInt(data.get(5));
            if (program == 0) {
                if (callback != null) {
                    callback.onResult(false, null, false);
                }
            } else {

                manager.setActivated(true);

                if (callback != null) {

                    callback.onResult(true, null, false);
                }

            }

            Logger.log("wbj", "parseActiveStatusResponse.........." + program);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Buffers of two bytes or fewer, or not starting with 0x69, are ignored. Example with L =
     * 0x0F: payloadLen is 17, bytes 1 to 14 are summed, byte 15 must equal the sum's low byte, and
     * byte 16 is the end marker that dispatchFrame checks. Bytes beyond payloadLen are ignored.
     */
    public void onReceive(byte[] data) {
        if (data == null || data.length <= 0 || data.length <= 2) {
            return;
        }
        if (data[0] == 0x69) {    // 协议正确的情况下
            List<Byte> frameData = new ArrayList<>();
            boolean lengthValid = true;
            int payloadLen = (data[1] & 0xff) + 2;
            // A buffer shorter than the declared length is dropped entirely, even though the copy
            // below still runs.
            if (data.length < payloadLen) {
                lengthValid = false;
            }
            for (byte b : data) {
                frameData.add(b);
                if (frameData.size() == payloadLen) {
                    break;
                }
            }
            if (lengthValid) {
                int sum = 0;
                // Bytes are added as signed values, which leaves the low eight bits compared below
                // unchanged.
                for (int i = 0; i < data.length; i++) {
                    if (i < payloadLen - 2) {
                        if (i > 0) {
                            sum += data[i];
                        }
                    } else {
                        break;
                    }
                }
                if ((sum & 0xff) == (frameData.get(payloadLen - 2) & 0xff)) {
                    dispatchFrame(frameData);
                }
                frameData.clear();
            }
        }
    }

    /**
     * Requires more than five bytes so that byte 5, which every handler reads, exists. An unknown
     * function code is ignored. Handlers work on a copy, and any exception they throw, such as an
     * index past the end of a short frame, is printed and swallowed.
     */
    private void dispatchFrame(List<Byte> frameData) {
        if (frameData == null || frameData.size() <= 5) {
            return;
        }
        List<Byte> dstData = new ArrayList<>();
        dstData.addAll(frameData);
        try {
            int f = ByteUtils.toInt(dstData.get(4));
            JSONObject jsonObject = new JSONObject();
            switch (f) {
                case 0x12:
                    if (isEndMarker(dstData.get(dstData.size() - 1))) {
                        handleMode(dstData);
                    }
                    break;
                case 0x84:  // 获取跑步机信息，MCB或者电机
                    if (isEndMarker(dstData.get(dstData.size() - 1))) {
                        parseDeviceInfo(dstData);
                    }
                    break;
                case 0x87:
                    if (isEndMarker(dstData.get(dstData.size() - 1))) {
                        handleLevel(dstData);
                    }
                    break;
                case 0x86:
                    if (isEndMarker(dstData.get(dstData.size() - 1))) {
                        parseDataFrame(dstData);
                    }
                    break;
                case 0x89:
                    if (isEndMarker(dstData.get(dstData.size() - 1))) {
                        parseFaultCode(dstData);
                    }
                    break;
                case 0x8E:
                    if (isEndMarker(dstData.get(dstData.size() - 1))) {
                        handleStateReply(dstData);
                    }
                    break;
                case 0x8B:
                    if (isEndMarker(dstData.get(dstData.size() - 1))) {
                        int state = ByteUtils.toInt(dstData.get(5));
                        try {
                            jsonObject.put("arg_set_reply", state);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 0x96:
                    if (isEndMarker(dstData.get(dstData.size() - 1))) {
                        handleActiveStatus(dstData);
                    }
                    break;
                case 0x90:
                    if (isEndMarker(dstData.get(dstData.size() - 1))) {
                        handleTimeUpdate(dstData);
                    }
                    break;
                case 0x91:
                    if (isEndMarker(dstData.get(dstData.size() - 1))) {
                        handleLoginToken(dstData);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dstData.clear();
        }
    }

    /**
     * Accepts exactly two values, 67 and 69, as the closing byte of a frame.
     */
    private boolean isEndMarker(byte data) {
        return data == 67 || data == 69;
    }
}
