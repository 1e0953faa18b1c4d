/*
 * Centered prompt with a message, a cancel button and a settings button. Each button closes the
 * dialog and then calls its optional listener. The message is kept in a field so it can be set
 * before the views exist: setMessage writes it at once if the text view is bound, and initData
 * applies it otherwise. Button labels are not stored, so setLeftText and setRightText only take
 * effect once initView has bound the views. Back presses and outside taps are turned off, leaving
 * the two buttons as the only way to close it.
 */
package com.calvoria.zbase.widget.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calvoria.zbase.R;

/**
 * 提醒dialog 有文字提示，
 * 两个选项进行选择，取消和设置
 */

public class PermissionDialog extends WillDialogFragment {

    /**
     * Pending message. Null or empty keeps the layout's default text.
     */
    private String mPermissionMessage;

    private TextView mTvPermissionMessage;
    private TextView mTvSetting;
    private TextView mTvCancel;
    private DialogCancelClickListener mDialogCancelClickListener;
    private DialogSettingClickListener mDialogSettingClickListener;


    @Override
    public void initView() {
        mTvPermissionMessage = getmView().findViewById(R.id.tv_permission_message);
        mTvSetting = getmView().findViewById(R.id.tv_setting);
        mTvCancel = getmView().findViewById(R.id.tv_cancel);
    }

    @Override
    public void initData() {
        if (mTvPermissionMessage != null && !TextUtils.isEmpty(mPermissionMessage)){
            mTvPermissionMessage.setText(mPermissionMessage);
        }
    }

    @Override
    public void initEvent() {
        mTvSetting.setOnClickListener(new View.OnClickListener() {
            // Dismisses before notifying. A null listener just closes the dialog.
            @Override
            public void onClick(View v) {
                dismiss();
                if (mDialogSettingClickListener != null){
                    mDialogSettingClickListener.onSettingClick();
                }
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mDialogCancelClickListener != null){
                    mDialogCancelClickListener.onCancelClick();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Turned off here so back presses and outside taps do not close the dialog. This needs the
        // dialog to already exist when the layout id is requested.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return R.layout.dialog_permission;
    }

    @Override
    public float getDialogWidth() {
        // For example, a 1080 px wide screen gives 810 px.
        float width = mScreenWidth*0.75f;
        return width;
    }

    public void setMessage(String permissionMessage) {
        this.mPermissionMessage = permissionMessage;
        // The null check covers calls made before initView, where the stored value is applied
        // later by initData. Empty text leaves the current label as it is.
        if (mTvPermissionMessage != null && !TextUtils.isEmpty(mPermissionMessage)){
            mTvPermissionMessage.setText(mPermissionMessage);
        }
    }

    public void setLeftText(String leftText) {
        // The left label belongs to the cancel button. It is ignored if called before the views
        // exist or with empty text.
        if (mTvCancel != null && !TextUtils.isEmpty(leftText)) {
            mTvCancel.setText(leftText);
        }
    }

    public void setRightText(String rightText) {
        // The right label belongs to the settings button, with the same null and empty rules as
        // the left label.
        if (mTvSetting != null && !TextUtils.isEmpty(rightText)) {
            mTvSetting.setText(rightText);
        }
    }

    public void setDialogCancelClickListener(DialogCancelClickListener dialogCancelClickListener) {
        mDialogCancelClickListener = dialogCancelClickListener;
    }

    public void setDialogSettingClickListener(DialogSettingClickListener dialogSettingClickListener) {
        mDialogSettingClickListener = dialogSettingClickListener;
    }

    public interface DialogCancelClickListener{
        void onCancelClick();
    }
    public interface DialogSettingClickListener{
        void onSettingClick();
    }
}
