/*
 * Shared constants for the device layer, grouped in nested types: a device run-state enum, integer
 * error codes, board key codes and command codes.
 */
package com.cynora.pbj.config;

public class PBJConstants {

    /**
     * Run states passed to DataCallback and SendCmdCallback; the declared order sets each
     * constant's ordinal, with UNKNOWN first.
     */
    public enum DEVICE_STATUS{
        /**
         * 未知状态
         * */
        UNKNOWN,

        /**
         * 空闲变速机
         * */
        STOPPED,

        /**
         * 运动变速机
         * */
        RUNNING,

        /**
         * 暂停变速机
         * */
        PAUSED,

        /**
         * 停止变速机
         * */
        HALT,

        /**
         * 倒计时
         *
         * */
        COUNT_DOWN,

        /**
         * 减速中
         *
         * */
        DECELERATING,

        /**
         * 异常
         *
         * */
        FAULT,

        /**
         * 锁定
         * */
        FORBIDDEN,

        /**
         * 调节坡度  刹车
         * */
        INCLINE_STUDY
    }

    /**
     * The codes are not contiguous: 1–12 cover specific failures, while ERR_UNKNOWN, ERR_CONFIG
     * and ERR_VARIFY sit at 100–102, and every value is distinct.
     */
    public static class ErrCode{
        public static final int ERR_UNKNOWN            = 100;
        public static final int ERR_BLE_DISABLED       = 1;
        public static final int ERR_NO_DEVICE          = 2;
        public static final int ERR_ARGUMENTS          = 3;
        public static final int ERR_CMD_NOT_SUPPORTED  = 4;
        public static final int ERR_NO_PERMISSIONS     = 5;
        public static final int ERR_TIMEOUT            = 6;
        public static final int ERR_QUEUE_LOCK         = 7;
        public static final int ERR_CONNECT_EXCEPTION  = 8;
        public static final int ERR_BLE_SCANNING       = 9;
        public static final int ERR_GET_LASTEST_VERSION = 10;
        public static final int ERR_NO_DEV_TYPE         = 11;
        public static final int ERR_OTHER               = 12;
        public static final int ERR_CONFIG              = 101;
        public static final int ERR_VARIFY              = 102;
    }

    /**
     * The key codes form the contiguous range 0x0A–0x13, ten values with no gaps.
     */
    public static class BoardKeyCode{
        public static final int KEY_START          = 0x0A;
        public static final int KEY_STOP           = 0x0B;
        public static final int KEY_PAUSE          = 0x0C;
        public static final int KEY_SPEED_ADD      = 0x0D;
        public static final int KEY_SPEED_DEL      = 0x0E;
        public static final int KEY_INCLINE_ADD    = 0x0F;
        public static final int KEY_INCLINE_DEL    = 0x10;
        public static final int KEY_ESTOP          = 0x11;
        public static final int KEY_PROGRAM        = 0x12;
        public static final int KEY_MODE           = 0x13;

    }

    /**
     * The command codes run contiguously from 0x01 to 0x08, one distinct value per command.
     */
    public static class Cmd {
        public static final int CMD_GET_BASE_PARAMS               = 0x01;
        public static final int CMD_SET_NAME                      = 0x02;
        public static final int CMD_CONTROL_STATE                 = 0x03;
        public static final int CMD_ADJUST_SPEED                  = 0x04;
        public static final int CMD_ADJUST_INCLINE                = 0x05;
        public static final int CMD_SET_MODE                      = 0x06;
        public static final int CMD_GET_RUN_STATUS                = 0x07;
        public static final int CMD_UPDATE_OTA                    = 0x08;

    }

}
