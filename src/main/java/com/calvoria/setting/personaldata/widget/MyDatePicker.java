/*
 * A year-month-day wheel picker bounded by a caller-given range and shown full width at the bottom
 * of the screen. The header is replaced by an inflated bar with a title, a cancel button and a
 * confirm button. Each button dismisses before calling onCancel or onSubmit. The wheel callbacks
 * do nothing. Callers set the title and then call setSelectedTime to preselect a date and show the
 * picker.
 */
package com.calvoria.setting.personaldata.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.qqtheme.framework.picker.DatePicker;

import com.calvoria.setting.R;

public class MyDatePicker extends DatePicker implements DatePicker.OnWheelListener {

    private String title;

    /**
     * The argument order is start year, end year, start month, start day, end month, end day. For
     * example, (a, b, 1, 1, 12, 31) spans 1 January of year a through 31 December of year b.
     */
    public MyDatePicker(Activity activity, int startYear, int endYear, int startMonth, int startDay, int endMonth, int endDay) {
        super(activity);
        setCanceledOnTouchOutside(true);
        setUseWeight(true);
        setTopLineVisible(false);
        setResetWhileWheel(false);
        setDividerColor(Color.parseColor("#CDCDCD"));
        setTextColor(Color.parseColor("#000000"), Color.parseColor("#858585"));
        setTextSize(16);
        setDividerRatio(1);
        setLabel("", "", "");
        setRangeStart(startYear, startMonth, startDay);
        setRangeEnd(endYear, endMonth, endDay);
        setOffset(2);
        setWidth(getScreenWidthPixels() * 1);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setOnWheelListener(this);
    }

    @Override
    public void onYearWheeled(int index, String year) {

    }

    @Override
    public void onMonthWheeled(int index, String month) {

    }

    @Override
    public void onDayWheeled(int index, String day) {

    }

    public void setSelectedTime(int year, int month ,int day) {
        setSelectedItem(year, month, day);
        show();
    }

    @Nullable
    @Override
    public View makeHeaderView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.picker_footer, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        // title is read when this header is inflated, so setTitle must come before setSelectedTime
        // shows the picker.
        tvTitle.setText(title);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onCancel();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onSubmit();
            }
        });
        return view;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
