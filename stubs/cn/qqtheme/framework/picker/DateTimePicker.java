// Stand-in for AndroidPicker (cn.qqtheme.framework): wheels for year, month, day, hour and minute within a
// range; the date and time modes choose which wheels show.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.qqtheme.framework.widget.WheelView;

public class DateTimePicker extends WheelPicker {

    public static final int NONE = -1;
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;
    public static final int MONTH_DAY = 2;
    public static final int HOUR_24 = 3;
    public static final int HOUR_12 = 4;

    public interface OnDateTimePickListener {
    }

    public interface OnYearMonthDayTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    protected static final int Y = 0, M = 1, D = 2, H = 3, MIN = 4;

    protected final int dateMode;
    protected final int timeMode;
    // range start and end, and the selection: year, month, day, hour, minute
    private final int[] mStart = {1970, 1, 1, 0, 0};
    private final int[] mEnd = {2050, 12, 31, 23, 59};
    private final int[] mSel = new int[5];
    private final String[] mLabels = {"年", "月", "日", "时", "分"};
    private boolean mResetWhileWheel = true;
    private final WheelView[] mWheels = new WheelView[5];
    private OnDateTimePickListener mOnDateTimePickListener;

    public DateTimePicker(Activity activity, int timeMode) {
        this(activity, YEAR_MONTH_DAY, timeMode);
    }

    public DateTimePicker(Activity activity, int dateMode, int timeMode) {
        super(activity);
        this.dateMode = dateMode;
        this.timeMode = timeMode;
        Calendar now = Calendar.getInstance();
        mSel[Y] = now.get(Calendar.YEAR);
        mSel[M] = now.get(Calendar.MONTH) + 1;
        mSel[D] = now.get(Calendar.DAY_OF_MONTH);
        mSel[H] = now.get(Calendar.HOUR_OF_DAY);
        mSel[MIN] = now.get(Calendar.MINUTE);
    }

    public void setResetWhileWheel(boolean resetWhileWheel) {
        mResetWhileWheel = resetWhileWheel;
    }

    public void setLabel(String year, String month, String day, String hour, String minute) {
        mLabels[Y] = year;
        mLabels[M] = month;
        mLabels[D] = day;
        mLabels[H] = hour;
        mLabels[MIN] = minute;
    }

    public void setDateRangeStart(int year, int month, int day) {
        mStart[Y] = year;
        mStart[M] = month;
        mStart[D] = day;
    }

    public void setDateRangeEnd(int year, int month, int day) {
        mEnd[Y] = year;
        mEnd[M] = month;
        mEnd[D] = day;
    }

    public void setTimeRangeStart(int hour, int minute) {
        mStart[H] = hour;
        mStart[MIN] = minute;
    }

    public void setTimeRangeEnd(int hour, int minute) {
        mEnd[H] = hour;
        mEnd[MIN] = minute;
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        mSel[Y] = year;
        mSel[M] = month;
        mSel[D] = day;
        mSel[H] = hour;
        mSel[MIN] = minute;
    }

    protected void select(int field, int value) {
        mSel[field] = value;
    }

    protected void setLabelOf(int field, String label) {
        mLabels[field] = label;
    }

    protected void setRange(int field, int start, int end) {
        mStart[field] = start;
        mEnd[field] = end;
    }

    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        mOnDateTimePickListener = listener;
    }

    private boolean shown(int field) {
        if (field == Y) {
            return dateMode == YEAR_MONTH_DAY || dateMode == YEAR_MONTH;
        } else if (field == M) {
            return dateMode != NONE;
        } else if (field == D) {
            return dateMode == YEAR_MONTH_DAY || dateMode == MONTH_DAY;
        }
        return timeMode != NONE;
    }

    /** The values a field can take, given the fields before it. */
    private List<Integer> values(int field) {
        int from;
        int to;
        boolean atStart = true;
        boolean atEnd = true;
        for (int f = Y; f < field; f++) {
            atStart &= mSel[f] == mStart[f];
            atEnd &= mSel[f] == mEnd[f];
        }
        switch (field) {
            case Y:
                from = mStart[Y];
                to = mEnd[Y];
                break;
            case M:
                from = atStart ? mStart[M] : 1;
                to = atEnd ? mEnd[M] : 12;
                break;
            case D:
                Calendar c = Calendar.getInstance();
                c.set(mSel[Y], mSel[M] - 1, 1);
                from = atStart ? mStart[D] : 1;
                to = Math.min(atEnd ? mEnd[D] : 31, c.getActualMaximum(Calendar.DAY_OF_MONTH));
                break;
            case H:
                from = mStart[H];
                to = mEnd[H];
                break;
            default:
                from = mSel[H] == mStart[H] ? mStart[MIN] : 0;
                to = mSel[H] == mEnd[H] ? mEnd[MIN] : 59;
                break;
        }
        List<Integer> list = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            list.add(v);
        }
        if (list.isEmpty()) {
            list.add(from);
        }
        return list;
    }

    private String text(int field, int value) {
        return field == Y ? String.valueOf(value) : String.format(Locale.US, "%02d", value);
    }

    /** Keeps each field inside its values, from the year down. */
    private void clamp(int fromField, boolean reset) {
        for (int f = fromField; f <= MIN; f++) {
            List<Integer> values = values(f);
            if (reset || mSel[f] < values.get(0)) {
                mSel[f] = values.get(0);
            } else if (mSel[f] > values.get(values.size() - 1)) {
                mSel[f] = values.get(values.size() - 1);
            }
        }
    }

    private void fill(int field) {
        if (mWheels[field] == null) {
            return;
        }
        List<Integer> values = values(field);
        List<String> items = new ArrayList<>();
        for (int v : values) {
            items.add(text(field, v));
        }
        mWheels[field].setItems(items, Math.max(0, values.indexOf(mSel[field])));
    }

    protected void onWheeled(int field, int index, String value) {
    }

    @Override
    protected View makeCenterView() {
        clamp(Y, false);
        LinearLayout row = createRow();
        for (int f = Y; f <= MIN; f++) {
            mWheels[f] = null;
            if (!shown(f)) {
                continue;
            }
            final int field = f;
            mWheels[f] = addWheel(row, new ArrayList<String>(), 0, null, mLabels[f], new WheelView.OnItemSelectListener() {
                @Override
                public void onSelected(int index) {
                    mSel[field] = values(field).get(index);
                    if (field < MIN) {
                        clamp(field + 1, mResetWhileWheel);
                        for (int next = field + 1; next <= MIN; next++) {
                            fill(next);
                        }
                    }
                    onWheeled(field, index, text(field, mSel[field]));
                }
            });
            fill(f);
        }
        return row;
    }

    protected String selected(int field) {
        return text(field, mSel[field]);
    }

    protected OnDateTimePickListener getPickListener() {
        return mOnDateTimePickListener;
    }

    @Override
    public void onSubmit() {
        if (mOnDateTimePickListener instanceof OnYearMonthDayTimePickListener) {
            ((OnYearMonthDayTimePickListener) mOnDateTimePickListener).onDateTimePicked(
                    selected(Y), selected(M), selected(D), selected(H), selected(MIN));
        }
    }
}
