// Stand-in for AiLink Bluetooth (pingwang): Bluetooth scanning; no scale is in reach here, so a scan finds nothing.
package com.pingwang.bluetoothlib;

import android.content.Context;

import com.pingwang.bluetoothlib.listener.OnCallbackBle;

import java.util.ArrayList;
import java.util.List;

public class AILinkBleManager {
    private static final AILinkBleManager sInstance = new AILinkBleManager();
    private final List<OnCallbackBle> mCallbacks = new ArrayList<>();

    public interface onInitListener {
        void onInitSuccess();

        void onInitFailure();
    }

    public static AILinkBleManager getInstance() {
        return sInstance;
    }

    public void init(Context context, onInitListener listener) {
        if (listener != null) {
            listener.onInitSuccess();
        }
    }

    /**
     * Scans nothing here, so no onScanning callback ever comes; the SDK scans for nearby devices.
     */
    public void startScan(long timeoutMs) {
    }

    public void stopScan() {
    }

    public void setOnCallbackBle(OnCallbackBle callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void removeOnCallbackBle(OnCallbackBle callback) {
        mCallbacks.remove(callback);
    }
}
