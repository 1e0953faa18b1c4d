/*
 * Gets one high-accuracy location fix with an address from the AMap location client. The client is
 * created on the first request and kept for later ones.
 */
package com.calvoria.zbase.utils;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One accurate location fix for the run tabs (GPS signal and weather).
 */
public class RunFragmentLocationUtils {

    private AMapLocationClient mClient;

    public void requestLocation(AMapLocationListener listener) {
        try {
            // The client and its options are set up once; later calls reuse them and only change
            // the listener.
            if (mClient == null) {
                mClient = new AMapLocationClient(AppUtils.getApp());
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // A once-only request stops by itself after the first fix.
                option.setOnceLocation(true);
                option.setNeedAddress(true);
                mClient.setLocationOption(option);
            }
            // The new listener replaces the previous one before the request starts.
            mClient.setLocationListener(listener);
            mClient.startLocation();
        } catch (Exception e) {
            // Any failure, for example while creating the client, is logged and no fix is
            // delivered.
            WillLogger.e("RunFragmentLocationUtils", e.toString());
        }
    }

    public void unRegistListener(AMapLocationListener listener) {
        if (mClient != null) {
            // Unregisters the listener and stops the client, which stays ready for the next
            // request.
            mClient.unRegisterLocationListener(listener);
            mClient.stopLocation();
        }
    }
}
