/*
 * A centered dialog with two buttons that asks the user to open permission settings. initView
 * binds the buttons and initEvent then attaches this class as their click handler, so initView
 * must run first. Each click dismisses the dialog, then reports to the listener set through
 * setOnGoListener.
 */
package com.calvoria.zbase.widget.webview.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.widget.dialog.WillDialogFragment;

public class OpenPermissionsDialog extends WillDialogFragment implements View.OnClickListener {

    private TextView mBtnSetting;
    private TextView mBtnCancel;
    private OnGoSettingLisetener mListener;

    @Override
    public void initData() {

    }

    @Override
    public float getDialogWidth() {
        // Width is three quarters of mScreenWidth, e.g. 1080 px gives 810 px.
        return mScreenWidth * 0.75f;
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        // Back presses and outside taps do not close it, leaving that to the buttons.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return R.layout.dialog_open_permissions;
    }

    @Override
    public void initEvent() {
        mBtnCancel.setOnClickListener(this);
        mBtnSetting.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mBtnSetting = (TextView) getmView().findViewById(R.id.btn_setting);
        mBtnCancel = (TextView) getmView().findViewById(R.id.btn_cancel);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
            // Dismissing comes before the null check, so with no listener a click just closes the
            // dialog.
            if (null != mListener)
                mListener.onCancel();
        } else if (id == R.id.btn_setting) {
            dismiss();
            if (null != mListener)
                mListener.goSettingListener();

        }
    }

    public void setOnGoListener(OnGoSettingLisetener mListener) {
        this.mListener = mListener;
    }
}
