/*
 * Packs a wrist command number and at most two typed extras into an Intent with action
 * "action_send_cmd". It then sends the Intent through the app-local LocalBroadcastManager, so a
 * receiver in the same process can read the command from "extra_wrist_cmd_type" and the payload
 * under the key the caller chose. Every method builds a fresh Intent and returns the result of
 * sendBroadcast, which is true only when at least one local receiver matched. No state is kept
 * between calls.
 */
package com.dravanex.wrist.app;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class CmdBroadcaster {

    /**
     * Command with no payload; a receiver that asks for any other extra gets that getter's default
     * value.
     */
    public static boolean sendCmd(Context context, int cmd) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");//设置广播相关的action
        intent.putExtra("extra_wrist_cmd_type", cmd);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static boolean sendCmdWithInt(Context context, int cmd, String key, int value) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");//设置广播相关的action
        intent.putExtra("extra_wrist_cmd_type", cmd);
        intent.putExtra(key, value);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Both ints go into the same Intent, so if key1 equals key2 the second putExtra overwrites the
     * first and only value2 arrives.
     */
    public static boolean sendCmdWithIntPair(Context context, int cmd, String key1, int value1, String key2, int value2) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");//设置广播相关的action
        intent.putExtra("extra_wrist_cmd_type", cmd);
        intent.putExtra(key1, value1);
        intent.putExtra(key2, value2);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The generic bound lets any Parcelable model be passed, and the receiver must read it back as
     * the matching class.
     */
    public static <T extends Parcelable> boolean sendCmdWithParcelable(Context context, int cmd, String key, T value) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");//设置广播相关的action
        intent.putExtra("extra_wrist_cmd_type", cmd);
        intent.putExtra(key, value);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static boolean sendCmdWithString(Context context, int cmd, String key, String value) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");//设置广播相关的action
        intent.putExtra("extra_wrist_cmd_type", cmd);
        intent.putExtra(key, value);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static boolean sendCmdWithBoolean(Context context, int cmd, String key, boolean value) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");//设置广播相关的action
        intent.putExtra("extra_wrist_cmd_type", cmd);
        intent.putExtra(key, value);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static boolean sendCmdWithBytes(Context context, int cmd, String key, byte[] value) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");//设置广播相关的action
        intent.putExtra("extra_wrist_cmd_type", cmd);
        intent.putExtra(key, value);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
