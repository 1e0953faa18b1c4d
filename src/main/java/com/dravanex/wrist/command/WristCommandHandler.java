package com.dravanex.wrist.command;

import android.content.Context;

import com.dravanex.wrist.ble.WristBleSender;
import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristClearData;
import com.dravanex.wrist.model.WristCmd;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristHeartModel;
import com.dravanex.wrist.model.WristHeartRemind;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristNoDisturb;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;
import com.dravanex.wrist.model.WristSport;
import com.dravanex.wrist.model.WristUnit;
import com.dravanex.wrist.utils.AndroidUUIDUitls;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Builds the band command frames and queues them. A frame is "group sub payload..." (at most 20
 * bytes, multi-byte values low byte first); the band echoes "group sub" when it has applied it.
 * Groups: 02 info, 03 settings, 04 binding, 05 notices, 06 phone, 07 sport, 08 health sync,
 * 09 bound phone, 0E upgrade.
 */
public class WristCommandHandler extends SendManager {

    private static final String UUID_CMD = "00000af6-0000-1000-8000-00805f9b34fb";
    private static final int MAX_FRAME = 20;

    /** Sync types waiting for the band's "08 01" summary, oldest first. */
    public final Queue<Integer> syncTypeQueue = new LinkedList<>();

    public WristCommandHandler(Context context, WristBleSender bleWriter) {
        super(context, bleWriter);
    }

    public boolean sendCmd(WristCmd cmd) {
        return enqueue(cmd);
    }

    private boolean send(int group, int sub, int type, byte... payload) {
        return send(group, sub, type, false, payload);
    }

    private boolean send(int group, int sub, int type, boolean noResponse, byte... payload) {
        int len = Math.min(payload.length, MAX_FRAME - 2);
        byte[] frame = new byte[len + 2];
        frame[0] = (byte) group;
        frame[1] = (byte) sub;
        System.arraycopy(payload, 0, frame, 2, len);
        WristCmd cmd = new WristCmd();
        cmd.setUuid(UUID_CMD);
        cmd.setCmd(frame);
        cmd.setResponse(new byte[]{frame[0], frame[1]});
        cmd.setNoResponse(noResponse);
        cmd.setCmdType(type);
        cmd.setCmdGroupType(type);
        cmd.setGroupIndex(10);
        return enqueue(cmd);
    }

    private static byte b(boolean v) {
        return (byte) (v ? 1 : 0);
    }

    private static byte[] text(String s) {
        return s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
    }

    /** After connecting: clock, supported functions and mac. */
    public void initDevice() {
        setDeviceTime(System.currentTimeMillis());
        send(0x02, 0xAA, 2017);
        getDeviceVersion();
    }

    /** Info frame "02 01": versions, company, battery. */
    public void getDevicePower() {
        send(0x02, 0x01, 1001);
    }

    /** Mac frame "02 04". */
    public void getDeviceVersion() {
        send(0x02, 0x04, 1002);
    }

    public void getUser() {
        send(0x02, 0x07, 1007, true);
    }

    /** Live figures "02 A0". */
    public void getHeartData() {
        send(0x02, 0xA0, 1011);
    }

    public void getBprsData() {
        send(0x0E, 0x01, 1012);
    }

    public void getCurrentState() {
        send(0x06, 0x03, 1015);
    }

    /** Id of the phone the band is bound to, answered by "09 01 id". */
    public void getTodayLastEntry() {
        send(0x09, 0x01, 1010);
    }

    /** Cancels a pending bind, answered by "04 04 result". */
    public void getAccelerate() {
        send(0x04, 0x04, 1033);
    }

    public void bindUser() {
        bindUserById(AndroidUUIDUitls.getBindWristId(context));
    }

    public void bindUserById(String userId) {
        WristCmd cmd = new WristCmd();
        byte[] id = text(userId);
        byte[] frame = new byte[Math.min(id.length, MAX_FRAME - 2) + 2];
        frame[0] = 0x04;
        frame[1] = 0x01;
        System.arraycopy(id, 0, frame, 2, frame.length - 2);
        cmd.setUuid(UUID_CMD);
        cmd.setCmd(frame);
        // the band answers with its bind status "04 03 xx"
        cmd.setResponse(new byte[]{0x04, 0x03});
        cmd.setCmdType(1008);
        cmd.setCmdGroupType(1008);
        cmd.setGroupIndex(10);
        enqueue(cmd);
    }

    public void unbindUser() {
        send(0x04, 0x02, 1009);
    }

    public void unbindUserById(String userId) {
        send(0x04, 0x02, 1009, text(userId));
    }

