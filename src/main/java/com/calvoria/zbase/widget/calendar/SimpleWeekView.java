/*
 * Draws each day cell of a week row for the haibin CalendarView. A circle goes behind days that
 * carry a scheme, and a circle in the selected paint goes behind the selected day. The day number
 * is then drawn centred in the cell. onPreviewHook sets the shared radius before the draw
 * callbacks use it. Each callback receives the cell's left edge x, so the cell centre is x plus
 * half the item width.
 */
package com.calvoria.zbase.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class SimpleWeekView extends WeekView {

    private int mRadius;

    public SimpleWeekView(Context context) {
        super(context);
    }

    @Override
    public void onPreviewHook() {
        // Integer division truncates before the doubling, so a 100 by 72 cell gives 72 / 5 = 14,
        // then 28, which is roughly two fifths of the smaller side.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSchemePaint);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSelectedPaint);
        // Returning false tells the library to skip onDrawScheme for the selected day, so only the
        // selected circle is drawn there even when hasScheme is true.
        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        float baselineY = mTextBaseLine;
        int cx = x + mItemWidth / 2;

        // Selected text takes priority over scheme text. Otherwise today uses the current-day
        // paint, and every other day uses a single paint whether or not it falls in the current
        // month.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    mSelectTextPaint);

        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaint : mSchemeTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx,
                    baselineY, calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint :
                                    mCurMonthTextPaint);
        }
    }
}
