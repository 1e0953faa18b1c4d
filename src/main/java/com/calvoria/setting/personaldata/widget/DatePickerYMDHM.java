/*
 * A wheel picker for year, month, day, hour and minute, with its own header bar. The constructor
 * fixes the earliest date in code, takes the latest date from its arguments and allows every
 * minute of the day. setSelectedTime moves the wheels and shows the picker. The cancel and confirm
 * buttons in the header dismiss and then call onCancel or onSubmit.
 */
package com.calvoria.setting.personaldata.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.calvoria.setting.R;

/**
 *自定义时间弹框
 */
public class DatePickerYMDHM extends DateTimePicker {

    private String title;

    public DatePickerYMDHM(Activity activity, String title, int year, int month, int day)  {
        // date mode 0 (year-month-day), time mode 3 (24-hour)
        super(activity, 0, 3);
        this.title = title;
        setCanceledOnTouchOutside(true);
        setUseWeight(false);
        setTopLineVisible(false);
        setResetWhileWheel(false);
        setCycleDisable(true);
        setBackgroundColor(ContextCompat.getColor(activity, R.color.color_FFFFFF));
        setDividerColor(Color.parseColor("#CDCDCD"));
        setTextColor(ContextCompat.getColor(activity, R.color.color_292931), ContextCompat.getColor(activity, R.color.color_C4C4CE));
        setTextSize(16);
        // The lower bound is fixed, while the upper bound comes from the constructor's year, month
        // and day. A caller that passes the current date therefore blocks later picks.
        setDateRangeStart(2023, 7, 1);
        setDateRangeEnd(year, month, day);
        setTimeRangeStart(0, 0);
        setTimeRangeEnd(23, 59);
        setDividerRatio(0);
        // Each of the five wheels gets a Chinese unit suffix, in the order year, month, day, hour,
        // minute.
        setLabel("年", "月", "日", "时", "分");
        setTopLineVisible(false);
    }

    public void setSelectedTime(int year, int month, int day, int hm, int min) {
        // The values must fall inside the configured date and time range. hm fills the hour
        // position of setSelectedItem.
        setSelectedItem(year, month, day, hm, min);
        show();
    }

    @Nullable
    @Override
    public View makeHeaderView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.picker_footer_skin, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvTitle = view.findViewById(R.id.tv_title);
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
}
