/*
 * Reports the latest firmware version string, or an error code on failure.
 */
package com.cynora.pbj.intf;

public interface GetLatestFirmwareCallback {
    public void onSuccess(String version);
    public void onFaiure(int errCode);
}
