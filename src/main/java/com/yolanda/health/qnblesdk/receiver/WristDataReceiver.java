/*
 * Turns decoded wrist-band broadcasts into SDK callbacks. Each Intent with action
 * action_decode_data carries an integer command type and a parcelable list of decoded payloads,
 * and onReceive switches on that type. Request-style commands look up a pending callback in the
 * CallbackManager singleton, map the first payload or every payload through CheckStatusMapper, and
 * deliver the result with a status code and message. Most of them then clear that slot, so a later
 * broadcast of the same type finds nothing waiting. Event-style commands (find phone, take photo,
 * sport status, hang up) go to the band event listener together with the device given to
 * setDevice. The device field also decides which commands are handled at all: while it is null,
 * only the command types listed in the disconnect check get through.
 */
package com.yolanda.health.qnblesdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.model.WristInfo;
import com.dravanex.wrist.model.response.BaseResponseData;
import com.dravanex.wrist.model.response.BindPhoneInfo;
import com.dravanex.wrist.model.response.NoBindInfoData;
import com.dravanex.wrist.model.response.WristBindStatusData;
import com.dravanex.wrist.model.response.WristCancelBindResult;
import com.dravanex.wrist.model.response.WristHealthData;
import com.dravanex.wrist.model.response.WristRealData;
import com.dravanex.wrist.model.response.WristSportData;
import com.dravanex.wrist.model.response.WristSportStatusData;
import com.dravanex.wrist.model.response.WristUnbindResult;
import com.yolanda.health.qnblesdk.bean.QNBandInfo;
import com.yolanda.health.qnblesdk.bean.QNExercise;
import com.yolanda.health.qnblesdk.bean.QNExerciseData;
import com.yolanda.health.qnblesdk.bean.QNHeartRate;
import com.yolanda.health.qnblesdk.bean.QNRealTimeData;
import com.yolanda.health.qnblesdk.bean.QNSleep;
import com.yolanda.health.qnblesdk.bean.QNSport;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.manager.CallbackManager;
import com.yolanda.health.qnblesdk.manager.CheckStatusMapper;
import com.yolanda.health.qnblesdk.listener.QNBandEventListener;
import com.yolanda.health.qnblesdk.listener.QNBindResultCallback;
import com.yolanda.health.qnblesdk.listener.QNObjCallback;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.out.QNBleDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * A BroadcastReceiver whose only state is one mutable device reference. Nothing in this class
 * registers the receiver or picks the device. It reacts only to incoming broadcasts and to
 * setDevice, so everything below depends on setDevice having been called with the connected device
 * before band-initiated events arrive.
 */
public class WristDataReceiver extends BroadcastReceiver {

    /**
     * Passed unchanged to every band event listener call, and used as the connection gate at the
     * start of onReceive. A null value means the receiver treats the band as disconnected, and
     * most command types are dropped.
     */
    private QNBleDevice device;

    /**
     * Setting null puts the receiver into the disconnected mode checked in onReceive. Setting a
     * device makes every command type eligible again. The same reference is later handed to
     * listener callbacks as-is.
     */
    public void setDevice(QNBleDevice device) {
        this.device = device;
    }

