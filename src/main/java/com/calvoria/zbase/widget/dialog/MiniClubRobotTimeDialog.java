/*
 * A bottom sheet for picking a start and end time on four wheels: hour and minute for the start,
 * hour and minute for the end. initData builds the 24 hour labels and 60 minute labels, parses the
 * given start and end strings into hour and minute parts, and preselects the wheels. Wheel
 * listeners overwrite those parts as the user scrolls. Confirm joins them back with a colon and
 * passes them to OnTimeConfirm, and both buttons dismiss.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.qqtheme.framework.widget.WheelView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.SizeUtils;

public class MiniClubRobotTimeDialog extends WillBaseDialog implements View.OnClickListener {

    private WheelView wheelViewHourLeft, wheelViewMinuteLeft, wheelViewHourRight, wheelViewMinuteRight;
    private TextView tvCancel, tvConfirm;

    private String start, end;
    private OnTimeConfirm mOnTimeConfirm;
    /**
     * These hold the current text for each wheel; they start from the parsed input and change only
     * when a wheel reports a selection.
     */
    private String startH, startM, endH, endM;
    /**
     * Filled in initData; the wheel listeners index into these, so they must exist before any
     * selection arrives.
     */
    private String[] hours, minutes;

    /**
     * This constructor leaves start, end and the callback null, so the wheels open at 00:00 and
     * confirming only dismisses.
     */
    public MiniClubRobotTimeDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Produces "00" through "23", so hour labels always have two digits and match zero-padded
     * input.
     */
    private String[] generateHoursArray() {
        String[] hours = new String[24]; // 创建一个包含24个元素的数组
        for (int i = 0; i < 24; i++) {
            hours[i] = String.format("%02d", i); // 使用%02d格式化为两位数的字符串
        }
        return hours;
    }

    private String[] generateMinutesArray() {
        String[] minutes = new String[60]; // 创建一个包含60个元素的数组
        for (int i = 0; i < 60; i++) {
            minutes[i] = String.format("%02d", i); // 使用%02d格式化为两位数的字符串
        }
        return minutes;
    }

    /**
     * Shared styling for all four wheels: normal and selected text colours, 16 text size, no
     * wrap-around at the ends, and a green divider 2dp thick.
     */
    private void setOther(WheelView wheelView) {
        // 使用颜色设置文本颜色值
        wheelView.setTextColor(Color.parseColor("#656573"), Color.parseColor("#292931"));
        // 设置选项文本的字体大小
        wheelView.setTextSize(16);
        // 禁止选项滚动到顶端/低端循环
        wheelView.setCycleDisable(true);

        // 设置分割线色值
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setRatio(1);
        dividerConfig.setColor(Color.parseColor("#77F99B"));
        dividerConfig.setThick(SizeUtils.dp2px(2));
        wheelView.setDividerConfig(dividerConfig);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_miniclub_robot_time;
    }

    @Override
    public void initData() {
        hours = generateHoursArray();
        minutes = generateMinutesArray();

        // start and end must each contain a colon. The part before it sets the hour wheel and the
        // part after it sets the minute wheel. For example, "07:30" gives "07" and "30".
        // When none was supplied, the first entry of each wheel is used.
        if (start == null) start = hours[0] + ":" + minutes[0];
        if (end == null) end = hours[0] + ":" + minutes[0];
        // An input with no colon fails at index 1 with an ArrayIndexOutOfBoundsException.
        startH = start.split(":")[0];
        startM = start.split(":")[1];
        endH = end.split(":")[0];
        endM = end.split(":")[1];

        // The parsed parts are passed as the initially selected item of each wheel.
        wheelViewHourLeft.setItems(hours, startH);
        wheelViewMinuteLeft.setItems(minutes, startM);
        wheelViewHourRight.setItems(hours, endH);
        wheelViewMinuteRight.setItems(minutes, endM);

        setOther(wheelViewHourLeft);
        setOther(wheelViewMinuteLeft);
        setOther(wheelViewHourRight);
        setOther(wheelViewMinuteRight);
    }

    @Override
    public void initEvent() {
        wheelViewHourLeft.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int selectedIndex) {
                // Each wheel updates only its own part. With start "07:30", moving just the
                // start-minute wheel to index 45 gives "07:45" on confirm.
                startH = hours[selectedIndex];
            }
        });
        wheelViewMinuteLeft.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int selectedIndex) {
                startM = minutes[selectedIndex];
            }
        });
        wheelViewHourRight.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int selectedIndex) {
                endH = hours[selectedIndex];
            }
        });
        wheelViewMinuteRight.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int selectedIndex) {
                endM = minutes[selectedIndex];
            }
        });

        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void initView() {
        wheelViewHourLeft = getmView().findViewById(R.id.wheelViewHourLeft);
        wheelViewMinuteLeft = getmView().findViewById(R.id.wheelViewMinuteLeft);
        wheelViewHourRight = getmView().findViewById(R.id.wheelViewHourRight);
        wheelViewMinuteRight = getmView().findViewById(R.id.wheelViewMinuteRight);
        tvCancel = getmView().findViewById(R.id.tvCancel);
        tvConfirm = getmView().findViewById(R.id.tvConfirm);
    }

    @Override
    public void onClick(View view) {
        if (view == tvConfirm) {
            if (mOnTimeConfirm != null) {
                // Parts from untouched wheels keep their original text, so an input of "7:30" left
                // untouched is returned as "7:30", not "07:30".
                mOnTimeConfirm.setStartAndEnd(startH + ":" + startM, endH + ":" + endM);
            }
        }
        // tvCancel reaches this line directly, so cancelling never calls the listener.
        dismiss();
    }

    public MiniClubRobotTimeDialog(@NonNull Context context, String start, String end, OnTimeConfirm onTimeConfirm) {
        super(context);
        this.start = start;
        this.end = end;
        mOnTimeConfirm = onTimeConfirm;
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    public interface OnTimeConfirm {
        void setStartAndEnd(String start, String end);
    }
}
