/*
 * Shows a bottom sheet, 90% of the screen wide, with a share button and a cancel button. Share
 * calls OnSelectListener.onShareGroup and then dismisses, while cancel only dismisses. The
 * listener is set through setOnReportClickListener and is called without a null check, so it must
 * be set before share is tapped.
 */
package com.calvoria.zbase.widget.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calvoria.zbase.R;

/**
 * @describe: 分享跑团
 */
public class RunningGroupShareDialog extends WillDialogFragment implements
        View.OnClickListener {
    private TextView mBtnShareRunningGroup, mBtnCancel;
    private OnSelectListener mListener;

    @Override
    public float getDialogWidth() {
        return mScreenWidth * 0.9f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_running_group_share;
    }

    @Override
    public void initData() {

    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initEvent() {
        mBtnShareRunningGroup.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mBtnShareRunningGroup = getmView().findViewById(R.id.btn_share_running_group);
        mBtnCancel = getmView().findViewById(R.id.btn_cancel);
    }

    @Override
    public void onClick(View v) {
        // The buttons are compared by reference with the views looked up in initView.
        if (v == mBtnShareRunningGroup) {
            mListener.onShareGroup();
            dismiss();
        }  else if (v == mBtnCancel) {
            dismiss();
        }
    }

    public void setOnReportClickListener(OnSelectListener listener) {
        this.mListener = listener;
    }

    public interface OnSelectListener {
        /**
         * 分享
         */
        public void onShareGroup();
    }
}
