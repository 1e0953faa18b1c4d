/*
 * Holds the latest running data and device details, and turns user actions into CmdInfo commands.
 * The device status is a static field, so setStatus on any instance changes what every instance
 * reads, and reset leaves it alone. buildCommand uses the current data and status to fill in speed
 * and incline. It keeps a remembered speed between action 3 calls and clamps values against limits
 * from BleManager2's base parameters.
 */
package com.cynora.pbj.bluetooth;

import com.cynora.pbj.bean.BaseArgInfo;
import com.cynora.pbj.bean.CmdModel;
import com.cynora.pbj.bean.DataInfo;
import com.cynora.pbj.bluetooth.protocol.CmdInfo;
import com.cynora.pbj.config.PBJConstants;

public class DeviceState {
    private static PBJConstants.DEVICE_STATUS status = PBJConstants.DEVICE_STATUS.UNKNOWN;
    private DataInfo info;
    /**
     * Speed in tenths, saved by an action 3 call with mode 2 and reused by the next start; 0 means
     * no saved speed.
     */
    private int savedSpeed = 0;
    private int presetMode = 0;
    private int presetModeValue = 0;
    private SourceType source = SourceType.UNKNOWN;
    private int versionMajor;
    private int versionMinor;

    public boolean isStopped() {
        return status == PBJConstants.DEVICE_STATUS.STOPPED;
    }

    public boolean isPaused() {
        return status == PBJConstants.DEVICE_STATUS.PAUSED;
    }

    public DataInfo getInfo() {
        return info;
    }

    /**
     * Clears per-instance state only; the shared status keeps its value. Both versions become -1,
     * so getVersionCode then returns -1.
     */
    public void reset() {
        info = null;
        presetMode = 0;
        presetModeValue = 0;
        savedSpeed = 0;
        source = SourceType.UNKNOWN;
        versionMajor = -1;
        versionMinor = -1;
    }

    public SourceType getSource() {
        return source;
    }

    /**
     * Combines the parts as major * 100 + minor, so 1 and 5 give 105. Before any reset or
     * setVersion, both fields are 0 and the result is 0.
     */
    public int getVersionCode() {
        if (versionMajor < 0 || versionMinor < 0) {
            return -1;
        }
        return versionMajor * 100 + versionMinor;
    }

    public void setInfo(DataInfo info) {
        this.info = info;
    }

    public void setStatus(PBJConstants.DEVICE_STATUS status) {
        DeviceState.status = status;
    }

    public void setSource(SourceType source) {
        this.source = source;
    }

    public void setVersion(int versionMajor, int versionMinor) {
        this.versionMajor = versionMajor;
        this.versionMinor = versionMinor;
    }

