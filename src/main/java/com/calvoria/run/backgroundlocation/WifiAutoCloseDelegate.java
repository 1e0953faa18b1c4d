/*
 * Holds a high-performance Wi-Fi lock for the background location service. isUseful reports
 * whether Wi-Fi is on. initOnServiceStarted creates and acquires the lock once, and release frees
 * it so that a later start can take a new one. The locate callbacks only log.
 */
package com.calvoria.run.backgroundlocation;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.calvoria.zbase.utils.WillLogger;

/**
 * Keeps Wi-Fi from being switched off while the screen is off, since Wi-Fi scans help the
 * location fixes, until the service is destroyed; it applies only when Wi-Fi is on.
 */
public class WifiAutoCloseDelegate implements IWifiAutoCloseDelegate {
    /**
     * Null when no lock has been created; initOnServiceStarted sets it and release clears it.
     */
    private WifiManager.WifiLock mWifiLock;

    @Override
    public boolean isUseful(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    @Override
    public void initOnServiceStarted(Context context) {
        // A repeated start keeps the existing lock instead of acquiring another.
        if (mWifiLock != null) {
            return;
        }
        // A missing manager or a failed acquire is caught and logged; the field may then hold a
        // lock that is not held, which release handles through isHeld.
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            mWifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "will_location");
            mWifiLock.acquire();
        } catch (Exception e) {
            WillLogger.e("后台定位wifi", e.getMessage() + "");
        }
    }

    @Override
    public void release() {
        // Releasing a lock that is not held throws, hence the isHeld check.
        if (mWifiLock != null && mWifiLock.isHeld()) {
            mWifiLock.release();
        }
        mWifiLock = null;
    }

    @Override
    public void onLocateSuccess(Context context, boolean isForceSelf, boolean shouldOpenOwnWifi) {
        WillLogger.d("后台定位wifi", "定位成功");
    }

    @Override
    public void onLocateFail(Context context, int errorCode, boolean isForceSelf, boolean shouldOpenOwnWifi) {
        WillLogger.d("后台定位wifi", "定位失败 " + errorCode);
    }
}
