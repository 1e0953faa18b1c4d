/*
 * Decodes notification frames from a wrist device and turns them into Parcelable results that are
 * broadcast inside the app with LocalBroadcastManager, each tagged with a numeric type. parseFrame
 * branches on the first byte and then usually on the second, and unknown headers or subtypes are
 * dropped. For health sync, a 0x08/0x01 summary frame takes the next requested sync type from
 * sendManager.syncTypeQueue. The add*Cmds helpers turn that type into follow-up commands, which
 * are put on sendManager. Records that the WristDataHandler collects are broadcast under
 * currentCmd's group type, either on a 0x08/0x02 frame or when SyncHealthListenerUtils calls back
 * into this listener.
 */
package com.dravanex.wrist.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.listener.WristSyncListener;
import com.dravanex.wrist.model.WristCmd;
import com.dravanex.wrist.model.WristInfo;
import com.dravanex.wrist.model.response.BaseResponseData;
import com.dravanex.wrist.model.response.BindPhoneInfo;
import com.dravanex.wrist.model.response.NoBindInfoData;
import com.dravanex.wrist.model.response.WristBindStatusData;
import com.dravanex.wrist.model.response.WristCancelBindResult;
import com.dravanex.wrist.model.response.WristMac;
import com.dravanex.wrist.model.response.WristRealData;
import com.dravanex.wrist.model.response.WristSportData;
import com.dravanex.wrist.model.response.WristSportStatusData;
import com.dravanex.wrist.model.response.WristSupportFunctionData;
import com.dravanex.wrist.model.response.WristUnbindResult;
import com.dravanex.wrist.utils.AndroidUUIDUitls;
import com.dravanex.wrist.utils.ConvertUtils;
import com.dravanex.wrist.utils.HealthCmdUtils;
import com.dravanex.wrist.utils.OTAUpgradeCmdUtils;
import com.dravanex.wrist.utils.SyncDataManager;
import com.dravanex.wrist.utils.SyncHealthListenerUtils;
import com.dravanex.wrist.utils.WristInfoManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Extends ReceiveManager, which supplies the context, sendManager and currentCmd fields used
 * throughout. It also acts as the sync listener so that handler-driven sync events end in the same
 * broadcast as the frame-driven path.
 */
public class WristDataReceiver extends ReceiveManager implements WristSyncListener {
    /**
     * Collects decoded health records, has its syncState cleared on every summary frame, and does
     * the per-record parsing for the 0x08 record subtypes.
     */
    private WristDataHandler handler;
    /**
     * Is set on the first device-info frame and never cleared in this class, so the wrist state
     * broadcast happens at most once for each receiver instance.
     */
    private boolean infoSent;

    /**
     * Registering this instance with the SyncHealthListenerUtils singleton routes onSyncData and
     * onSyncDataWithState to this receiver. That registration only happens here, so it takes
     * effect as soon as the receiver is built.
     */
    public WristDataReceiver(Context context, WristCommandHandler wristCommandHandler, WristDataHandler wristDataHandler) {
        super(context, wristCommandHandler);
        handler = wristDataHandler;
        SyncHealthListenerUtils.getInstance().setSyncListener(this);
    }

