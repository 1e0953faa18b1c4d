/*
 * Static conversions sit between the app-side QN beans and the band's wrist models. Most of the
 * to-Wrist methods check an app value and build a band model, and they return null when the input
 * is unusable. The to-QN methods turn band responses back into app beans. The sport and state
 * helpers pack or unpack the band's one-byte code, whose high nibble is the exercise type and
 * whose low nibble is a state or the constant 7. Health-data types 300 to 307 index two command
 * tables, band status numbers are folded into CheckStatus, and no state is kept, so calls may come
 * in any order.
 */
package com.yolanda.health.qnblesdk.manager;

import android.text.TextUtils;

import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristClearData;
import com.dravanex.wrist.model.WristDevice;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristHeartModel;
import com.dravanex.wrist.model.WristHeartRemind;
import com.dravanex.wrist.model.WristInfo;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;
import com.dravanex.wrist.model.WristSport;
import com.dravanex.wrist.model.WristUnit;
import com.dravanex.wrist.model.response.WristHealthData;
import com.dravanex.wrist.model.response.WristRealData;
import com.dravanex.wrist.model.response.WristSportData;
import com.yolanda.health.qnblesdk.bean.QNAlarm;
import com.yolanda.health.qnblesdk.bean.QNBandBaseConfig;
import com.yolanda.health.qnblesdk.bean.QNBandInfo;
import com.yolanda.health.qnblesdk.bean.QNBandMetrics;
import com.yolanda.health.qnblesdk.bean.QNCleanInfo;
import com.yolanda.health.qnblesdk.bean.QNExercise;
import com.yolanda.health.qnblesdk.bean.QNExerciseData;
import com.yolanda.health.qnblesdk.bean.QNHeartRate;
import com.yolanda.health.qnblesdk.bean.QNRealTimeData;
import com.yolanda.health.qnblesdk.bean.QNRemindMsg;
import com.yolanda.health.qnblesdk.bean.QNSitRemind;
import com.yolanda.health.qnblesdk.bean.QNSleep;
import com.yolanda.health.qnblesdk.bean.QNSport;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.out.QNBleDevice;
import com.yolanda.health.qnblesdk.out.QNUser;

import java.util.Calendar;
import java.util.Date;

/**
 * Converts between the app-facing QN types and the band models, and between band codes and
 * CheckStatus. Exercise types are 1 walk, 2 run, 3 fitness, 4 ball games, 5 swim; on the band a
 * sport is the high nibble of its "07 xy" codes. App exercise states are 81 start, 82 stop,
 * 83 pause, 84 resume; the band's low nibble uses 1 to 4 in the same order.
 */
public class CheckStatusMapper {

    /**
     * Returns null unless the user exists and toBleUser accepts its gender, which must be exactly
     * "male" or "female". The age comes from calcAge on the BleUser that toBleUser builds, which
     * carries the birthday.
     */
    public static WristBleUser toWristUser(QNUser user) {
        if (user == null || user.toBleUser(user) == null) {
            return null;
        }
        WristBleUser w = new WristBleUser();
        w.setUserId(user.getUserId());
        w.setHeight(user.getHeight());
        // Gender code is 1 for "male" and 0 otherwise; after the check above, otherwise can only
        // mean "female".
        w.setGender("male".equals(user.getGender()) ? 1 : 0);
        w.setAge(user.toBleUser(user).calcAge());
        return w;
    }

    /**
     * Alias of toWristUser with the same null rules.
     */
    public static WristBleUser toWristBleUser(QNUser user) {
        return toWristUser(user);
    }

    public static WristDevice toWristDevice(QNBleDevice device) {
        // A device without a MAC maps to null; a device that has a MAC is kept even when its name
        // is null.
        if (device == null || TextUtils.isEmpty(device.getMac())) {
            return null;
        }
        WristDevice w = new WristDevice();
        w.setMac(device.getMac());
        w.setName(device.getName());
        return w;
    }

    public static WristCallPhone toWristCallPhone(String name, String phone) {
        // An empty name is accepted but a null one is not; the phone must be non-empty.
        if (name == null || TextUtils.isEmpty(phone)) {
            return null;
        }
        WristCallPhone w = new WristCallPhone();
        w.setName(name);
        w.setPhone(phone);
        return w;
    }

    public static WristAlarm toWristAlarm(QNAlarm alarm) {
        // Hours outside 0 to 23 or minutes outside 0 to 59 give null rather than being clamped.
        if (alarm == null || alarm.getHour() < 0 || alarm.getHour() > 23 || alarm.getMinute() < 0 || alarm.getMinute() > 59) {
            return null;
        }
        WristAlarm w = new WristAlarm();
        w.setAlarmId(alarm.getAlarmId());
        w.setHour(alarm.getHour());
        w.setMinute(alarm.getMinute());
        w.setOpen(alarm.isOpenFlag());
        // A missing week pattern is sent as 0; otherwise the QN week's toBits value is used.
        w.setWeek(alarm.getQnWeek() == null ? 0 : alarm.getQnWeek().toBits());
        return w;
    }

