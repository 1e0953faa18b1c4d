package com.dravanex.wrist.utils;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.model.WristCmd;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Firmware upgrade: the image is cut into packets of a 2-byte index (low byte first) and up to
 * 18 data bytes, written without reply to the ff01 characteristic. "0E 06 total" starts the
 * write and "0E 07" ends it. Steps are driven by "ACTION_OTA_UPGRADE" broadcasts.
 */
public class OTAUpgradeCmdUtils {

    private static final String UUID_CMD = "00000af6-0000-1000-8000-00805f9b34fb";
    private static final String UUID_OTA = "0000ff01-0000-1000-8000-00805f9b34fb";
    private static final int PAYLOAD = 18;
    private static final OTAUpgradeCmdUtils INSTANCE = new OTAUpgradeCmdUtils();

    private byte[] otaDatas;
    private int sendPacketNum;
    private int sendPacketTotalNum;

    public static OTAUpgradeCmdUtils getInstance() {
        return INSTANCE;
    }

    public static byte[] ReadOTAFileBinary(String path) {
        File file = new File(path);
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return data;
        } catch (Exception e) {
            QNLogUtils.logAndWrite("OTAUpgradeCmdUtils", "read " + path + " failed: " + e);
            return null;
        }
    }

    public static void sendBroadCast(Context context, String type, byte[] data) {
        Intent intent = new Intent("ACTION_OTA_UPGRADE");
        intent.putExtra("EXTRA_OTA_UPGRADE_TYPE", type);
        intent.putExtra("EXTRA_OTA_UPGRADE_DATA", data);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void setOtaDatas(byte[] datas) {
        otaDatas = datas;
        sendPacketNum = 0;
        sendPacketTotalNum = datas == null ? 0 : (datas.length + PAYLOAD - 1) / PAYLOAD;
    }

    public int getSendPacketNum() {
        return sendPacketNum;
    }

    public int getSendPacketTotalNum() {
        return sendPacketTotalNum;
    }

    /**
     * Answer to the band's "0E 06 14" (ready to receive): the packet count. Null when there is
     * nothing left to send.
     */
    public WristCmd startCheckWriteSection(byte[] frame) {
        if (otaDatas == null || sendPacketNum >= sendPacketTotalNum) {
            return null;
        }
        return cmd(UUID_CMD, new byte[]{0x0E, 0x06, (byte) sendPacketTotalNum, (byte) (sendPacketTotalNum >> 8)}, 1);
    }

    /** The next data packet, or null when all were sent. */
    public WristCmd wirteSectionData(Context context) {
        if (otaDatas == null || sendPacketNum >= sendPacketTotalNum) {
            return null;
        }
        int start = sendPacketNum * PAYLOAD;
        int len = Math.min(PAYLOAD, otaDatas.length - start);
        byte[] packet = new byte[len + 2];
        packet[0] = (byte) sendPacketNum;
        packet[1] = (byte) (sendPacketNum >> 8);
        System.arraycopy(otaDatas, start, packet, 2, len);
        sendPacketNum++;
        return cmd(UUID_OTA, packet, 2);
    }

    public WristCmd finishOTA() {
        otaDatas = null;
        return cmd(UUID_CMD, new byte[]{0x0E, 0x07}, 3);
    }

    private static WristCmd cmd(String uuid, byte[] frame, int index) {
        WristCmd cmd = new WristCmd();
        cmd.setUuid(uuid);
        cmd.setCmd(frame);
        cmd.setNoResponse(true);
        cmd.setCmdType(2021);
        cmd.setCmdGroupType(2021);
        cmd.setGroupIndex(index);
        return cmd;
    }
}