    // today types are 1017-1024, history types 1025-1032; sport (1017/1025) is the default
    private void addHealthCmds(int size, int type, List<WristCmd> cmdList, boolean isHistory) {
        QNLogUtils.logAndWrite("repeatHealth", "size=" + size + ",type=" + type + "，isHistory=" + isHistory);
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                List<WristCmd> list = null;
                switch (type) {
                    case 1018:
                    case 1026:
                        list = HealthCmdUtils.buildSleepCmd(isHistory);
                        break;
                    case 1019:
                    case 1027:
                        list = HealthCmdUtils.buildHeartCmd(isHistory);
                        break;
                    case 1020:
                    case 1028:
                        list = HealthCmdUtils.buildRunningCmd(isHistory);
                        break;
                    case 1021:
                    case 1029:
                        list = HealthCmdUtils.buildWalkCmd(isHistory);
                        break;
                    case 1022:
                    case 1030:
                        list = HealthCmdUtils.buildFitnessCmd(isHistory);
                        break;
                    case 1023:
                    case 1031:
                        list = HealthCmdUtils.buildBallCmd(isHistory);
                        break;
                    case 1024:
                    case 1032:
                        list = HealthCmdUtils.buildSwimCmd(isHistory);
                        break;
                    default:
                        list = HealthCmdUtils.buildSportCmd(isHistory);
                        break;
                }
                cmdList.addAll(list);
            }
        }
    }

    /**
     * Wraps one object in a one-element list so that single results and batched records use the
     * same list extra and the same receiver code.
     */
    private <T extends Parcelable> void sendParcelable(T parcel, int type) {
        ArrayList<T> list = new ArrayList<>();
        list.add(parcel);
        sendParcelableList(list, type);
    }

    /**
     * The payload is read from extra_decode_data, and receivers tell kinds apart by
     * extra_wrist_cmd_type. The broadcast stays within the app's own process.
     */
    private <T extends Parcelable> void sendParcelableList(ArrayList<T> parcelList, int type) {
        Intent intent = new Intent("action_decode_data");
        intent.putExtra("extra_wrist_cmd_type", type);
        intent.putParcelableArrayListExtra("extra_decode_data", parcelList);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Sport, sleep and heart history are always requested. The five extended kinds are requested
     * only on the newer protocol and only when SyncDataManager allows full history sync. Walk
     * (1029) is queued before run (1028), so the command order does not follow the numeric order.
     */
    private void addAllHistoryCmds(boolean isNewVersion, int historySport, int historySleep, int historyHeart, int historyWalk, int historyRun, int historyFitness, int historyBall, int historySwim, List<WristCmd> cmdList) {
        addHealthCmds(historySport, 1025, cmdList, true);
        addHealthCmds(historySleep, 1026, cmdList, true);
        addHealthCmds(historyHeart, 1027, cmdList, true);
        if (isNewVersion && SyncDataManager.getInstance().isSyncHistoryAllData()) {
            addHealthCmds(historyWalk, 1029, cmdList, true);
            addHealthCmds(historyRun, 1028, cmdList, true);
            addHealthCmds(historyFitness, 1030, cmdList, true);
            addHealthCmds(historyBall, 1031, cmdList, true);
            addHealthCmds(historySwim, 1032, cmdList, true);
        }
        // The 1005 end marker is appended even when every count is zero, so a full-history request
        // always produces at least one command to send.
        cmdList.add(HealthCmdUtils.buildHealthEndCmd(1005));
    }

    /**
     * History types below 1028 (sport, sleep, heart) are requested on both protocols, and
     * 1028-1032 only on the newer one. For example, old protocol with type 1030 yields just the
     * 1030 end command. The end command for the type is always added.
     */
    private void addHistoryHealthCmds(boolean isNewVersion, int type, int size, List<WristCmd> cmdList) {
        if (isNewVersion || type < 1028) {
            addHealthCmds(size, type, cmdList, true);
        }
        cmdList.add(HealthCmdUtils.buildHealthEndCmd(type));
    }

    /**
     * Old-protocol summaries carry no per-type today flags, so one day is always requested there.
     * On the newer protocol it is requested only when the flag says today has data. Either way the
     * end command for sportType closes the list.
     */
    private void addTodayHealthCmds(boolean isNewVersion, int sportType, boolean isHasDataToday, List<WristCmd> cmdList) {
        QNLogUtils.logAndWrite("buildHealthTodayCmdWithType", "isNewProtocol=" + isNewVersion + ",sportType=" + sportType + ",isHasDataToday=" + isHasDataToday);
        if (!isNewVersion || isHasDataToday) {
            addHealthCmds(1, sportType, cmdList, false);
        }
        cmdList.add(HealthCmdUtils.buildHealthEndCmd(sportType));
    }

    /**
     * Today's commands come first and history second, so the combined list carries two end
     * markers: 1004 in the middle and 1005 at the end.
     */
    private void addAllHealthCmdsWithToday(boolean isNewVersion, boolean isHasSleepToday, boolean isHasHeartToday, boolean isHasRunToday, boolean isHasWalkToday, boolean isHasFitnessToday, boolean isHasBallToday, boolean isHasSwimToday, int sportSize, int sleepSize, int heartSize, int walkSize, int runSize, int fitnessSize, int ballSize, int swimSize, List<WristCmd> cmdList) {
        addTodayAllCmds(isNewVersion, isHasSleepToday, isHasHeartToday, isHasRunToday, isHasWalkToday, isHasFitnessToday, isHasBallToday, isHasSwimToday, cmdList);
        addAllHistoryCmds(isNewVersion, sportSize, sleepSize, heartSize, walkSize, runSize, fitnessSize, ballSize, swimSize, cmdList);
    }

    /**
     * Today's sport is always requested. On the old protocol, sleep and heart are also requested
     * unconditionally because the frame has no flags for them. On the newer protocol each type
     * depends on its flag, and the five extended kinds additionally need SyncDataManager's
     * today-all switch. The list ends with the 1004 marker.
     */
    private void addTodayAllCmds(boolean isNewVersion, boolean isHasSleepToday, boolean isHasHeartToday, boolean isHasRunToday, boolean isHasWalkToday, boolean isHasFitnessToday, boolean isHasBallToday, boolean isHasSwimToday, List<WristCmd> cmdList) {
        addHealthCmds(1, 1017, cmdList, false);
        if (isNewVersion) {
            if (isHasSleepToday) {
                addHealthCmds(1, 1018, cmdList, false);
            }
            if (isHasHeartToday) {
                addHealthCmds(1, 1019, cmdList, false);
            }
            if (SyncDataManager.getInstance().isSyncTodayAllData()) {
                if (isHasWalkToday) {
                    addHealthCmds(1, 1021, cmdList, false);
                }
                if (isHasRunToday) {
                    addHealthCmds(1, 1020, cmdList, false);
                }
                if (isHasFitnessToday) {
                    addHealthCmds(1, 1022, cmdList, false);
                }
                if (isHasBallToday) {
                    addHealthCmds(1, 1023, cmdList, false);
                }
                if (isHasSwimToday) {
                    addHealthCmds(1, 1024, cmdList, false);
                }
            }
        } else {
            addHealthCmds(1, 1018, cmdList, false);
            addHealthCmds(1, 1019, cmdList, false);
        }
        cmdList.add(HealthCmdUtils.buildHealthEndCmd(1004));
    }

    /**
     * Uses its own action, action_wrist_state, rather than the decode-data action, so state
     * listeners do not receive parsed payloads. Its only caller in this file passes type 0 and
     * status 9.
     */
    private void sendWristState(int type, int status) {
        Intent intent = new Intent();
        intent.setAction("action_wrist_state");
        intent.putExtra("extra_wrist_cmd_type", type);
        intent.putExtra("extra_wrist_state", status);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Reads fixed byte offsets straight from the frame without checking its length first, so every
     * branch relies on the frame being long enough for the indices it reads. Bytes are signed in
     * Java, which is why values above 0x7F are compared through a (byte) cast.
     */
    @Override
    public void parseFrame(byte[] value) {
        byte header = value[0];
        switch (header) {
            case 0x04:
                // Unbind reply: only the frame length decides the outcome, and any frame longer
                // than three bytes counts as a failure whatever those bytes hold.
                if (value[1] == 0x02) {
                    WristUnbindResult unbindResult = new WristUnbindResult();
                    if (value.length > 3) {
                        //解绑失败
                        unbindResult.setUnbindSuccess(false);
                    } else {
                        unbindResult.setUnbindSuccess(true);
                    }
                    sendParcelable(unbindResult, 1009);
                } else if (value[1] == 0x04) {
                    // Cancel-bind reply: success only when the third byte is exactly 0x01; any
                    // other value reports failure. The result is broadcast as 1033.
                    WristCancelBindResult cancelBindResult = new WristCancelBindResult();
                    if (value[2] == 0x01) {
                        cancelBindResult.setCancleBindSuccess(true);
                    } else {
                        cancelBindResult.setCancleBindSuccess(false);
                    }
                    sendParcelable(cancelBindResult, 1033);
                } else {
                    // The remaining 0x04 subtypes become a bind status broadcast as 1008. Subtypes
                    // other than 0x03, 0x05 and 0x06 return before anything is sent.
                    WristBindStatusData wristBindStatusData = new WristBindStatusData();
                    switch (value[1]) {
                        case 0x03:
                            // Maps 0x55 to 101, 0xAA to 102 and 0x66 to 103. Any other third byte
                            // still reaches the 1008 broadcast, with the status left at whatever
                            // the new object holds by default.
                            if (value[2] == 0x55) {
                                wristBindStatusData.setBindStatus(101);
                            } else if (value[2] == 0x66) {
                                wristBindStatusData.setBindStatus(103);
                            } else if (value[2] == (byte) 0xAA) {
                                wristBindStatusData.setBindStatus(102);
                            }
                            break;
                        case 0x05:
                            if (value[2] == 0x02) {
                                wristBindStatusData.setBindStatus(104);
                            } else if (value[2] == 0x03) {
                                wristBindStatusData.setBindStatus(105);
                            } else {
                                // answer with a follow-up command instead of a status
                                if (value[2] == 0x01) {
                                    // Queues the 0x04 0x06 command on sendManager and sends no
                                    // bind-status broadcast, because the return below skips the
                                    // 1008 broadcast.
                                    WristCmd wristCmd = new WristCmd();
                                    wristCmd.setUuid("00000af6-0000-1000-8000-00805f9b34fb");
                                    wristCmd.setResponse(new byte[]{0x04, 0x06});
                                    wristCmd.setCmdGroupType(1014);
                                    wristCmd.setCmdType(1014);
                                    wristCmd.setCmdGroupType(10);
                                    wristCmd.setCmd(new byte[]{0x04, 0x06});
                                    sendManager.enqueue(wristCmd);
                                }
                                // Every third byte other than 0x02 and 0x03 ends here, so only
                                // 0x01 triggers the follow-up command and all other values are
                                // silently ignored.
                                return;
                            }
                            break;
                        case 0x06:
                            // Subtype 0x06 maps to status 100 without looking at the third byte.
                            wristBindStatusData.setBindStatus(100);
                            break;
                        default:
                            return;
                    }
                    sendParcelable(wristBindStatusData, 1008);
                }
                break;
            case 0x09:
                if (value[1] == 0x01) {
                    // Everything after the two header bytes becomes the previous bind id. new
                    // String uses the platform default charset. Both ids are passed on as they are
                    // and are not compared here.
                    String curBindId = AndroidUUIDUitls.getBindWristId(context);
                    String afterValue = new String(Arrays.copyOfRange(value, 2, value.length));
                    QNLogUtils.log("IdoReceiveManager", "curBindId:" + curBindId + ";beforeBindId:" + afterValue);
                    BindPhoneInfo bindPhoneInfo = new BindPhoneInfo();
                    bindPhoneInfo.setType(1010);
                    bindPhoneInfo.setCurBindId(curBindId);
                    bindPhoneInfo.setLastBindId(afterValue);
                    sendParcelable(bindPhoneInfo, 1010);
                }
                break;
            case 0x0E:
                // Only the 0x0E 0x06 0x14 reply is forwarded to the OTA broadcast, and the whole
                // frame is passed along unchanged.
                if (value[1] == 0x06 && value[2] == 0x14) {
                    OTAUpgradeCmdUtils.sendBroadCast(context, "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_START", value);
                }
                break;
            case (byte) 0xF1:
                //无绑定信息
                if (value[1] == 0x01 && value[2] == 0x55 && value[3] == (byte) 0xAA) {
                    // The frame must have 0x01 0x55 0xAA at indices 1-3. Bytes 4 and 5 are then
                    // turned into hex text that names the command the device answered, and
                    // broadcast as 1013.
                    NoBindInfoData noBindInfoData = new NoBindInfoData();
                    noBindInfoData.setReseponseCmd(ConvertUtils.bytesToHexStr(new byte[]{value[4], value[5]}));
                    sendParcelable(noBindInfoData, 1013);
                }
                break;
            case 0x02:
                // Group 0x02 holds device replies: info (0x01), live totals (0xA0), MAC (0x04) and
                // supported functions (0xAA).
                byte response = value[1];
                if (response == 0x01) {
                    WristInfo wristInfo = new WristInfo();
                    // Each two-byte version is passed with the higher index first. Single-byte
                    // fields are masked with 0xFF so that, for example, a battery byte 0xC8 reads
                    // 200 rather than -56.
                    wristInfo.setBleVersion(ConvertUtils.convertInt(value[3], value[2]));
                    wristInfo.setFirmwareVersion(ConvertUtils.convertInt(value[5], value[4]));
                    wristInfo.setBatteryInfo(value[7] & 0xFF);
                    wristInfo.setCompanyCode(value[6] & 0xFF);
                    wristInfo.setCode(value[8] & 0xFF);
                    // The info is stored in the WristInfoManager singleton before it is broadcast,
                    // so other code can read it once the 1001 broadcast arrives.
                    WristInfoManager.getInstance().setWristInfo(wristInfo);
                    // the state is broadcast only for the first info frame
                    if (!infoSent) {
                        sendWristState(0, 9);
                        infoSent = true;
                    }
                    sendParcelable(wristInfo, 1001);
                } else if (response == (byte) 0xA0) {
                    // The live totals sit back to back: step 3 bytes from index 2, calories 2 from
                    // 5, distance 3 from 7, active time 2 from 10, heart 1 at 12 and sleep 2 from
                    // 13. The frame therefore needs at least 15 bytes.
                    long step = ConvertUtils.toRevInt(value, 2, 3);
                    long calories = ConvertUtils.toRevInt(value, 5, 2);
                    long distance = ConvertUtils.toRevInt(value, 7, 3);
                    long activeTime = ConvertUtils.toRevInt(value, 10, 2);
                    long heart = ConvertUtils.toRevInt(value, 12, 1);
                    long sleepTime = ConvertUtils.toRevInt(value, 13, 2);
                    WristRealData wristRealData = new WristRealData();
                    wristRealData.setCurStep(step);
                    wristRealData.setCurCalories(calories);
                    wristRealData.setCurDistance(distance);
                    wristRealData.setCurActiveTime(activeTime);
                    wristRealData.setCurHeart(heart);
                    wristRealData.setCurSleep(sleepTime);
                    sendParcelable(wristRealData, 1011);
                } else if (response == 0x04) {
                    // Every byte after the two header bytes is treated as the address. After the
                    // hex conversion, any spaces become colons. The object's own type is 2008
                    // while the broadcast type is 1002.
                    int length = value.length - 2;
                    byte[] subValue = new byte[length];
                    System.arraycopy(value, 2, subValue, 0, length);
                    String macStr = ConvertUtils.bytesToHexStr(subValue);
                    String mac = macStr.trim().replace(" ", ":");
                    QNLogUtils.log("IdoReceiveManager", "macStr:" + macStr + ";mac:" + mac);
                    WristMac wristMac = new WristMac();
                    wristMac.setType(2008);
                    wristMac.setMac(mac);
                    sendParcelable(wristMac, 1002);
                } else if (response == (byte) 0xAA) {
                    // value[2], value[4] and value[5] count as supported only when they equal
                    // 0x55, value[6] only when it equals 0x01, and value[3] is not read. value[7]
                    // is a bit set, with bits 0 to 5 for running, walking, fitness, ball, swimming
                    // and riding. For example, 0x05 enables running and fitness.
                    boolean isSupportSportDataUpload = value[2] == 0x55;
                    boolean isSupportEnableSport = value[4] == 0x55;
                    boolean isSupportUniqueBind = value[5] == 0x55;
                    boolean isSupportNewOTA = value[6] == 0x01;
                    boolean isSupportHWRunning = (value[7] & 0x1) == 1;
                    boolean isSupportHWWalking = ((value[7] >> 1) & 0x1) == 1;
                    boolean isSupportHWFitness = ((value[7] >> 2) & 0x1) == 1;
                    boolean isSupportHWBalling = ((value[7] >> 3) & 0x1) == 1;
                    boolean isSupportHWSwimming = ((value[7] >> 4) & 0x1) == 1;
                    boolean isSupportHWRiding = ((value[7] >> 5) & 0x1) == 1;
                    WristSupportFunctionData wristSupportFunctionData = new WristSupportFunctionData();
                    wristSupportFunctionData.setSupportEnableSport(isSupportEnableSport);
                    wristSupportFunctionData.setSupportSportDataUpload(isSupportSportDataUpload);
                    wristSupportFunctionData.setSupportUniqueBind(isSupportUniqueBind);
                    wristSupportFunctionData.setSupportNewOTA(isSupportNewOTA);
                    wristSupportFunctionData.setSupportRunning(isSupportHWRunning);
                    wristSupportFunctionData.setSupportWalk(isSupportHWWalking);
                    wristSupportFunctionData.setSupportFitness(isSupportHWFitness);
                    wristSupportFunctionData.setSupportBall(isSupportHWBalling);
                    wristSupportFunctionData.setSupportSwim(isSupportHWSwimming);
                    wristSupportFunctionData.setSupportRide(isSupportHWRiding);
                    sendParcelable(wristSupportFunctionData, 2017);
                }
                break;
            case 0x07:
                // Group 0x07 covers sport control. In value[1], the high nibble 1-5 picks a sport
                // family, a low nibble of 7 marks live data, and the other listed low nibbles are
                // status replies.
                switch (value[1]) {
                    case 0x01:
                        // A plain acknowledgement broadcast as 2008, with no fields read beyond
                        // the subtype.
                        BaseResponseData baseResponseData = new BaseResponseData();
                        baseResponseData.setType(2008);
                        sendParcelable(baseResponseData, 2008);
                        break;
                    case 0x02:
                        baseResponseData = new BaseResponseData();
                        // The two bytes after the subtype form a code. 0x0F00 is reported as type
                        // 2012, and any other code is passed on as the type itself. The broadcast
                        // type is 2012 in both cases.
                        int data = ConvertUtils.convertInt(value[3], value[2]);
                        if (data == 0x0F00) {
                            baseResponseData.setType(2012);
                        } else {
                            baseResponseData.setType(data);
                        }
                        sendParcelable(baseResponseData, 2012);
                        break;
                    case 0x11:
                    case 0x12:
                    case 0x13:
                    case 0x14:
                    case 0x15:
                    case 0x16:
                    case 0x18:
                        // Status replies for the 0x1x family are reported with sportType 0x17, the
                        // same code the live-data case below uses for this family. sportStatus
                        // receives the whole subtype byte, so 0x13 stores 19. Success means the
                        // third byte is exactly 0x00.
                        WristSportStatusData wristSportStatusData = new WristSportStatusData();
                        wristSportStatusData.setSportType(0x17);
                        wristSportStatusData.setSportStatus(value[1] & 0xFF);
                        if (value[2] == 0x00) {
                            wristSportStatusData.setSuccess(true);
                        } else {
                            wristSportStatusData.setSuccess(false);
                        }
                        sendParcelable(wristSportStatusData, 1016);
                        break;
                    case 0x21:
                    case 0x22:
                    case 0x23:
                    case 0x24:
                    case 0x25:
                    case 0x26:
                    case 0x28:
                        // Same handling for the 0x2x family, reported as sport type 0x27; for
                        // example, a 0x23 reply stores status 35.
                        wristSportStatusData = new WristSportStatusData();
                        wristSportStatusData.setSportType(0x27);
                        wristSportStatusData.setSportStatus(value[1] & 0xFF);
                        if (value[2] == 0x00) {
                            wristSportStatusData.setSuccess(true);
                        } else {
                            wristSportStatusData.setSuccess(false);
                        }
                        sendParcelable(wristSportStatusData, 1016);
                        break;
                    case 0x31:
                    case 0x32:
                    case 0x33:
                    case 0x34:
                    case 0x35:
                    case 0x36:
                    case 0x38:
                        // Same handling for the 0x3x family, reported as sport type 0x37.
                        wristSportStatusData = new WristSportStatusData();
                        wristSportStatusData.setSportType(0x37);
                        wristSportStatusData.setSportStatus(value[1] & 0xFF);
                        if (value[2] == 0x00) {
                            wristSportStatusData.setSuccess(true);
                        } else {
                            wristSportStatusData.setSuccess(false);
                        }
                        sendParcelable(wristSportStatusData, 1016);
                        break;
                    case 0x41:
                    case 0x42:
                    case 0x43:
                    case 0x44:
                    case 0x45:
                    case 0x46:
                    case 0x48:
                        // Same handling for the 0x4x family, reported as sport type 0x47.
                        wristSportStatusData = new WristSportStatusData();
                        wristSportStatusData.setSportType(0x47);
                        wristSportStatusData.setSportStatus(value[1] & 0xFF);
                        if (value[2] == 0x00) {
                            wristSportStatusData.setSuccess(true);
                        } else {
                            wristSportStatusData.setSuccess(false);
                        }
                        sendParcelable(wristSportStatusData, 1016);
                        break;
                    case 0x51:
                    case 0x52:
                    case 0x53:
                    case 0x54:
                    case 0x55:
                    case 0x56:
                    case 0x58:
                        // Same handling for the 0x5x family, reported as sport type 0x57. Low
                        // nibbles not listed in any case, such as 0x59, reach the default and are
                        // ignored.
                        wristSportStatusData = new WristSportStatusData();
                        wristSportStatusData.setSportType(0x57);
                        wristSportStatusData.setSportStatus(value[1] & 0xFF);
                        if (value[2] == 0x00) {
                            wristSportStatusData.setSuccess(true);
                        } else {
                            wristSportStatusData.setSuccess(false);
                        }
                        sendParcelable(wristSportStatusData, 1016);
                        break;
                    case 0x17:
                    case 0x27:
                    case 0x37:
                    case 0x47:
                    case 0x57:
                        // live sport values of the sport type given in value[1]
                        WristSportData wristSportData = new WristSportData();
                        // Step, calories and distance are three bytes each, passed with the
                        // highest index first. Hours, minutes and seconds are at 11-13, pace
                        // minutes and seconds at 14-15, and heart rate at 16, so the frame must
                        // hold at least 17 bytes.
                        wristSportData.setSportType(value[1] & 0xFF);
                        wristSportData.setStep(ConvertUtils.convertInt(value[4], value[3], value[2]));
                        wristSportData.setCalories(ConvertUtils.convertInt(value[7], value[6], value[5]));
                        wristSportData.setDistance(ConvertUtils.convertInt(value[10], value[9], value[8]));
                        wristSportData.setSportTimeHours(value[11] & 0xFF);
                        wristSportData.setSportTimeMinutes(value[12] & 0xFF);
                        wristSportData.setSportTimeSeconds(value[13] & 0xFF);
                        wristSportData.setMinkmMinutes(value[14] & 0xFF);
                        wristSportData.setMinkmSeconds(value[15] & 0xFF);
                        wristSportData.setHeartRate(value[16] & 0xFF);
                        sendParcelable(wristSportData, 2020);
                        break;
                    default:
                        break;
                }
                break;
            case 0x06:
                // Only the exact 0x06 0x03 0x01 reply produces the 1015 response; other 0x06
                // frames are dropped.
                if (value[1] == 0x03 && value[2] == 0x01) {
                    BaseResponseData baseResponseData = new BaseResponseData();
                    baseResponseData.setType(1015);
                    sendParcelable(baseResponseData, 1015);
                }
                break;
            case 0x08:
                // Group 0x08 is health sync: 0x01 is the summary that starts follow-up requests,
                // 0x02 ends a batch, and the other listed subtypes are records handed to the
                // handler.
                byte replyPacket = value[1];
                switch (replyPacket) {
                    case 0x01: {
                        // frames of the old protocol are shorter and carry no per-type details
                        boolean isNewVersion = value.length > 17;
                        //默认设为支持该类型返回
                        boolean isHasSportToday = true;
                        boolean isHasSleepToday = true;
                        boolean isHasHeartToday = true;
                        // Sport, sleep and heart day counts sit at indices 4-6 in both layouts. In
                        // the shorter layout the extended counts stay 0 and every today flag stays
                        // true, so the builders fall back to requesting data unconditionally.
                        int historySportSize = value[4] & 0xFF;
                        int historySleepSize = value[5] & 0xFF;
                        int historyHeartSize = value[6] & 0xFF;
                        boolean isHasWalkToday = true;
                        boolean isHasRunToday = true;
                        boolean isHasFitnessToday = true;
                        int historyWalkSize = 0;
                        int historyRunSize = 0;
                        int historyFitnessSize = 0;

                        boolean isHasBallToday = true;
                        boolean isHasSwimToday = true;
                        int historyBallSize = 0;
                        int historySwimSize = 0;

                        // In the longer layout, the walk and run counts are at 2-3 and fitness,
                        // ball and swim at 7-9. The today flags at 10-16 are true only when
                        // exactly 0x01. isHasSportToday is never read from the frame, so today's
                        // sport is always requested.
                        if (isNewVersion) {
                            historyWalkSize = value[2] & 0xFF;
                            historyRunSize = value[3] & 0xFF;
                            historyFitnessSize = value[7] & 0xFF;
                            historyBallSize = value[8] & 0xFF;
                            historySwimSize = value[9] & 0xFF;
                            isHasWalkToday = value[10] == 0x01;
                            isHasRunToday = value[11] == 0x01;
                            isHasFitnessToday = value[12] == 0x01;
                            isHasBallToday = value[13] == 0x01;
                            isHasSwimToday = value[14] == 0x01;
                            isHasSleepToday = value[15] == 0x01;
                            isHasHeartToday = value[16] == 0x01;
                        }
                        QNLogUtils.logAndWrite("IdoReceiveManager", "健康数据解析--" +
                                "运动:" + historySportSize + "天，" +
                                "睡眠:" + historySleepSize + "天，" +
                                "心率:" + historyHeartSize + "天，" +
                                "行走:" + historyWalkSize + "天，" +
                                "跑步:" + historyRunSize + "天，" +
                                "健身:" + historyFitnessSize + "天，" +
                                "球类：" + historyBallSize + "天，" +
                                "游泳:" + historySwimSize + "天，，是否有今日行走数据：" + isHasWalkToday + "，是否有今日跑步数据：" + isHasRunToday + "," +
                                "是否有今日健身数据：" + isHasFitnessToday + "," +
                                "是否有今日球类数据：" + isHasBallToday + "," +
                                "是否有今日游泳数据：" + isHasSwimToday + "," +
                                "是否有今日睡眠数据：" + isHasSleepToday + "," +
                                "是否有今日心率数据：" + isHasHeartToday
                        );
                        // The handler's syncState is cleared on every summary, before the next
                        // sync type is looked at.
                        handler.syncState = 0;
                        // Each summary frame takes at most one entry from the queue. With an empty
                        // queue the summary is logged but no follow-up commands are queued.
                        if (!sendManager.syncTypeQueue.isEmpty()) {
                            int cmdType = sendManager.syncTypeQueue.poll();
                            List<WristCmd> cmdList = new ArrayList<>();
                            // 1004 requests all of today, 1005 all history, and 1006 both.
                            // 1017-1024 request one kind for today and 1025-1032 one kind of
                            // history, with run paired to 1028 and walk to 1029 to match
                            // addHealthCmds. Any other type leaves the list empty.
                            switch (cmdType) {
                                case 1004:
                                    addTodayAllCmds(isNewVersion, isHasSleepToday, isHasHeartToday,
                                            isHasRunToday, isHasWalkToday, isHasFitnessToday,
                                            isHasBallToday, isHasSwimToday, cmdList);
                                    break;
                                case 1005:
                                    addAllHistoryCmds(isNewVersion, historySportSize, historySleepSize,
                                            historyHeartSize, historyWalkSize, historyRunSize, historyFitnessSize,
                                            historyBallSize, historySwimSize, cmdList);
                                    break;
                                case 1006:
                                    addAllHealthCmdsWithToday(isNewVersion, isHasSleepToday, isHasHeartToday,
                                            isHasRunToday, isHasWalkToday, isHasFitnessToday,
                                            isHasBallToday, isHasSwimToday,
                                            historySportSize, historySleepSize, historyHeartSize, historyWalkSize,
                                            historyRunSize, historyFitnessSize, historyBallSize, historySwimSize, cmdList);
                                    break;
                                case 1017:
                                    addTodayHealthCmds(isNewVersion, 1017, isHasSportToday, cmdList);
                                    break;
                                case 1018:
                                    addTodayHealthCmds(isNewVersion, 1018, isHasSleepToday, cmdList);
                                    break;
                                case 1019:
                                    addTodayHealthCmds(isNewVersion, 1019, isHasHeartToday, cmdList);
                                    break;
                                case 1020:
                                    addTodayHealthCmds(isNewVersion, 1020, isHasRunToday, cmdList);
                                    break;
                                case 1021:
                                    addTodayHealthCmds(isNewVersion, 1021, isHasWalkToday, cmdList);
                                    break;
                                case 1022:
                                    addTodayHealthCmds(isNewVersion, 1022, isHasFitnessToday, cmdList);
                                    break;
                                case 1023:
                                    addTodayHealthCmds(isNewVersion, 1023, isHasBallToday, cmdList);
                                    break;
                                case 1024:
                                    addTodayHealthCmds(isNewVersion, 1024, isHasSwimToday, cmdList);
                                    break;
                                case 1025:
                                    addHistoryHealthCmds(isNewVersion, 1025, historySportSize, cmdList);
                                    break;
                                case 1026:
                                    addHistoryHealthCmds(isNewVersion, 1026, historySleepSize, cmdList);
                                    break;
                                case 1027:
                                    addHistoryHealthCmds(isNewVersion, 1027, historyHeartSize, cmdList);
                                    break;
                                case 1028:
                                    addHistoryHealthCmds(isNewVersion, 1028, historyRunSize, cmdList);
                                    break;
                                case 1029:
                                    addHistoryHealthCmds(isNewVersion, 1029, historyWalkSize, cmdList);
                                    break;
                                case 1030:
                                    addHistoryHealthCmds(isNewVersion, 1030, historyFitnessSize, cmdList);
                                    break;
                                case 1031:
                                    addHistoryHealthCmds(isNewVersion, 1031, historyBallSize, cmdList);
                                    break;
                                case 1032:
                                    addHistoryHealthCmds(isNewVersion, 1032, historySwimSize, cmdList);
                                    break;
                                default:
                                    break;
                            }
                            // Commands are queued in list order, so each end marker goes out after
                            // the data requests it closes.
                            for (WristCmd cmd : cmdList) {
                                sendManager.enqueue(cmd);
                            }
                        }
                        break;
                    }
                    case 0x02: {
                        // Everything the handler has decoded so far is broadcast in one list,
                        // tagged with the group type of the command currentCmd holds at this
                        // moment.
                        ArrayList datas = handler.getDecodedData();
                        sendParcelableList(datas, currentCmd.getCmdGroupType());
                        QNLogUtils.logAndWrite("回调数据：" + currentCmd.getCmdGroupType() + ",datas:" + datas.toString());
                        break;
                    }
                    case 0x03:
                    case 0x05:
                        // The record subtypes are handed to the handler in pairs, with the whole
                        // frame passed along. The handler collects the results, which are
                        // broadcast later on 0x02 or through the sync listener callbacks.
                        handler.handleCmd3And5(value);
                        break;
                    case 0x04:
                    case 0x06:
                        handler.handleCmd4And6(value);
                        break;
                    case 0x07:
                    case 0x08:
                        handler.handleCmd7And8(value);
                        break;
                    case 0x09:
                    case 0x0A:
                        handler.handleCmd9And10(value);
                        break;
                    case 0x19:
                    case 0x1A:
                        handler.handleCmd25And26(value);
                        break;
                    case 0x29:
                    case 0x2A:
                        handler.handleCmd41And42(value);
                        break;
                    case 0x39:
                    case 0x3A:
                        handler.handleCmd57And58(value);
                        break;
                    case 0x49:
                    case 0x4A:
                        handler.handleCmd73And74(value);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called through SyncHealthListenerUtils. The type argument is not consulted; it broadcasts
     * the handler's decoded data under currentCmd's group type, just like the 0x08/0x02 path.
     */
    @Override
    public void onSyncData(int type) {
        sendParcelableList(handler.getDecodedData(), currentCmd.getCmdGroupType());
    }

    /**
     * Sends the same payload as onSyncData. Neither the type nor syncState changes what is
     * broadcast or how it is tagged.
     */
    @Override
    public void onSyncDataWithState(int type, int syncState) {
        sendParcelableList(handler.getDecodedData(), currentCmd.getCmdGroupType());
    }
}