    public static WristClearData toWristClearData(QNCleanInfo info) {
        if (info == null) {
            return null;
        }
        // Bit positions follow this array order: alarm bit 0, goal 1, metrics 2, sit remind 3,
        // heart rate 4, health data 5. For example, alarm and heart rate set give 1 | 16 = 17.
        boolean[] items = {info.isAlarm(), info.isGoal(), info.isMetrics(), info.isSitRemind(), info.isHeartRate(), info.isHealthData()};
        int flags = 0;
        for (int i = 0; i < items.length; i++) {
            if (items[i]) {
                flags |= 1 << i;
            }
        }
        // When nothing is selected, the result is null instead of a command with zero flags.
        if (flags == 0) {
            return null;
        }
        WristClearData w = new WristClearData();
        w.setFlags(flags);
        return w;
    }

    /** Calorie goal, 1 to 0xFFFFFF kcal. */
    public static WristGoal toWristGoal(int calories) {
        // The upper bound is the largest value that fits in three bytes, 16777215; zero and
        // negative goals give null.
        if (calories <= 0 || calories > 0xFFFFFF) {
            return null;
        }
        WristGoal w = new WristGoal();
        // Goal type is fixed at 1 because this method only builds calorie goals.
        w.setGoalType(1);
        w.setGoalValue(calories);
        return w;
    }

    /**
     * Copies both values without range checks and returns a new model on every call, even for odd
     * intervals.
     */
    public static WristHeartModel toWristHeartModel(boolean open, int interval) {
        WristHeartModel w = new WristHeartModel();
        w.setOpen(open);
        w.setInterval(interval);
        return w;
    }

    /**
     * No range check on the limit; a new model is returned on every call.
     */
    public static WristHeartRemind toWristHeartRemind(boolean open, int limit) {
        WristHeartRemind w = new WristHeartRemind();
        w.setOpen(open);
        w.setLimit(limit);
        return w;
    }

    public static WristMsg toWristMsg(QNRemindMsg msg) {
        // A message with empty content is dropped as null; the type is copied without checks.
        if (msg == null || TextUtils.isEmpty(msg.getContent())) {
            return null;
        }
        WristMsg w = new WristMsg();
        w.setType(msg.getType());
        w.setContent(msg.getContent());
        return w;
    }

    /**
     * Copies the four switches one to one; only a null config gives null.
     */
    public static WristSectionState toWristSectionState(QNBandBaseConfig config) {
        if (config == null) {
            return null;
        }
        WristSectionState w = new WristSectionState();
        w.setHandRecognize(config.isHandRecognize());
        w.setFindPhone(config.isFindPhone());
        w.setLostRemind(config.isLostRemind());
        w.setHeartRateObserver(config.isHeartRateObserver());
        return w;
    }

    public static WristSedentary toWristSedentary(QNSitRemind remind) {
        // An interval of zero or less gives null; start and end times are copied without range
        // checks.
        if (remind == null || remind.getInterval() <= 0) {
            return null;
        }
        WristSedentary w = new WristSedentary();
        w.setOpen(remind.isOpen());
        w.setStartHour(remind.getStartHour());
        w.setStartMinute(remind.getStartMinute());
        w.setEndHour(remind.getEndHour());
        w.setEndMinute(remind.getEndMinute());
        w.setInterval(remind.getInterval());
        // Without a week pattern, 0x7F sets the seven low bits; otherwise toBits of the given week
        // is used.
        w.setWeek(remind.getWeek() == null ? 0x7F : remind.getWeek().toBits());
        return w;
    }

    /**
     * Copies the three unit settings as given; only null input gives null.
     */
    public static WristUnit toWristUnit(QNBandMetrics metrics) {
        if (metrics == null) {
            return null;
        }
        WristUnit w = new WristUnit();
        w.setLengthUnit(metrics.getLengthUnit());
        w.setWeightUnit(metrics.getWeightUnit());
        w.setHourFormat(metrics.getHourFormat());
        return w;
    }

    /** Live figures for the band; sport type 0 when the exercise type is unknown. */
    public static WristSport toWristSport(QNExerciseData data) {
        // A null input returns an empty model rather than null, so callers always get a sport
        // object.
        WristSport w = new WristSport();
        if (data == null) {
            return w;
        }
        int type = data.getExerciseType();
        // Type 2 gives (2 << 4) | 0x07 = 0x27, which convertSportType reads back as 2; a type
        // outside 1 to 5 is sent as 0.
        w.setSportType(type >= 1 && type <= 5 ? (type << 4) | 0x07 : 0);
        w.setStep(data.getStep());
        w.setCalories(data.getCalories());
        w.setDistance(data.getDistance());
        w.setTime(data.getExerciseTime());
        w.setMinkm(data.getMinkm());
        w.setHeartRate(data.getHeartRate());
        return w;
    }

