/*
 * Gives the app one entry point for driving the wristband. Each public method maps a request to a
 * fixed command number, attaches its arguments as Intent extras and hands the result to
 * CmdBroadcaster, which broadcasts it locally. The only shared state is the singleton instance and
 * the Context captured when it was first created. A true result only means the local broadcast
 * reached a receiver, not that the wristband accepted the command, and no reply is read here.
 */
package com.dravanex.wrist.app;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristClearData;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristHeartModel;
import com.dravanex.wrist.model.WristHeartRemind;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristNoDisturb;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;
import com.dravanex.wrist.model.WristSport;
import com.dravanex.wrist.model.WristUnit;
import com.dravanex.wrist.utils.OTAUpgradeCmdUtils;

public class WristSendManager {

    /**
     * Created lazily by getInstance and then reused for the rest of the process.
     */
    private static WristSendManager instance;
    /**
     * Context from the first getInstance call; every later broadcast goes through it.
     */
    private Context context;

    private WristSendManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is stored and contexts passed later are ignored, so an
     * application context keeps a short-lived Activity from being held by the singleton.
     */
    public static WristSendManager getInstance(Context context) {
        if (instance == null) {
            instance = new WristSendManager(context);
        }
        return instance;
    }

    /**
     * 获取手环信息
     *
     * @return 命令是否发送，{@code true}发送成功，{@code false}发送失败
     */
    public boolean getWristInfo() {
        return CmdBroadcaster.sendCmd(context, 1001);
    }

    /**
     * 同步当天的所有健康数据
     *
     * @return 命令是否发送，{@code true}发送成功，{@code false}发送失败
     */
    public boolean syncTodayHealthData(@NonNull boolean clearHistory) {
        // true sends command 1004 with no extra, and false sends the same command with
        // "extra_syn_today_data_all" set to false, so a receiver can tell the two apart only by
        // whether that extra is present.
        if (clearHistory) {
            return CmdBroadcaster.sendCmd(context, 1004);
        } else {
            return CmdBroadcaster.sendCmdWithBoolean(context, 1004, "extra_syn_today_data_all", clearHistory);
        }
    }

    /**
     * 同步不是当天的所有健康数据
     *
     * @return 命令是否发送，{@code true}发送成功，{@code false}发送失败
     */
    public boolean syncHistoryHealthData(@NonNull boolean clearHistory) {
        // Same split as syncTodayHealthData, on command 1005: true sends no extra, and false sends
        // "extra_syn_history_data_all" as false.
        if (clearHistory) {
            return CmdBroadcaster.sendCmd(context, 1005);
        } else {
            return CmdBroadcaster.sendCmdWithBoolean(context, 1005, "extra_syn_history_data_all", clearHistory);
        }
    }

    /**
     * 同步所有数据（上述两个方法的合集）
     *
     * @return 命令是否发送，{@code true}发送成功，{@code false}发送失败
     */
    public boolean syncAllHeathData(@NonNull boolean clearHistory) {
        // && short-circuits, so if the today broadcast finds no receiver, the history command is
        // never sent and false is returned.
        return syncTodayHealthData(clearHistory)
                && syncHistoryHealthData(clearHistory);
    }

    /**
     * 重启手环
     *
     * @return 命令是否发送，{@code true}发送成功，{@code false}发送失败
     */
    public boolean reboot() {
        return CmdBroadcaster.sendCmd(context, 1007);
    }

    /**
     * 解绑手环
     *
     * @param userId 用户标识，可为空
     * @return 命令是否发送，{@code true}发送成功，{@code false}发送失败
     */
    public boolean unbindWrist(String userId) {
        // A null or empty id sends 1009 with no user extra rather than an empty string;
        // TextUtils.isEmpty alone would also catch null.
        if (userId != null && !TextUtils.isEmpty(userId)) {
            return CmdBroadcaster.sendCmdWithString(context, 1009, "extra_unbind_device_user", userId);
        } else {
            return CmdBroadcaster.sendCmd(context, 1009);
        }
    }

    /**
     * 绑定手环
     *
     * @param userId 用户标识，可为空
     * @return 命令是否发送，{@code true}发送成功，{@code false}发送失败
     */
    public boolean bindWrist(String userId) {
        // Same rule as unbindWrist, applied to command 1008 with "extra_bind_device_user".
        if (userId != null && !TextUtils.isEmpty(userId)) {
            return CmdBroadcaster.sendCmdWithString(context, 1008, "extra_bind_device_user", userId);
        } else {
            return CmdBroadcaster.sendCmd(context, 1008);
        }
    }

