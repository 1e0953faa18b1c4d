/*
 * Shows a bottom sheet of running-group actions, 90% of the screen wide: share, then either exit
 * or disband depending on the type given to setType, then cancel. initData shows one of exit and
 * disband and hides the other. onClick maps each button to the matching OnSelectListener method
 * before dismissing.
 */
package com.calvoria.zbase.widget.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calvoria.zbase.R;

/**
 * @describe: 跑团操作选择
 */
public class RunningGroupDialog extends WillDialogFragment implements
        View.OnClickListener {
    private TextView mBtnShareRunningGroup, mBtnExitRunningGroup, mBtnCancelRunningGroup, mBtnCancel;
    private OnSelectListener mListener;

    // 为 2 时显示解散按钮，否则显示退出按钮
    private int mType = 0;

    @Override
    public float getDialogWidth() {
        return mScreenWidth * 0.9f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_running_group;
    }


    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initData() {
        // setType must come before initData reads mType. Type 2 shows the disband button, and any
        // other value, including the default 0, shows exit.
        if (mType == 2) {
            mBtnCancelRunningGroup.setVisibility(View.VISIBLE);
            mBtnExitRunningGroup.setVisibility(View.GONE);
        } else {
            mBtnExitRunningGroup.setVisibility(View.VISIBLE);
            mBtnCancelRunningGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {
        mBtnShareRunningGroup.setOnClickListener(this);
        mBtnExitRunningGroup.setOnClickListener(this);
        mBtnCancelRunningGroup.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mBtnShareRunningGroup = getmView().findViewById(R.id.btn_share_running_group);
        mBtnExitRunningGroup = getmView().findViewById(R.id.btn_exit_running_group);
        mBtnCancelRunningGroup = getmView().findViewById(R.id.btn_cancel_running_group);
        mBtnCancel = getmView().findViewById(R.id.btn_cancel);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // Buttons are matched by reference to the views found in initView, and each action
            // callback runs before dismiss is called.
            if (v == mBtnShareRunningGroup) {
                mListener.onShareGroup();
                dismiss();
            } else if (v == mBtnExitRunningGroup) {
                mListener.onExitGroup();
                dismiss();
            } else if (v == mBtnCancelRunningGroup) {
                mListener.onCancelGroup();
                dismiss();
            } else if (v == mBtnCancel) {
                dismiss();
            }
        }
    }

    public void setOnReportClickListener(OnSelectListener listener) {
        this.mListener = listener;
    }

    /**
     * The type is only stored here; it takes effect at the next initData and does not touch views
     * that are already built.
     */
    public void setType(int clubType) {
        this.mType = clubType;
    }

    /**
     * The three callbacks match the share, exit and disband buttons; cancel has no callback.
     */
    public interface OnSelectListener {
        /**
         * 分享
         */
        public void onShareGroup();

        /**
         * 退出
         */
        public void onExitGroup();

        /**
         * 解散
         */
        public void onCancelGroup();

    }
}
