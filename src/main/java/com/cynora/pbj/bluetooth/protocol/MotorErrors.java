/*
 * Lists motor fault kinds; MotorErrorBean stores them by ordinal, so reordering the constants
 * changes their numeric codes.
 */
package com.cynora.pbj.bluetooth.protocol;

public class MotorErrors {
    public enum ErrorCode {
        NO_ERROR,
        NO_SIGNAL,
        OVER_FLOW,
        OVER_VOLTAGE,
        OVER_LOAD,
        PHASE_LOSS,
        ANTI_DUMP_SWITCH_ACTION,
        INCLINE_ERROR,
        OVER_HEATED,
        MULTIPLE_START,
        CURRENT_SENSOR_U,
        CURRENT_SENSOR_W
    }
}
