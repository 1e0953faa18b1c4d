/*
 * A mutable holder with no logic of its own. Each instance that WristCommandHandler builds gets
 * the command uuid, group index 10, and equal cmdType and cmdGroupType before it is enqueued.
 */
package com.dravanex.wrist.model;

/**
 * One frame queued for the band: the bytes, the characteristic to write, the reply that completes it (response, or lastResponse for multi-frame replies), and the command group and step it belongs to.
 */
public class WristCmd {

    /**
     * The frame as written: group byte, sub byte, then at most 18 payload bytes.
     */
    private byte[] cmd;
    private String uuid;
    /**
     * Usually the frame's own group and sub bytes, but a bind "04 01" waits for "04 03".
     */
    private byte[] response;
    private byte[] lastResponse;
    /**
     * WristCommandHandler uses codes 1001-1033 for reads and syncs and 2001-2021 for settings.
     */
    private int cmdType;
    private int cmdGroupType;
    private int groupIndex;
    /**
     * Set true by getUser, setSportStatus, sendSportData and startOtaUpgrade; every other
     * WristCommandHandler sender leaves it false.
     */
    private boolean noResponse;
    private boolean needClear;

    public byte[] getCmd() {
        return cmd;
    }

    public void setCmd(byte[] cmd) {
        this.cmd = cmd;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public byte[] getResponse() {
        return response;
    }

    public void setResponse(byte[] response) {
        this.response = response;
    }

    public byte[] getLastResponse() {
        return lastResponse;
    }

    public void setLastResponse(byte[] lastResponse) {
        this.lastResponse = lastResponse;
    }

    public int getCmdType() {
        return cmdType;
    }

    public void setCmdType(int cmdType) {
        this.cmdType = cmdType;
    }

    public int getCmdGroupType() {
        return cmdGroupType;
    }

    public void setCmdGroupType(int cmdGroupType) {
        this.cmdGroupType = cmdGroupType;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public boolean isNoResponse() {
        return noResponse;
    }

    public void setNoResponse(boolean noResponse) {
        this.noResponse = noResponse;
    }

    public boolean isNeedClear() {
        return needClear;
    }

    public void setNeedClear(boolean needClear) {
        this.needClear = needClear;
    }

    @Override
    public String toString() {
        // Arrays.toString prints signed bytes, so a frame 02 AA shows as [2, -86].
        return "WristCmd{" + "cmd=" + java.util.Arrays.toString(cmd) + ", uuid=" + uuid + ", response=" + java.util.Arrays.toString(response) + ", lastResponse=" + java.util.Arrays.toString(lastResponse) + ", cmdType=" + cmdType + ", cmdGroupType=" + cmdGroupType + ", groupIndex=" + groupIndex + ", noResponse=" + noResponse + ", needClear=" + needClear + "}";
    }
}