    /**
     * 校验当前绑定过的手机是否和手环匹配
     *
     * @return 命令是否发送，{@code true}发送成功，{@code false}发送失败
     */
    public boolean checkSameBindPhone() {
        return CmdBroadcaster.sendCmd(context, 1010);
    }

    /**
     * 获取实时数据
     *
     * @return 命令是否发送，{@code true}发送成功，{@code false}发送失败
     */
    public boolean getRealTimeData() {
        return CmdBroadcaster.sendCmd(context, 1011);
    }

    /**
     * 手环OTA升级
     *
     * @return 命令是否发送，{@code true}发送成功，{@code false}发送失败
     */
    public boolean starOTA(String path) {
        // A non-empty path is read whole into memory by OTAUpgradeCmdUtils and sent as command
        // 2021 under "extra_ota_data", while a null or empty path sends command 1012 with no data.
        if (path != null && !TextUtils.isEmpty(path)) {
            byte[] otaData = OTAUpgradeCmdUtils.ReadOTAFileBinary(path);
            return CmdBroadcaster.sendCmdWithBytes(context, 2021, "extra_ota_data", otaData);
        } else {
            return CmdBroadcaster.sendCmd(context, 1012);
        }
    }

    /**
     * 发送运动数据
     *
     * @param wristSport 要发送的运动数据
     */
    public boolean sendExerciseDatas(WristSport wristSport) {
        // A null wristSport still sends command 2020, with a null extra.
        return CmdBroadcaster.sendCmdWithParcelable(context, 2020, "extra_send_sport_data", wristSport);
    }

    /**
     * 确认，手环手动修改的运动状态
     *
     * @param isAgree   是否同意
     * @param sportType 返回的状态
     * @return 命令是否发送，{@code true}发送成功，{@code false}发送失败
     */
    public boolean confirmBandModifyExerciseStatus(boolean isAgree, int sportType) {
        // The flag is inverted on the wire, with isAgree true sent as 0 and false as 1 under
        // "extra_sport_result"; for example (true, 3) sends 1016 with status 3 and result 0.
        return CmdBroadcaster.sendCmdWithIntPair(context, 1016,
                "extra_sport_status", sportType, "extra_sport_result", isAgree ? 0 : 1);
    }

    /**
     * 挂断通话
     *
     * @return 命令是否发送，{@code true}发送成功，{@code false}发送失败
     */
    public boolean hangUp() {
        return CmdBroadcaster.sendCmd(context, 1015);
    }

    /**
     * 设置锻炼状态
     */
    public boolean setExerciseStatus(int sportType, boolean status) {
        // Sends the same command 1016 and keys as confirmBandModifyExerciseStatus with the same
        // true-to-0 and false-to-1 encoding, so a receiver cannot tell the two calls apart.
        return CmdBroadcaster.sendCmdWithIntPair(context, 1016, "extra_sport_status", sportType, "extra_sport_result", status ? 0 : 1);
    }

    /**
     * 设置极限心率的检测间隔
     *
     * @return 命令是否发送，{@code true}发送成功，{@code false}发送失败
     */
    public boolean setMaxHeartRateInterval(@NonNull int interval) {
        // interval is passed through without any range check.
        return CmdBroadcaster.sendCmdWithInt(context, 2013, "extra_cur_heart_max", interval);
    }

    /**
     * 设置是否开启手腕识别
     *
     * @param isEnable 是否开启
     * @return 命令是否发送，{@code true}发送成功，{@code false}发送失败
     */
    public boolean setHandRecognizeMode(@NonNull boolean isEnable) {
        // Commands 2008 through 2012 all share the key "extra_cur_set_enable", so only the command
        // number tells the receiver which switch to flip.
        return CmdBroadcaster.sendCmdWithBoolean(context, 2010, "extra_cur_set_enable", isEnable);
    }

    /**
     * 设置失联提醒
     *
     * @param isEnable 是否开启
     * @return 命令是否发送，{@code true}发送成功，{@code false}发送失败
     */
    public boolean setLostRemind(@NonNull boolean isEnable) {
        return CmdBroadcaster.sendCmdWithBoolean(context, 2011, "extra_cur_set_enable", isEnable);
    }

    /**
     * 寻找手机手环
     *
     * @param isEnable 是否开启
     * @return 命令是否发送，{@code true}发送成功，{@code false}发送失败
     */
    public boolean setFindPhone(@NonNull boolean isEnable) {
        return CmdBroadcaster.sendCmdWithBoolean(context, 2012, "extra_cur_set_enable", isEnable);
    }

    /**
     * 设置是否开启拍照的开关
     *
     * @return 命令是否发送，{@code true}发送成功，{@code false}发送失败
     */
    public boolean setCameraMode(boolean open) {
        return CmdBroadcaster.sendCmdWithBoolean(context, 2008, "extra_cur_set_enable", open);
    }