    /**
     * Flattens the band's split durations into seconds: 1 h 2 min 3 s becomes 3723, and a pace of
     * 5 min 30 s per km becomes 330. The input must not be null.
     */
    public static QNExerciseData toExerciseData(WristSportData data) {
        return new QNExerciseData().setExerciseType(convertSportType(data.getSportType()))
                .setStep(data.getStep()).setCalories(data.getCalories()).setDistance(data.getDistance())
                .setExerciseTime(data.getSportTimeHours() * 3600 + data.getSportTimeMinutes() * 60 + data.getSportTimeSeconds())
                .setMinkm(data.getMinkmMinutes() * 60 + data.getMinkmSeconds()).setHeartRate(data.getHeartRate());
    }

    /** Band sport code (e.g. 0x27) to exercise type (2); 0 when unknown. */
    public static int convertSportType(int sportType) {
        // Takes the high nibble: 0x27 >> 4 is 2. A code such as 0x07 has high nibble 0 and maps to
        // 0, as do nibbles 6 to 15.
        int type = (sportType >> 4) & 0x0F;
        return type >= 1 && type <= 5 ? type : 0;
    }

    /** Band state nibble to the event state: 1 pause, 2 start, 3 stop; 0 when unknown. */
    public static int convertSportStatus(int sportStatus) {
        // Only the low nibble counts: band 1 (start) and 4 (resume) both become 2, band 2 (stop)
        // becomes 3, and band 3 (pause) becomes 1. For 0x23 the nibble is 3, so the result is 1.
        switch (sportStatus & 0x0F) {
            case 1:
            case 4:
                return 2;
            case 2:
                return 3;
            case 3:
                return 1;
            default:
                return 0;
        }
    }

    /** App state 81 to 84 for an exercise type, as the band's "07 xy" code; 0 when invalid. */
    public static int toExerciseStatusValue(int exerciseType, int exerciseStatus) {
        // Both ranges are checked before packing, so any bad argument gives 0.
        if (exerciseType < 1 || exerciseType > 5 || exerciseStatus < 81 || exerciseStatus > 84) {
            return 0;
        }
        // Subtracting 80 turns 81 to 84 into the band's 1 to 4, so walk (1) with stop (82) gives
        // 0x12 = 18.
        return (exerciseType << 4) | (exerciseStatus - 80);
    }

    /** Answer to a band's state request: event state 1 pause, 2 start, 3 stop; 0 when invalid. */
    public static int toConfirmExerciseValue(int exerciseType, int status) {
        int code;
        // Maps event states back to band nibbles, the reverse of convertSportStatus: pause 1
        // becomes 3, start 2 becomes 1, and stop 3 becomes 2.
        switch (status) {
            case 1:
                code = 3;
                break;
            case 2:
                code = 1;
                break;
            case 3:
                code = 2;
                break;
            default:
                return 0;
        }
        // Checked after the status, so either invalid argument still gives 0; run (2) with pause
        // (1) gives 0x23 = 35.
        if (exerciseType < 1 || exerciseType > 5) {
            return 0;
        }
        return (exerciseType << 4) | code;
    }

    /** Health data types: 300 sport, 301 sleep, 302 heart rate, 303 walk, 304 run, 305 fitness, 306 ball, 307 swim. */
    public static boolean isHealthDataTypeValid(int type) {
        return type >= 300 && type <= 307;
    }

    /**
     * Both tables are indexed by type - 300, so each needs eight entries matching
     * isHealthDataTypeValid. Slots go by position rather than numeric order: type 303 gets 1021
     * and type 304 gets 1020.
     */
    private static final int[] TODAY_CMDS = {1017, 1018, 1019, 1021, 1020, 1022, 1023, 1024};
    private static final int[] HISTORY_CMDS = {1025, 1026, 1027, 1029, 1028, 1030, 1031, 1032};

    public static int toTodayHealthDataCmd(int type) {
        // Type 302 gives index 2 and so 1019; an invalid type returns 0 before any array access.
        return isHealthDataTypeValid(type) ? TODAY_CMDS[type - 300] : 0;
    }

    public static int toHistoryHealthDataCmd(int type) {
        // Same indexing as the today table: type 302 gives 1027, and invalid types give 0.
        return isHealthDataTypeValid(type) ? HISTORY_CMDS[type - 300] : 0;
    }

