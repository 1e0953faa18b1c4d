/*
 * A process-wide singleton that turns app requests for a wrist band into commands for a background
 * BLE service and routes the answers back through registered callbacks. init must run first: it
 * stores the Context used by the service checks and sends, and registers a WristCmdReceiver for
 * the "action_cmd_state" action on the local broadcast bus, while release clears the registered
 * callbacks and unregisters that receiver. Most request methods follow one path: drop the call if
 * the callback is null, validate or map the arguments through CheckStatusMapper, confirm that
 * WristBleService is running, hand the command to WristCmdSender, and on a successful send record
 * the command id and callback in the shared CallbackManager so the device's answer can be
 * delivered later. Failures before that point are reported synchronously through the same callback
 * with a CheckStatus code and message. setBandServiceInfo and setEventListener store data without
 * contacting the device.
 */
package com.yolanda.health.qnblesdk.out;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.qnble.utils.ServiceUtils;
import com.dravanex.wrist.ble.WristBleService;
import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristClearData;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristHeartModel;
import com.dravanex.wrist.model.WristHeartRemind;
import com.dravanex.wrist.model.WristInfo;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;
import com.dravanex.wrist.model.WristServiceInfo;
import com.dravanex.wrist.model.WristSport;
import com.dravanex.wrist.model.WristUnit;
import com.dravanex.wrist.utils.WristInfoManager;
import com.dravanex.wrist.utils.WristServiceInfoManager;
import com.yolanda.health.qnblesdk.manager.CallbackManager;
import com.yolanda.health.qnblesdk.manager.CheckStatusMapper;
import com.yolanda.health.qnblesdk.band.WristCmdSender;
import com.yolanda.health.qnblesdk.bean.QNAlarm;
import com.yolanda.health.qnblesdk.bean.QNBandBaseConfig;
import com.yolanda.health.qnblesdk.bean.QNBandInfo;
import com.yolanda.health.qnblesdk.bean.QNBandMetrics;
import com.yolanda.health.qnblesdk.bean.QNCleanInfo;
import com.yolanda.health.qnblesdk.bean.QNExerciseData;
import com.yolanda.health.qnblesdk.bean.QNRealTimeData;
import com.yolanda.health.qnblesdk.bean.QNRemindMsg;
import com.yolanda.health.qnblesdk.bean.QNSitRemind;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.listener.QNBandEventListener;
import com.yolanda.health.qnblesdk.listener.QNBindResultCallback;
import com.yolanda.health.qnblesdk.listener.QNDfuProgressCallback;
import com.yolanda.health.qnblesdk.listener.QNObjCallback;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.receiver.WristCmdReceiver;

import java.io.File;
import java.util.Date;

/**
 * Only the Context and the broadcast receiver are held as instance state; which command is pending
 * and which callback should hear its answer are passed to CallbackManager instead, so the result
 * of a request reaches the caller later and not as a return value.
 */
public class QNBandManager {

    /**
     * Log tag passed to QNLogUtils in the validation and failure paths below.
     */
    private static final String Tag = "QNBandManager";

    /**
     * Set by init and read by the service checks and command sends; it stays null until init runs,
     * and release does not clear it.
     */
    private Context context;

    /**
     * Returns the single eagerly built instance held by SingletonHolder, so every caller shares
     * the same Context, receiver and CallbackManager state.
     */
    public static QNBandManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The holder's static field is initialised when the holder class is first loaded, which the
     * JVM does once per class loader; the holder is public, so SingletonHolder.getInstance() is a
     * second route to the same object.
     */
    public static class SingletonHolder {
        private static QNBandManager instance = new QNBandManager();

        public static QNBandManager getInstance() {
            return instance;
        }
    }

    /**
     * Private so that instances come only from SingletonHolder; nothing is set up here, and the
     * fields stay unset until init is called.
     */
    private QNBandManager() {

    }

