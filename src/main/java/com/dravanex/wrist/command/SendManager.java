/*
 * Sends queued wrist commands to the device one at a time through WristBleSender, with timers on a
 * main-looper handler. enqueue adds a command, optionally clearing the queue first, and starts
 * sending only when no command is in flight. sendNext reports the previous command as ended, polls
 * the next one and writes it. A command on the ff01 UUID is followed at once by the next send.
 * Otherwise a command expecting a reply gets a 5000 ms response timeout, and a no-response command
 * advances after 500 ms. A failed write or a timeout drops the rest of that command's group from
 * the front of the queue. Progress is announced through local action_cmd_state broadcasts: 1 sent,
 * 2 ended, 3 queue empty, -1 timed out.
 */
package com.dravanex.wrist.command;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.ble.WristBleSender;
import com.dravanex.wrist.listener.WristSyncListener;
import com.dravanex.wrist.model.WristCmd;
import com.dravanex.wrist.utils.SyncHealthListenerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 命令发送管理
 */

public abstract class SendManager {

    public Context context;
    public Handler handler;
    public WristBleSender bleWriter;
    /**
     * Null means idle; receivers read it to match incoming frames to the command in flight.
     */
    public WristCmd currentCmd;
    /**
     * Result of the last write; the timeout task sets it to false, and receivers re-arm the
     * response timeout only while it is true.
     */
    public boolean isWristCmd;
    /**
     * FIFO queue whose head is index 0; the in-flight command is no longer in it.
     */
    private List<WristCmd> cmdQueue = new ArrayList<>();

    public SendManager(Context mContext, WristBleSender bleWriter) {
        this.handler = new Handler(Looper.getMainLooper());
        this.context = mContext;
        this.bleWriter = bleWriter;
    }

    /**
     * Removes only the leading run of commands with this group type and stops at the first other
     * type. Example: types [7, 7, 9, 7] with code 7 become [9, 7]. It iterates a copy so removing
     * from cmdQueue does not disturb the loop.
     */
    private void removeQueuedCmds(int cmdGroupcode) {
        QNLogUtils.logAndWrite("发送命令超时被移除");
        int queueSize = cmdQueue.size();
        if (queueSize < 1) return;
        List<WristCmd> copyQueue = new ArrayList<>(queueSize);
        copyQueue.addAll(cmdQueue);
        for (WristCmd wristCmd : copyQueue) {
            if (wristCmd.getCmdGroupType() == cmdGroupcode) {
                cmdQueue.remove(wristCmd);
            } else {
                break;
            }
        }
    }

    private void sendIfIdle() {
        if (currentCmd == null) {
            sendNext();
        }
    }

    /**
     * Returns null on an empty queue instead of throwing from remove(0).
     */
    private WristCmd pollCmd() {
        if (cmdQueue.isEmpty() || cmdQueue.size() == 0) {
            return null;
        }
        return cmdQueue.remove(0);
    }

    private void clearQueue() {
        cmdQueue.clear();
    }