    public static QNBandInfo toBandInfo(WristInfo info) {
        // The band's BLE version fills the hardware version field; the input is not null-checked.
        QNBandInfo b = new QNBandInfo();
        b.setFirmwareVer(info.getFirmwareVersion());
        b.setHardwareVer(info.getBleVersion());
        b.setElectric(info.getBatteryInfo());
        b.setCompanyCode(info.getCompanyCode());
        return b;
    }

    public static QNRealTimeData toRealTimeData(WristRealData data) {
        QNRealTimeData r = new QNRealTimeData();
        // Each current reading is narrowed by an int cast before it is stored.
        r.setStep((int) data.getCurStep());
        r.setCalories((int) data.getCurCalories());
        r.setDistance((int) data.getCurDistance());
        r.setActive((int) data.getCurActiveTime());
        r.setHeartRate((int) data.getCurHeart());
        r.setSleep((int) data.getCurSleep());
        return r;
    }

    private static Date date(WristHealthData data) {
        // A year below 2000, or a month or day out of range, gives null, and each health converter
        // returns null in turn. The day is not checked against the month's length.
        if (data.getYear() < 2000 || data.getMonth() < 1 || data.getMonth() > 12 || data.getDay() < 1 || data.getDay() > 31) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        // clear() zeroes the time fields, so the Date is local midnight of that day, not the
        // current time.
        c.clear();
        // Calendar months start at 0, hence month - 1. With the default lenient Calendar, a day
        // past the month's end, such as April 31, rolls into the next month.
        c.set(data.getYear(), data.getMonth() - 1, data.getDay());
        return c.getTime();
    }

    public static QNSport toSport(WristHealthData data) {
        Date date = date(data);
        if (date == null) {
            return null;
        }
        QNSport s = new QNSport();
        s.setDate(date);
        s.setStep(data.getStep());
        s.setCalories(data.getCalories());
        s.setDistance(data.getDistance());
        s.setActive(data.getDuration());
        return s;
    }

    public static QNSleep toSleep(WristHealthData data) {
        Date date = date(data);
        if (date == null) {
            return null;
        }
        QNSleep s = new QNSleep();
        s.setDate(date);
        s.setDeepSleep(data.getDeepSleep());
        s.setLightSleep(data.getLightSleep());
        s.setAwake(data.getAwake());
        // Total counts deep plus light sleep only; awake time is stored but left out of it.
        s.setTotal(data.getDeepSleep() + data.getLightSleep());
        return s;
    }

    public static QNHeartRate toHeartRate(WristHealthData data) {
        Date date = date(data);
        if (date == null) {
            return null;
        }
        QNHeartRate h = new QNHeartRate();
        h.setDate(date);
        h.setAvg(data.getHeartAvg());
        h.setMax(data.getHeartMax());
        h.setMin(data.getHeartMin());
        h.setValues(data.getValues());
        return h;
    }

    public static QNExercise toExercise(WristHealthData data, int type) {
        Date date = date(data);
        if (date == null) {
            return null;
        }
        QNExercise e = new QNExercise();
        // The type is whatever the caller passes; it is not checked here.
        e.setType(type);
        e.setDate(date);
        e.setStep(data.getStep());
        e.setCalories(data.getCalories());
        e.setDistance(data.getDistance());
        e.setDuration(data.getDuration());
        // The exercise's single heart-rate value is the period's average.
        e.setHeartRate(data.getHeartAvg());
        return e;
    }

    /** State codes of "action_wrist_state" broadcasts. */
    public static CheckStatus fromWristState(int state) {
        // States 203 and 204, and any other code, fall through to the send-failure status.
        switch (state) {
            case 200:
                return CheckStatus.ERROR_BLUETOOTH_CLOSED;
            case 201:
                return CheckStatus.ERROR_BLUETOOTH_UNSUPPORTED;
            case 202:
                return CheckStatus.ERROR_BLE_CONNECT_OVERTIME;
            case 205:
                return CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            case 206:
                return CheckStatus.ERROR_DEVICE_UNCONNECTED_DEVICE;
            default:
                return CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
        }
    }

    /**
     * Bind status from the band: 100 and 101 bound, 103 bound to another phone, 104 the user did
     * not confirm in time, 105 the user refused.
     */
    public static CheckStatus toCheckStatus(int bindStatus) {
        // 100 and 101 both count as bound. 105 (refused), 102 and any other code share the
        // send-failure status, so a refusal cannot be told apart from a failed command by this
        // result.
        switch (bindStatus) {
            case 100:
            case 101:
                return CheckStatus.OK;
            case 103:
                return CheckStatus.ERROR_BLE_UNBIND_DEVICE;
            case 104:
                return CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME;
            default:
                return CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL;
        }
    }
}
