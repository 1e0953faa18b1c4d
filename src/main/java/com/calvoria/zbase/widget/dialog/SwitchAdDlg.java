/*
 * Shows a full-width dialog anchored to the bottom that cannot be closed by back press or by
 * touching outside. The cancel button always just dismisses. Confirm runs the listener stored by
 * setOnConfirmListener, or dismisses when none was set before initEvent.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvoria.zbase.R;

/**
 * 广告切换弹窗
 */
public class SwitchAdDlg extends WillBaseDialog {

    private TextView cancel;
    private TextView confirm;

    private View.OnClickListener mOnConfirmListener;

    public SwitchAdDlg(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // The cancel flags are set here, as a side effect of this getter, rather than in a
        // separate setup step, so every call to getLayoutId applies them again.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        return R.layout.dlg_bottom_ad_switch;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        // With a custom confirm listener the dialog stays open unless that listener dismisses it.
        confirm.setOnClickListener(mOnConfirmListener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }:mOnConfirmListener);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initView() {
        cancel = getmView().findViewById(R.id.cancel);
        confirm = getmView().findViewById(R.id.confirm);
    }

    public void setOnConfirmListener(View.OnClickListener onClickListener){
        mOnConfirmListener = onClickListener;
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