    public void sendNext() {
        // The previous command is reported as ended (state 2) before currentCmd is replaced.
        if (currentCmd != null) {
            QNLogUtils.log("ISendManager", "nextCmd--ACTION_CMD_END_STATE");
            broadcastCmdState(2, currentCmd.getCmdGroupType(), currentCmd.getGroupIndex(), isWristCmd);
        }
        WristCmd cmd = pollCmd();
        // Set even when null, which marks the sender idle so the next enqueue starts sending
        // again.
        currentCmd = cmd;
        if (cmd != null) {
            isWristCmd = bleWriter.writeCmd(cmd.getCmd(), cmd.getUuid());
            // Commands on this UUID are not waited on: the recursive call reports them ended and
            // sends the next command, and their state-1 broadcast is skipped.
            if (cmd.getUuid().equals("0000ff01-0000-1000-8000-00805f9b34fb")) {
                sendNext();
                return;
            }
            if (isWristCmd) {
                if ((cmd.getCmdGroupType() == 1004 ||
                        cmd.getCmdGroupType() == 1005 ||
                        currentCmd.getCmdGroupType() == 1006 ||
                        currentCmd.getCmdGroupType() == 1017 ||
                        currentCmd.getCmdGroupType() == 1018 ||
                        currentCmd.getCmdGroupType() == 1019 ||
                        currentCmd.getCmdGroupType() == 1021 ||
                        currentCmd.getCmdGroupType() == 1020 ||
                        currentCmd.getCmdGroupType() == 1022 ||
                        currentCmd.getCmdGroupType() == 1023 ||
                        currentCmd.getCmdGroupType() == 1024 ||
                        currentCmd.getCmdGroupType() == 1025 ||
                        currentCmd.getCmdGroupType() == 1026 ||
                        currentCmd.getCmdGroupType() == 1027 ||
                        currentCmd.getCmdGroupType() == 1029 ||
                        currentCmd.getCmdGroupType() == 1028 ||
                        currentCmd.getCmdGroupType() == 1030 ||
                        currentCmd.getCmdGroupType() == 1031 ||
                        currentCmd.getCmdGroupType() == 1032) && cmd.getCmdGroupType() == 11) {
                    handler.postDelayed(syncTimeoutTask, 20000L);
                } else if (!cmd.isNoResponse()) {
                    // The receiver cancels this timeout when a matching reply arrives; otherwise
                    // timeOutTask ends the command after 5000 ms.
                    handler.postDelayed(timeOutTask, 5000L);
                } else {
                    // With no reply to wait for, the queue advances after 500 ms.
                    handler.postDelayed(nextCmdTask, 500L);
                }
            } else {
                if (cmd.getCmdGroupType() == 1004 ||
                        cmd.getCmdGroupType() == 1005 ||
                        currentCmd.getCmdGroupType() == 1006 ||
                        currentCmd.getCmdGroupType() == 1017 ||
                        currentCmd.getCmdGroupType() == 1018 ||
                        currentCmd.getCmdGroupType() == 1019 ||
                        currentCmd.getCmdGroupType() == 1021 ||
                        currentCmd.getCmdGroupType() == 1020 ||
                        currentCmd.getCmdGroupType() == 1022 ||
                        currentCmd.getCmdGroupType() == 1023 ||
                        currentCmd.getCmdGroupType() == 1024 ||
                        currentCmd.getCmdGroupType() == 1025 ||
                        currentCmd.getCmdGroupType() == 1026 ||
                        currentCmd.getCmdGroupType() == 1027 ||
                        currentCmd.getCmdGroupType() == 1029 ||
                        currentCmd.getCmdGroupType() == 1028 ||
                        currentCmd.getCmdGroupType() == 1030 ||
                        currentCmd.getCmdGroupType() == 1031 ||
                        currentCmd.getCmdGroupType() == 1032) {
                    // For these group types the sync timeout is cancelled and the listener learns
                    // which group and index failed.
                    handler.removeCallbacks(syncTimeoutTask);
                    //同步数据时，接口需要返回具体的数据类型
                    WristSyncListener syncListener = SyncHealthListenerUtils.getInstance().getSyncListener();
                    if (syncListener != null) {
                        syncListener.onSyncFailed(currentCmd.getCmdGroupType(), currentCmd.getGroupIndex());
                    }
                }
                // A failed write skips the rest of its group. Example: group types [7, 7, 9] with
                // the first 7 failing leave [9], which is sent 500 ms later.
                removeQueuedCmds(currentCmd.getCmdGroupType());
                handler.postDelayed(nextCmdTask, 500L);
            }
            QNLogUtils.log("ISendManager", "nextCmd--wristCmd：" + isWristCmd);
            // State 1 carries the write result, so listeners can tell a sent command from a failed
            // write.
            broadcastCmdState(1, cmd.getCmdGroupType(), cmd.getGroupIndex(), isWristCmd);
        } else {
            QNLogUtils.log("ISendManager", "nextCmd--ACTION_CMD_COMPLETED");
            // State 3 uses 0 for type and index because no command remains.
            broadcastCmdState(3, 0, 0, true);
        }
    }

