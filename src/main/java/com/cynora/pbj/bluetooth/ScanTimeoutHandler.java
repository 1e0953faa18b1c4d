/*
 * Ends the shared manager's scan when message 100 from setScanning arrives; returning false leaves
 * the message unconsumed for the Handler.
 */
package com.cynora.pbj.bluetooth;

import android.os.Handler;
import android.os.Message;

public class ScanTimeoutHandler implements Handler.Callback {

    @Override
    public boolean handleMessage(Message msg) {
        final BleManager2 bleManager2 = BleManager2.getInstance();
        // 扫描超时
        if (100 == msg.what) {
            bleManager2.setScanning(false);
        }
        return false;
    }
}