    /**
     * Shared guard for methods whose callback is a QNResultCallback: when WristBleService is not
     * running it reports ERROR_DEVICE_UNCONNECTED_DEVICE and returns true so the caller can return
     * at once; otherwise it reports nothing and returns false. Methods with a QNObjCallback repeat
     * this check inline, because that callback's onResult takes an extra value argument.
     */
    private boolean failIfServiceNotRunning(@NonNull QNResultCallback resultCallback) {
        // The check looks the service up by its fully qualified class name and needs the Context
        // stored by init.
        boolean bleServiceRunning = ServiceUtils.isServiceRunning(context, WristBleService.class.getName());
        if (!bleServiceRunning) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_UNCONNECTED_DEVICE;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return true;
        }
        return false;
    }

    /**
     * Calling init again stores the new Context and overwrites cmdStateReceiver with a fresh
     * registration; release unregisters whichever receiver the field holds at that time.
     */
    public void init(Context context) {
        this.context = context;
        IntentFilter intentFilter = new IntentFilter();
        // The receiver gets only intents carrying this exact action string; broadcasts with any
        // other action are not delivered to it.
        intentFilter.addAction("action_cmd_state");
        cmdStateReceiver = new WristCmdReceiver();
        LocalBroadcastManager.getInstance(context).registerReceiver(cmdStateReceiver, intentFilter);
    }

    /**
     * Kept so that release can pass the same receiver object that init registered to
     * unregisterReceiver.
     */
    private WristCmdReceiver cmdStateReceiver;


    /**
     * Callbacks are cleared first, so answers that arrive after release find no registered
     * callback in CallbackManager; any exception from the unregister step is caught and printed,
     * so release returns normally even when that step fails.
     */
    public void release() {
        CallbackManager.getInstance().clearCallbacks();
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(cmdStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定手环
     *
     * @param userId             用户id，不能超过18位
     * @param bindResultCallback 绑定结果回调
     */
    public void bindBand(@NonNull String userId, @NonNull QNBindResultCallback bindResultCallback) {
        // A null callback leaves nothing to report to, so the call is only logged and dropped; the
        // @NonNull annotation does not stop a null at runtime.
        if (bindResultCallback == null) {
            QNLogUtils.error(Tag, "bindWrist--objCallback == null");
            return;
        }
        // Ids longer than 18 characters are rejected before the service is checked, so a
        // 19-character id gets ERROR_ILLEGAL_ARGUMENT even with the band disconnected; null and
        // empty ids pass here and are judged below according to the stored band info.
        if (!TextUtils.isEmpty(userId) && userId.length() > 18) {
            CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            bindResultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        // The service check follows argument validation, so a bad id is reported as an argument
        // error rather than as a connection error.
        if (failIfServiceNotRunning(bindResultCallback)) return;

        // The stored WristInfo picks the form of command 1008: when info exists and its code is
        // neither 3 nor 4 the user id is required and sent with the command, and when no info is
        // stored or its code is 3 or 4 the command goes without an id and userId is ignored.
        WristInfo boundSnInfo = WristInfoManager.getInstance().getWristInfo();
        boolean result; // 定义一个布尔变量来接收方法的返回值
        if (boundSnInfo != null && boundSnInfo.getCode() != 3 && boundSnInfo.getCode() != 4) {
            // In the id-carrying branch a null or empty id is reported with
            // ERROR_DEVICE_UNCONNECTED_DEVICE, not with the argument error used for an over-long
            // id.
            if (userId == null || TextUtils.isEmpty(userId)) {
                QNLogUtils.error(Tag, "bindWrist--userId:" + userId);
                CheckStatus err = CheckStatus.ERROR_DEVICE_UNCONNECTED_DEVICE;
                bindResultCallback.onResult(err.getCode(), err.getMsg());
                return;
            }
            result = WristCmdSender.sendCmd(context, 1008, userId);
        } else {
            result = WristCmdSender.sendCmd(context, 1008);
        }
        // A false return means the command could not be handed to the sender; the caller gets
        // ERROR_DEVICE_SEND_CMD_FAIL and CallbackManager is left untouched.
        if (!result) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
            bindResultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        // Registration happens only after a successful send, so the current command and the bind
        // callback are set together; the bind outcome reaches the caller later through that
        // callback.
        CallbackManager.getInstance().setCurrentCmd(1008);
        CallbackManager.getInstance().setBindResultCallback(bindResultCallback);
    }

    /**
     * 设备来电提醒
     *
     * @param userName       来电姓名
     * @param userPhone      来电号码
     * @param resultCallback 呼叫提醒结果回调
     */
    public void callRemind(String userName, @NonNull String userPhone, @NonNull QNResultCallback resultCallback) {
        if (resultCallback == null) {
            QNLogUtils.error(Tag, "callRemind--callback == null");
            return;
        }
        // userName may be empty but not null, while userPhone must be non-empty; for example ("",
        // "5550100") passes this check and (null, "5550100") fails it.
        if (userName == null || TextUtils.isEmpty(userPhone)) {
            QNLogUtils.error(Tag, "callRemind--userName:" + userName + ";userPhone:" + userPhone);
            CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }

        // The mapper can still refuse the pair by returning null, which is reported with the same
        // argument error and logged with both values.
        WristCallPhone wristCallPhone = CheckStatusMapper.toWristCallPhone(userName, userPhone);
        if (wristCallPhone == null) {
            QNLogUtils.error(Tag, "callRemind--userName:" + userName + ";userPhone:" + userPhone);
            CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }

        // The service check comes after both argument checks, so invalid input is reported as
        // ERROR_ILLEGAL_ARGUMENT even when the band is not connected.
        if (failIfServiceNotRunning(resultCallback)) return;

        boolean result = WristCmdSender.sendCmd(context, wristCallPhone);
        if (!result) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        // The command content travels in the WristCallPhone object with no explicit id in the send
        // call; 2003 is the value stored as the current command once the send succeeds.
        CallbackManager.getInstance().setCurrentCmd(2003);
        CallbackManager.getInstance().setCallRemindCallback(resultCallback);
    }

    /**
     * 取消绑定sn
     *
     * @param userId            用户id，可为空
     * @param objResultCallback 取消绑定结果回调
     */
    public void cancelBind(@NonNull String userId, @NonNull QNObjCallback<Boolean> objResultCallback) {
        if (objResultCallback == null) {
            QNLogUtils.error(Tag, "cancelBind--callback == null");
            return;
        }
        // Same 18-character limit as bindBand; a null or empty id is allowed here and selects the
        // id-less unbind below.
        if (!TextUtils.isEmpty(userId) && userId.length() > 18) {
            CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            objResultCallback.onResult(null, err.getCode(), err.getMsg());
            return;
        }
        // Checked inline because the callback is a QNObjCallback; this path reports Boolean false
        // as the value, while the argument and send failures in this method report null.
        boolean wristRunning = ServiceUtils.isServiceRunning(context, WristBleService.class.getName());
        if (!wristRunning) {
            Boolean result = false;
            CheckStatus err = CheckStatus.ERROR_DEVICE_UNCONNECTED_DEVICE;
            objResultCallback.onResult(result, err.getCode(), err.getMsg());
            return;
        }
        // Command 1009 is recorded before the send, so it remains the current command even when
        // the send then fails; the callback is registered only on success.
        CallbackManager.getInstance().setCurrentCmd(1009);
        boolean result;
        // A non-empty id goes through sendUnbindCmd together with 1009; otherwise plain sendCmd
        // carries just the command id.
        if (!TextUtils.isEmpty(userId)) {
            result = WristCmdSender.sendUnbindCmd(context, 1009, userId);
        } else {
            result = WristCmdSender.sendCmd(context, 1009);
        }
        if (!result) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
            objResultCallback.onResult(null, err.getCode(), err.getMsg());
            return;
        }
        // This is the same boolean callback setter that checkSameBindPhone uses, so both answers
        // are delivered through one CallbackManager setter.
        CallbackManager.getInstance().setBooleanCallback(objResultCallback);
    }

    /**
     * 取消绑定sn
     *
     * @param objResultCallback 取消绑定结果回调
     */
    public void cancelBindBand(QNObjCallback<Boolean> objResultCallback) {
        if (objResultCallback == null) {
            QNLogUtils.error(Tag, "startDfu--callback == null");
            return;
        }

        // Here the service-down report carries a null value while the send failure below carries
        // Boolean false, the opposite split from cancelBind.
        boolean wristRunning4 = ServiceUtils.isServiceRunning(context, WristBleService.class.getName());
        if (!wristRunning4) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_UNCONNECTED_DEVICE;
            objResultCallback.onResult(null, err.getCode(), err.getMsg());
            return;
        }
        boolean result3;
        // Command 1033 is sent with no arguments; unlike cancelBind, no user id is involved.
        result3 = WristCmdSender.sendCmd(context, 1033);
        if (!result3) {
            Boolean result = false;
            CheckStatus err = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
            objResultCallback.onResult(result, err.getCode(), err.getMsg());
            return;
        }

        // Current command and callback are recorded only after a successful send, and the callback
        // goes to its own cancel-bind setter rather than the shared boolean one.
        CallbackManager.getInstance().setCurrentCmd(1033);
        CallbackManager.getInstance().setCancelBindBandCallback(objResultCallback);
    }

    /**
     * 检查绑定手机与当前连接手机是否一致
     *
     * @param boolResultCallback 手机一致性结果回调
     */
    public void checkSameBindPhone(@NonNull QNObjCallback<Boolean> boolResultCallback) {
        if (boolResultCallback == null) {
            QNLogUtils.error(Tag, "checkSameBindPhone--objCallback == null");
            return;
        }
        // 1010 is recorded before any check, so the current command changes even if the call then
        // fails on the service check or the send.
        CallbackManager.getInstance().setCurrentCmd(1010);
        boolean wristRunning = ServiceUtils.isServiceRunning(context, WristBleService.class.getName());
        if (!wristRunning) {
            // Both failure paths in this method pass Boolean false as the value alongside the
            // error code, never null.
            Boolean result = false;
            CheckStatus err = CheckStatus.ERROR_DEVICE_UNCONNECTED_DEVICE;
            boolResultCallback.onResult(result, err.getCode(), err.getMsg());
            return;
        }
        boolean result = WristCmdSender.sendCmd(context, 1010);
        if (!result) {
            Boolean resultFalse = false;
            CheckStatus err = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
            boolResultCallback.onResult(resultFalse, err.getCode(), err.getMsg());
            return;
        }
        // The consistency answer arrives later through this callback; it shares the boolean
        // callback setter with cancelBind.
        CallbackManager.getInstance().setBooleanCallback(boolResultCallback);
    }

    /**
     * 设备修改运动状态确认
     *
     * @param needModify           是否需要修改
     * @param modifyExerciseStatus 需要修改的状态值
     * @param reason               运动类型
     * @param resultCallback       设备收到确认修改通知结果回调
     */
    public void confirmBandModifyExerciseStatus(boolean needModify, int modifyExerciseStatus, int reason, QNResultCallback resultCallback) {
        if (resultCallback == null) {
            QNLogUtils.error(Tag, "confirmBandModifyExerciseStatus--callback == null");
            return;
        }
        // The mapper folds reason and status into one command value; a result of 0 marks an
        // unsupported combination and is reported as an argument error before the service is
        // checked.
        int cmdValue = CheckStatusMapper.toConfirmExerciseValue(reason, modifyExerciseStatus);
        if (cmdValue == 0) {
            CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        if (failIfServiceNotRunning(resultCallback)) return;

        // The flag is inverted into the sent value: needModify true sends 0 and false sends 1; for
        // example (true, status, reason) sends 1016 with cmdValue and 0, the same final argument
        // setExerciseStatus always sends.
        int check = needModify ? 0 : 1;
        boolean result = WristCmdSender.sendCmd(context, 1016, cmdValue, check);
        if (!result) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        // Uses the same command id 1016 as setExerciseStatus but a separate callback setter, so
        // the two kinds of request register their callbacks apart.
        CallbackManager.getInstance().setCurrentCmd(1016);
        CallbackManager.getInstance().setConfirmExerciseStatusCallback(resultCallback);
    }

    /**
     * 获取手环信息
     *
     * @param objResultCallback 手环信息结果回调
     */
    public void fetchBandInfo(@NonNull QNObjCallback<QNBandInfo> objResultCallback) {
        if (objResultCallback == null) {
            QNLogUtils.error(Tag, "fetchBandInfo--objCallback == null");
            return;
        }
        // 1001 is recorded before the service check, so it becomes the current command even when
        // the call fails early.
        CallbackManager.getInstance().setCurrentCmd(1001);
        boolean wristRunning = ServiceUtils.isServiceRunning(context, WristBleService.class.getName());
        // Both failure paths report a null QNBandInfo with the error code.
        if (!wristRunning) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_UNCONNECTED_DEVICE;
            objResultCallback.onResult(null, err.getCode(), err.getMsg());
            return;
        }
        boolean result = WristCmdSender.sendCmd(context, 1001);
        if (!result) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
            objResultCallback.onResult(null, err.getCode(), err.getMsg());
            return;
        }
        // The band info itself arrives later through this callback; the current command was
        // already set at the top of the method.
        CallbackManager.getInstance().setBandInfoCallback(objResultCallback);
    }

    /**
     * 消息推送
     *
     * @param remindMsg      提醒消息
     * @param resultCallback 消息提醒回调
     */
    public void msgRemind(@NonNull QNRemindMsg remindMsg, @NonNull QNResultCallback resultCallback) {
        if (resultCallback == null) {
            QNLogUtils.error(Tag, "msgRemind--callback == null");
            return;
        }
        // A null message is rejected before mapping, so the mapper always receives a non-null
        // QNRemindMsg.
        if (remindMsg == null) {
            CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }

        // A null mapping result means the message could not be turned into a WristMsg; it is
        // logged through the message's string form and reported as an argument error.
        WristMsg wristMsg = CheckStatusMapper.toWristMsg(remindMsg);
        if (wristMsg == null) {
            QNLogUtils.error(Tag, "msgRemind--remindMsg:" + remindMsg);
            CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        if (failIfServiceNotRunning(resultCallback)) return;

        boolean result = WristCmdSender.sendCmd(context, wristMsg);
        if (!result) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        // 2006 is stored as the current command only after the WristMsg was handed off
        // successfully.
        CallbackManager.getInstance().setCurrentCmd(2006);
        CallbackManager.getInstance().setMsgRemindCallback(resultCallback);
    }

    /**
     * 手环重启
     *
     * @param resultCallback 重启结果回调
     */
    public void reboot(@NonNull QNResultCallback resultCallback) {
        if (resultCallback == null) {
            QNLogUtils.error(Tag, "reboot--callback == null");
            return;
        }
        // There are no arguments to validate, so the service check is the first and only
        // precondition.
        if (failIfServiceNotRunning(resultCallback)) return;

        boolean result = WristCmdSender.sendCmd(context, 1007);
        if (!result) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        // The reboot result is delivered later through this callback once the device answers
        // command 1007.
        CallbackManager.getInstance().setCurrentCmd(1007);
        CallbackManager.getInstance().setRebootCallback(resultCallback);
    }

    /**
     * 手环复位
     *
     * @param cleanInfo      需要清除的数据
     * @param resultCallback 手环复位结果回调
     */
    public void reset(@NonNull QNCleanInfo cleanInfo, @NonNull QNResultCallback resultCallback) {
        if (resultCallback == null) {
            QNLogUtils.error(Tag, "reset--callback == null");
            return;
        }
        // A null QNCleanInfo is rejected before mapping; the mapper may still reject a non-null
        // one by returning null below.
        if (cleanInfo == null) {
            CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        WristClearData wristClearData = CheckStatusMapper.toWristClearData(cleanInfo);
        if (wristClearData == null) {
            QNLogUtils.error(Tag, "reset--qnCleanInfo:" + cleanInfo);
            CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        if (failIfServiceNotRunning(resultCallback)) return;

        // The WristClearData object carries the command content; no explicit command id is passed
        // to the sender.
        boolean result = WristCmdSender.sendCmd(context, wristClearData);
        if (!result) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        // 2014 is stored as the current command after the send succeeds, together with the reset
        // callback.
        CallbackManager.getInstance().setCurrentCmd(2014);
        CallbackManager.getInstance().setResetCallback(resultCallback);
    }

    /**
     * 发送运动数据
     *
     * @param exerciseData      运动数据
     * @param objResultCallback 发送结果回调
     */
    public void sendExerciseDatas(QNExerciseData exerciseData, QNObjCallback<QNExerciseData> objResultCallback) {
        if (objResultCallback == null) {
            QNLogUtils.error(Tag, "sendExerciseDatas--objCallback == null");
            return;
        }
        // 2020 is recorded before any check, so it becomes the current command even if the service
        // is down or the sport type is rejected.
        CallbackManager.getInstance().setCurrentCmd(2020);
        boolean wristRunning2 = ServiceUtils.isServiceRunning(context, WristBleService.class.getName());
        if (!wristRunning2) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_UNCONNECTED_DEVICE;
            objResultCallback.onResult(null, err.getCode(), err.getMsg());
            return;
        }

        // The service check runs before this validation here, unlike most methods; a mapped sport
        // type of 0 means the exercise data did not yield a usable type and is reported as an
        // argument error.
        WristSport sport = CheckStatusMapper.toWristSport(exerciseData);
        if (sport.getSportType() == 0) {
            QNLogUtils.error(Tag, "sendExerciseDatas: 传的运动类型错误");
            CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            objResultCallback.onResult(null, err.getCode(), err.getMsg());
            return;
        }
        // The command id 2020 is passed explicitly together with the mapped WristSport object.
        boolean result = WristCmdSender.sendCmd(context, 2020, sport);

        if (!result) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
            objResultCallback.onResult(null, err.getCode(), err.getMsg());
            return;
        }
        // No setCurrentCmd call is needed here because 2020 was already recorded at the top of the
        // method.
        CallbackManager.getInstance().setExerciseDataCallback(objResultCallback);
    }

    /**
     * 设置手环服务通知信息
     *
     * @param notificationTitle   通知标题
     * @param notificationContent 通知内容
     * @param resultCallback      请求结果回调
     */
    public void setBandServiceInfo(@NonNull String notificationTitle, @NonNull String notificationContent, @NonNull QNResultCallback resultCallback) {
        if (resultCallback == null) {
            QNLogUtils.error(Tag, "setBandServiceInfo--callback == null");
            return;
        }
        // Both strings must be non-empty; null and "" are rejected alike by TextUtils.isEmpty.
        if (TextUtils.isEmpty(notificationTitle) || TextUtils.isEmpty(notificationContent)) {
            QNLogUtils.error(Tag, "setBandServiceInfo--notificationTitle:" + notificationTitle + ";notificationContent:" + notificationContent);
            CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        // The title and content are stored in the WristServiceInfoManager singleton; no command is
        // sent and the service is not checked, so this works before a band is connected.
        WristServiceInfo qnBandServiceInfo = new WristServiceInfo();
        qnBandServiceInfo.setWristServiceTitle(notificationTitle);
        qnBandServiceInfo.setWristServiceContent(notificationContent);
        WristServiceInfoManager.getInstance().setWristServiceInfo(qnBandServiceInfo);
        // OK is reported synchronously, before the method returns, since there is no device round
        // trip to wait for.
        CheckStatus ok = CheckStatus.OK;
        resultCallback.onResult(ok.getCode(), ok.getMsg());
    }

    /**
     * 设置事件监听
     *
     * @param listener 事件回调
     */
    public void setEventListener(@NonNull QNBandEventListener listener) {
        // A null listener is only logged, at normal log level, and is still passed to
        // CallbackManager rather than rejected.
        if (listener == null) {
            QNLogUtils.log(Tag, "setEventListener--listener == null");
        }
        CallbackManager.getInstance().setEventListener(listener);
    }

    /**
     * 设置运动状态
     *
     * @param exerciseStatus 需要修改为的运动状态
     * @param exerciseType   需要修改为的运动类型
     * @param resultCallback 回调
     */
    public void setExerciseStatus(int exerciseStatus, int exerciseType, QNResultCallback resultCallback) {
        if (resultCallback == null) {
            QNLogUtils.error(Tag, "setExerciseStatus--callback == null");
            return;
        }
        // Note the argument order: exercise type comes first and status second; a result of 0
        // means the pair is unsupported and is reported as an argument error.
        int cmdValue = CheckStatusMapper.toExerciseStatusValue(exerciseType, exerciseStatus);
        if (cmdValue == 0) {
            CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        if (failIfServiceNotRunning(resultCallback)) return;
        // The final argument is fixed at 0, the same value confirmBandModifyExerciseStatus sends
        // when needModify is true.
        boolean result = WristCmdSender.sendCmd(context, 1016, cmdValue, 0);
        if (!result) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        // Shares command id 1016 with confirmBandModifyExerciseStatus but registers its callback
        // through a separate setter.
        CallbackManager.getInstance().setCurrentCmd(1016);
        CallbackManager.getInstance().setExerciseStatusCallback(resultCallback);
    }

    /**
     * 心率提醒
     *
     * @param isOpen         true：打开，false：关闭
     * @param heartRateLimit 心率阈值，不能小于0
     * @param resultCallback 回调
     */
    public void setHeartRemind(boolean isOpen, int heartRateLimit, QNResultCallback resultCallback) {
        if (resultCallback == null) {
            QNLogUtils.error(Tag, "confirmBandModifyExerciseStatus--callback == null");
            return;
        }
        // Only negative thresholds are rejected; for example -1 gets ERROR_ILLEGAL_ARGUMENT while
        // 0 passes through to the mapper.
        if (heartRateLimit < 0) {
            CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        if (failIfServiceNotRunning(resultCallback)) return;


        // The mapping happens after the service check here, and the resulting WristHeartRemind is
        // sent together with command id 2019.
        WristHeartRemind cmdValue = CheckStatusMapper.toWristHeartRemind(isOpen, heartRateLimit);
        boolean result = WristCmdSender.sendCmd(context, 2019, cmdValue);
        if (!result) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        // Current command and callback are recorded only after a successful send.
        CallbackManager.getInstance().setCurrentCmd(2019);
        CallbackManager.getInstance().setHeartRemindCallback(resultCallback);
    }

    /**
     * 固件升级
     *
     * @param wristFirmwarePath 固件路径，需为.bin文件
     * @param progressCallback  进度回调
     * @param resultCallback    结果回调
     */
    public void startDfu(String wristFirmwarePath, QNDfuProgressCallback progressCallback, QNResultCallback resultCallback
    ) {
        if (resultCallback == null) {
            QNLogUtils.error(Tag, "startDfu--callback == null");
            return;
        }
        // The progress callback is required too; when it is missing the failure is reported
        // through the result callback as an argument error.
        if (progressCallback == null) {
            QNLogUtils.error(Tag, "startDfu--progressCallback == null");
            CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        // The path is checked in three steps, each reporting ERROR_FIRMWARE_FILE_FAIL: non-empty,
        // ending in ".bin", and naming an existing file.
        if (TextUtils.isEmpty(wristFirmwarePath)) {
            CheckStatus err = CheckStatus.ERROR_FIRMWARE_FILE_FAIL;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        // String.endsWith is case-sensitive, so "firmware.bin" passes while "firmware.BIN" is
        // rejected.
        if (!wristFirmwarePath.endsWith(".bin")) {
            QNLogUtils.error(Tag, "startDfu--不是bin文件");
            CheckStatus err = CheckStatus.ERROR_FIRMWARE_FILE_FAIL;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }

        // The File object is used only for the existence check; the sender receives the original
        // path string.
        final File wristFirmwareFile = new File(wristFirmwarePath);

        if (!wristFirmwareFile.exists()) {
            CheckStatus err = CheckStatus.ERROR_FIRMWARE_FILE_FAIL;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        if (failIfServiceNotRunning(resultCallback)) return;

        // A false return here is reported as ERROR_DFU_FAIL rather than the send-failure code the
        // other methods use.
        boolean result = WristCmdSender.sendDfuCmd(context, 2021, wristFirmwarePath);
        if (!result) {
            CheckStatus err = CheckStatus.ERROR_DFU_FAIL;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        // The result and progress callbacks are registered together after the command is accepted,
        // so updates can reach the progress callback while the upgrade runs.
        CallbackManager.getInstance().setCurrentCmd(2021);
        CallbackManager.getInstance().setDfuResultCallback(resultCallback);
        CallbackManager.getInstance().setDfuProgressCallback(progressCallback);
    }

    /**
     * 设置提醒功能闹钟
     *
     * @param alarm          闹钟数据
     * @param resultCallback 回调结果
     */
    public void syncAlarm(@NonNull QNAlarm alarm, @NonNull QNResultCallback resultCallback) {
        if (resultCallback == null) {
            QNLogUtils.error(Tag, "syncAlarm--objCallback == null");
            return;
        }
        // A null alarm is rejected before mapping; a non-null alarm the mapper cannot convert is
        // reported with the same argument error.
        if (alarm == null) {
            CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        WristAlarm wristAlarm = CheckStatusMapper.toWristAlarm(alarm);
        if (wristAlarm == null) {
            CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        // 2005 is recorded before the service check, so it becomes the current command even when
        // the band is not connected.
        CallbackManager.getInstance().setCurrentCmd(2005);
        if (failIfServiceNotRunning(resultCallback)) return;


        // The WristAlarm object carries the command content; no explicit command id is passed to
        // the sender.
        boolean result = WristCmdSender.sendCmd(context, wristAlarm);
        if (!result) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        CallbackManager.getInstance().setAlarmCallback(resultCallback);
    }

    /**
     * 同步手环的时间
     *
     * @param time              时间
     * @param objResultCallback 回调结果
     */
    public void syncBandTime(@NonNull Date time, @NonNull QNResultCallback objResultCallback) {
        if (objResultCallback == null) {
            QNLogUtils.error(Tag, "syncBandTime--callback == null");
            return;
        }
        // A null Date is rejected before anything is recorded, so the current command stays
        // unchanged on this path.
        if (time == null) {
            CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            objResultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        // 1003 is recorded before the service check, so it is set even if the call then fails on
        // that check or on the send.
        CallbackManager.getInstance().setCurrentCmd(1003);
        if (failIfServiceNotRunning(objResultCallback)) return;

        // The Date goes out as epoch milliseconds from getTime through the sendCmd overload taking
        // a long, with no explicit command id; for example a Date one second after the epoch sends
        // 1000.
        boolean result = WristCmdSender.sendCmd(context, time.getTime());
        if (!result) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
            objResultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        CallbackManager.getInstance().setBandTimeCallback(objResultCallback);
    }

    /**
     * 设定拍照功能模式
     *
     * @param isOpen         true: 打开 false: 关闭
     * @param resultCallback 回调结果
     */
    public void syncCameraMode(boolean isOpen, @NonNull QNResultCallback resultCallback) {
        if (resultCallback == null) {
            QNLogUtils.error(Tag, "syncCameraMode--objCallback == null");
            return;
        }
        // There are no arguments to validate, so only the service check guards the send.
        if (failIfServiceNotRunning(resultCallback)) return;

        // isOpen is passed straight through with command id 2008; syncFindPhone (2012) and
        // syncHandRecognizeMode (2010) follow the same shape with their own ids.
        boolean result = WristCmdSender.sendCmd(context, 2008, isOpen);
        if (!result) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        CallbackManager.getInstance().setCurrentCmd(2008);
        CallbackManager.getInstance().setCameraModeCallback(resultCallback);
    }

    /**
     * 设置快速设置
     *
     * @param setting        配置
     * @param resultCallback 回调结果
     */
    public void syncFastSetting(@NonNull QNBandBaseConfig setting, @NonNull QNResultCallback resultCallback) {
        if (resultCallback == null) {
            QNLogUtils.error(Tag, "syncFastSetting--objCallback == null");
            return;
        }
        if (setting == null) {
            CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        // A null mapping result is reported here with ERROR_DEVICE_UNCONNECTED_DEVICE, not with
        // the argument error that a null setting gets above.
        WristSectionState sectionState = CheckStatusMapper.toWristSectionState(setting);
        if (sectionState == null) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_UNCONNECTED_DEVICE;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        if (failIfServiceNotRunning(resultCallback)) return;

        boolean result = WristCmdSender.sendCmd(context, sectionState);
        if (!result) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }

        // 2016 is stored as the current command only after the section state was handed off.
        CallbackManager.getInstance().setCurrentCmd(2016);
        CallbackManager.getInstance().setFastSettingCallback(resultCallback);
    }

    /**
     * 设定Find Phone
     *
     * @param isOpen         true: 打开 false: 关闭
     * @param resultCallback 回调结果
     */
    public void syncFindPhone(boolean isOpen, @NonNull QNResultCallback resultCallback) {
        if (resultCallback == null) {
            QNLogUtils.error(Tag, "syncFindPhone--objCallback == null");
            return;
        }
        // Same shape as syncCameraMode: no validation beyond the service check.
        if (failIfServiceNotRunning(resultCallback)) return;

        boolean result = WristCmdSender.sendCmd(context, 2012, isOpen);
        if (!result) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        // The current command and the find-phone callback are recorded only after the send
        // succeeds.
        CallbackManager.getInstance().setCurrentCmd(2012);
        CallbackManager.getInstance().setFindPhoneCallback(resultCallback);
    }

    /**
     * 同步用户的健身目标
     *
     * @param goalCaloriesCount 目标值
     * @param resultCallback    回调结果
     */
    public void syncGoal(int goalCaloriesCount, @NonNull QNResultCallback resultCallback) {
        if (resultCallback == null) {
            QNLogUtils.error(Tag, "syncGoal--objCallback == null");
            return;
        }
        // There is no range check in this method; the mapper decides which goal values are
        // acceptable and signals a rejection by returning null.
        WristGoal wristGoal = CheckStatusMapper.toWristGoal(goalCaloriesCount);
        if (wristGoal == null) {
            CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        // 2007 is recorded before the service check, so it becomes the current command even when
        // that check fails.
        CallbackManager.getInstance().setCurrentCmd(2007);
        if (failIfServiceNotRunning(resultCallback)) return;

        boolean result = WristCmdSender.sendCmd(context, wristGoal);
        if (!result) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        CallbackManager.getInstance().setGoalCallback(resultCallback);
    }

    /**
     * 设定手势识别模式
     *
     * @param isOpen         true: 打开 false: 关闭
     * @param resultCallback 回调结果
     */
    public void syncHandRecognizeMode(boolean isOpen, @NonNull QNResultCallback resultCallback) {
        if (resultCallback == null) {
            QNLogUtils.error(Tag, "syncHandRecognizeMode--objCallback == null");
            return;
        }
        // Same shape as syncCameraMode, sending isOpen with command id 2010.
        if (failIfServiceNotRunning(resultCallback)) return;

        boolean result = WristCmdSender.sendCmd(context, 2010, isOpen);
        if (!result) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        CallbackManager.getInstance().setCurrentCmd(2010);
        CallbackManager.getInstance().setHandRecognizeCallback(resultCallback);
    }

    /**
     * 设置实时心率开关和频率
     *
     * @param open           开关
     * @param stepTime       间隔时间，不能小于0
     * @param resultCallback 回调结果
     */
    public void syncHeartRateObserverMode(boolean open, int stepTime, @NonNull QNResultCallback resultCallback) {
        if (resultCallback == null) {
            QNLogUtils.error(Tag, "syncHeartRateObserverMode--objCallback == null");
            return;
        }
        // Negative intervals are rejected and 0 is allowed; for example -5 gets
        // ERROR_ILLEGAL_ARGUMENT while 0 reaches the mapper.
        if (stepTime < 0) {
            CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        if (failIfServiceNotRunning(resultCallback)) return;

        // The mode is mapped after the service check, and the resulting WristHeartModel is sent
        // together with command id 2018.
        WristHeartModel heartModel = CheckStatusMapper.toWristHeartModel(open, stepTime);

        boolean result = WristCmdSender.sendCmd(context, 2018, heartModel);
        if (!result) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        CallbackManager.getInstance().setCurrentCmd(2018);
        CallbackManager.getInstance().setHeartRateObserverCallback(resultCallback);
    }

    /**
     * 获取历史记录的运动健康数据
     *
     * @param healthDataType    健康数据类型（300~307）
     * @param objResultCallback 回调结果
     * @param <T>               回调数据类型，随健康数据类型而定
     */
    public <T> void syncHistoryHealthData(@NonNull int healthDataType, @NonNull QNObjCallback<T> objResultCallback) {
        if (objResultCallback == null) {
            QNLogUtils.error(Tag, "syncHistoryHealthData--objCallback == null");
            return;
        }

        // The service check precedes argument validation here, so an invalid type with the service
        // down is reported as ERROR_DEVICE_UNCONNECTED_DEVICE.
        boolean wristRunning = ServiceUtils.isServiceRunning(context, WristBleService.class.getName());
        if (!wristRunning) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_UNCONNECTED_DEVICE;
            objResultCallback.onResult(null, err.getCode(), err.getMsg());
            return;
        }
        // The type passes two gates: isHealthDataTypeValid, then the history command lookup, where
        // a result of 0 means there is no command for that type; both failures report
        // ERROR_ILLEGAL_ARGUMENT.
        if (!CheckStatusMapper.isHealthDataTypeValid(healthDataType)) {
            CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            objResultCallback.onResult(null, err.getCode(), err.getMsg());
            return;
        }
        int cmdValue = CheckStatusMapper.toHistoryHealthDataCmd(healthDataType);
        if (cmdValue == 0) {
            CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            objResultCallback.onResult(null, err.getCode(), err.getMsg());
            return;
        }
        // The looked-up value is itself the command id, sent with no further arguments, and the
        // same value becomes the current command below.
        boolean result = WristCmdSender.sendCmd(context, cmdValue);
        if (!result) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
            objResultCallback.onResult(null, err.getCode(), err.getMsg());
            return;
        }
        CallbackManager.getInstance().setCurrentCmd(cmdValue);
        // The switch picks the CallbackManager setter for the data type; the raw QNObjCallback
        // cast drops T, so the compiler cannot check that the caller's T matches the data the
        // chosen setter delivers.
        switch (healthDataType) {
            case 300:
                // The command has already been sent when this runs; if registration or the log
                // write throws, the failure is reported as ERROR_ILLEGAL_ARGUMENT through the same
                // callback.
                try {
                    CallbackManager.getInstance().setHistorySportCallback((QNObjCallback) objResultCallback);
                    QNLogUtils.logAndWrite("同步历史运动数据");
                } catch (Exception e) {
                    e.printStackTrace();
                    CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                    objResultCallback.onResult(null, err.getCode(), err.getMsg());
                }
                break;
            // Cases 301 to 307 repeat the pattern of case 300, each registering with its own
            // history setter; only the setter and the log text differ.
            case 301:
                try {
                    CallbackManager.getInstance().setHistorySleepCallback((QNObjCallback) objResultCallback);
                    QNLogUtils.logAndWrite("同步历史睡眠数据");
                } catch (Exception e) {
                    e.printStackTrace();
                    CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                    objResultCallback.onResult(null, err.getCode(), err.getMsg());
                }
                break;
            case 302:
                try {
                    CallbackManager.getInstance().setHistoryHeartRateCallback((QNObjCallback) objResultCallback);
                    QNLogUtils.logAndWrite("同步历史心率数据");
                } catch (Exception e) {
                    e.printStackTrace();
                    CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                    objResultCallback.onResult(null, err.getCode(), err.getMsg());
                }
                break;
            case 303:
                try {
                    CallbackManager.getInstance().setHistoryStepCallback((QNObjCallback) objResultCallback);
                    QNLogUtils.logAndWrite("同步历史行走数据");
                } catch (Exception e) {
                    e.printStackTrace();
                    CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                    objResultCallback.onResult(null, err.getCode(), err.getMsg());
                }
                break;
            case 304:
                try {
                    CallbackManager.getInstance().setHistoryRunCallback((QNObjCallback) objResultCallback);
                    QNLogUtils.logAndWrite("同步历史跑步数据");
                } catch (Exception e) {
                    e.printStackTrace();
                    CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                    objResultCallback.onResult(null, err.getCode(), err.getMsg());
                }
                break;
            case 305:
                try {
                    CallbackManager.getInstance().setHistoryFitnessCallback((QNObjCallback) objResultCallback);
                    QNLogUtils.logAndWrite("同步历史健身数据");
                } catch (Exception e) {
                    e.printStackTrace();
                    CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                    objResultCallback.onResult(null, err.getCode(), err.getMsg());
                }
                break;
            case 306:
                try {
                    CallbackManager.getInstance().setHistoryBallCallback((QNObjCallback) objResultCallback);
                    QNLogUtils.logAndWrite("同步历史球类数据");
                } catch (Exception e) {
                    e.printStackTrace();
                    CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                    objResultCallback.onResult(null, err.getCode(), err.getMsg());
                }
                break;
            case 307:
                try {
                    CallbackManager.getInstance().setHistorySwimCallback((QNObjCallback) objResultCallback);
                    QNLogUtils.logAndWrite("同步历史游泳数据");
                } catch (Exception e) {
                    e.printStackTrace();
                    CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                    objResultCallback.onResult(null, err.getCode(), err.getMsg());
                }
                break;

        }

    }

    /**
     * 同步各项指标
     *
     * @param metrics        各项指标
     * @param resultCallback 回调结果
     */
    public void syncMetrics(@NonNull QNBandMetrics metrics, @NonNull QNResultCallback resultCallback) {
        if (resultCallback == null) {
            QNLogUtils.error(Tag, "syncMetrics--objCallback == null");
            return;
        }
        // A null metrics object is rejected before mapping; a non-null one the mapper cannot
        // convert into a WristUnit is reported with the same argument error.
        if (metrics == null) {
            CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        WristUnit wristUnit = CheckStatusMapper.toWristUnit(metrics);
        if (wristUnit == null) {
            CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        if (failIfServiceNotRunning(resultCallback)) return;

        boolean result = WristCmdSender.sendCmd(context, wristUnit);
        if (!result) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        // 2002 is stored as the current command only after the WristUnit send succeeds.
        CallbackManager.getInstance().setCurrentCmd(2002);
        CallbackManager.getInstance().setMetricsCallback(resultCallback);
    }

    /**
     * 开启实时数据上传
     *
     * @param objResultCallback 回调结果
     */
    public void syncRealTimeData(@NonNull QNObjCallback<QNRealTimeData> objResultCallback) {
        if (objResultCallback == null) {
            QNLogUtils.error(Tag, "syncRealTimeData--objCallback == null");
            return;
        }
        boolean wristRunning1 = ServiceUtils.isServiceRunning(context, WristBleService.class.getName());

        // Checked inline because the callback is a QNObjCallback; this and the send failure both
        // report a null QNRealTimeData.
        if (!wristRunning1) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_UNCONNECTED_DEVICE;
            objResultCallback.onResult(null, err.getCode(), err.getMsg());
            return;
        }

        // Command 1011 is sent with no arguments.
        boolean result = WristCmdSender.sendCmd(context, 1011);
        if (!result) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
            objResultCallback.onResult(null, err.getCode(), err.getMsg());
            return;
        }
        // The data itself arrives later through the stored callback; this method reports only the
        // failures above.
        CallbackManager.getInstance().setCurrentCmd(1011);
        CallbackManager.getInstance().setRealTimeDataCallback(objResultCallback);
    }

    /**
     * 设置久坐提醒
     *
     * @param remind         久坐提醒
     * @param resultCallback 回调结果
     */
    public void syncSitRemind(@NonNull QNSitRemind remind, @NonNull QNResultCallback resultCallback) {
        if (resultCallback == null) {
            QNLogUtils.error(Tag, "syncSitRemind--objCallback == null");
            return;
        }

        if (remind == null) {
            CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }

        // A null mapping result means the QNSitRemind could not be turned into a WristSedentary
        // and is reported as an argument error.
        WristSedentary sedentary = CheckStatusMapper.toWristSedentary(remind);
        if (sedentary == null) {
            CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        if (failIfServiceNotRunning(resultCallback)) return;

        boolean result = WristCmdSender.sendCmd(context, sedentary);
        if (!result) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        // 2004 is stored as the current command after the send succeeds, together with the
        // sit-remind callback.
        CallbackManager.getInstance().setCurrentCmd(2004);
        CallbackManager.getInstance().setSitRemindCallback(resultCallback);

    }

    /**
     * 获取今日记录的运动健康数据
     *
     * @param healthDataType    健康数据类型（300~307）
     * @param objResultCallback 回调结果
     * @param <T>               回调数据类型，随健康数据类型而定
     */
    public <T> void syncTodayHealthData(@NonNull int healthDataType, @NonNull QNObjCallback<T> objResultCallback) {
        if (objResultCallback == null) {
            QNLogUtils.error(Tag, "syncTodayHealthData--objCallback == null");
            return;
        }

        // Same order as syncHistoryHealthData: the service check precedes validation of the data
        // type.
        boolean wristRunning = ServiceUtils.isServiceRunning(context, WristBleService.class.getName());
        if (!wristRunning) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_UNCONNECTED_DEVICE;
            objResultCallback.onResult(null, err.getCode(), err.getMsg());
            return;
        }
        if (!CheckStatusMapper.isHealthDataTypeValid(healthDataType)) {
            CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            objResultCallback.onResult(null, err.getCode(), err.getMsg());
            return;
        }
        // toTodayHealthDataCmd supplies the command for today's data, separate from the history
        // lookup; a result of 0 again means no command exists for that type.
        int cmdValue = CheckStatusMapper.toTodayHealthDataCmd(healthDataType);
        if (cmdValue == 0) {
            CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            objResultCallback.onResult(null, err.getCode(), err.getMsg());
            return;
        }
        boolean result = WristCmdSender.sendCmd(context, cmdValue);
        if (!result) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
            objResultCallback.onResult(null, err.getCode(), err.getMsg());
            return;
        }
        // The looked-up command id is recorded only after the send succeeds, as in the history
        // variant.
        CallbackManager.getInstance().setCurrentCmd(cmdValue);
        // Dispatches to the today setters by data type; the cases appear in a different order from
        // syncHistoryHealthData, which has no effect on a switch since each case ends in break.
        switch (healthDataType) {
            case 300:
                // As in the history variant, the command is already sent when this runs, and an
                // exception during registration or logging is reported as ERROR_ILLEGAL_ARGUMENT
                // through the same callback.
                try {
                    CallbackManager.getInstance().setTodaySportCallback((QNObjCallback) objResultCallback);
                    QNLogUtils.logAndWrite("同步今日运动数据");
                } catch (Exception e) {
                    e.printStackTrace();
                    CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                    objResultCallback.onResult(null, err.getCode(), err.getMsg());
                }
                break;
            case 303:
                try {
                    CallbackManager.getInstance().setTodayStepCallback((QNObjCallback) objResultCallback);
                    QNLogUtils.logAndWrite("同步今日行走数据");
                } catch (Exception e) {
                    e.printStackTrace();
                    CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                    objResultCallback.onResult(null, err.getCode(), err.getMsg());
                }
                break;
            case 304:
                try {
                    CallbackManager.getInstance().setTodayRunCallback((QNObjCallback) objResultCallback);
                    QNLogUtils.logAndWrite("同步今日跑步数据");
                } catch (Exception e) {
                    e.printStackTrace();
                    CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                    objResultCallback.onResult(null, err.getCode(), err.getMsg());
                }
                break;
            case 307:
                try {
                    CallbackManager.getInstance().setTodaySwimCallback((QNObjCallback) objResultCallback);
                    QNLogUtils.logAndWrite("同步今日游泳数据");
                } catch (Exception e) {
                    e.printStackTrace();
                    CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                    objResultCallback.onResult(null, err.getCode(), err.getMsg());
                }
                break;
            case 306:
                try {
                    CallbackManager.getInstance().setTodayBallCallback((QNObjCallback) objResultCallback);
                    QNLogUtils.logAndWrite("同步今日球类数据");
                } catch (Exception e) {
                    e.printStackTrace();
                    CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                    objResultCallback.onResult(null, err.getCode(), err.getMsg());
                }
                break;
            case 305:
                try {
                    CallbackManager.getInstance().setTodayFitnessCallback((QNObjCallback) objResultCallback);
                    QNLogUtils.logAndWrite("同步今日健身数据");
                } catch (Exception e) {
                    e.printStackTrace();
                    CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                    objResultCallback.onResult(null, err.getCode(), err.getMsg());
                }
                break;
            case 301:
                try {
                    CallbackManager.getInstance().setTodaySleepCallback((QNObjCallback) objResultCallback);
                    QNLogUtils.logAndWrite("同步今日睡眠数据");
                } catch (Exception e) {
                    e.printStackTrace();
                    CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                    objResultCallback.onResult(null, err.getCode(), err.getMsg());
                }
                break;
            case 302:
                try {
                    CallbackManager.getInstance().setTodayHeartRateCallback((QNObjCallback) objResultCallback);
                    QNLogUtils.logAndWrite("同步今日心率数据");
                } catch (Exception e) {
                    e.printStackTrace();
                    CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                    objResultCallback.onResult(null, err.getCode(), err.getMsg());
                }
                break;

        }

    }

    /**
     * 将用户信息同步到设备
     *
     * @param user           用户信息
     * @param resultCallback 回调结果
     */
    public void syncUser(@NonNull QNUser user, @NonNull QNResultCallback resultCallback) {
        if (resultCallback == null) {
            QNLogUtils.error(Tag, "syncUser--objCallback == null");
            return;
        }

        // A null user is rejected before mapping; a user the mapper cannot convert into a
        // WristBleUser is reported with the same argument error.
        if (user == null) {
            CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        WristBleUser wristBleUser = CheckStatusMapper.toWristBleUser(user);
        if (wristBleUser == null) {
            CheckStatus err = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        // The service check comes after both argument checks, so invalid input is reported as
        // ERROR_ILLEGAL_ARGUMENT even when the band is disconnected.
        if (failIfServiceNotRunning(resultCallback)) return;

        boolean result = WristCmdSender.sendCmd(context, wristBleUser);
        if (!result) {
            CheckStatus err = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
            resultCallback.onResult(err.getCode(), err.getMsg());
            return;
        }
        // 2001 is stored as the current command only after the WristBleUser was handed off
        // successfully.
        CallbackManager.getInstance().setCurrentCmd(2001);
        CallbackManager.getInstance().setUserCallback(resultCallback);

    }

}
