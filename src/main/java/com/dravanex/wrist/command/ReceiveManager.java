/*
 * Handles frames received from the wrist device and decides whether they complete the command in
 * flight. It takes that command from the sender handler, logs the frame, and lets the subclass
 * parse it through parseFrame. It then compares the frame's hex text with the command's expected
 * first or last response. A frame that completes the command cancels the sender's pending timeout
 * and next-command tasks and calls sendNext. A frame that does not either is ignored or, on the
 * last-response path, restarts the sender's 5000 ms response timeout.
 */
package com.dravanex.wrist.command;

import android.content.Context;
import android.text.TextUtils;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.model.WristCmd;
import com.dravanex.wrist.utils.ConvertUtils;

/**
 * 接收回复管理
 */

public abstract class ReceiveManager {

    public Context context;
    public WristCommandHandler sendManager;
    /**
     * Last command taken from the sender; it is kept when the sender's current command becomes
     * null, so a late frame is still checked against it.
     */
    public WristCmd currentCmd;

    public ReceiveManager(Context mContext, WristCommandHandler manager) {
        this.context = mContext;
        this.sendManager = manager;
    }

    public void handleResponse(byte[] data) {
        // Null or empty frames are ignored without logging or touching the sender's timers.
        if (data == null || data.length == 0) {
            return;
        }
        if (sendManager.currentCmd != null) {
            currentCmd = sendManager.currentCmd;
        }
        QNLogUtils.logAndWrite("IReceiveManager", "接收的手环数据：" + ConvertUtils.bytesToHexStr(data));

        // With no command ever seen there is nothing to match against, so the frame is not even
        // parsed.
        if (currentCmd == null) {
            QNLogUtils.error("IReceiveManager",
                    "收到回复，且当前命令为null");
            return;
        }

        if ((currentCmd.getCmdGroupType() == 1004 ||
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
                currentCmd.getCmdGroupType() == 1032) && currentCmd.getCmdGroupType() == 13) {
            //停止同步超时检测
            sendManager.handler.removeCallbacks(sendManager.syncTimeoutTask);
        }
        // Runs for every non-empty frame with a known command, before the response check, so data
        // is parsed even from frames that do not complete the command.
        parseFrame(data);
        String hexStr = ConvertUtils.bytesToHexStr(data);
        String responseStr = ConvertUtils.bytesToHexStr(currentCmd.getResponse());
        String lastResponseStr = ConvertUtils.bytesToHexStr(currentCmd.getLastResponse());
        // The first-response check applies only when the command has no last-response pattern and
        // expects a reply; a frame whose hex lacks the response hex is dropped and the response
        // timeout keeps running.
        if (TextUtils.isEmpty(lastResponseStr) && !currentCmd.isNoResponse()) {
            QNLogUtils.log("IReceiveManager", "收到回复，且当前命令需要回复,校验方式为第一条命令");
            if (!hexStr.contains(responseStr)) {
                return;
            }
        } else {
            if (hexStr.contains(lastResponseStr)) {
                QNLogUtils.log("IReceiveManager", "收到回复，且当前命令需要回复,校验方式为最后一条命令");
            } else {
                // The response timeout of a command in flight is restarted, so the queue stays on
                // it until a frame containing the last-response pattern arrives or 5000 ms pass
                // without one.
                sendManager.handler.removeCallbacks(sendManager.timeOutTask);
                // The timeout is only re-armed while the sender has a command in flight, its write
                // succeeded, and the command expects a reply.
                if (sendManager.currentCmd != null && sendManager.isWristCmd
                        && !currentCmd.isNoResponse()) {
                    sendManager.handler.postDelayed(sendManager.timeOutTask, 5000L);
                }
                QNLogUtils.log("IReceiveManager", "收到回复，且当前命令不需要回复或为手环回复的多条命令中的一条");
                return;
            }
        }
        // The pending timeout, or a no-response command's next-command task, must be cancelled
        // before advancing, or it would later fire against the next command and drop or skip it.
        sendManager.handler.removeCallbacks(sendManager.timeOutTask);
        sendManager.handler.removeCallbacks(sendManager.nextCmdTask);
        // sendNext reports the finished command as ended and writes the next queued one, if any.
        sendManager.sendNext();
    }

    /**
     * Subclasses decode the frame here; the result has no effect on whether the command is
     * considered complete.
     */
    public abstract void parseFrame(byte[] data);

}
