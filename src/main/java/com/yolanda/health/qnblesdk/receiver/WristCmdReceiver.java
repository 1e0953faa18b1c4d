/*
 * Passes command-status broadcasts from a wrist device to the callbacks stored in the
 * CallbackManager singleton, turning each status into a CheckStatus code and message. onReceive
 * reads a status, a group type, a command type and a group index from the intent, drops the
 * broadcast if any of them is zero, then switches on the group type to pick one stored callback.
 * Status 1 becomes ERROR_DEVICE_SEND_CMD_FAIL and status -1 becomes
 * ERROR_DEVICE_RESPONSE_OVERTIME; the plain result callbacks hear a success only when status is 2
 * and the group index is 10 or 13. CallbackManager is state shared with whoever registers these
 * callbacks. Some cases clear their callback after answering so it cannot fire twice. The
 * data-fetch cases leave it set, so the registering side must clear or replace it.
 */
package com.yolanda.health.qnblesdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dravanex.qnble.utils.QNLogUtils;
import com.yolanda.health.qnblesdk.manager.CallbackManager;
import com.yolanda.health.qnblesdk.bean.QNBandInfo;
import com.yolanda.health.qnblesdk.bean.QNRealTimeData;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.listener.QNObjCallback;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;

/**
 * 处理命令交互的广播接收器
 */

public class WristCmdReceiver extends BroadcastReceiver {

