/*
 * Formats weekdays as Chinese labels and sends alarm settings to a band. The day-map methods share
 * one encoding: keys "1" to "7" stand for Monday through Sunday, and a value of 1 marks a selected
 * day. getWeekText turns such a map into a summary label, and setAlarm copies it into a QNWeek for
 * QNBandManager.syncAlarm. getWeekStr uses the same 1-to-7 numbering.
 */
package com.calvoria.zbase.utils;

import com.yolanda.health.qnblesdk.bean.QNAlarm;
import com.yolanda.health.qnblesdk.bean.QNWeek;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.out.QNBandManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class WeekTextUtils {


    //获取星期
    public static String getWeekFromDate2(long time) {
        Calendar c = Calendar.getInstance(TimeZone.getDefault());
        c.setTimeInMillis(time);
        // DAY_OF_WEEK counts Sunday as 1, so subtracting one gives Monday 1 through Saturday 6 and
        // Sunday 0, which falls to the final branch.
        int index = c.get(Calendar.DAY_OF_WEEK) - 1;
        String ret = "";
        if (index == 1) ret = "星期一";
        else if (index == 2) ret = "星期二";
        else if (index == 3) ret = "星期三";
        else if (index == 4) ret = "星期四";
        else if (index == 5) ret = "星期五";
        else if (index == 6) ret = "星期六";
        else ret = "星期日";
        return ret;
    }

    //获取星期
    public static String getWeekFromDate(long time) {
        Calendar c = Calendar.getInstance(TimeZone.getDefault());
        c.setTimeInMillis(time);
        int index = c.get(Calendar.DAY_OF_WEEK) - 1;
        String ret = "";
        // Uses the same index mapping as getWeekFromDate2, but with the short 周 labels.
        if (index == 1) ret = "周一";
        else if (index == 2) ret = "周二";
        else if (index == 3) ret = "周三";
        else if (index == 4) ret = "周四";
        else if (index == 5) ret = "周五";
        else if (index == 6) ret = "周六";
        else ret = "周日";
        return ret;
    }

    public static String getWeekText(Map<String, Integer> map) {
        List<String> weeks = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            // Every key from "1" to "7" must be present, because a missing key unboxes null and
            // throws.
            if (map.get(i + "") == 1) {
                if (i == 1)
                    weeks.add("周一");
                else if (i == 2)
                    weeks.add("周二");
                else if (i == 3)
                    weeks.add("周三");
                else if (i == 4)
                    weeks.add("周四");
                else if (i == 5)
                    weeks.add("周五");
                else if (i == 6)
                    weeks.add("周六");
                else
                    weeks.add("周日");
            }
        }
        String temp = "";
        // Special labels are checked before listing days: no days, all seven, exactly Monday to
        // Friday, or exactly Saturday and Sunday.
        if (weeks.size() == 0) temp = "永不";
        else if (weeks.size() == 7) temp = "每天";
        else if (weeks.size() == 5 && !weeks.contains("周六") && !weeks.contains("周日")) {
            temp = "工作日";
        } else if (weeks.size() == 2 && weeks.contains("周六") && weeks.contains("周日")) {
            temp = "周末";
        } else {
            for (String s : weeks) temp += s + "，";
            // Removes the trailing full-width comma; for example, days 1 and 3 give "周一，周三".
            temp = temp.substring(0, temp.length() - 1);
        }
        return temp;
    }

    public interface ChangQNAlarmListener {
        void onStateChanged(int code);
    }

    /**
     * An open value of 1 enables the alarm. The result code from the band callback goes to
     * listener, and the returned alarm id is not used.
     */
    public static void setAlarm(QNBandManager bandManager, int alarmId, int time, int open, Map<String, Integer> map, ChangQNAlarmListener listener) {
        String times = DateUtils.secToHHmm(time);
        // Hour and minute are read from the first two colon-separated fields of the
        // DateUtils.secToHHmm output.
        int hour = Integer.parseInt(times.split(":")[0]);
        int minutes = Integer.parseInt(times.split(":")[1]);
        QNAlarm alarm = new QNAlarm();
        alarm.setAlarmId(alarmId);
        alarm.setHour(hour);
        alarm.setMinute(minutes);
        alarm.setOpenFlag(open == 1);
        QNWeek qnWeek = new QNWeek();
        qnWeek.setMon(map.get("1") == 1);
        qnWeek.setTues(map.get("2") == 1);
        qnWeek.setWed(map.get("3") == 1);
        qnWeek.setThur(map.get("4") == 1);
        qnWeek.setFri(map.get("5") == 1);
        qnWeek.setSat(map.get("6") == 1);
        qnWeek.setSun(map.get("7") == 1);
        alarm.setQnWeek(qnWeek);
        bandManager.syncAlarm(alarm, new QNResultCallback() {
            @Override
            public void onResult(int code, String qnAlarmId) {
                if (listener != null) {
                    listener.onStateChanged(code);
                }
            }
        });
    }

    /**
     * Uses the same numbering, with 1 as Monday; any value outside 1 to 6 gives Sunday.
     */
    public static String getWeekStr(int week) {
        if (week == 1) {
            return "周一";
        } else if (week == 2) {
            return "周二";
        } else if (week == 3) {
            return "周三";
        } else if (week == 4) {
            return "周四";
        } else if (week == 5) {
            return "周五";
        } else if (week == 6) {
            return "周六";
        } else {
            return "周日";
        }
    }

}
