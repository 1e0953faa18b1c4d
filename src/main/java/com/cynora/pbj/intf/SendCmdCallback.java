/*
 * Reports whether a command was sent, with its error code, and the device status found by a check.
 */
package com.cynora.pbj.intf;

import com.cynora.pbj.config.PBJConstants;

public interface SendCmdCallback {
    public void onSend(boolean success, int errCode);
    public void onStatusChecked(PBJConstants.DEVICE_STATUS status);
}
