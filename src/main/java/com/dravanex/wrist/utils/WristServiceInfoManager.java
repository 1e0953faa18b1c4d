/*
 * Process-wide holder for one WristServiceInfo; it is null until the app calls
 * setWristServiceInfo, and a later call replaces the earlier value.
 */
package com.dravanex.wrist.utils;

import com.dravanex.wrist.model.WristServiceInfo;

/**
 * Text of the band service notification, set by the app.
 */
public class WristServiceInfoManager {

    private static final WristServiceInfoManager INSTANCE = new WristServiceInfoManager();
    private WristServiceInfo wristServiceInfo;

    public static WristServiceInfoManager getInstance() {
        return INSTANCE;
    }

    public WristServiceInfo getWristServiceInfo() {
        return wristServiceInfo;
    }

    public void setWristServiceInfo(WristServiceInfo wristServiceInfo) {
        this.wristServiceInfo = wristServiceInfo;
    }
}