    /**
     * Runs when no completing reply arrived within 5000 ms. It marks the write as failed, tells
     * the sync listener about sync group types, broadcasts -1, drops the rest of the group and
     * moves on. With no current command it only calls sendNext.
     */
    public Runnable timeOutTask = new Runnable() {
        @Override
        public void run() {
            isWristCmd = false;
            if (currentCmd != null) {
                if (currentCmd.getCmdGroupType() == 1004 ||
                        currentCmd.getCmdGroupType() == 1005 ||
                        currentCmd.getCmdGroupType() == 1006 ||
                        currentCmd.getCmdGroupType() == 1017 ||
                        currentCmd.getCmdGroupType() == 1018 ||
                        currentCmd.getCmdGroupType() == 1019 ||
                        currentCmd.getCmdGroupType() == 1021 ||
                        currentCmd.getCmdGroupType() == 1020 ||
                        currentCmd.getCmdGroupType() == 1022 ||
                        currentCmd.getCmdGroupType() == 1023 ||
                        currentCmd.getCmdGroupType() == 1024 ||
                        currentCmd.getCmdGroupType() == 1025 ||
                        currentCmd.getCmdGroupType() == 1026 ||
                        currentCmd.getCmdGroupType() == 1027 ||
                        currentCmd.getCmdGroupType() == 1029 ||
                        currentCmd.getCmdGroupType() == 1028 ||
                        currentCmd.getCmdGroupType() == 1030 ||
                        currentCmd.getCmdGroupType() == 1031 ||
                        currentCmd.getCmdGroupType() == 1032) {
                    handler.removeCallbacks(syncTimeoutTask);
                    //同步数据时，接口需要返回具体的数据类型
                    WristSyncListener syncListener = SyncHealthListenerUtils.getInstance().getSyncListener();
                    if (syncListener != null) {
                        syncListener.onSyncTimeout(currentCmd.getCmdGroupType());
                    }
                }
                broadcastCmdState(-1, currentCmd.getCmdGroupType(), currentCmd.getGroupIndex(), false);
                QNLogUtils.log("ISendManager", "timeOutRunnable--type:" + currentCmd.getCmdGroupType());
                removeQueuedCmds(currentCmd.getCmdGroupType());
            }
            sendNext();
        }
    };

    /**
     * Drops the rest of the current group and reports a sync timeout, then advances; unlike
     * timeOutTask it broadcasts no -1 state.
     */
    public Runnable syncTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (currentCmd != null) {
                removeQueuedCmds(currentCmd.getCmdGroupType());
                //同步数据时，接口需要返回具体的数据类型
                WristSyncListener syncListener = SyncHealthListenerUtils.getInstance().getSyncListener();
                if (syncListener != null) {
                    syncListener.onSyncTimeout(currentCmd.getCmdGroupType());
                }
            }
            sendNext();
        }
    };

    /**
     * Delayed advance used after no-response commands and failed writes; receivers cancel it
     * before calling sendNext themselves.
     */
    public Runnable nextCmdTask = new Runnable() {
        @Override
        public void run() {
            sendNext();
        }
    };

    /**
     * Local broadcast only; the boolean extra carries the write result (isWrist), not overall
     * success.
     */
    public void broadcastCmdState(int state, int cmdType, int index, boolean isWrist) {
        Intent intent = new Intent();
        intent.setAction("action_cmd_state");
        intent.putExtra("extra_cmd_state_type", state);
        intent.putExtra("extra_cmd_state_issuc", isWrist);
        intent.putExtra("extra_wrist_cmd_type", cmdType);
        intent.putExtra("extra_cmd_group_index", index);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * A command flagged needClear drops every pending command but not the one in flight. The add
     * result comes from ArrayList.add and is therefore true; sending begins only when the sender
     * is idle.
     */
    public boolean enqueue(WristCmd wristCmd) {
        if (wristCmd.isNeedClear()) {
            clearQueue();
        }
        boolean retVal = cmdQueue.add(wristCmd);
        sendIfIdle();
        return retVal;
    }
}
