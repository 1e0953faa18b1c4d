/*
 * A full-width date-time picker dialog at the bottom of the screen, with five NumberPickers for
 * year, month, day, hour and minute. initData starts them at the current time and allows years ten
 * either side of it. The day picker is sized to the chosen month and labelled with the day and its
 * weekday. initEvent registers listeners so that a year or month change rebuilds the day picker.
 * The shared isUpdating flag makes the year, month and day listeners ignore callbacks while a
 * rebuild is running. currentYear, currentMonth and currentDay mirror the date pickers for those
 * rebuilds.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.NumberPicker;

import com.calvoria.zbase.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class BottomActiveTimePickerDialog extends WillBaseDialog {



    private NumberPicker yearPicker, monthPicker, dayPicker, hourPicker, minutePicker;

    private Calendar calendar;

    /**
     * currentMonth is 1 to 12, to match monthPicker, unlike Calendar.MONTH, which is 0 to 11.
     */
    private int currentYear, currentMonth, currentDay;
    /**
     * This is true only inside initDayPicker and updateDayPicker. The year, month and day
     * listeners return early while it is set.
     */
    private boolean isUpdating = false;



    public BottomActiveTimePickerDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bottom_active_time_picker;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }


    @Override
    public void initView() {
        // 初始化组件
        yearPicker = getmView().findViewById(R.id.yearPicker);
        monthPicker = getmView().findViewById(R.id.monthPicker);
        dayPicker = getmView().findViewById(R.id.dayPicker);
        hourPicker = getmView().findViewById(R.id.hourPicker);
        minutePicker = getmView().findViewById(R.id.minutePicker);
    }


    @Override
    public void initData() {
        // 初始化日历
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // The +1 converts Calendar's 0-based month. For example, a Calendar value of 2 becomes
        // month 3.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // 年份设置
        yearPicker.setMinValue(currentYear - 10);
        yearPicker.setMaxValue(currentYear + 10);
        yearPicker.setValue(currentYear);
        yearPicker.setFormatter(value -> value + "年");
        // This must come after setMinValue and setMaxValue because it sizes its label array from
        // them.
        setYearDisplayValues();

        // 月份设置
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(currentMonth);
        monthPicker.setDisplayedValues(getMonthDisplayValues());

        // 小时设置
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        hourPicker.setFormatter(value -> String.format(Locale.getDefault(), "%02d时", value));
        setHourDisplayValues();

        // 分钟设置
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setValue(calendar.get(Calendar.MINUTE));
        minutePicker.setFormatter(value -> String.format(Locale.getDefault(), "%02d分", value));
        setMinuteDisplayValues();

        // 初始化日期选择器
        initDayPicker(currentYear, currentMonth, currentDay);
    }


    @Override
    public void initEvent() {
        setupListeners();
        showSelectedDateTime();
    }



    private void setupListeners() {
        // 年份变化监听
        yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (isUpdating) return;
            currentYear = newVal;
            updateDayPicker(currentYear, currentMonth);
            showSelectedDateTime();
        });

        // 月份变化监听
        monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (isUpdating) return;
            currentMonth = newVal;
            updateDayPicker(currentYear, currentMonth);
            showSelectedDateTime();
        });

        // 日期变化监听
        dayPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (isUpdating) return;
            currentDay = newVal;
            showSelectedDateTime();
        });

        // 小时变化监听
        hourPicker.setOnValueChangedListener((picker, oldVal, newVal) -> showSelectedDateTime());

        // 分钟变化监听
        minutePicker.setOnValueChangedListener((picker, oldVal, newVal) -> showSelectedDateTime());


    }

    /**
     * Sets the day range to the month's length. The day is kept if it still fits and is otherwise
     * clamped, so day 31 in January becomes 28 in a common-year February.
     */
    private void updateDayPicker(int year, int month) {
        isUpdating = true;
        try {
            int maxDay = getDaysInMonth(year, month);
            int currentDay = dayPicker.getValue();

            if (currentDay > maxDay) {
                currentDay = maxDay;
            }

            // The old labels are cleared before the range changes, so a new maximum is never
            // paired with the previous month's shorter or longer label array.
            dayPicker.setDisplayedValues(null);
            dayPicker.setMinValue(1);
            dayPicker.setMaxValue(maxDay);

            String[] displayValues = generateDayDisplayValues(year, month, maxDay);
            dayPicker.setDisplayedValues(displayValues);
            // The labels are set before setValue, and the clamped day is then mirrored into the
            // field, which the local variable shadows.
            dayPicker.setValue(currentDay);

            this.currentDay = currentDay;
        } catch (Exception e) {
            e.printStackTrace();
            recoverDayPicker(year, month);
        } finally {
            isUpdating = false;
        }
    }

    // 初始化日期选择器
    private void initDayPicker(int year, int month, int day) {
        isUpdating = true;
        try {
            int maxDay = getDaysInMonth(year, month);
            int validDay = Math.min(day, maxDay);

            dayPicker.setMinValue(1);
            dayPicker.setMaxValue(maxDay);
            String[] displayValues = generateDayDisplayValues(year, month, maxDay);
            dayPicker.setDisplayedValues(displayValues);
            dayPicker.setValue(validDay);
            currentDay = validDay;
        } catch (Exception e) {
            e.printStackTrace();
            recoverDayPicker(year, month);
        } finally {
            isUpdating = false;
        }
    }

    // 生成日期显示值
    private String[] generateDayDisplayValues(int year, int month, int maxDay) {
        String[] values = new String[maxDay];
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);

        for (int i = 0; i < maxDay; i++) {
            cal.set(Calendar.DAY_OF_MONTH, i + 1);
            int weekDay = cal.get(Calendar.DAY_OF_WEEK);
            String weekText = getWeekDayString(weekDay);
            values[i] = (i + 1) + "日 " + weekText;
        }
        return values;
    }

    // 恢复日期选择器
    private void recoverDayPicker(int year, int month) {
        try {
            int maxDay = getDaysInMonth(year, month);

            dayPicker.setMinValue(1);
            dayPicker.setMaxValue(maxDay);

            String[] displayValues = generateDayDisplayValues(year, month, maxDay);
            dayPicker.setDisplayedValues(displayValues);

            dayPicker.setValue(1);
            currentDay = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取月份天数
    private int getDaysInMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void showSelectedDateTime() {

    }

    // ========== 显示值设置方法 ==========
    private void setYearDisplayValues() {
        int minValue = yearPicker.getMinValue();
        int maxValue = yearPicker.getMaxValue();
        String[] values = new String[maxValue - minValue + 1];

        for (int i = 0; i < values.length; i++) {
            values[i] = (minValue + i) + "年";
        }
        yearPicker.setDisplayedValues(values);
    }

    /**
     * There are twelve labels. Index 0 belongs to value 1, the picker's minimum.
     */
    private String[] getMonthDisplayValues() {
        return new String[]{
                "1月", "2月", "3月", "4月", "5月", "6月",
                "7月", "8月", "9月", "10月", "11月", "12月"
        };
    }

    /**
     * This gives 24 zero-padded labels, from hour 00 to hour 23.
     */
    private void setHourDisplayValues() {
        int minValue = hourPicker.getMinValue();
        int maxValue = hourPicker.getMaxValue();
        String[] values = new String[maxValue - minValue + 1];

        for (int i = 0; i < values.length; i++) {
            int hour = minValue + i;
            values[i] = String.format(Locale.getDefault(), "%02d时", hour);
        }
        hourPicker.setDisplayedValues(values);
    }

    /**
     * This gives 60 zero-padded labels, from minute 00 to minute 59.
     */
    private void setMinuteDisplayValues() {
        int minValue = minutePicker.getMinValue();
        int maxValue = minutePicker.getMaxValue();
        String[] values = new String[maxValue - minValue + 1];

        for (int i = 0; i < values.length; i++) {
            int minute = minValue + i;
            values[i] = String.format(Locale.getDefault(), "%02d分", minute);
        }
        minutePicker.setDisplayedValues(values);
    }

    // 获取星期文本
    private String getWeekDayString(int weekDay) {
        switch (weekDay) {
            case Calendar.SUNDAY: return "周日";
            case Calendar.MONDAY: return "周一";
            case Calendar.TUESDAY: return "周二";
            case Calendar.WEDNESDAY: return "周三";
            case Calendar.THURSDAY: return "周四";
            case Calendar.FRIDAY: return "周五";
            case Calendar.SATURDAY: return "周六";
            default: return "";
        }
    }

    // 获取选择的日期时间
    private String getSelectedDateTimeString() {
        int year = yearPicker.getValue();
        int month = monthPicker.getValue();
        int day = dayPicker.getValue();
        int hour = hourPicker.getValue();
        int minute = minutePicker.getValue();

        Calendar cal = Calendar.getInstance();
        cal.set(year, month - 1, day, hour, minute);

        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 E HH:mm", Locale.CHINA);
        return format.format(cal.getTime());
    }








    /**
     * The callback receives a start and an end date-time as strings.
     */
    public interface OnVipFilterListener {
        void onVipFilterClick(String startDateTime, String endDateTime);
    }

    public void setonVipFilterListener(OnVipFilterListener listener) {
    }

    /**
     * MATCH_PARENT makes the dialog as wide as its window.
     */
    @Override
    public int setDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }


}
