/*
 * Static entry points that turn an app request into a band command. The overloads that take a code
 * with no value, a string, a boolean, an int pair, a heart model, a heart remind or a sport pass
 * the code and one fixed extra key to CmdBroadcaster. The overloads that take a plain model
 * object, and sendDfuCmd, call a method on the WristSendManager instance for the given context.
 * The clock overload builds its own broadcast with type 1003. Each method returns the boolean it
 * gets back from whichever helper it calls.
 */
package com.yolanda.health.qnblesdk.band;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.wrist.app.CmdBroadcaster;
import com.dravanex.wrist.app.WristSendManager;
import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristClearData;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristHeartModel;
import com.dravanex.wrist.model.WristHeartRemind;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;
import com.dravanex.wrist.model.WristSport;
import com.dravanex.wrist.model.WristUnit;

/**
 * Sends a band command to WristBleService as an "action_send_cmd" broadcast, with the extras
 * the service reads for that command code. True means the broadcast reached a receiver.
 */
public class WristCmdSender {

    /**
     * Only the code is sent, with no extra value.
     */
    public static boolean sendCmd(Context context, int cmd) {
        return CmdBroadcaster.sendCmd(context, cmd);
    }

    /** Bind with a user id (1008). */
    public static boolean sendCmd(Context context, int cmd, String userId) {
        // The bind extra key differs from the unbind one, so the receiver can tell the two
        // requests apart even though both carry a user id.
        return CmdBroadcaster.sendCmdWithString(context, cmd, "extra_bind_device_user", userId);
    }

    /** Unbind with a user id (1009). */
    public static boolean sendUnbindCmd(Context context, int cmd, String userId) {
        // This needs its own name because sendCmd(Context, int, String) already exists with the
        // same parameter types.
        return CmdBroadcaster.sendCmdWithString(context, cmd, "extra_unbind_device_user", userId);
    }

    /** On/off switches 2008 to 2012. */
    public static boolean sendCmd(Context context, int cmd, boolean enable) {
        return CmdBroadcaster.sendCmdWithBoolean(context, cmd, "extra_cur_set_enable", enable);
    }

    /** Exercise state (1016): the state code and 0 to agree, 1 to refuse. */
    public static boolean sendCmd(Context context, int cmd, int status, int result) {
        // Two separate int extras are sent; e.g. status 3 with result 0 puts 3 under the status
        // key and 0 under the result key.
        return CmdBroadcaster.sendCmdWithIntPair(context, cmd, "extra_sport_status", status, "extra_sport_result", result);
    }

    /** Band clock (1003), epoch milliseconds. */
    public static boolean sendCmd(Context context, long mills) {
        // Java picks this overload only for a long argument: sendCmd(context, 1003) with an int
        // literal resolves to the code-only overload, so pass a long such as
        // System.currentTimeMillis().
        Intent intent = new Intent("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", 1003);
        intent.putExtra("extra_cur_set_mills", mills);
        // LocalBroadcastManager returns false when no receiver is registered for
        // "action_send_cmd", for example while the service is not running.
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static boolean sendCmd(Context context, int cmd, WristHeartModel model) {
        // The caller chooses the command code; this overload fixes only the extra key under which
        // the model travels.
        return CmdBroadcaster.sendCmdWithParcelable(context, cmd, "extra_heart_model_with_interval", model);
    }

    public static boolean sendCmd(Context context, int cmd, WristHeartRemind remind) {
        return CmdBroadcaster.sendCmdWithParcelable(context, cmd, "extra_heart_rate_remind", remind);
    }

    public static boolean sendCmd(Context context, int cmd, WristSport sport) {
        return CmdBroadcaster.sendCmdWithParcelable(context, cmd, "extra_send_sport_data", sport);
    }

    public static boolean sendCmd(Context context, WristBleUser user) {
        // No command code is passed; WristSendManager's own method decides what is sent for this
        // user.
        return WristSendManager.getInstance(context).syncUserInfo(user);
    }

    public static boolean sendCmd(Context context, WristUnit unit) {
        return WristSendManager.getInstance(context).setWristMetrics(unit);
    }

    public static boolean sendCmd(Context context, WristCallPhone call) {
        return WristSendManager.getInstance(context).sendCallRemind(call);
    }

    public static boolean sendCmd(Context context, WristSedentary sedentary) {
        return WristSendManager.getInstance(context).setSedentaryRemind(sedentary);
    }

    public static boolean sendCmd(Context context, WristAlarm alarm) {
        return WristSendManager.getInstance(context).setAlarmRemind(alarm);
    }

    public static boolean sendCmd(Context context, WristMsg msg) {
        return WristSendManager.getInstance(context).sendMessageRemind(msg);
    }

    public static boolean sendCmd(Context context, WristGoal goal) {
        return WristSendManager.getInstance(context).setSetpGoal(goal);
    }

    public static boolean sendCmd(Context context, WristClearData clear) {
        return WristSendManager.getInstance(context).resetWrist(clear);
    }

    public static boolean sendCmd(Context context, WristSectionState state) {
        return WristSendManager.getInstance(context).syncFastSetting(state);
    }

    /** Firmware upgrade (2021) with the image read from the path. */
    public static boolean sendDfuCmd(Context context, int cmd, String path) {
        // Only the path reaches WristSendManager, which reads the image and runs the upgrade.
        return WristSendManager.getInstance(context).starOTA(path);
    }
}