    /** Local time as year-2000, month, day, hour, minute, second, weekday (1 Monday). */
    public void setDeviceTime(long mills) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(mills);
        int week = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        send(0x03, 0x01, 1003, (byte) (c.get(Calendar.YEAR) - 2000), (byte) (c.get(Calendar.MONTH) + 1),
                (byte) c.get(Calendar.DAY_OF_MONTH), (byte) c.get(Calendar.HOUR_OF_DAY),
                (byte) c.get(Calendar.MINUTE), (byte) c.get(Calendar.SECOND), (byte) week);
    }

    /** Height cm, weight in 0.1 kg (2 bytes), gender, age. */
    public void setUser(WristBleUser user) {
        int weight = (int) Math.round(user.getWeight() * 10);
        send(0x03, 0x02, 2001, (byte) user.getHeight(), (byte) weight, (byte) (weight >> 8),
                (byte) user.getGender(), (byte) user.getAge());
    }

    public void setUnit(WristUnit unit) {
        send(0x03, 0x03, 2002, (byte) unit.getLengthUnit(), (byte) unit.getWeightUnit(), (byte) unit.getHourFormat());
    }

    /** Name length, name and number, cut to the frame size. */
    public void setCallPhone(WristCallPhone call) {
        byte[] name = text(call.getName());
        byte[] phone = text(call.getPhone());
        int nameLen = Math.min(name.length, Math.max(0, MAX_FRAME - 3 - phone.length));
        byte[] payload = new byte[1 + nameLen + phone.length];
        payload[0] = (byte) nameLen;
        System.arraycopy(name, 0, payload, 1, nameLen);
        System.arraycopy(phone, 0, payload, 1 + nameLen, phone.length);
        send(0x05, 0x01, 2003, payload);
    }

    public void setSedentary(WristSedentary s) {
        send(0x03, 0x05, 2004, b(s.isOpen()), (byte) s.getStartHour(), (byte) s.getStartMinute(),
                (byte) s.getEndHour(), (byte) s.getEndMinute(), (byte) s.getInterval(), (byte) s.getWeek());
    }

    public void setAlarm(WristAlarm alarm) {
        send(0x03, 0x06, 2005, (byte) alarm.getAlarmId(), b(alarm.isOpen()), (byte) alarm.getHour(),
                (byte) alarm.getMinute(), (byte) alarm.getWeek());
    }

    public void setMsg(WristMsg msg) {
        byte[] content = text(msg.getContent());
        byte[] payload = new byte[1 + content.length];
        payload[0] = (byte) msg.getType();
        System.arraycopy(content, 0, payload, 1, content.length);
        send(0x05, 0x02, 2006, payload);
    }

    public void setGoal(WristGoal goal) {
        int v = goal.getGoalValue();
        send(0x03, 0x07, 2007, (byte) goal.getGoalType(), (byte) v, (byte) (v >> 8), (byte) (v >> 16));
    }

    /** 2008 camera, 2009 heart check, 2010 hand raise, 2011 lost remind, 2012 find phone. */
    public void setRemindEnable(int cmdType, boolean enable) {
        send(0x03, 0x08 + (cmdType - 2008), cmdType, b(enable));
    }

    public void setHeartMax(int max) {
        send(0x03, 0x0D, 2013, (byte) max);
    }

    public void clearData(WristClearData data) {
        send(0x03, 0x0E, 2014, (byte) data.getFlags());
    }

    public void setNoDisturb(WristNoDisturb d) {
        send(0x03, 0x0F, 2015, b(d.isOpen()), (byte) d.getStartHour(), (byte) d.getStartMinute(),
                (byte) d.getEndHour(), (byte) d.getEndMinute());
    }

    /** One bit per switch: hand raise, find phone, lost remind, heart observe. */
    public void setSectionState(WristSectionState s) {
        int bits = (s.isHandRecognize() ? 1 : 0) | (s.isFindPhone() ? 2 : 0)
                | (s.isLostRemind() ? 4 : 0) | (s.isHeartRateObserver() ? 8 : 0);
        send(0x03, 0x10, 2016, (byte) bits);
    }

    public void resetData() {
        send(0x03, 0x11, 2017);
    }

    public void setHeartModel(WristHeartModel model) {
        send(0x03, 0x12, 2018, b(model.isOpen()), (byte) model.getInterval());
    }

    public void setHeartRemind(WristHeartRemind remind) {
        send(0x03, 0x13, 2019, b(remind.isOpen()), (byte) remind.getLimit());
    }

    /** Status code as in the band's "07 xy" frames (sport in the high nibble) and the result. */
    public void setSportStatus(int status, int result) {
        send(0x07, status, 1016, true, (byte) result);
    }

    /** "07 70": type, step, calories, distance (3 bytes each), h, m, s, pace m, s, heart. */
    public void sendSportData(WristSport s) {
        int t = s.getTime();
        int pace = s.getMinkm();
        send(0x07, 0x70, 2020, true, (byte) s.getSportType(),
                (byte) s.getStep(), (byte) (s.getStep() >> 8), (byte) (s.getStep() >> 16),
                (byte) s.getCalories(), (byte) (s.getCalories() >> 8), (byte) (s.getCalories() >> 16),
                (byte) s.getDistance(), (byte) (s.getDistance() >> 8), (byte) (s.getDistance() >> 16),
                (byte) (t / 3600), (byte) (t / 60 % 60), (byte) (t % 60),
                (byte) (pace / 60), (byte) (pace % 60), (byte) s.getHeartRate());
    }

    public void startOtaUpgrade() {
        send(0x0E, 0x05, 2021, true);
    }

    public void getTodayData() {
        requestSummary(1004);
    }

    public void getHistoryData() {
        requestSummary(1005);
    }

    /** Today and history together. */
    public void getSleepData() {
        requestSummary(1006);
    }

    /** Today data of one type, 1017-1024. */
    public void sendSyncCmd(int type) {
        requestSummary(type);
    }

    /** History data of one type, 1025-1032. */
    public void sendSettingCmd(int type) {
        requestSummary(type);
    }

    /** The "08 01" summary tells which data the band holds; the receiver then queues the reads. */
    private void requestSummary(int type) {
        syncTypeQueue.offer(type);
        WristCmd cmd = new WristCmd();
        cmd.setUuid(UUID_CMD);
        cmd.setCmd(new byte[]{0x08, 0x01});
        cmd.setResponse(new byte[]{0x08, 0x01});
        cmd.setCmdType(type);
        cmd.setCmdGroupType(type);
        cmd.setGroupIndex(10);
        enqueue(cmd);
    }
}
