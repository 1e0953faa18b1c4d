/*
 * Reports firmware update progress, then either failure with an error code or success.
 */
package com.cynora.pbj.intf;

public interface OtaUpdateCallback {
    public void onUpdateProgressChanged(int progress);

    public void onUpdateFailure(int errCode);

    public void onUpdateSuccess();
}
