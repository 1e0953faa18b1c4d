/*
 * Time picker dialog with fixed styling that preselects an hour and minute and replaces the header
 * with a cancel/confirm bar. The constructor takes the preset time as a string. Each button
 * dismisses the dialog and then calls the matching onCancel or onSubmit of the base picker.
 */
package com.calvoria.zbase.widget.picker;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.qqtheme.framework.picker.TimePicker;

import com.calvoria.zbase.R;

import java.util.Calendar;

public class CustomerTimePicker extends TimePicker {

    private int currentHour;
    private int currentMinute;

    public CustomerTimePicker(Activity activity, String currentTime) {
        super(activity);
        setCanceledOnTouchOutside(true);
        setUseWeight(false);
        setTopLineVisible(false);
        setCycleDisable(false);
        setDividerColor(Color.parseColor("#CDCDCD"));
        setTextColor(Color.parseColor("#000000"), Color.parseColor("#858585"));
        setTextSize(16);
        setDividerRatio(0);
        setLabel("", "");
        // The range covers the whole day, 00:00 to 23:59.
        setRangeStart(0,0);
        setRangeEnd(23,59);
        // currentTime is expected as hour:minute, e.g. "08:30" gives hour 8 and minute 30; an
        // empty or null string falls back to the device's current time.
        if (!TextUtils.isEmpty(currentTime)) {
            currentHour = Integer.parseInt(currentTime.split(":")[0]);
            currentMinute = Integer.parseInt(currentTime.split(":")[1]);
        } else {
            currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
        }
        setSelectedItem(currentHour, currentMinute);
        setTopLineVisible(false);
    }

    @Nullable
    @Override
    public View makeHeaderView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.picker_footer, null);
        final TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        final TextView confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so onCancel and onSubmit run with
                // the picker already closed.
                CustomerTimePicker.this.dismiss();
                onCancel();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerTimePicker.this.dismiss();
                onSubmit();
            }
        });
        return view;
    }
}
