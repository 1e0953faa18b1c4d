/*
 * Scan listener for each found device and the end of discovery, plus inherited result reporting.
 */
package com.cynora.pbj.intf;

import com.cynora.pbj.bean.DeviceInfo;

public interface DiscoveredCallback extends OperationCallback {
    void onFound(DeviceInfo deviceInfo);
    void onDiscoveryFinished();
}
