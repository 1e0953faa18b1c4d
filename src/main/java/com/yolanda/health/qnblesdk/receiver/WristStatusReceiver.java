/*
 * Delivers wrist command results and firmware-upgrade progress to callbacks held in the
 * CallbackManager singleton. A command result is passed to the stored result callback once and
 * then cleared, but only when its command type equals the type CallbackManager holds. OTA progress
 * goes straight to the progress callback. OTA completion reports OK to the upgrade result callback
 * and clears it. The other receivers fail that same callback on disconnect or switch-off, so
 * whichever event comes first settles it.
 */
package com.yolanda.health.qnblesdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dravanex.qnble.utils.QNLogUtils;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.listener.QNDfuProgressCallback;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.manager.CallbackManager;
import com.yolanda.health.qnblesdk.manager.CheckStatusMapper;
import com.yolanda.health.qnblesdk.out.QNBleDevice;

/**
 * 蓝牙指令返回值, 以及 OTA 进度监听
 */
public class WristStatusReceiver extends BroadcastReceiver {

    private QNBleDevice device;

    public WristStatusReceiver(QNBleDevice device) {
        this.device = device;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            QNLogUtils.error("WristStatusReceiver", "获取的action为空");
            return;
        }
        if (action.equals("action_wrist_state")) {
            intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
            int type = intent.getIntExtra("extra_wrist_cmd_type", 0);
            int state = intent.getIntExtra("extra_wrist_state", 0);
            // Both extras default to 0, so a broadcast missing either one is dropped. This also
            // skips BleEventReceiver's wrist-state broadcasts that carry no command type.
            if (type == 0 || state == 0) return;
            QNResultCallback callback = CallbackManager.getInstance().getWristResultCallback();
            if (callback == null) {
                QNLogUtils.error("WristStatusReceiver", "返回手环错误状态信息时callback == null");
                return;
            }
            // When the type does not match, the callback is kept for a later broadcast with the
            // right type.
            if (type == CallbackManager.getInstance().getWristCmdType()) {
                // The raw wrist state is turned into a CheckStatus code and message before being
                // reported.
                CheckStatus status = CheckStatusMapper.fromWristState(state);
                callback.onResult(status.getCode(), status.getMsg());
                CallbackManager.getInstance().setWristResultCallback((QNResultCallback) null);
            }
        } else if (action.equals("ACTION_OTA_PROGRESS")) {
            // Progress falls back to 0 when the extra is absent. The progress callback is never
            // cleared here, so it can receive many updates.
            int value = intent.getIntExtra("EXTRA_OTA_PROGRESS_INT", 0);
            QNDfuProgressCallback progressCallback = CallbackManager.getInstance().getDfuProgressCallback();
            if (progressCallback != null) {
                progressCallback.onResult(value);
            }
        } else if (action.equals("ACTION_OTA_COMPLETE")) {
            QNResultCallback callback = CallbackManager.getInstance().getDfuResultCallback();
            if (callback != null) {
                //升级成功
                callback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                // Clearing the callback stops a later disconnect from reporting this finished
                // upgrade as a failure.
                CallbackManager.getInstance().setDfuResultCallback((QNResultCallback) null);
            }
        }
    }
}