    /**
     * Returns null for actions other than 3, 4 and 5 and for rejected data. Speed is in tenths and
     * defaults to 10 with incline 0; the current data (speed 3.5 becomes 35) is used only when
     * data exists and the status is not STOPPED.
     */
    public CmdInfo buildCommand(int action, Object data) {
        int speed = 10;
        int incline = 0;
        if (info != null && status != PBJConstants.DEVICE_STATUS.STOPPED) {
            speed = (int) (info.getSpeed() * 10);
            incline = info.getIncline();
        }
        CmdInfo cmd = null;
        int isStart = 0;
        int countdown = 0;
        switch (action) {
            case 3:
                // Preset mode and value are cleared on every action 3 call, including calls that
                // then return null.
                presetMode = 0;
                presetModeValue = 0;
                int mode = 0;
                CmdModel cmdModel = null;
                // A CmdModel carries the mode as its value plus a countdown; a bare Integer is the
                // mode itself.
                if (data instanceof CmdModel) {
                    cmdModel = (CmdModel) data;
                    data = cmdModel.getValue();
                }
                if (data instanceof Integer) {
                    mode = (Integer) data;
                    if (mode < 1 || mode > 3) {
                        return null;
                    }
                    if (mode == 1) {    //开始
                        countdown = 3;
                        if (cmdModel != null) {
                            countdown = cmdModel.getCountDown();
                        }
                        // A countdown above 15 rejects the start; with a bare Integer the
                        // countdown stays 3.
                        if (countdown > 15) {
                            return null;
                        }
                        // A positive saved speed is resumed with the current incline.
                        if (savedSpeed > 0) {
                            speed = savedSpeed;
                        } else {
                            // no remembered speed: start from the minimum speed on a flat belt
                            speed = 10;
                            incline = 0;
                        }
                        isStart = 1;
                    } else if (mode == 3) {    //结束
                        savedSpeed = 0;
                        isStart = 3;
                    } else if (mode == 2) { //停止
                        if (info != null) {
                            // Saves the current speed in tenths for the next start, so 3.5 gives
                            // 35, or saves 10 when there is no data.
                            savedSpeed = (int) (info.getSpeed() * 10);
                        } else {
                            savedSpeed = 10;
                        }
                        isStart = 4;
                    } else {
                        isStart = 0;
                    }
                } else {
                    // A value that is not an Integer still yields a command, with mode 0 and
                    // running status 0.
                    isStart = 0;
                }
                cmd = new CmdInfo.Builder(speed, incline, mode)
                        .setCountDown(countdown)
                        .setMode(presetMode)
                        .setModeValue(presetModeValue)
                        .setRunningStatus(isStart)
                        .build();
                break;
            case 4:
                // The speed limit comes from the device parameters, or is 200 without them, and is
                // compared directly with the speed in tenths.
                BaseArgInfo argInfo = BleManager2.getInstance().getBaseArg();
                int maxSpeed = 200;
                if (argInfo != null) {
                    maxSpeed = argInfo.getMaxSpeed();
                }
                // Strings and Floats are scaled by 10 and truncated ("3.5" gives 35); an Integer
                // counts whole units (3 gives 30). Other types and unparsable strings return null.
                if (data instanceof String) {
                    float fSpeed = 1.0f;
                    try {
                        fSpeed = Float.parseFloat((String) data);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                    speed = (int) (fSpeed * 10);
                } else if (data instanceof Float) {
                    speed = (int) ((Float) data * 10);
                } else if (data instanceof Integer) {
                    speed = (Integer) data * 10;
                } else {
                    return null;
                }
                // The result is clamped to the range from 10 to the limit; incline stays at its
                // current value.
                if (speed < 10) {
                    speed = 10;
                } else if (speed > maxSpeed) {
                    speed = maxSpeed;
                }
                cmd = new CmdInfo.Builder(speed, incline, 0)
                        .setCountDown(countdown)
                        .setMode(presetMode)
                        .setModeValue(presetModeValue)
                        .setRunningStatus(isStart)
                        .build();
                break;
            case 5:
                argInfo = BleManager2.getInstance().getBaseArg();
                // The incline limit comes from the device parameters, or is 20 without them.
                int maxIncline = 20;
                if (argInfo != null) {
                    maxIncline = argInfo.getMaxIncline();
                }
                // An Integer is clamped to the range from 0 to the limit. Any other data keeps the
                // current incline and still builds a command, unlike action 4.
                if (data instanceof Integer) {
                    incline = (Integer) data;
                    if (incline < 0) {
                        incline = 0;
                    } else if (incline > maxIncline) {
                        incline = maxIncline;
                    }
                }
                cmd = new CmdInfo.Builder(speed, incline, 0)
                        .setCountDown(countdown)
                        .setMode(presetMode)
                        .setModeValue(presetModeValue)
                        .setRunningStatus(isStart)
                        .build();
                break;
        }
        return cmd;
    }

    /**
     * BluetoothFrameParser derives MCB or MODULE from bytes 2 and 3 of a device information frame
     * and uses UNKNOWN otherwise.
     */
    public enum SourceType {
        UNKNOWN,
        MCB, MODULE
    }
}
