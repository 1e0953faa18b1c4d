// Stand-in for AiLink Bluetooth (pingwang): scan results.
package com.pingwang.bluetoothlib.listener;

import com.pingwang.bluetoothlib.bean.BleValueBean;

public interface OnCallbackBle {
    default void onScanning(BleValueBean bean) {
    }
}
