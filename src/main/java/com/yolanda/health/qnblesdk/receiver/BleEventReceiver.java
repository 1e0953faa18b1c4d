/*
 * Routes Bluetooth connection broadcasts for up to two bound devices to a
 * QNBleConnectionChangeListener. onReceive reads the action and the device address extra, and
 * compares the address with the first device and then the second. It calls the listener method for
 * whichever device matches, and most branches also write a coarse state number into the shared
 * ConnectionStateHolder singleton. When a connection goes idle, any pending firmware-upgrade
 * result callback held in CallbackManager is failed and cleared. Until setDevice or
 * setSecondDevice has given at least one device, every broadcast is logged and dropped.
 */
package com.yolanda.health.qnblesdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dravanex.qnble.utils.QNLogUtils;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.listener.QNBleConnectionChangeListener;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.manager.CallbackManager;
import com.yolanda.health.qnblesdk.out.QNBleDevice;
import com.yolanda.health.qnblesdk.state.ConnectionStateHolder;

/**
 * 蓝牙广播监听
 * 传递给外层的回调QN???Listener 或者 QN???Callback
 */
public class BleEventReceiver extends BroadcastReceiver {

    /**
     * Called without a null check in onReceive, so the constructor needs a non-null listener.
     */
    private QNBleConnectionChangeListener listener;
    private QNBleDevice device;
    private QNBleDevice secondDevice;
    /**
     * Per-device state codes written below: 0 for idle or disconnecting (-1), 1 for connected or
     * device-state events, 2 for connecting or services found, 3 for disconnecting (3) or error, 4
     * for wrist state 9.
     */
    private int deviceState;
    private int secondDeviceState;

    public BleEventReceiver(QNBleConnectionChangeListener listener) {
        this.listener = listener;
    }

    public void setDevice(QNBleDevice device) {
        this.device = device;
    }

