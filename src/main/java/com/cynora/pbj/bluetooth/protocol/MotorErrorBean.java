/*
 * Holds a motor fault report: a status plus an error type stored as a MotorErrors.ErrorCode
 * ordinal, which is NO_ERROR until setType is called.
 */
package com.cynora.pbj.bluetooth.protocol;

/**
 * description:电机故障代码
 */
public class MotorErrorBean {

    /**
     * status : 00
     * type : 0000
     */

    private int status;
    private int type = MotorErrors.ErrorCode.NO_ERROR.ordinal();


    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "MotorErrorBean{" +
                "status='" + status + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    public MotorErrorBean() {
    }
}
