/*
 * Lifecycle hooks a location service calls on a wifi helper: check applicability, init on start,
 * release, and react to locate success or failure.
 */
package com.calvoria.run.backgroundlocation;

import android.content.Context;

public interface IWifiAutoCloseDelegate {
    public boolean isUseful(Context context);

    public void initOnServiceStarted(Context context);

    public void release();

    public void onLocateSuccess(Context context, boolean isForceSelf, boolean shouldOpenOwnWifi);

    public void onLocateFail(Context context, int errorCode, boolean isForceSelf, boolean shouldOpenOwnWifi);
}
