/*
 * Shows the message given to the constructor in a dialog that the back key and outside taps cannot
 * close. Its single button runs the listener from setOnExitListenerClickListener, or just
 * dismisses when none was set.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvoria.zbase.R;

public class RunDataErrorTipDialog extends WillBaseDialog {
    private View.OnClickListener onExitListener;
    private TextView tvGoon;
    private TextView tvMessage;

    /**
     * The message is held here until initData writes it into tvMessage; appending an empty string
     * turns a null message into the text "null".
     */
    private String msg;

    public RunDataErrorTipDialog(@NonNull Context context, String msg) {
        super(context);
        this.msg = msg;
    }

    @Override
    public int getLayoutId() {
        // 点击外部不可dismiss
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        return R.layout.dialog_rundata_error_tip;
    }

    @Override
    public void initData() {
        // 提示信息
        tvMessage.setText(msg + "");
    }

    @Override
    public void initEvent() {
        // The listener is read only when initEvent runs, so setOnExitListenerClickListener must be
        // called before that. A custom listener replaces the default dismiss, so it has to close
        // the dialog itself if it needs to.
        tvGoon.setOnClickListener(onExitListener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RunDataErrorTipDialog.this.dismiss();
            }
        } : onExitListener);
    }

    @Override
    public void initView() {
        tvMessage = getmView().findViewById(R.id.dialog_msg);// 提示
        tvGoon = getmView().findViewById(R.id.goon);
    }

    public void setOnExitListenerClickListener (View.OnClickListener onExitListener) {
        this.onExitListener = onExitListener;
    }
}
