/*
 * Shows a centred dialog with three playback speeds (0.5, 0.8, 1.0). initView looks up the radio
 * group and buttons, initData checks the button that matches the speed stored under
 * "KEY_VIDEO_SPEED" (default 1.0), and initEvent reacts to a new choice. A choice reports the
 * speed to the listener, saves it, and closes the dialog.
 */
package com.calvoria.ai.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calvoria.find.R;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.widget.dialog.WillBaseDialog;

public class VideoSpeedDlg extends WillBaseDialog {

    private OnVideoSpeedClickListener mOnVideoSpeedClickListener;
    private RadioGroup rg_video_speed;
    private float speed;
    private RadioButton rb_speed_0_5;
    private RadioButton rb_speed_0_8;
    private RadioButton rb_speed_1;

    public VideoSpeedDlg(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {

        return R.layout.dlg_video_speed;
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void initData() {
        // Exact float comparison works here because only these same three literals are ever
        // stored. Any other stored value leaves every button unchecked.
        float aFloat = SharedPreferencesUtil.getInstance().getFloat("KEY_VIDEO_SPEED", 1.0f);
        if (aFloat == 0.5f) {
            // These calls must run before initEvent attaches the group listener; otherwise
            // restoring the saved choice would fire it and dismiss the dialog.
            rb_speed_0_5.setChecked(true);
        }
        if (aFloat == 0.8f) {
            rb_speed_0_8.setChecked(true);
        }
        if (aFloat == 1.0f) {
            rb_speed_1.setChecked(true);
        }
    }

    @Override
    public void initEvent() {
        rg_video_speed.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Without a listener, the choice is neither reported nor saved, yet the dialog
                // still closes.
                if (mOnVideoSpeedClickListener != null) {
                    if (checkedId == R.id.rb_speed_0_5) {
                        speed = 0.5f;
                    } else if (checkedId == R.id.rb_speed_0_8) {
                        speed = 0.8f;
                    } else if (checkedId == R.id.rb_speed_1) {
                        speed = 1.0f;
                    }
                    mOnVideoSpeedClickListener.onVideoSpeedClick(speed);
                    SharedPreferencesUtil.getInstance().putFloat("KEY_VIDEO_SPEED", speed);
                }
                dismiss();
            }
        });
    }

    @Override
    public void initView() {

        // These lookups must run before initData and initEvent, which use the fields.
        rg_video_speed = (RadioGroup) getmView().findViewById(R.id.rg_video_speed);
        rb_speed_0_5 = (RadioButton) getmView().findViewById(R.id.rb_speed_0_5);
        rb_speed_0_8 = (RadioButton) getmView().findViewById(R.id.rb_speed_0_8);
        rb_speed_1 = (RadioButton) getmView().findViewById(R.id.rb_speed_1);
    }

    public interface OnVideoSpeedClickListener {
        void onVideoSpeedClick(float speed);
    }

    public void setOnVideoSpeedClickListener(OnVideoSpeedClickListener mOnVideoSpeedClickListener) {
        this.mOnVideoSpeedClickListener = mOnVideoSpeedClickListener;
    }
}
