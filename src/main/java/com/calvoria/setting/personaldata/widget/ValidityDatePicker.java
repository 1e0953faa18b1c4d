/*
 * A date picker for a document's validity limit, spanning the current year through thirty years
 * ahead. setSelectedTime parses the stored year, month and day strings to preselect them and then
 * shows the picker. Beside cancel and confirm, the header has a third button, tvLongDate. It
 * dismisses and cancels the picker and then notifies the OnLongDateClickListener passed to the
 * constructor.
 */
package com.calvoria.setting.personaldata.widget;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.qqtheme.framework.picker.DatePicker;

import com.calvoria.setting.R;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 证件有效期限弹框
 */
public class ValidityDatePicker extends DatePicker {

    private OnLongDateClickListener mOnLongDateClickListener;

    public ValidityDatePicker(Activity activity, OnLongDateClickListener onLongDateClickListener){
        super(activity);
        this.mOnLongDateClickListener = onLongDateClickListener;
        setCanceledOnTouchOutside(true);
        setUseWeight(true);
        setTopLineVisible(false);
        setResetWhileWheel(false);
        setDividerColor(Color.parseColor("#CDCDCD"));
        setTextColor(Color.parseColor("#000000"), Color.parseColor("#858585"));
        setTextSize(16);
        setDividerRatio(1);
        setLabel("", "", "");
        // The year is read in the GMT+08 time zone, so near New Year it can differ from the
        // device's local year. A year Y gives a range from 1 January of Y to 31 December of Y +
        // 30.
        int year = Calendar.getInstance(TimeZone.getTimeZone("GMT+08")).get(Calendar.YEAR);
        setRangeStart(year, 1, 1);
        setRangeEnd(year + 30, 12, 31);
        setOffset(2);
        setWidth(getScreenWidthPixels() * 1);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }


    public void setSelectedTime(String sYear, String sMonth,String sDay) {
        // A selection is made only when all three strings are non-empty. An empty part skips
        // preselection, but the picker still shows. Non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        if(!TextUtils.isEmpty(sYear) && !TextUtils.isEmpty(sMonth) && !TextUtils.isEmpty(sDay)){
            int year = Integer.parseInt(sYear);
            int month =  Integer.parseInt(sMonth);
            int day =  Integer.parseInt(sDay);
            setSelectedItem(year, month, day);
        }
        show();
    }


    @Nullable
    @Override
    public View makeHeaderView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.validity_picker_footer, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvLongDate = view.findViewById(R.id.tvLongDate);
        tvLongDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onCancel runs before the listener is notified. If the listener is null, it is
                // skipped.
                dismiss();
                onCancel();
                if (mOnLongDateClickListener != null){
                    mOnLongDateClickListener.onLongValueDateClick();
                }
            }
        });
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

    public interface OnLongDateClickListener{
        void onLongValueDateClick();
    }

}
