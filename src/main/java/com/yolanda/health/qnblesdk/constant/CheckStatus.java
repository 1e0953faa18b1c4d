/*
 * Fixed table of result outcomes that pairs each numeric code with a short English message, read
 * through getCode and getMsg. Codes fall in blocks by hundreds: 0 for success, 10xx for setup and
 * argument checks, 11xx for Bluetooth and connection, 12xx for user-profile validation, and 13xx
 * for device commands and firmware upgrade.
 */
package com.yolanda.health.qnblesdk.constant;

/**
 * Result codes reported to every QNResultCallback.
 */
public enum CheckStatus {
    /**
     * OK is the only constant with code 0.
     */
    OK(0, "success"),
    ERROR_NOT_INIT_SDK(1001, "sdk not initialised"),
    ERROR_INVALIDATE_APP_ID(1002, "invalid app id"),
    ERROR_PACKAGE_NAME(1003, "package name not allowed"),
    ERROR_FIRST_DATA_FILE_URI(1004, "init file path error"),
    ERROR_INIT_FILE(1005, "init file content error"),
    ERROR_ILLEGAL_ARGUMENT(1006, "illegal argument"),
    ERROR_BLUETOOTH_UNSUPPORTED(1101, "bluetooth le not supported"),
    ERROR_BLUETOOTH_CLOSED(1102, "bluetooth closed"),
    ERROR_LOCATION_PERMISSION(1103, "no location permission"),
    ERROR_MISS_DISCOVERY_LISTENER(1104, "discovery listener not set"),
    ERROR_MISS_DATA_LISTENER(1105, "data listener not set"),
    ERROR_START_SERVICE_BACKGROUND(1106, "service could not start"),
    ERROR_CONNECT_WHEN_CONNECTING(1107, "already connecting"),
    ERROR_CONNECT_WHEN_HAS_CONNECTED(1108, "already connected"),
    ERROR_BLE_CONNECT_OVERTIME(1109, "connect timed out"),
    ERROR_BLE_UNBIND_DEVICE(1110, "device not bound"),
    ERROR_USER_ID_EMPTY(1201, "user id empty"),
    ERROR_USER_HEIGHT(1202, "user height out of range"),
    ERROR_USER_GENDER(1203, "user gender error"),
    ERROR_USER_BIRTHDAY(1204, "user birthday error"),
    ERROR_USER_ATHLETE_TYPE(1205, "athlete type error"),
    ERROR_USER_SHAPE_GOAL_TYPE(1206, "shape and goal not supported"),
    ERROR_DEVICE_UNCONNECTED_DEVICE(1301, "device not connected"),
    ERROR_DEVICE_SEND_CMD_FAIL(1302, "command send failed"),
    ERROR_DEVICE_RESPONSE_OVERTIME(1303, "device response timed out"),
    ERROR_FIRMWARE_FILE_FAIL(1304, "firmware file error"),
    ERROR_DFU_FAIL(1305, "firmware upgrade failed");

    /**
     * The enum has no lookup from an int back to a constant, so code that holds only a received
     * number must compare it against getCode.
     */
    private final int code;
    private final String msg;

    CheckStatus(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
