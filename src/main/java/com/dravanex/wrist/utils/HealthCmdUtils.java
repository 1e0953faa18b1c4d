package com.dravanex.wrist.utils;

import com.dravanex.wrist.model.WristCmd;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the health sync requests. Each request is "08 code" where the band answers with frames
 * of the same code (today / history): sport 03/05, sleep 04/06, heart 07/08, walk 09/0A,
 * run 19/1A, fitness 29/2A, ball 39/3A, swim 49/4A. "08 02" closes a sync step.
 */
public class HealthCmdUtils {

    private static final String UUID_CMD = "00000af6-0000-1000-8000-00805f9b34fb";

    public static List<WristCmd> buildSportCmd(boolean isHistory) {
        return build(isHistory ? 0x05 : 0x03, isHistory ? 1025 : 1017);
    }

    public static List<WristCmd> buildSleepCmd(boolean isHistory) {
        return build(isHistory ? 0x06 : 0x04, isHistory ? 1026 : 1018);
    }

    public static List<WristCmd> buildHeartCmd(boolean isHistory) {
        return build(isHistory ? 0x08 : 0x07, isHistory ? 1027 : 1019);
    }

    public static List<WristCmd> buildRunningCmd(boolean isHistory) {
        return build(isHistory ? 0x1A : 0x19, isHistory ? 1028 : 1020);
    }

    public static List<WristCmd> buildWalkCmd(boolean isHistory) {
        return build(isHistory ? 0x0A : 0x09, isHistory ? 1029 : 1021);
    }

    public static List<WristCmd> buildFitnessCmd(boolean isHistory) {
        return build(isHistory ? 0x2A : 0x29, isHistory ? 1030 : 1022);
    }

    public static List<WristCmd> buildBallCmd(boolean isHistory) {
        return build(isHistory ? 0x3A : 0x39, isHistory ? 1031 : 1023);
    }

    public static List<WristCmd> buildSwimCmd(boolean isHistory) {
        return build(isHistory ? 0x4A : 0x49, isHistory ? 1032 : 1024);
    }

    /** "08 02": the band answers it with the same bytes once the step is done. */
    public static WristCmd buildHealthEndCmd(int type) {
        return cmd(new byte[]{0x08, 0x02}, type, 13);
    }

    private static List<WristCmd> build(int code, int type) {
        List<WristCmd> list = new ArrayList<>();
        list.add(cmd(new byte[]{0x08, (byte) code}, type, 11));
        return list;
    }

    private static WristCmd cmd(byte[] frame, int type, int index) {
        WristCmd cmd = new WristCmd();
        cmd.setUuid(UUID_CMD);
        cmd.setCmd(frame);
        cmd.setResponse(frame);
        cmd.setCmdType(type);
        cmd.setCmdGroupType(type);
        cmd.setGroupIndex(index);
        return cmd;
    }
}
