/*
 * Reacts to the system Bluetooth adapter switching off. When ACTION_STATE_CHANGED carries
 * STATE_OFF or STATE_TURNING_OFF, it resets ConnectionStateHolder to 0, fails and clears any
 * pending firmware-upgrade callback, and reports each bound device as disconnected. It shares the
 * ConnectionStateHolder and CallbackManager singletons with BleEventReceiver, so either receiver
 * can settle a pending upgrade.
 */
package com.yolanda.health.qnblesdk.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravanex.qnble.utils.QNLogUtils;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.listener.QNBleConnectionChangeListener;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.manager.CallbackManager;
import com.yolanda.health.qnblesdk.out.QNBleDevice;
import com.yolanda.health.qnblesdk.state.ConnectionStateHolder;

/**
 * 蓝牙开关广播监听
 * 传递给外层的回调QN???Listener 或者 QN???Callback
 */
public class BleSwitchEventReceiver extends BroadcastReceiver {

    private QNBleConnectionChangeListener listener;

    public void setSecondDevice(QNBleDevice secondDevice) {
        this.secondDevice = secondDevice;
    }

    public void setDevice(QNBleDevice device) {
        this.device = device;
    }

    private QNBleDevice device;
    private QNBleDevice secondDevice;

    public BleSwitchEventReceiver(QNBleConnectionChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // At least one device must be set, or the broadcast is logged and ignored.
        if (secondDevice == null && device == null) {
            QNLogUtils.logAndWrite("BleSwitchEventReceiver", "当前绑定的设备为null");
            return;
        }
        String action = intent.getAction();
        switch (action) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // 处理蓝牙开关广播
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                // Both states trigger handling. If TURNING_OFF and then OFF both arrive,
                // onDisconnected fires twice per device, but the upgrade callback fails only once
                // because it is cleared on the first pass.
                if(state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_TURNING_OFF) {
                    ConnectionStateHolder.getInstance().setState(0);
                    QNResultCallback DFUCallback = CallbackManager.getInstance().getDfuResultCallback();
                    if(DFUCallback != null) {
                        DFUCallback.onResult(CheckStatus.ERROR_DFU_FAIL.getCode(), CheckStatus.ERROR_DFU_FAIL.getMsg());
                        CallbackManager.getInstance().setDfuResultCallback((QNResultCallback) null);
                    }
                    // Each bound device gets its own onDisconnected call, the first device before
                    // the second.
                    if(listener != null) {
                        if(device != null) {
                            listener.onDisconnected(device);
                        }
                        if(secondDevice != null) {
                            listener.onDisconnected(secondDevice);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
