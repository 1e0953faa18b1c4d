/*
 * Process-wide holder for one WristInfo: getWristInfo returns null until setWristInfo runs, and
 * each call replaces the stored value.
 */
package com.dravanex.wrist.utils;

import com.dravanex.wrist.model.WristInfo;

/**
 * Last device info the band reported.
 */
public class WristInfoManager {

    private static final WristInfoManager INSTANCE = new WristInfoManager();
    private WristInfo wristInfo;

    public static WristInfoManager getInstance() {
        return INSTANCE;
    }

    public WristInfo getWristInfo() {
        return wristInfo;
    }

    public void setWristInfo(WristInfo wristInfo) {
        this.wristInfo = wristInfo;
    }
}