    /**
     * Called by the Android framework for each broadcast this receiver is registered for. It
     * returns nothing. Each path through it answers at most one stored callback, only logs, or
     * returns with no effect.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent has no action or extras to read, so it is dropped without a log line.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        // TextUtils.isEmpty is true for both null and the empty string, so after this check the
        // equals call below cannot throw on a null action.
        if (TextUtils.isEmpty(action)) {
            QNLogUtils.error("WristCmdReceiver", "获取的action为空");
            return;
        }
        // Only this one action is handled. Any other non-empty action skips the whole block and
        // the method ends with no log and no callback.
        if (action.equals("action_cmd_state")) {
            // Each getIntExtra returns 0 when its extra is missing, and 0 is exactly what the
            // guard below rejects, so a broadcast lacking any of these four extras is ignored.
            // Status 1 and -1 are mapped to failure codes and 2 is the only value treated as a
            // final success; other values only reach log lines.
            int status = intent.getIntExtra("extra_cmd_state_type", 0);
            int groupType = intent.getIntExtra("extra_wrist_cmd_type", 0);
            int cmdType = intent.getIntExtra("extra_wrist_cmd_type", 0);
            int groupIndex = intent.getIntExtra("extra_cmd_group_index", 0);
            // isSuccess defaults to false, so a broadcast without this flag goes down the failure
            // branches. There the status decides whether the caller is answered.
            boolean isSuccess = intent.getBooleanExtra("extra_cmd_state_issuc", false);
            QNLogUtils.log("WristCmdReceiver", "返回交互状态信息--groupType：" + groupType + ";status:" + status + ";cmdType:" + cmdType + ";groupIndex:" + groupIndex);
            // Zero in any of the four values, including a missing extra, ends the method before
            // the switch. No callback is answered or cleared, so a pending request stays
            // registered. For example, status 2, group type 1003 and group index 0 returns here
            // with the 1003 callback untouched.
            if (status == 0 || groupType == 0 || cmdType == 0 || groupIndex == 0) {
                return;
            }
            // 根据不同的命令类型结果返回
            switch (groupType) {
                // 处理设备信息的获取
                case 1001:
                    // The callback is read from the singleton on each broadcast. When none is
                    // registered the case does nothing, so a status for a fetch nobody is waiting
                    // on is ignored.
                    QNObjCallback<QNBandInfo> bandInfoCallback = CallbackManager.getInstance().getBandInfoCallback();
                    if (bandInfoCallback != null) {
                        if (isSuccess) {
                            QNLogUtils.log("WristCmdReceiver", "GROUP_TYPE_FETCH_DEVICE_INFO--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                            // This break leaves the whole switch and skips the clear further down.
                            // After a successful send the band-info callback therefore stays
                            // registered; only failure paths reach the clear.
                            break;
                        } else {
                            // On failure the caller gets a null QNBandInfo together with the error
                            // code and message. Status 1 gives ERROR_DEVICE_SEND_CMD_FAIL and
                            // status -1 gives ERROR_DEVICE_RESPONSE_OVERTIME.
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                                bandInfoCallback.onResult(null, resultObj.getCode(), resultObj.getMsg());
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                                bandInfoCallback.onResult(null, resultObj.getCode(), resultObj.getMsg());
                            } else {
                                // Any other failure status, for example 0 after the guard is
                                // passed or 3, is only logged. The callback is still cleared
                                // below, so that caller never receives an answer.
                                QNLogUtils.error("WristCmdReceiver", "GROUP_TYPE_FETCH_DEVICE_INFO--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        // Clearing after a failure means a later broadcast for group 1001 finds no
                        // callback and cannot answer the same caller a second time.
                        CallbackManager.getInstance().setBandInfoCallback((QNObjCallback<QNBandInfo>) null);
                    }
                    break;
                case 1008:
                    // resultCallback is declared here, but the switch body is one scope, so the
                    // later cases assign and reuse this same variable. Moving or renaming this
                    // declaration would mean declaring it again in each of those cases.
                    QNResultCallback resultCallback = CallbackManager.getInstance().getBindDeviceCallback();
                    if (resultCallback != null) {
                        // A success only writes a log line. Nothing in this case ever clears the
                        // bind-device callback, so a later failure broadcast for group 1008 would
                        // answer the same caller again.
                        if (isSuccess) {
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_BIND_DEVICE--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            CheckStatus resultObj = null;
                            // Here resultObj is chosen first and a single onResult call after the
                            // branches uses it. The else branch therefore has to return: without
                            // it resultObj would still be null and getCode would throw
                            // NullPointerException.
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_BIND_DEVICE--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                                // return ends onReceive itself. Because no code follows the
                                // switch, it has the same effect as break here.
                                return;
                            }
                            // Reached only for status 1 or -1. The bind-device callback carries
                            // just a code and a message, with no payload.
                            resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                        }
                    }
                    break;
                // Groups 1009 and 1010 share the bind-phone callback. A status for either group
                // answers whichever request registered it.
                case 1009:
                case 1010:
                    QNObjCallback<Boolean> phoneCallback = CallbackManager.getInstance().getBindPhoneCallback();
                    if (phoneCallback != null) {
                        // A success only logs and leaves the callback registered. Only the failure
                        // branch below clears it.
                        if (isSuccess) {
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_BIND_PHONE--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                                // A failure is delivered as Boolean false together with the error
                                // code, so the caller can tell from the flag alone that the
                                // command did not go through.
                                phoneCallback.onResult(false, resultObj.getCode(), resultObj.getMsg());
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                                phoneCallback.onResult(false, resultObj.getCode(), resultObj.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_BIND_PHONE|CMD_TYPE_UNBIND_DEVICE--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                            // Cleared on every failure, including unknown statuses that were only
                            // logged. In that case the caller gets no answer and the slot is
                            // emptied anyway.
                            CallbackManager.getInstance().setBindPhoneCallback((QNObjCallback<Boolean>) null);
                        }
                    }
                    break;
                case 1011:
                    // The real-time-data callback is answered here only on failure, with a null
                    // QNRealTimeData. A successful send only logs and leaves the callback
                    // registered.
                    QNObjCallback<QNRealTimeData> realTimeDataCallback = CallbackManager.getInstance().getRealTimeDataCallback();
                    if (realTimeDataCallback != null) {
                        if (isSuccess) {
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_REAL_TIME_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                                // Status 1 and -1 each make their own onResult call with a null
                                // payload, and then both reach the shared clear below.
                                realTimeDataCallback.onResult(null, resultObj.getCode(), resultObj.getMsg());
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                                realTimeDataCallback.onResult(null, resultObj.getCode(), resultObj.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_REAL_TIME_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                            // As in the bind-phone case, the clear sits inside the failure branch,
                            // so success never empties this slot.
                            CallbackManager.getInstance().setRealTimeDataCallback((QNObjCallback<QNRealTimeData>) null);
                        }
                    }
                    break;
                case 1003:
                    // 仅仅当手环返回成功以及错误的时候才回结果，其他情况则不回结果给应用
                    resultCallback = CallbackManager.getInstance().getGroup1003Callback();
                    if (resultCallback != null) {
                        if (isSuccess) {
                            // 只有状态为2且分组索引为10或13时才回调成功
                            if (status != 2 || groupIndex != 10 && groupIndex != 13) {
                                // This break exits the switch and skips the clear below. Successes
                                // that do not qualify therefore keep the callback alive until a
                                // qualifying success or a failure arrives.
                                break;
                            }
                            // After OK is sent, control falls through to the clear below, so a
                            // successful command answers this callback only once.
                            resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                                // Both failure codes call onResult immediately with the
                                // CheckStatus code and message. No payload exists for this kind of
                                // callback.
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else {
                                // A failure with any other status is only logged, but the callback
                                // is still cleared below, so the caller gets no result at all.
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        // This runs after OK and after every failure branch, but not after the
                        // early break for a success that does not qualify.
                        CallbackManager.getInstance().setGroup1003Callback((QNResultCallback) null);
                    }
                    break;
                case 2014:
                    // Group 2014 follows the same one-shot pattern as 1003 with its own slot in
                    // CallbackManager. Results for 2014 never touch the 1003 callback.
                    resultCallback = CallbackManager.getInstance().getGroup2014Callback();
                    if (resultCallback != null) {
                        if (isSuccess) {
                            // Same precedence as in group 1003. Status 2 with index 10 passes and
                            // sends OK. Status 2 with index 12, or any success with a status other
                            // than 2, breaks and keeps the callback.
                            if (status != 2 || groupIndex != 10 && groupIndex != 13) {
                                break;
                            }
                            resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        // Emptying the 2014 slot lets a new request register without an older
                        // status answering it.
                        CallbackManager.getInstance().setGroup2014Callback((QNResultCallback) null);
                    }
                    break;
                case 2016:
                    // Group 2016 repeats the one-shot pattern with the 2016 slot. OK needs status
                    // 2 and index 10 or 13; status 1 or -1 report errors; then the slot is
                    // cleared.
                    resultCallback = CallbackManager.getInstance().getGroup2016Callback();
                    if (resultCallback != null) {
                        if (isSuccess) {
                            if (status != 2 || groupIndex != 10 && groupIndex != 13) {
                                break;
                            }
                            // Only a status-2 success with index 10 or 13 gets here. Any other
                            // success has already left the switch through the break above.
                            resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        // Skipped for the non-qualifying success break, like every other group
                        // slot in this switch.
                        CallbackManager.getInstance().setGroup2016Callback((QNResultCallback) null);
                    }
                    break;
                case 2010:
                    // Group 2010 uses its own slot and the same one-shot handling. A pending 2010
                    // request ends either with OK or with one of the two error codes.
                    resultCallback = CallbackManager.getInstance().getGroup2010Callback();
                    if (resultCallback != null) {
                        if (isSuccess) {
                            // A success with status 2 but index 11 leaves the 2010 callback
                            // waiting, for example while further steps of the same group still
                            // report in.
                            if (status != 2 || groupIndex != 10 && groupIndex != 13) {
                                break;
                            }
                            resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else {
                                // Unknown failure statuses are logged with the generic message.
                                // The caller is left unanswered, since the slot is cleared right
                                // after.
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        CallbackManager.getInstance().setGroup2010Callback((QNResultCallback) null);
                    }
                    break;
                case 1007:
                    // Group 1007 follows the one-shot pattern with the 1007 slot, including the
                    // clear after OK or after any failure.
                    resultCallback = CallbackManager.getInstance().getGroup1007Callback();
                    if (resultCallback != null) {
                        if (isSuccess) {
                            // Precedence trace for 1007: status 2 and index 10 gives false ||
                            // (false && true) = false, so OK is sent.
                            if (status != 2 || groupIndex != 10 && groupIndex != 13) {
                                break;
                            }
                            resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        // Clears only the 1007 slot. The callbacks of other groups stay as they
                        // are.
                        CallbackManager.getInstance().setGroup1007Callback((QNResultCallback) null);
                    }
                    break;
                case 1016:
                    // Both callbacks are read before either is checked. The group 1016 callback
                    // takes priority; the send-photo callback is used only when no 1016 callback
                    // is registered.
                    resultCallback = CallbackManager.getInstance().getGroup1016Callback();
                    QNResultCallback sendPhotoCallback = CallbackManager.getInstance().getSendPhotoCallback();
                    // When a 1016 callback exists, this broadcast answers only that one, and a
                    // registered send-photo callback is not touched.
                    if (resultCallback != null) {
                        if (isSuccess) {
                            if (status != 2 || groupIndex != 10 && groupIndex != 13) {
                                // Breaking here also skips the else-if below, so a send-photo
                                // callback never hears about this broadcast while a 1016 callback
                                // is set.
                                break;
                            }
                            resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        // Only the 1016 slot is emptied in this branch. A send-photo callback
                        // registered at the same time becomes the target of the next 1016
                        // broadcast.
                        CallbackManager.getInstance().setGroup1016Callback((QNResultCallback) null);
                    } else if (sendPhotoCallback != null) {
                        if (isSuccess) {
                            if (status != 2 || groupIndex != 10 && groupIndex != 13) {
                                // Exits the whole switch, skipping the send-photo clear below, so
                                // a success that does not qualify leaves it registered.
                                break;
                            }
                            sendPhotoCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                                sendPhotoCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                                sendPhotoCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        // After OK or any failure the send-photo slot is emptied. A 1016 broadcast
                        // with neither callback set does nothing.
                        CallbackManager.getInstance().setSendPhotoCallback((QNResultCallback) null);
                    }
                    break;
                case 1017:
                    // Groups 1017 to 1032 and 2020 share one shape. Success only logs. Status 1 or
                    // -1 yields a null payload with the error. Other failures log and return. This
                    // receiver never clears the callback. The callback type is raw QNObjCallback,
                    // so no payload type is checked here.
                    QNObjCallback todaySportCallback = CallbackManager.getInstance().getTodaySportDataCallback();
                    if (todaySportCallback != null) {
                        // A success only logs. The callback remains registered.
                        if (isSuccess) {
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_SPORT_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            // resultObj is set in the first two branches and used after them. The
                            // else branch returns first, which is what keeps getCode from being
                            // called on null.
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_SPORT_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                                return;
                            }
                            // Reached only with status 1 or -1. Because the callback stays set, a
                            // second failure broadcast for group 1017 would call it again.
                            todaySportCallback.onResult(null, resultObj.getCode(), resultObj.getMsg());
                        }
                    }
                    break;
                case 1018:
                    // Group 1018 uses its own callback slot with the data-fetch shape: log on
                    // success, a null payload with an error for status 1 or -1, and return
                    // otherwise.
                    QNObjCallback todaySleepCallback = CallbackManager.getInstance().getTodaySleepDataCallback();
                    if (todaySleepCallback != null) {
                        if (isSuccess) {
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_SLEEP_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_SLEEP_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                                // Leaves onReceive without calling the callback. That is the only
                                // way an unknown failure status ends for this group.
                                return;
                            }
                            todaySleepCallback.onResult(null, resultObj.getCode(), resultObj.getMsg());
                        }
                    }
                    break;
                case 1019:
                    // Group 1019 repeats the same data-fetch shape. Its callback is read fresh
                    // each time, so replacing it in CallbackManager redirects the next status.
                    QNObjCallback todayRateCallback = CallbackManager.getInstance().getTodayRateDataCallback();
                    if (todayRateCallback != null) {
                        if (isSuccess) {
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_RATE_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_RATE_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                                return;
                            }
                            // The error reaches the caller with a null payload. The caller has to
                            // treat null as "no data" together with the code.
                            todayRateCallback.onResult(null, resultObj.getCode(), resultObj.getMsg());
                        }
                    }
                    break;
                case 1020:
                    // Group 1020 follows the same data-fetch handling, with its own slot in
                    // CallbackManager.
                    QNObjCallback todayRunningCallback = CallbackManager.getInstance().getTodayRunningDataCallback();
                    if (todayRunningCallback != null) {
                        if (isSuccess) {
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_RUNNING_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_RUNNING_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                                // An unknown status for 1020 produces only the error log line
                                // above. The registered callback is neither called nor cleared.
                                return;
                            }
                            todayRunningCallback.onResult(null, resultObj.getCode(), resultObj.getMsg());
                        }
                    }
                    break;
                case 1021:
                    // Group 1021: a success only logs, and a failure with status 1 or -1 reports a
                    // null payload and the mapped error.
                    QNObjCallback todayWalkCallback = CallbackManager.getInstance().getTodayWalkDataCallback();
                    if (todayWalkCallback != null) {
                        if (isSuccess) {
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_WALK_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_WALK_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                                return;
                            }
                            // Nothing clears the 1021 callback here, so clearing it is up to the
                            // code that registered it.
                            todayWalkCallback.onResult(null, resultObj.getCode(), resultObj.getMsg());
                        }
                    }
                    break;
                case 1022:
                    // Group 1022 uses the same data-fetch handling. A missing callback makes the
                    // case a no-op.
                    QNObjCallback todayFitnessCallback = CallbackManager.getInstance().getTodayFitnessDataCallback();
                    if (todayFitnessCallback != null) {
                        if (isSuccess) {
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_FITNESS_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_FITNESS_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                                return;
                            }
                            // Status 1 sends ERROR_DEVICE_SEND_CMD_FAIL and status -1 sends
                            // ERROR_DEVICE_RESPONSE_OVERTIME, each with a null payload.
                            todayFitnessCallback.onResult(null, resultObj.getCode(), resultObj.getMsg());
                        }
                    }
                    break;
                case 1023:
                    // Group 1023 follows the data-fetch shape with its own callback slot.
                    QNObjCallback todayBallCallback = CallbackManager.getInstance().getTodayBallDataCallback();
                    if (todayBallCallback != null) {
                        if (isSuccess) {
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_BALL_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_BALL_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                                // Unknown failure statuses end the method here, leaving the 1023
                                // callback registered and unanswered.
                                return;
                            }
                            todayBallCallback.onResult(null, resultObj.getCode(), resultObj.getMsg());
                        }
                    }
                    break;
                case 1024:
                    // Group 1024 follows the data-fetch shape. Its callback stays set after both
                    // success and failure.
                    QNObjCallback todaySwimCallback = CallbackManager.getInstance().getTodaySwimDataCallback();
                    if (todaySwimCallback != null) {
                        if (isSuccess) {
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_SWIM_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_SWIM_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                                return;
                            }
                            todaySwimCallback.onResult(null, resultObj.getCode(), resultObj.getMsg());
                        }
                    }
                    break;
                case 1025:
                    // Group 1025 is the first of the history groups (1025 to 1032). Their handling
                    // is identical to the today groups above, each with its own slot.
                    QNObjCallback historySportCallback = CallbackManager.getInstance().getHistorySportDataCallback();
                    if (historySportCallback != null) {
                        if (isSuccess) {
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_SPORT_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_SPORT_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                                return;
                            }
                            // A repeated failure broadcast for 1025 calls this callback again,
                            // because the slot is never emptied here.
                            historySportCallback.onResult(null, resultObj.getCode(), resultObj.getMsg());
                        }
                    }
                    break;
                case 1026:
                    // Group 1026 uses the history shape: log on success, a null payload with an
                    // error on status 1 or -1, return otherwise.
                    QNObjCallback historySleepCallback = CallbackManager.getInstance().getHistorySleepDataCallback();
                    if (historySleepCallback != null) {
                        if (isSuccess) {
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_SLEEP_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_SLEEP_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                                return;
                            }
                            historySleepCallback.onResult(null, resultObj.getCode(), resultObj.getMsg());
                        }
                    }
                    break;
                case 1027:
                    // Group 1027 has the same handling. The raw callback type allows the null
                    // first argument without a cast.
                    QNObjCallback historyRateCallback = CallbackManager.getInstance().getHistoryRateDataCallback();
                    if (historyRateCallback != null) {
                        if (isSuccess) {
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_RATE_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_RATE_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                                return;
                            }
                            // Only status 1 or -1 gets here. The return in the else branch has
                            // already filtered out every other value.
                            historyRateCallback.onResult(null, resultObj.getCode(), resultObj.getMsg());
                        }
                    }
                    break;
                case 1028:
                    // Group 1028 has the same data-fetch handling with its own callback slot.
                    QNObjCallback historyRunningCallback = CallbackManager.getInstance().getHistoryRunningDataCallback();
                    if (historyRunningCallback != null) {
                        if (isSuccess) {
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_RUNNING_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_RUNNING_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                                return;
                            }
                            historyRunningCallback.onResult(null, resultObj.getCode(), resultObj.getMsg());
                        }
                    }
                    break;
                case 1029:
                    // Group 1029 has the same handling. Success is logged only, so its data has to
                    // arrive through some other path.
                    QNObjCallback historyWalkCallback = CallbackManager.getInstance().getHistoryWalkDataCallback();
                    if (historyWalkCallback != null) {
                        if (isSuccess) {
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_WALK_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_WALK_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                                return;
                            }
                            historyWalkCallback.onResult(null, resultObj.getCode(), resultObj.getMsg());
                        }
                    }
                    break;
                case 1030:
                    // Group 1030 has the same data-fetch handling. A callback that is not
                    // registered makes this case do nothing.
                    QNObjCallback historyFitnessCallback = CallbackManager.getInstance().getHistoryFitnessDataCallback();
                    if (historyFitnessCallback != null) {
                        if (isSuccess) {
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_FITNESS_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_FITNESS_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                                return;
                            }
                            historyFitnessCallback.onResult(null, resultObj.getCode(), resultObj.getMsg());
                        }
                    }
                    break;
                case 1031:
                    // Group 1031 has the same data-fetch handling with its own slot.
                    QNObjCallback historyBallCallback = CallbackManager.getInstance().getHistoryBallDataCallback();
                    if (historyBallCallback != null) {
                        if (isSuccess) {
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_BALL_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_BALL_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                                return;
                            }
                            historyBallCallback.onResult(null, resultObj.getCode(), resultObj.getMsg());
                        }
                    }
                    break;
                case 1032:
                    // Group 1032, the last history group, follows the same shape and never clears
                    // its callback here.
                    QNObjCallback historySwimCallback = CallbackManager.getInstance().getHistorySwimDataCallback();
                    if (historySwimCallback != null) {
                        if (isSuccess) {
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_SWIM_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_SWIM_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                                return;
                            }
                            historySwimCallback.onResult(null, resultObj.getCode(), resultObj.getMsg());
                        }
                    }
                    break;
                case 2001:
                    // Group 2001 goes back to the one-shot result pattern: OK only on status 2
                    // with index 10 or 13, errors for 1 and -1, and the slot cleared after either.
                    resultCallback = CallbackManager.getInstance().getGroup2001Callback();
                    if (resultCallback != null) {
                        if (isSuccess) {
                            if (status != 2 || groupIndex != 10 && groupIndex != 13) {
                                break;
                            }
                            resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        // Runs after OK or any failure and is skipped by the early success break,
                        // as in every one-shot group.
                        CallbackManager.getInstance().setGroup2001Callback((QNResultCallback) null);
                    }
                    break;
                case 2002:
                    // Group 2002 follows the one-shot result pattern with its own slot.
                    resultCallback = CallbackManager.getInstance().getGroup2002Callback();
                    if (resultCallback != null) {
                        if (isSuccess) {
                            // For example, status 2 with index 13 sends OK and clears, while
                            // status 2 with index 1 breaks and keeps waiting.
                            if (status != 2 || groupIndex != 10 && groupIndex != 13) {
                                break;
                            }
                            resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        CallbackManager.getInstance().setGroup2002Callback((QNResultCallback) null);
                    }
                    break;
                case 2004:
                    // Group 2004 follows the one-shot result pattern. A failure with an unknown
                    // status still empties the slot without answering.
                    resultCallback = CallbackManager.getInstance().getGroup2004Callback();
                    if (resultCallback != null) {
                        if (isSuccess) {
                            if (status != 2 || groupIndex != 10 && groupIndex != 13) {
                                break;
                            }
                            resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        CallbackManager.getInstance().setGroup2004Callback((QNResultCallback) null);
                    }
                    break;
                case 2005:
                    // Group 2005 follows the one-shot result pattern with the 2005 slot.
                    resultCallback = CallbackManager.getInstance().getGroup2005Callback();
                    if (resultCallback != null) {
                        if (isSuccess) {
                            if (status != 2 || groupIndex != 10 && groupIndex != 13) {
                                break;
                            }
                            resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        CallbackManager.getInstance().setGroup2005Callback((QNResultCallback) null);
                    }
                    break;
                case 2020:
                    // This assigns the todaySportCallback variable declared in case 1017, but
                    // loads the send-sport-data callback. The today-sport callback itself is
                    // neither read nor changed in this case.
                    todaySportCallback = CallbackManager.getInstance().getSendSportDataCallback();
                    // Group 2020 then follows the data-fetch shape: success logs, status 1 or -1
                    // reports a null payload, other statuses return, and the callback is never
                    // cleared here.
                    if (todaySportCallback != null) {
                        if (isSuccess) {
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SEND_SPORT_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SEND_SPORT_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                                return;
                            }
                            todaySportCallback.onResult(null, resultObj.getCode(), resultObj.getMsg());
                        }
                    }
                    break;
                case 2018:
                    // Group 2018 follows the one-shot result pattern with its own slot.
                    resultCallback = CallbackManager.getInstance().getGroup2018Callback();
                    if (resultCallback != null) {
                        if (isSuccess) {
                            if (status != 2 || groupIndex != 10 && groupIndex != 13) {
                                break;
                            }
                            resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        CallbackManager.getInstance().setGroup2018Callback((QNResultCallback) null);
                    }
                    break;
                case 2019:
                    // Group 2019 follows the one-shot result pattern. OK needs both status 2 and
                    // index 10 or 13.
                    resultCallback = CallbackManager.getInstance().getGroup2019Callback();
                    if (resultCallback != null) {
                        if (isSuccess) {
                            if (status != 2 || groupIndex != 10 && groupIndex != 13) {
                                break;
                            }
                            resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        CallbackManager.getInstance().setGroup2019Callback((QNResultCallback) null);
                    }
                    break;
                case 2003:
                    // Group 2003 follows the one-shot result pattern with the 2003 slot.
                    resultCallback = CallbackManager.getInstance().getGroup2003Callback();
                    if (resultCallback != null) {
                        if (isSuccess) {
                            if (status != 2 || groupIndex != 10 && groupIndex != 13) {
                                break;
                            }
                            resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        CallbackManager.getInstance().setGroup2003Callback((QNResultCallback) null);
                    }
                    break;
                case 2006:
                    // Group 2006 follows the one-shot result pattern. After OK or an error the
                    // slot is emptied so a new request can register.
                    resultCallback = CallbackManager.getInstance().getGroup2006Callback();
                    if (resultCallback != null) {
                        if (isSuccess) {
                            if (status != 2 || groupIndex != 10 && groupIndex != 13) {
                                break;
                            }
                            resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        CallbackManager.getInstance().setGroup2006Callback((QNResultCallback) null);
                    }
                    break;
                case 2012:
                    // Group 2012 follows the one-shot result pattern with its own slot.
                    resultCallback = CallbackManager.getInstance().getGroup2012Callback();
                    if (resultCallback != null) {
                        if (isSuccess) {
                            if (status != 2 || groupIndex != 10 && groupIndex != 13) {
                                break;
                            }
                            resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        CallbackManager.getInstance().setGroup2012Callback((QNResultCallback) null);
                    }
                    break;
                case 2007:
                    // Group 2007 follows the one-shot result pattern. A success that does not
                    // qualify leaves the callback in place.
                    resultCallback = CallbackManager.getInstance().getGroup2007Callback();
                    if (resultCallback != null) {
                        if (isSuccess) {
                            if (status != 2 || groupIndex != 10 && groupIndex != 13) {
                                break;
                            }
                            resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        CallbackManager.getInstance().setGroup2007Callback((QNResultCallback) null);
                    }
                    break;
                case 2008:
                    // Group 2008 is the last named one-shot group. Its handling matches 2007 and
                    // the others exactly.
                    resultCallback = CallbackManager.getInstance().getGroup2008Callback();
                    if (resultCallback != null) {
                        if (isSuccess) {
                            if (status != 2 || groupIndex != 10 && groupIndex != 13) {
                                break;
                            }
                            resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        CallbackManager.getInstance().setGroup2008Callback((QNResultCallback) null);
                    }
                    break;
                // 这几种类型不回调结果
                case 1002:
                // These groups break straight away. They do not even reach the default branch, so
                // they never consume the shared other-group callback.
                case 1004:
                case 1005:
                    break;
                default:
                    // Any group type not listed above lands here, for example 1006 or 2009. All of
                    // them share this one slot, so a status for any unlisted group answers and
                    // clears whichever request registered it.
                    resultCallback = CallbackManager.getInstance().getOtherGroupCallback();
                    if (resultCallback != null) {
                        if (isSuccess) {
                            // The same success rule applies to unlisted groups: status 2 with
                            // index 10 or 13 sends OK, and anything else breaks and keeps the
                            // callback.
                            if (status != 2 || groupIndex != 10 && groupIndex != 13) {
                                break;
                            }
                            resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                        } else {
                            CheckStatus resultObj = null;
                            if (status == 1) {
                                resultObj = CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else if (status == -1) {
                                resultObj = CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
                                resultCallback.onResult(resultObj.getCode(), resultObj.getMsg());
                            } else {
                                // Unknown failure statuses are logged only, and the shared slot is
                                // still cleared below.
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        // Emptied after OK or any failure, so the next unlisted group's status has
                        // no callback to answer until a new one is registered.
                        CallbackManager.getInstance().setOtherGroupCallback((QNResultCallback) null);
                    }
                    break;
            }

        }
    }
}
