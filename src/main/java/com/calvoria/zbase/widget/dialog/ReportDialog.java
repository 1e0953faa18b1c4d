/*
 * Shows a bottom-aligned dialog, 90% of the screen wide, with a report button and a cancel button.
 * initView looks both buttons up in the inflated layout, and initEvent routes their clicks to
 * onClick. A report click dismisses the dialog and then calls the listener set through
 * setOnReportClickListener, if there is one.
 */
package com.calvoria.zbase.widget.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.calvoria.zbase.R;

public class ReportDialog extends WillDialogFragment implements
        View.OnClickListener {
    /**
     * Both buttons are found in initView and stay null until it runs, so initEvent depends on
     * initView having run first.
     */
    private Button mBtnReport, mBtnCancel;
    private OnReportClickListener mListener;
    @Override
    public float getDialogWidth() {
        return mScreenWidth * 0.9f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_report;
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
        mBtnReport.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mBtnReport = getmView().findViewById(R.id.btn_report);
        mBtnCancel = getmView().findViewById(R.id.btn_cancel);
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnReport) {
            // Dismissal comes first, and the listener is optional: with no listener, a report tap
            // just closes the dialog like cancel does.
            dismiss();
            if (mListener != null) {
                mListener.onReportClick();
            }
        } else if (v == mBtnCancel) {
            dismiss();
        }
    }
    public void setOnReportClickListener(OnReportClickListener listener) {
        this.mListener = listener;
    }
    public interface OnReportClickListener {
        public void onReportClick();
    }
}
