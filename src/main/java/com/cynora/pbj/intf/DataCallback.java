/*
 * Receives data pushed from the device: board key presses, the run status on connect, later status
 * changes given as old and new state, run data, base arguments and heart-rate values.
 */
package com.cynora.pbj.intf;

import com.cynora.pbj.bean.BaseArgInfo;
import com.cynora.pbj.bean.DataInfo;
import com.cynora.pbj.config.PBJConstants;

public interface DataCallback {

    public abstract void onBoardKeyReceived(int keyCode);
    public abstract void onRunStatusReceivedWhenConnected(PBJConstants.DEVICE_STATUS status); // 启动时立即返回状态  其他时机通过onRunStatusReceived返回状态
    public abstract void onRunStatusReceived(PBJConstants.DEVICE_STATUS oldStatus, PBJConstants.DEVICE_STATUS newStatus);
    public abstract void onRunDataReceived(DataInfo dataInfo);
    public abstract void onBaseArgReceived(BaseArgInfo argInfo);
    public abstract void onHeartRateReceived(int val);
}
