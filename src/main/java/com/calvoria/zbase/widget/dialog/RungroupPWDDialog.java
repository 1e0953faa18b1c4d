/*
 * Asks for a running-group password in a dialog 75% of the screen wide that back and outside taps
 * cannot close. The caller sets the confirm and exit listeners before the views are wired and
 * reads the entry through getPwd. On a wrong password the caller can show the error line with
 * setErrorMsgState and empty the field with clearPwd, and typing again hides the error. Exit falls
 * back to a plain dismiss when no listener is given.
 */
package com.calvoria.zbase.widget.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvoria.zbase.R;

/**
 * 跑团加入时提示密码输入dialog
 *
 */
public class RungroupPWDDialog extends WillDialogFragment {

    // 跑团密码
    private EditText pwd;
    // 提示信息
    private TextView tvMessage;
    // 继续
    private TextView tvGoon;
    // 退出
    private TextView tvExit;

    // 继续
    private android.view.View.OnClickListener onGoonListener;
    // 退出
    private android.view.View.OnClickListener onExitListener;

    /**
     * 清空密码
     */
    public void clearPwd() {
        // pwd is null before initView, so calling clearPwd that early does nothing.
        if (pwd != null) {
            pwd.setText("");
        }
    }

    @Override
    public float getDialogWidth() {
        return mScreenWidth * 0.75f;
    }

    @Override
    public int getLayoutId() {
        // 点击外部不可dismiss
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return R.layout.dialog_rungroup_pwd;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        // Unlike exit, confirm has no fallback, so a null listener leaves the button with no click
        // action.
        tvGoon.setOnClickListener(onGoonListener);
        // Both listeners are read only here, so their setters must be called before initEvent
        // runs.
        tvExit.setOnClickListener(onExitListener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RungroupPWDDialog.this.dismiss();
            }
        } : onExitListener);
        pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides a visible error message. INVISIBLE keeps the space the message
                // takes, so the rows below it do not shift.
                if (tvMessage.getVisibility() == View.VISIBLE) {
                    tvMessage.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initView() {
        pwd = getmView().findViewById(R.id.pwd);// 密码框
        tvMessage = getmView().findViewById(R.id.dialog_msg);// 提示
        tvGoon = getmView().findViewById(R.id.goon);
        tvExit = getmView().findViewById(R.id.exit);
    }

    /**
     * 设置错误提示的可见性
     *
     * @param visibility 可见性
     */
    public void setErrorMsgState(int visibility) {
        // The call is ignored while the view is not yet bound.
        if (tvMessage != null) {
            tvMessage.setVisibility(visibility);
        }
    }

    /**
     * 获取输入框内容
     *
     * @return
     */
    public String getPwd() {

        // Returns the trimmed text, so an entry of "  abc " gives "abc"; before initView this
        // returns an empty string.
        if (pwd != null) {
            return pwd.getText().toString().trim();
        }

        return "";
    }

    /**
     * 设置确定按钮监听
     *
     * @param onClickListener
     */
    public void setOnConfirmClickListener(android.view.View.OnClickListener onClickListener) {
        onGoonListener = onClickListener;
    }

    /**
     * 设置取消按钮监听
     *
     * @param onClickListener
     */
    public void setOnExitListenerClickListener(android.view.View.OnClickListener onClickListener) {
        onExitListener = onClickListener;
    }
}