    /**
     * Filters each broadcast before dispatch: the intent and its action must be present, the
     * action must equal action_decode_data, and the command type must be non-zero and allowed for
     * the current connection state. Any other action string is ignored silently, while a missing
     * or empty action is logged as an error first.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is dropped without any log, unlike an empty action below.
        if (intent == null) return;
        String action = intent.getAction();
        // TextUtils.isEmpty is true for both a null and a zero-length action, so both cases end
        // here with an error log.
        if (TextUtils.isEmpty(action)) {
            QNLogUtils.error("WristDataReceiver", "获取的action为空");
            return;
        }

        // Only this one action is handled. Every other action falls through to the end of the
        // method with no effect. Calling equals on action is fine because the check above already
        // ruled out null.
        if (action.equals("action_decode_data")) {
            // getIntExtra returns the default 0 when the extra is absent, so 0 also stands for "no
            // command type". The value is logged before it is checked.
            int cmdType = intent.getIntExtra("extra_wrist_cmd_type", 0);
            QNLogUtils.log("WristDataReceiver", "获取手环信息：" + cmdType);
            // Returning here keeps a missing command type away from both the disconnect check and
            // the switch.
            if (cmdType == 0) {
                return;
            }

            // 这些指令在断开连接后仍然处理
            if (device == null
                    && cmdType != 1004
                    && cmdType != 1005
                    && cmdType != 1017
                    && cmdType != 1018
                    && cmdType != 1019
                    && cmdType != 1021
                    && cmdType != 1020
                    && cmdType != 1022
                    && cmdType != 1023
                    && cmdType != 1024
                    && cmdType != 1025
                    && cmdType != 1026
                    && cmdType != 1027
                    && cmdType != 1029
                    && cmdType != 1028
                    && cmdType != 1030
                    && cmdType != 1031
                    && cmdType != 1032
            ) {
                // Reached only when device is null and cmdType is not one of the listed values.
                // For example, cmdType 2012 arriving while disconnected is logged here and
                // dropped, so the listener calls below that pass device get the value that was
                // non-null at this check. A pending callback for a dropped command, such as the
                // real-time data callback of 1011, is not cleared here and stays registered in
                // CallbackManager.
                QNLogUtils.error("WristDataReceiver", "获取数据时已经断开连接");
                return;
            }

            // There is no default branch. Command types without a case, including 1004 and 1005
            // which pass the disconnect check, end the method with no further action. Some cases
            // use return instead of break; nothing follows the switch, so both leave onReceive the
            // same way.
            switch (cmdType) {
                // 获取固件信息
                case 1001:
                    // Every case reads its payload from the extra_decode_data key. The element
                    // class depends on cmdType and is checked only by the cast, so each cast
                    // assumes the sender put the matching class in the list for that command.
                    ArrayList<Parcelable> fwList = intent.getParcelableArrayListExtra("extra_decode_data");
                    // Firmware info is taken from the first element only. A null or empty list
                    // leaves the pending band-info callback in place for a later broadcast.
                    if (fwList != null && fwList.size() > 0) {
                        // The band-info slot is also read by the unbind notice chain in case 1013,
                        // which can end it with an error instead of data.
                        QNObjCallback<QNBandInfo> qnObjCallback = CallbackManager.getInstance().getBandInfoCallback();
                        if (qnObjCallback != null) {
                            // Whatever CheckStatusMapper.toBandInfo returns for the WristInfo
                            // element is passed on without a null check, always together with
                            // CheckStatus.OK.
                            final QNBandInfo qnBandInfo = CheckStatusMapper.toBandInfo((WristInfo) fwList.get(0));
                            CheckStatus status = CheckStatus.OK;
                            qnObjCallback.onResult(qnBandInfo, status.getCode(), status.getMsg());
                            // Clearing after delivery makes the callback one-shot: a second
                            // firmware broadcast finds no callback and does nothing. The slot is
                            // reset only after onResult returns, so a new band-info callback
                            // registered from inside onResult is overwritten here.
                            CallbackManager.getInstance().setBandInfoCallback(null);
                        }
                    }
                    break;
                // 获取Mac
                case 1002:
                    // The MAC reply is only logged. No callback receives it and no state changes.
                    ArrayList<Parcelable> macList = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (macList != null && macList.size() > 0) {
                        QNLogUtils.log("WristDataReceiver", "获取手环mac：" + macList.get(0));
                    }
                    break;

                // 设备未绑定，按顺序通知第一个等待中的回调
                case 1013: {
                    // Only the first element is inspected, and none of its fields are read. Its
                    // presence alone triggers the unbound-device error notice.
                    ArrayList<Parcelable> noBindInfo = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (noBindInfo.isEmpty()) {
                        return;
                    }
                    // A null first element ends the method without notifying any callback.
                    NoBindInfoData noBindInfoData = (NoBindInfoData) noBindInfo.get(0);
                    if (noBindInfoData == null) {
                        return;
                    }

                    // All slots are read up front, before any slot is cleared, so the chain below
                    // works on one snapshot of CallbackManager. The checking order follows the
                    // else-if chain, not this read order. For example, userInfoCallback is read
                    // second but is checked only after every object and list callback.
                    QNResultCallback syncTimeCallback = CallbackManager.getInstance().getSyncTimeCallback();
                    QNResultCallback userInfoCallback = CallbackManager.getInstance().getUserInfoCallback();
                    QNResultCallback alarmCallback = CallbackManager.getInstance().getAlarmCallback();
                    QNResultCallback goalCallback = CallbackManager.getInstance().getGoalCallback();
                    QNResultCallback metricsCallback = CallbackManager.getInstance().getMetricsCallback();

                    QNResultCallback sitRemindCallback = CallbackManager.getInstance().getSitRemindCallback();
                    QNResultCallback heartRateMonitorCallback = CallbackManager.getInstance().getHeartRateMonitorCallback();
                    QNResultCallback handRecognizeCallback = CallbackManager.getInstance().getHandRecognizeCallback();
                    QNResultCallback thirdRemindCallback = CallbackManager.getInstance().getThirdRemindCallback();
                    QNResultCallback cameraModeCallback = CallbackManager.getInstance().getCameraModeCallback();
                    QNResultCallback heartRateObserveCallback = CallbackManager.getInstance().getHeartRateObserveCallback();
                    QNResultCallback languageCallback = CallbackManager.getInstance().getLanguageCallback();
                    QNResultCallback disturbModeCallback = CallbackManager.getInstance().getDisturbModeCallback();
                    QNResultCallback screenCallback = CallbackManager.getInstance().getScreenCallback();
                    QNResultCallback sportTypeCallback = CallbackManager.getInstance().getSportTypeCallback();
                    QNResultCallback weatherCallback = CallbackManager.getInstance().getWeatherCallback();
                    QNResultCallback messagePushCallback = CallbackManager.getInstance().getMessagePushCallback();
                    QNResultCallback rebootCallback = CallbackManager.getInstance().getRebootCallback();


                    // These object callbacks sit in the chain right after syncTimeCallback, ahead
                    // of every plain result callback read above except syncTime.
                    QNObjCallback<Integer> intResultCallback = CallbackManager.getInstance().getIntResultCallback();
                    QNObjCallback<Boolean> unbindCallback = CallbackManager.getInstance().getUnbindCallback();
                    QNObjCallback<QNBandInfo> bandInfoCallback = CallbackManager.getInstance().getBandInfoCallback();
                    QNObjCallback<QNRealTimeData> realTimeDataCallback = CallbackManager.getInstance().getRealTimeDataCallback();
                    QNObjCallback<QNExerciseData> exerciseDataCallback = CallbackManager.getInstance().getExerciseDataCallback();
                    QNObjCallback<QNExercise> exerciseType2Callback = CallbackManager.getInstance().getExerciseType2Callback();
                    QNObjCallback<QNExercise> exerciseType1Callback = CallbackManager.getInstance().getExerciseType1Callback();
                    QNObjCallback<QNExercise> exerciseType3Callback = CallbackManager.getInstance().getExerciseType3Callback();
                    QNObjCallback<QNExercise> exerciseType4Callback = CallbackManager.getInstance().getExerciseType4Callback();
                    QNObjCallback<QNExercise> exerciseType5Callback = CallbackManager.getInstance().getExerciseType5Callback();
                    QNObjCallback<QNSport> sportCallback = CallbackManager.getInstance().getSportCallback();
                    QNObjCallback<QNHeartRate> heartRateCallback = CallbackManager.getInstance().getHeartRateCallback();
                    QNObjCallback<QNSleep> sleepCallback = CallbackManager.getInstance().getSleepCallback();

                    QNObjCallback<List<QNExercise>> exerciseType2ListCallback = CallbackManager.getInstance().getExerciseType2ListCallback();
                    QNObjCallback<List<QNExercise>> exerciseType1ListCallback = CallbackManager.getInstance().getExerciseType1ListCallback();
                    QNObjCallback<List<QNExercise>> exerciseType3ListCallback = CallbackManager.getInstance().getExerciseType3ListCallback();
                    QNObjCallback<List<QNExercise>> exerciseType4ListCallback = CallbackManager.getInstance().getExerciseType4ListCallback();
                    QNObjCallback<List<QNExercise>> exerciseType5ListCallback = CallbackManager.getInstance().getExerciseType5ListCallback();

                    QNObjCallback<List<QNSport>> sportListCallback = CallbackManager.getInstance().getSportListCallback();
                    QNObjCallback<List<QNHeartRate>> heartRateListCallback = CallbackManager.getInstance().getHeartRateListCallback();
                    QNObjCallback<List<QNSleep>> sleepListCallback = CallbackManager.getInstance().getSleepListCallback();

                    // Worked case: syncTime is null, and both sportCallback and alarmCallback are
                    // set. The chain skips to sportCallback, which gets null data with
                    // ERROR_BLE_UNBIND_DEVICE and is cleared, while alarmCallback keeps waiting
                    // for its own reply or another 1013 broadcast. Each broadcast fails at most
                    // one callback, so N pending callbacks need at least N such broadcasts to all
                    // be failed this way.
                    if (syncTimeCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        syncTimeCallback.onResult(i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setSyncTimeCallback(null);
                    } else if (intResultCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        intResultCallback.onResult(0, i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setIntResultCallback(null);
                    } else if (unbindCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        unbindCallback.onResult(false, i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setUnbindCallback(null);
                    } else if (bandInfoCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        bandInfoCallback.onResult(null, i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setBandInfoCallback(null);
                    } else if (realTimeDataCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        realTimeDataCallback.onResult(null, i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setRealTimeDataCallback(null);
                    } else if (exerciseDataCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        exerciseDataCallback.onResult(null, i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setExerciseDataCallback(null);
                    } else if (exerciseType2Callback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        exerciseType2Callback.onResult(null, i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setExerciseType2Callback(null);
                    } else if (exerciseType1Callback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        exerciseType1Callback.onResult(null, i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setExerciseType1Callback(null);
                    } else if (exerciseType3Callback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        exerciseType3Callback.onResult(null, i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setExerciseType3Callback(null);
                    } else if (exerciseType4Callback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        exerciseType4Callback.onResult(null, i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setExerciseType4Callback(null);
                    } else if (exerciseType5Callback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        exerciseType5Callback.onResult(null, i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setExerciseType5Callback(null);
                    } else if (sportCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        sportCallback.onResult(null, i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setSportCallback(null);
                    } else if (heartRateCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        heartRateCallback.onResult(null, i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setHeartRateCallback(null);
                    } else if (sleepCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        sleepCallback.onResult(null, i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setSleepCallback(null);
                    } else if (exerciseType2ListCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        exerciseType2ListCallback.onResult(null, i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setExerciseType2ListCallback(null);
                    } else if (exerciseType1ListCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        exerciseType1ListCallback.onResult(null, i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setExerciseType1ListCallback(null);
                    } else if (exerciseType3ListCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        exerciseType3ListCallback.onResult(null, i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setExerciseType3ListCallback(null);
                    } else if (exerciseType4ListCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        exerciseType4ListCallback.onResult(null, i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setExerciseType4ListCallback(null);
                    } else if (exerciseType5ListCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        exerciseType5ListCallback.onResult(null, i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setExerciseType5ListCallback(null);
                    } else if (sportListCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        sportListCallback.onResult(null, i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setSportListCallback(null);
                    } else if (heartRateListCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        heartRateListCallback.onResult(null, i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setHeartRateListCallback(null);
                    } else if (sleepListCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        sleepListCallback.onResult(null, i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setSleepListCallback(null);
                    } else if (userInfoCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        userInfoCallback.onResult(i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setUserInfoCallback(null);
                    } else if (alarmCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        alarmCallback.onResult(i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setAlarmCallback(null);
                    } else if (goalCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        goalCallback.onResult(i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setGoalCallback(null);
                    } else if (metricsCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        metricsCallback.onResult(i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setMetricsCallback(null);
                    } else if (sitRemindCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        sitRemindCallback.onResult(i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setSitRemindCallback(null);
                    } else if (heartRateMonitorCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        heartRateMonitorCallback.onResult(i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setHeartRateMonitorCallback(null);
                    } else if (handRecognizeCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        handRecognizeCallback.onResult(i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setHandRecognizeCallback(null);
                    } else if (thirdRemindCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        thirdRemindCallback.onResult(i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setThirdRemindCallback(null);
                    } else if (cameraModeCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        cameraModeCallback.onResult(i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setCameraModeCallback(null);
                    } else if (heartRateObserveCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        heartRateObserveCallback.onResult(i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setHeartRateObserveCallback(null);
                    } else if (languageCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        languageCallback.onResult(i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setLanguageCallback(null);
                    } else if (disturbModeCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        disturbModeCallback.onResult(i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setDisturbModeCallback(null);
                    } else if (screenCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        screenCallback.onResult(i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setScreenCallback(null);
                    } else if (sportTypeCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        sportTypeCallback.onResult(i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setSportTypeCallback(null);
                    } else if (weatherCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        weatherCallback.onResult(i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setWeatherCallback(null);
                    } else if (messagePushCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        messagePushCallback.onResult(i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setMessagePushCallback(null);
                    } else if (rebootCallback != null) {
                        CheckStatus i = CheckStatus.ERROR_BLE_UNBIND_DEVICE;
                        rebootCallback.onResult(i.getCode(), i.getMsg());
                        CallbackManager.getInstance().setRebootCallback(null);
                    }

                    break;
                }

                // 请求实时数据
                case 1011:
                    // Unlike most cases, a null list is handled here: the callback is still
                    // answered, just with null data.
                    ArrayList<Parcelable> realTime = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<QNRealTimeData> secondCallback = CallbackManager.getInstance().getRealTimeDataCallback();
                    if (secondCallback != null) {
                        if (realTime != null && realTime.size() > 0) {
                            // Only the first WristRealData is mapped; any further elements are
                            // ignored.
                            final QNRealTimeData qnRealTimeData = CheckStatusMapper.toRealTimeData((WristRealData) realTime.get(0));
                            CheckStatus status = CheckStatus.OK;

                            secondCallback.onResult(qnRealTimeData, status.getCode(), status.getMsg());
                        } else {
                            // An empty or missing reply counts as success with no data, so callers
                            // must null-check the value even when the code is OK.
                            CheckStatus status = CheckStatus.OK;
                            secondCallback.onResult(null, status.getCode(), status.getMsg());
                        }
                        // The slot is cleared on both branches, so one 1011 broadcast ends the
                        // request whether or not data came back.
                        CallbackManager.getInstance().setRealTimeDataCallback(null);
                    }
                    break;
                // 查找手机
                case 2012:
                    ArrayList<Parcelable> phoneList = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (phoneList != null && phoneList.size() > 0) {
                        QNLogUtils.log("WristDataReceiver", "寻找手机");
                        // The element's own type field, not cmdType, picks start or stop. A
                        // payload typed 2012 raises onFindPhone, and any other type raises
                        // onStopFindPhone, even though both arrive under command 2012.
                        BaseResponseData baseResponseData = (BaseResponseData) phoneList.get(0);
                        // The event listener is read on every event and never cleared, unlike the
                        // one-shot request callbacks, so it keeps receiving events until something
                        // else replaces it.
                        final QNBandEventListener qnBandEventListener = CallbackManager.getInstance().getBandEventListener();
                        if (qnBandEventListener != null) {
                            if (baseResponseData.getType() == 2012) {
                                // device was non-null at the disconnect check, because 2012 is not
                                // in the list of commands allowed without a device.
                                qnBandEventListener.onFindPhone(device);
                            } else {
                                qnBandEventListener.onStopFindPhone(device);
                            }
                        }
                    }
                    break;
                // 拍照
                case 2008:
                    // The payload contents are not read. A non-empty list is enough to raise
                    // onTakePhotos.
                    ArrayList<Parcelable> takePhotoList = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (takePhotoList != null && takePhotoList.size() > 0) {
                        QNLogUtils.log("WristDataReceiver", "拍照");
                        final QNBandEventListener qnBandEventListener = CallbackManager.getInstance().getBandEventListener();
                        if (qnBandEventListener != null) {
                            qnBandEventListener.onTakePhotos(device);
                        }
                    }
                    break;
                // 切换运动模式
                case 1016:
                    ArrayList<Parcelable> switchSportLsit = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (!switchSportLsit.isEmpty()) {
                        WristSportStatusData sportStatusData = (WristSportStatusData) switchSportLsit.get(0);
                        if (sportStatusData != null) {
                            // Both raw values go through CheckStatusMapper. A converted value of 0
                            // for either the type or the status drops the event silently.
                            int type = CheckStatusMapper.convertSportType(sportStatusData.getSportType());
                            int status = CheckStatusMapper.convertSportStatus(sportStatusData.getSportStatus());
                            if (type != 0 && status != 0) {
                                final QNBandEventListener qnBandEventListener = CallbackManager.getInstance().getBandEventListener();
                                if (qnBandEventListener != null) {
                                    // The argument order is status first, then type, the reverse
                                    // of the order in which they were converted above.
                                    qnBandEventListener.onExciseStatus(status, type, device);
                                }
                            }
                        }
                    }
                    break;
                // 挂断电话
                case 1015:
                    ArrayList<Parcelable> hangupPhoneList = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (!hangupPhoneList.isEmpty()) {
                        BaseResponseData phoneData = (BaseResponseData) hangupPhoneList.get(0);
                        // A null element leaves onReceive without notifying the listener.
                        if (phoneData == null) {
                            return;
                        }
                        // Only a payload whose own type is 1015 fires onHangUpPhone. Other payload
                        // types under this command are ignored.
                        if (phoneData.getType() == 1015) {
                            final QNBandEventListener qnBandEventListener = CallbackManager.getInstance().getBandEventListener();
                            if (qnBandEventListener != null) {
                                qnBandEventListener.onHangUpPhone(device);
                            }
                        }
                    }
                    break;
                //获取健康数据
                case 1017: {
                    // 1017 is in the disconnect allow-list, so it can complete a pending request
                    // after the connection is lost. device is not used in this case.
                    ArrayList<Parcelable> healthList = intent.getParcelableArrayListExtra("extra_decode_data");
                    CheckStatus status = CheckStatus.OK;
                    QNObjCallback<QNSport> sportCallback = CallbackManager.getInstance().getSportCallback();
                    if (sportCallback != null) {
                        QNSport qnSport;
                        // The assignment inside the condition maps only the first element and
                        // sends it only when the mapper returns non-null. An empty list and a null
                        // mapping both fall to the else branch.
                        if (!healthList.isEmpty()
                                && (qnSport = CheckStatusMapper.toSport((WristHealthData) healthList.get(0))) != null) {
                            sportCallback.onResult(qnSport, status.getCode(), status.getMsg());
                        } else {
                            // The fallback still reports CheckStatus.OK, so "no data" and a
                            // successful read share the same code.
                            sportCallback.onResult(null, status.getCode(), status.getMsg());
                        }
                        // Cleared on both branches, so one broadcast always ends the pending sport
                        // request.
                        CallbackManager.getInstance().setSportCallback(null);
                    }
                    break;
                }
                case 1018: {
                    // Same shape as 1017, but maps the first element with toSleep and completes
                    // the sleep slot.
                    ArrayList<Parcelable> healthList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<QNSleep> sleepCallback = CallbackManager.getInstance().getSleepCallback();
                    if (sleepCallback != null) {
                        QNSleep qnSleep;
                        if (!healthList.isEmpty()
                                && (qnSleep = CheckStatusMapper.toSleep((WristHealthData) healthList.get(0))) != null) {
                            CheckStatus status = CheckStatus.OK;
                            sleepCallback.onResult(qnSleep, status.getCode(), status.getMsg());
                        } else {
                            CheckStatus status = CheckStatus.OK;
                            sleepCallback.onResult(null, status.getCode(), status.getMsg());
                        }
                        CallbackManager.getInstance().setSleepCallback(null);
                    }
                    break;
                }
                // Same shape again, using toHeartRate and the heart rate slot. With an empty list,
                // the callback gets null and OK.
                case 1019: {
                    ArrayList<Parcelable> healthList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<QNHeartRate> heartRateCallback = CallbackManager.getInstance().getHeartRateCallback();
                    if (heartRateCallback != null) {
                        QNHeartRate qnrate;
                        if (!healthList.isEmpty()
                                && (qnrate = CheckStatusMapper.toHeartRate((WristHealthData) healthList.get(0))) != null) {
                            CheckStatus status = CheckStatus.OK;
                            heartRateCallback.onResult(qnrate, status.getCode(), status.getMsg());
                        } else {
                            CheckStatus status = CheckStatus.OK;
                            heartRateCallback.onResult(null, status.getCode(), status.getMsg());
                        }
                        CallbackManager.getInstance().setHeartRateCallback(null);
                    }
                    break;
                }
                // 1020 pairs the type-2 exercise slot with type argument 2 for the mapper. Keep
                // the two in step when editing: 1021 to 1024 pair with 1, 3, 4 and 5 in the same
                // way, and the history commands 1028 to 1032 repeat that pairing.
                case 1020: {
                    ArrayList<Parcelable> healthList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<QNExercise> exerciseCallback = CallbackManager.getInstance().getExerciseType2Callback();
                    if (exerciseCallback != null) {
                        QNExercise qnExercise;
                        if (!healthList.isEmpty()
                                && (qnExercise = CheckStatusMapper.toExercise((WristHealthData) healthList.get(0), 2)) != null) {
                            CheckStatus status = CheckStatus.OK;
                            exerciseCallback.onResult(qnExercise, status.getCode(), status.getMsg());
                        } else {
                            CheckStatus status = CheckStatus.OK;
                            exerciseCallback.onResult(null, status.getCode(), status.getMsg());
                        }
                        CallbackManager.getInstance().setExerciseType2Callback(null);
                    }
                    break;
                }
                // 1021 uses exercise type 1 for both the slot and the mapper argument.
                case 1021: {
                    ArrayList<Parcelable> healthList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<QNExercise> exerciseCallback = CallbackManager.getInstance().getExerciseType1Callback();
                    if (exerciseCallback != null) {
                        QNExercise qnExercise;
                        if (!healthList.isEmpty()
                                && (qnExercise = CheckStatusMapper.toExercise((WristHealthData) healthList.get(0), 1)) != null) {
                            CheckStatus status = CheckStatus.OK;
                            exerciseCallback.onResult(qnExercise, status.getCode(), status.getMsg());
                        } else {
                            CheckStatus status = CheckStatus.OK;
                            exerciseCallback.onResult(null, status.getCode(), status.getMsg());
                        }
                        CallbackManager.getInstance().setExerciseType1Callback(null);
                    }
                    break;
                }
                // 1022 uses exercise type 3 for both the slot and the mapper argument.
                case 1022: {
                    ArrayList<Parcelable> healthList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<QNExercise> exerciseCallback = CallbackManager.getInstance().getExerciseType3Callback();
                    if (exerciseCallback != null) {
                        QNExercise qnExercise;
                        if (!healthList.isEmpty()
                                && (qnExercise = CheckStatusMapper.toExercise((WristHealthData) healthList.get(0), 3)) != null) {
                            CheckStatus status = CheckStatus.OK;
                            exerciseCallback.onResult(qnExercise, status.getCode(), status.getMsg());
                        } else {
                            CheckStatus status = CheckStatus.OK;
                            exerciseCallback.onResult(null, status.getCode(), status.getMsg());
                        }
                        CallbackManager.getInstance().setExerciseType3Callback(null);
                    }
                    break;
                }
                // 1023 uses exercise type 4 for both the slot and the mapper argument.
                case 1023: {
                    ArrayList<Parcelable> healthList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<QNExercise> exerciseCallback = CallbackManager.getInstance().getExerciseType4Callback();
                    if (exerciseCallback != null) {
                        QNExercise qnExercise;
                        if (!healthList.isEmpty()
                                && (qnExercise = CheckStatusMapper.toExercise((WristHealthData) healthList.get(0), 4)) != null) {
                            CheckStatus status = CheckStatus.OK;
                            exerciseCallback.onResult(qnExercise, status.getCode(), status.getMsg());
                        } else {
                            CheckStatus status = CheckStatus.OK;
                            exerciseCallback.onResult(null, status.getCode(), status.getMsg());
                        }
                        CallbackManager.getInstance().setExerciseType4Callback(null);
                    }
                    break;
                }
                // 1024 uses exercise type 5 for both the slot and the mapper argument.
                case 1024: {
                    ArrayList<Parcelable> healthList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<QNExercise> exerciseCallback = CallbackManager.getInstance().getExerciseType5Callback();
                    if (exerciseCallback != null) {
                        QNExercise qnExercise;
                        if (!healthList.isEmpty()
                                && (qnExercise = CheckStatusMapper.toExercise((WristHealthData) healthList.get(0), 5)) != null) {
                            CheckStatus status = CheckStatus.OK;
                            exerciseCallback.onResult(qnExercise, status.getCode(), status.getMsg());
                        } else {
                            CheckStatus status = CheckStatus.OK;
                            exerciseCallback.onResult(null, status.getCode(), status.getMsg());
                        }
                        CallbackManager.getInstance().setExerciseType5Callback(null);
                    }
                    break;
                }
                //获取历史健康数据
                case 1025: {
                    // The history commands 1025 to 1032 map every element of the payload instead
                    // of just the first.
                    ArrayList<Parcelable> hhealthList = intent.getParcelableArrayListExtra("extra_decode_data");
                    CheckStatus status = CheckStatus.OK;
                    QNObjCallback<List<QNSport>> sportListCallback = CallbackManager.getInstance().getSportListCallback();
                    if (sportListCallback != null) {
                        // The list is created before the empty check, so the callback always
                        // receives a non-null list, which is empty when nothing was mapped.
                        List<QNSport> list = new ArrayList<>();
                        if (!hhealthList.isEmpty()) {
                            // The double cast through raw List compiles without checks. Each
                            // element is cast to WristHealthData only when the loop reads it.
                            for (WristHealthData data : (List<WristHealthData>) (List) hhealthList) {
                                // Elements that the mapper turns into null are skipped, so the
                                // result can be shorter than the payload. For example, three
                                // entries with one unmappable give a list of two.
                                QNSport qnSport1 = CheckStatusMapper.toSport(data);
                                if (qnSport1 != null) {
                                    list.add(qnSport1);
                                }
                            }
                        }
                        // The status is OK whether the list holds entries or is empty.
                        sportListCallback.onResult(list, status.getCode(), status.getMsg());
                        CallbackManager.getInstance().setSportListCallback(null);
                    }
                    break;
                }
                // Same list building as 1025, but using toSleep and the sleep list slot.
                case 1026: {
                    ArrayList<Parcelable> hhealthList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<List<QNSleep>> sleepListCallback = CallbackManager.getInstance().getSleepListCallback();
                    if (sleepListCallback != null) {
                        List<QNSleep> list = new ArrayList<>();
                        if (!hhealthList.isEmpty()) {
                            for (WristHealthData data : (List<WristHealthData>) (List) hhealthList) {
                                QNSleep qnSleep = CheckStatusMapper.toSleep(data);
                                if (qnSleep != null) {
                                    list.add(qnSleep);
                                }
                            }
                        }
                        CheckStatus status = CheckStatus.OK;
                        sleepListCallback.onResult(list, status.getCode(), status.getMsg());
                        CallbackManager.getInstance().setSleepListCallback(null);
                    }
                    break;
                }
                // Same list building, using toHeartRate and the heart rate list slot.
                case 1027: {
                    ArrayList<Parcelable> hhealthList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<List<QNHeartRate>> heartRateListCallback = CallbackManager.getInstance().getHeartRateListCallback();
                    if (heartRateListCallback != null) {
                        List<QNHeartRate> list = new ArrayList<>();
                        if (!hhealthList.isEmpty()) {
                            for (WristHealthData data : (List<WristHealthData>) (List) hhealthList) {
                                QNHeartRate qnHeartRate = CheckStatusMapper.toHeartRate(data);
                                if (qnHeartRate != null) {
                                    list.add(qnHeartRate);
                                }
                            }
                        }
                        CheckStatus status = CheckStatus.OK;
                        heartRateListCallback.onResult(list, status.getCode(), status.getMsg());
                        CallbackManager.getInstance().setHeartRateListCallback(null);
                    }
                    break;
                }
                case 1028: {
                    ArrayList<Parcelable> hhealthList = intent.getParcelableArrayListExtra("extra_decode_data");
                    // History exercise type 2 pairs this slot with mapper argument 2, just as
                    // single command 1020 does.
                    QNObjCallback<List<QNExercise>> exerciseListCallback = CallbackManager.getInstance().getExerciseType2ListCallback();
                    if (exerciseListCallback != null) {
                        List<QNExercise> listTemp = new ArrayList<>();
                        if (!hhealthList.isEmpty()) {
                            for (WristHealthData healthData : (List<WristHealthData>) (List) hhealthList) {
                                QNExercise tmp = CheckStatusMapper.toExercise(healthData, 2);
                                if (tmp != null) {
                                    listTemp.add(tmp);
                                }
                            }
                        }
                        CheckStatus status = CheckStatus.OK;
                        exerciseListCallback.onResult(listTemp, status.getCode(), status.getMsg());
                        CallbackManager.getInstance().setExerciseType2ListCallback(null);
                    }
                    break;
                }
                // 1029 pairs exercise type 1 in both the slot and the mapper argument.
                case 1029: {
                    ArrayList<Parcelable> hhealthList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<List<QNExercise>> exerciseListCallback = CallbackManager.getInstance().getExerciseType1ListCallback();
                    if (exerciseListCallback != null) {
                        List<QNExercise> listTemp = new ArrayList<>();
                        if (!hhealthList.isEmpty()) {
                            for (WristHealthData healthData : (List<WristHealthData>) (List) hhealthList) {
                                QNExercise tmp = CheckStatusMapper.toExercise(healthData, 1);
                                if (tmp != null) {
                                    listTemp.add(tmp);
                                }
                            }
                        }
                        CheckStatus status = CheckStatus.OK;
                        exerciseListCallback.onResult(listTemp, status.getCode(), status.getMsg());
                        CallbackManager.getInstance().setExerciseType1ListCallback(null);
                    }
                    break;
                }
                // 1030 pairs exercise type 3 in both the slot and the mapper argument.
                case 1030: {
                    ArrayList<Parcelable> hhealthList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<List<QNExercise>> exerciseListCallback = CallbackManager.getInstance().getExerciseType3ListCallback();
                    if (exerciseListCallback != null) {
                        List<QNExercise> listTemp = new ArrayList<>();
                        if (!hhealthList.isEmpty()) {
                            for (WristHealthData healthData : (List<WristHealthData>) (List) hhealthList) {
                                QNExercise tmp = CheckStatusMapper.toExercise(healthData, 3);
                                if (tmp != null) {
                                    listTemp.add(tmp);
                                }
                            }
                        }
                        CheckStatus status = CheckStatus.OK;
                        exerciseListCallback.onResult(listTemp, status.getCode(), status.getMsg());
                        CallbackManager.getInstance().setExerciseType3ListCallback(null);
                    }
                    break;
                }
                // 1031 pairs exercise type 4 in both the slot and the mapper argument.
                case 1031: {
                    ArrayList<Parcelable> hhealthList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<List<QNExercise>> exerciseListCallback = CallbackManager.getInstance().getExerciseType4ListCallback();
                    if (exerciseListCallback != null) {
                        List<QNExercise> listTemp = new ArrayList<>();
                        if (!hhealthList.isEmpty()) {
                            for (WristHealthData healthData : (List<WristHealthData>) (List) hhealthList) {
                                QNExercise tmp = CheckStatusMapper.toExercise(healthData, 4);
                                if (tmp != null) {
                                    listTemp.add(tmp);
                                }
                            }
                        }
                        CheckStatus status = CheckStatus.OK;
                        exerciseListCallback.onResult(listTemp, status.getCode(), status.getMsg());
                        CallbackManager.getInstance().setExerciseType4ListCallback(null);
                    }
                    break;
                }
                // 1032 pairs exercise type 5 in both the slot and the mapper argument.
                case 1032: {
                    ArrayList<Parcelable> hhealthList = intent.getParcelableArrayListExtra("extra_decode_data");
                    QNObjCallback<List<QNExercise>> exerciseListCallback = CallbackManager.getInstance().getExerciseType5ListCallback();
                    if (exerciseListCallback != null) {
                        List<QNExercise> listTemp = new ArrayList<>();
                        if (!hhealthList.isEmpty()) {
                            for (WristHealthData healthData : (List<WristHealthData>) (List) hhealthList) {
                                QNExercise tmp = CheckStatusMapper.toExercise(healthData, 5);
                                if (tmp != null) {
                                    listTemp.add(tmp);
                                }
                            }
                        }
                        CheckStatus status = CheckStatus.OK;
                        exerciseListCallback.onResult(listTemp, status.getCode(), status.getMsg());
                        CallbackManager.getInstance().setExerciseType5ListCallback(null);
                    }
                    break;
                }
                // 请求运动数据
                case 2020:
                    // 2020 is not in the disconnect allow-list, so it is only handled while a
                    // device is set.
                    ArrayList<Parcelable> sportList = intent.getParcelableArrayListExtra("extra_decode_data");
                    // Unlike 1017 to 1024, an empty list here skips the callback entirely. The
                    // callback stays registered instead of being answered with null.
                    if (!sportList.isEmpty()) {
                        QNObjCallback<QNExerciseData> sportcallback2 = CallbackManager.getInstance().getExerciseDataCallback();
                        if (sportcallback2 != null) {
                            // A null mapping result is delivered as null data with OK, and the
                            // slot is still cleared below.
                            QNExerciseData qnExerciseData = CheckStatusMapper.toExerciseData((WristSportData) sportList.get(0));
                            if (qnExerciseData != null) {
                                CheckStatus status = CheckStatus.OK;
                                sportcallback2.onResult(qnExerciseData, status.getCode(), status.getMsg());
                            } else {
                                CheckStatus status = CheckStatus.OK;
                                sportcallback2.onResult(null, status.getCode(), status.getMsg());
                            }
                            CallbackManager.getInstance().setExerciseDataCallback(null);
                        }
                    }
                    break;
                // 取消绑定
                case 1033:
                    // Command 1033 answers a cancel-bind request through its own dedicated slot.
                    ArrayList<Parcelable> previewList = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (!previewList.isEmpty()) {
                        QNObjCallback<Boolean> cancelBindCallback = CallbackManager.getInstance().getCancelBindCallback();
                        if (cancelBindCallback != null) {
                            final WristCancelBindResult bindResult = (WristCancelBindResult) previewList.get(0);
                            // A null element yields false rather than null, so the callback always
                            // gets a definite Boolean. The status stays OK either way, so false is
                            // the only sign of failure.
                            Boolean value = bindResult != null ? bindResult.isCancleBindSuccess() : false;
                            CheckStatus status = CheckStatus.OK;
                            cancelBindCallback.onResult(value, status.getCode(), status.getMsg());
                            CallbackManager.getInstance().setCancelBindCallback(null);
                        }
                    }
                    break;
                // 获取绑定手机信息
                case 1010:
                    ArrayList<Parcelable> cancelBindList = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (cancelBindList != null && cancelBindList.size() > 0) {
                        // This reads the unbind slot, not a dedicated one. A pending unbind
                        // request is therefore answered by whichever of 1010, 1009 or the 1013
                        // notice arrives first.
                        QNObjCallback<Boolean> bindPhoneCallback = CallbackManager.getInstance().getUnbindCallback();
                        if (bindPhoneCallback != null) {
                            BindPhoneInfo bindPhoneInfo = (BindPhoneInfo) cancelBindList.get(0);
                            // The band counts as bound to this phone when the current and last
                            // bind ids are equal. Two equal ids give true, and differing ids give
                            // false. equals is called on the current id, so that id must be
                            // non-null.
                            Boolean isBind = bindPhoneInfo.getCurBindId().equals(bindPhoneInfo.getLastBindId());
                            CheckStatus status = CheckStatus.OK;
                            bindPhoneCallback.onResult(isBind, status.getCode(), status.getMsg());
                            // Clearing the shared unbind slot here means a 1009 reply that arrives
                            // later finds no callback.
                            CallbackManager.getInstance().setUnbindCallback(null);
                        }
                    }
                    break;
                // 获取解绑校验
                case 1009:
                    ArrayList<Parcelable> unBindList = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (!unBindList.isEmpty()) {
                        QNObjCallback<Boolean> unbindResultCallback = CallbackManager.getInstance().getUnbindCallback();
                        if (unbindResultCallback != null) {
                            final WristUnbindResult bindResult = (WristUnbindResult) unBindList.get(0);
                            // As with 1033, a null element maps to false, and the status code
                            // stays OK, so the Boolean carries the outcome.
                            Boolean value = bindResult != null ? bindResult.isUnbindSuccess() : false;
                            CheckStatus status = CheckStatus.OK;
                            unbindResultCallback.onResult(value, status.getCode(), status.getMsg());
                            CallbackManager.getInstance().setUnbindCallback(null);
                        }

                    }
                    break;
                // 绑定状态
                case 1008:
                    ArrayList<Parcelable> statusList = intent.getParcelableArrayListExtra("extra_decode_data");
                    if (!statusList.isEmpty()) {
                        // The bind-result callback spans several broadcasts. It stays registered
                        // through the intermediate statuses and is cleared only by the final
                        // branch below.
                        QNBindResultCallback bindResultCallback = CallbackManager.getInstance().getBindResultCallback();
                        if (bindResultCallback != null) {
                            // Only the first element is used, and it is read without a null check
                            // before its bind status is compared.
                            WristBindStatusData statusData = (WristBindStatusData) statusList.get(0);
                            // Status 102 only triggers onConfirmBind. No status is mapped, and the
                            // callback is kept for the next 1008 broadcast.
                            if (statusData.getBindStatus() == 102) {
                                bindResultCallback.onConfirmBind();
                            } else if (statusData.getBindStatus() == 104
                                    || statusData.getBindStatus() == 105) {

                                // Statuses 104 and 105 are reported through onStatusResult but do
                                // not end the flow. There is no onResult and no clearing, so a
                                // later 1008 broadcast reaches the same callback.
                                CheckStatus status = CheckStatusMapper.toCheckStatus(statusData.getBindStatus());
                                bindResultCallback.onStatusResult(status);
                            } else {
                                // Any other status, including values with no special branch, ends
                                // the flow. The mapped status goes to onStatusResult first, then
                                // onResult is called, then the slot is cleared.
                                CheckStatus status = CheckStatusMapper.toCheckStatus(statusData.getBindStatus());
                                bindResultCallback.onStatusResult(status);

                                // The OK given to onResult does not depend on the mapped status,
                                // so the binding outcome must be read from onStatusResult, not
                                // from this code.
                                status = CheckStatus.OK;
                                bindResultCallback.onResult(status.getCode(), status.getMsg());
                                // Clearing last means any 1008 broadcast after a final status
                                // finds no callback and is ignored.
                                CallbackManager.getInstance().setBindResultCallback(null);
                            }
                        }
                    }
                    break;


            }
        }
    }
}