    /**
     * 设置闹钟提醒
     *
     * @return 命令是否发送，{@code true}发送成功，{@code false}发送失败
     */
    public boolean setAlarmRemind(@NonNull WristAlarm alarm) {
        // The setters that take a model object send it as a Parcelable under a per-command key;
        // nothing here validates the model or rejects null.
        return CmdBroadcaster.sendCmdWithParcelable(context, 2005, "extra_cur_set_alarm", alarm);
    }

    /**
     * 设置久坐提醒
     *
     * @return 命令是否发送，{@code true}发送成功，{@code false}发送失败
     */
    public boolean setSedentaryRemind(@NonNull WristSedentary sedentary) {
        return CmdBroadcaster.sendCmdWithParcelable(context, 2004, "extra_cur_set_sedentary", sedentary);
    }

    /**
     * 设置来电提醒
     *
     * @return 命令是否发送，{@code true}发送成功，{@code false}发送失败
     */
    public boolean sendCallRemind(@NonNull WristCallPhone wristCallPhone) {
        return CmdBroadcaster.sendCmdWithParcelable(context, 2003, "extra_cur_call_phone", wristCallPhone);
    }

    /**
     * 设置消息提醒
     *
     * @return 命令是否发送，{@code true}发送成功，{@code false}发送失败
     */
    public boolean sendMessageRemind(@NonNull WristMsg msg) {
        return CmdBroadcaster.sendCmdWithParcelable(context, 2006, "extra_cur_set_msg", msg);
    }

    /**
     * 设置计步目标
     *
     * @return 命令是否发送，{@code true}发送成功，{@code false}发送失败
     */
    public boolean setSetpGoal(@NonNull WristGoal goal) {
        return CmdBroadcaster.sendCmdWithParcelable(context, 2007, "extra_cur_set_goal", goal);
    }

    /**
     * 设置心率检测
     *
     * @return 命令是否发送，{@code true}发送成功，{@code false}发送失败
     */
    public boolean setHeartRateCheck(@NonNull boolean isOpen) {
        return CmdBroadcaster.sendCmdWithBoolean(context, 2009, "extra_cur_set_enable", isOpen);
    }

    /**
     * 同步用户信息
     *
     * @return 命令是否发送，{@code true}发送成功，{@code false}发送失败
     */
    public boolean syncUserInfo(@NonNull WristBleUser user) {
        return CmdBroadcaster.sendCmdWithParcelable(context, 2001, "extra_cur_ble_user", user);
    }

    /**
     * Like the other setters, returns only whether the local broadcast for command 2016 found a
     * receiver.
     */
    public boolean syncFastSetting(@NonNull WristSectionState state) {
        return CmdBroadcaster.sendCmdWithParcelable(context, 2016, "extra_section_set_data", state);
    }

    /**
     * 设置计量单位
     *
     * @return 命令是否发送，{@code true}发送成功，{@code false}发送失败
     */
    public boolean setWristMetrics(WristUnit unit) {
        return CmdBroadcaster.sendCmdWithParcelable(context, 2002, "extra_cur_wrist_unit", unit);
    }

    /**
     * 重置手环数据
     *
     * @return 命令是否发送，{@code true}发送成功，{@code false}发送失败
     */
    public boolean resetWrist(WristClearData clear) {
        // Command 2014 carries the WristClearData object unchanged, so which data gets cleared is
        // decided by its fields and by the receiver.
        return CmdBroadcaster.sendCmdWithParcelable(context, 2014, "extra_clear_set_data", clear);
    }

    /**
     * 设置勿扰模式
     *
     * @return 命令是否发送，{@code true}发送成功，{@code false}发送失败
     */
    public boolean setNoDisturb(WristNoDisturb disturb) {
        return CmdBroadcaster.sendCmdWithParcelable(context, 2015, "extra_config_disturb_data", disturb);
    }

    /**
     * 设置心率模式
     *
     * @return 命令是否发送，{@code true}发送成功，{@code false}发送失败
     */
    public boolean setHeartRateObserverMode(WristHeartModel model) {
        return CmdBroadcaster.sendCmdWithParcelable(context, 2018, "extra_heart_model_with_interval", model);
    }

    /**
     * 设置心率预警提醒
     *
     * @return 命令是否发送，{@code true}发送成功，{@code false}发送失败
     */
    public boolean setHeartRateRemind(WristHeartRemind remind) {
        return CmdBroadcaster.sendCmdWithParcelable(context, 2019, "extra_heart_rate_remind", remind);
    }

}
