/*
 * Message pairing a boolean flag with a TreadmillDeviceInfo; the constructor stores both as given,
 * without null checks.
 */
package com.calvoria.zbase.bean.eventbus;

import com.calvoria.zbase.bean.TreadmillDeviceInfo;

public class TreadmillStateEvent {
    public boolean isCollected;
    public TreadmillDeviceInfo deviceInfo;

    public TreadmillStateEvent(boolean isCollected, TreadmillDeviceInfo deviceInfo) {
        this.isCollected = isCollected;
        this.deviceInfo = deviceInfo;
    }
}
