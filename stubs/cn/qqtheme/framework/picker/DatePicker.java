// Stand-in for AndroidPicker (cn.qqtheme.framework): a year / month / day picker (or year / month).
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class DatePicker extends DateTimePicker {

    public interface OnDatePickListener extends OnDateTimePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    private OnWheelListener mOnWheelListener;

    public DatePicker(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    public DatePicker(Activity activity, int mode) {
        super(activity, mode, NONE);
    }

    public void setLabel(String year, String month, String day) {
        setLabelOf(Y, year);
        setLabelOf(M, month);
        setLabelOf(D, day);
    }

    public void setRangeStart(int year, int month, int day) {
        setDateRangeStart(year, month, day);
    }

    public void setRangeEnd(int year, int month, int day) {
        setDateRangeEnd(year, month, day);
    }

    /** Year and month, for a YEAR_MONTH picker. */
    public void setRangeStart(int year, int month) {
        setDateRangeStart(year, month, 1);
    }

    public void setRangeEnd(int year, int month) {
        setDateRangeEnd(year, month, 31);
    }

    public void setSelectedItem(int year, int month, int day) {
        select(Y, year);
        select(M, month);
        select(D, day);
    }

    public void setSelectedItem(int year, int month) {
        select(Y, year);
        select(M, month);
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        setOnDateTimePickListener(listener);
    }

    public void setOnWheelListener(OnWheelListener listener) {
        mOnWheelListener = listener;
    }

    @Override
    protected void onWheeled(int field, int index, String value) {
        if (mOnWheelListener == null) {
            return;
        }
        if (field == Y) {
            mOnWheelListener.onYearWheeled(index, value);
        } else if (field == M) {
            mOnWheelListener.onMonthWheeled(index, value);
        } else if (field == D) {
            mOnWheelListener.onDayWheeled(index, value);
        }
    }

    @Override
    public void onSubmit() {
        OnDateTimePickListener listener = getPickListener();
        if (listener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) listener).onDatePicked(selected(Y), selected(M), selected(D));
        } else if (listener instanceof OnYearMonthPickListener) {
            ((OnYearMonthPickListener) listener).onDatePicked(selected(Y), selected(M));
        }
    }
}