    public void setSecondDevice(QNBleDevice secondDevice) {
        this.secondDevice = secondDevice;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        if (device == null && secondDevice == null) {
            QNLogUtils.logAndWrite("BleEventReceiver", "当前绑定的设备为null");
            return;
        }
        // Only the first device's code is reset for each broadcast, so it reflects just the latest
        // event; secondDeviceState keeps its last value until a branch for the second device
        // writes it.
        deviceState = 0;
        String action = intent.getAction();
        switch (action) {
            case "com.dravanex.ble.BROADCAST_CONNECTION_STATE":
                int connectionState = intent.getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 0);
                String mac = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                // A missing or empty address ends handling before any listener call or
                // ConnectionStateHolder update.
                if (TextUtils.isEmpty(mac)) return;
                switch (connectionState) {
                    // Unlike case 3, this code reports disconnecting without touching
                    // ConnectionStateHolder. The first device is checked before the second, so if
                    // both share a MAC only the first gets the callback.
                    case -1: // STATE_DISCONNECTING
                        if (device != null && device.getMac().equals(mac)) {
                            deviceState = 0;
                            listener.onDisconnecting(device);
                        } else if (secondDevice != null && secondDevice.getMac().equals(mac)) {
                            secondDeviceState = 0;
                            listener.onDisconnecting(secondDevice);
                        }
                        return;
                    case 0: // STATE_CONNECTION_IDLE
                        if (device != null && device.getMac().equals(mac)) {
                            deviceState = 0;
                            listener.onDisconnected(device);
                        } else if (secondDevice != null && secondDevice.getMac().equals(mac)) {
                            secondDeviceState = 0;
                            listener.onDisconnected(secondDevice);
                        }
                        // The shared state is reset to 0 even when the address matched neither
                        // bound device.
                        ConnectionStateHolder.getInstance().setState(0);
                        // 连接断开时, 未完成的固件升级按失败回调
                        QNResultCallback DFUCallback = CallbackManager.getInstance().getDfuResultCallback();
                        // The callback is cleared after reporting failure, so a later disconnect
                        // or a Bluetooth switch-off cannot report the same upgrade twice.
                        if (DFUCallback != null) {
                            DFUCallback.onResult(CheckStatus.ERROR_DFU_FAIL.getCode(), CheckStatus.ERROR_DFU_FAIL.getMsg());
                            CallbackManager.getInstance().setDfuResultCallback((QNResultCallback) null);
                        }
                        return;
                    case 1: // STATE_CONNECTION_CONNECTED
                        if (device != null && device.getMac().equals(mac)) {
                            deviceState = 1;
                            listener.onConnected(device);
                        } else if (secondDevice != null && secondDevice.getMac().equals(mac)) {
                            secondDeviceState = 1;
                            listener.onConnected(secondDevice);
                        }
                        ConnectionStateHolder.getInstance().setState(1);
                        return;
                    // All three branches set ConnectionStateHolder to 2, so the shared state
                    // changes whether or not the address matched.
                    case 2: // STATE_CONNECTION_CONNECTING
                        if (device != null && device.getMac().equals(mac)) {
                            deviceState = 2;
                            listener.onConnecting(device);
                            ConnectionStateHolder.getInstance().setState(2);
                        } else if (secondDevice != null && secondDevice.getMac().equals(mac)) {
                            secondDeviceState = 2;
                            listener.onConnecting(secondDevice);
                            ConnectionStateHolder.getInstance().setState(2);
                        } else {
                            ConnectionStateHolder.getInstance().setState(2);
                        }
                        return;
                    // Reports the same listener method as -1 but stores 3 both locally and in
                    // ConnectionStateHolder.
                    case 3: // STATE_CONNECTION_DISCONNECTING
                        if (device != null && device.getMac().equals(mac)) {
                            deviceState = 3;
                            listener.onDisconnecting(device);
                        } else if (secondDevice != null && secondDevice.getMac().equals(mac)) {
                            secondDeviceState = 3;
                            listener.onDisconnecting(secondDevice);
                        }
                        ConnectionStateHolder.getInstance().setState(3);
                        return;
                    // Codes 5 to 9 skip the address match and are always reported against the
                    // first device field, with the code passed through unchanged and
                    // ConnectionStateHolder left as it was.
                    case 5:
                        deviceState = 1;
                        listener.onDeviceStateChange(device, 5);
                        break;
                    case 6:
                        deviceState = 1;
                        listener.onDeviceStateChange(device, 6);
                        break;
                    case 7:
                        deviceState = 1;
                        listener.onDeviceStateChange(device, 7);
                        break;
                    case 8:
                        deviceState = 1;
                        listener.onDeviceStateChange(device, 8);
                        break;
                    case 9:
                        deviceState = 1;
                        listener.onDeviceStateChange(device, 9);
                        break;
                    // Any other connection code falls through to the return with no callback.
                    default:
                        break;
                }
                return;
            // A finished service search stores 2 in ConnectionStateHolder, the same number used
            // for connecting.
            case "com.dravanex.ble.BROADCAST_SERVICES_DISCOVERED":
                deviceState = 2;
                String mac2 = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                if(TextUtils.isEmpty(mac2)) return;
                if(device != null && device.getMac().equals(mac2)) {
                    deviceState = 2;
                    listener.onServiceSearchComplete(device);
                } else if(secondDevice != null && secondDevice.getMac().equals(mac2)) {
                    secondDeviceState = 2;
                    listener.onServiceSearchComplete(secondDevice);
                }
                ConnectionStateHolder.getInstance().setState(2);
                return;
            case "com.dravanex.ble.BROADCAST_ERROR":
                // errorCode falls back to 0 when the extra is absent and is still forwarded. This
                // branch leaves ConnectionStateHolder unchanged.
                int errorCode = intent.getIntExtra("com.dravanex.ble.EXTRA_ERROR_CODE", 0);
                String errorMsg = intent.getStringExtra("com.dravanex.ble.EXTRA_ERROR_MESSAGE");
                String mac1 = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                if(TextUtils.isEmpty(mac1)) {
                    QNLogUtils.error("BleEventReceiver", "BROADCAST_ERROR状态时mac为：" + mac1);
                    return;
                }
                QNLogUtils.log("BleEventReceiver", "出现蓝牙错误--mac: " + mac1 + ";errorCode" + errorCode + ";msg:" + errorMsg);
                if(device != null && device.getMac().equals(mac1)) {
                    deviceState = 3;
                    listener.onConnectError(device, errorCode);
                } else if(secondDevice != null && secondDevice.getMac().equals(mac1)) {
                    secondDeviceState = 3;
                    listener.onConnectError(secondDevice, errorCode);
                }
                return;
            // A connect timeout is reported through onConnectError with the
            // ERROR_BLE_CONNECT_OVERTIME code, and no state field or holder value changes.
            case "com.dravanex.ble.BROADCAST_CONNECT_OUTTIME":
                String mac3 = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                if(TextUtils.isEmpty(mac3)) {
                    QNLogUtils.error("BleEventReceiver", "BROADCAST_CONNECT_OUTTIME状态时mac为：" + mac3);
                    return;
                }
                if(device != null && device.getMac().equals(mac3)) {
                    listener.onConnectError(device, CheckStatus.ERROR_BLE_CONNECT_OVERTIME.getCode());
                } else if(secondDevice != null && secondDevice.getMac().equals(mac3)) {
                    listener.onConnectError(secondDevice, CheckStatus.ERROR_BLE_CONNECT_OVERTIME.getCode());
                }
                return;
            // This action is also handled by WristStatusReceiver. Here only wrist state 9 is used,
            // and it is reported as state 4, with no address check.
            case "action_wrist_state":
                int state;
                state = intent.getIntExtra("extra_wrist_state", 0);
                if (state != 9) break;
                secondDeviceState = 4;
                // The second device is preferred, and the first device is used only when no second
                // device is set.
                if (secondDevice != null) {
                    listener.onDeviceStateChange(secondDevice, 4);
                } else if (device != null) {
                    listener.onDeviceStateChange(device, 4);
                }
                ConnectionStateHolder.getInstance().setState(4);
                break;
            default:
                break;
        }
    }
}
