/*
 * Offers a bottom sheet, 90% of the screen wide, with four report reasons and a cancel row.
 * initView binds the five text views and initEvent sends their clicks to onClick. Each reason
 * click calls its matching method on the OnReportSelectClickListener and then dismisses, while
 * cancel only dismisses. The listener is stored by setOnReportClickListener and is called without
 * a null check, so it has to be set before any reason is tapped.
 */
package com.calvoria.zbase.widget.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calvoria.zbase.R;

/**
 * @describe: 举报选择
 */
public class ReportSelectDialog extends WillDialogFragment implements
        View.OnClickListener {
    /**
     * All five views are filled in by initView and are null until then, which is why initEvent
     * must come after it.
     */
    private TextView mBtnSqll, mBtnUnFriend, mBtnAdv, mBtnOther,mBtnCancel;
    private OnReportSelectClickListener mListener;
    @Override
    public float getDialogWidth() {
        return mScreenWidth * 0.9f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_report;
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
        mBtnSqll.setOnClickListener(this);
        mBtnUnFriend.setOnClickListener(this);
        mBtnAdv.setOnClickListener(this);
        mBtnOther.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mBtnSqll = getmView().findViewById(R.id.btn_sqll);
        mBtnUnFriend = getmView().findViewById(R.id.btn_unfriend);
        mBtnAdv = getmView().findViewById(R.id.btn_adv);
        mBtnOther = getmView().findViewById(R.id.btn_other);
        mBtnCancel = getmView().findViewById(R.id.btn_cancel);
    }

    @Override
    public void onClick(View v) {
        // A reason click notifies the listener before dismiss is called, so the callback runs
        // while the dialog is still showing.
        if (v == mBtnSqll) {
            mListener.onSqllClick();
            dismiss();
        }else if (v == mBtnUnFriend) {
            mListener.onUnfriendClick();
            dismiss();
        }else if (v == mBtnAdv) {
            mListener.onAdvClick();
            dismiss();
        }else if (v == mBtnOther) {
            mListener.onOtherClick();
            dismiss();
        } else if (v == mBtnCancel) {
            dismiss();
        }
    }
    public void setOnReportClickListener(OnReportSelectClickListener listener) {
        this.mListener = listener;
    }
    /**
     * There is one method per reason row; cancel has no callback and only closes the dialog.
     */
    public interface OnReportSelectClickListener {
        public void onSqllClick();

        public void onUnfriendClick();

        public void onAdvClick();
        /**
         * 其他
         */
        public void onOtherClick();
    }
}
