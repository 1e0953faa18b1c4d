/*
 * Bottom-anchored, full-width year-month-day wheel picker built on the qqtheme DatePicker, limited
 * to dates from 120 years back up to today. The constructor fixes appearance and range, and
 * makeHeaderView puts in a custom bar with a title and cancel and confirm labels. setSelectedTime
 * parses string parts into the first selection and shows the picker. The title must be set before
 * the header view is made, since it is read only there.
 */
package com.calvoria.zbase.widget.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.qqtheme.framework.picker.DatePicker;

import com.calvoria.zbase.R;

import java.util.Calendar;
import java.util.TimeZone;

public class CustomerDatePicker extends DatePicker implements DatePicker.OnWheelListener {

    private String title;

    public CustomerDatePicker(Activity activity) {
        super(activity);
        setCanceledOnTouchOutside(true); //触碰外部自动消失
        setUseWeight(true); // 使用比重计算宽度
        setTopLineVisible(false); //隐藏顶部线
        setResetWhileWheel(false);
        setDividerColor(Color.parseColor("#CDCDCD")); //分隔线颜色
        setTextColor(Color.parseColor("#000000"), Color.parseColor("#858585")); //选中字体颜色 正常字体颜色
        setTextSize(16); //设置文本高度
        setDividerRatio(1); //分割线宽度比例
        setLabel("", "", "");  //分隔线之间的说明文字（年月日）

        // Today is taken in the GMT+08 zone, so the upper bound follows that zone's date, not the
        // device's zone; Calendar.MONTH counts from 0, hence the +1, so a value of 2 becomes month
        // 3.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08"));
        int year = calendar.get(Calendar.YEAR);
        int month = 1 + calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The lower bound is January 1 of the year 120 years before the current one, and the upper
        // bound is today's date.
        setRangeStart(year - 120, 1, 1); //最小值
        setRangeEnd(year, month, day); //最大值
        setOffset(2); //偏移数 即显示多少个条目
        setWidth(getScreenWidthPixels() * 1); //宽度
        setGravity(Gravity.CENTER | Gravity.BOTTOM); //底部居中
        setOnWheelListener(this); //监听滚动
    }

    @Nullable
    @Override
    public View makeHeaderView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.picker_footer, null);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each label dismisses first and then calls the picker's own onCancel or onSubmit,
                // so the custom bar keeps the library's cancel and submit handling.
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

    @Override
    public void onYearWheeled(int index, String year) {
    }

    @Override
    public void onMonthWheeled(int index, String month) {
    }

    @Override
    public void onDayWheeled(int index, String day) {

    }

    public void setSelectedTime(String year, String month, String day) {
        // Each part goes through Integer.parseInt, so a non-numeric string throws
        // NumberFormatException and show is never reached; the selection is set before show so the
        // wheels open on that date.
        setSelectedItem(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
        show();
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
