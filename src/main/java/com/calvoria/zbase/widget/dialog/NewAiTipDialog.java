/*
 * Centered confirmation dialog, 270 dp wide, that the back key and outside touches cannot cancel.
 * initMsg stores the title, message and confirm label and applies them to the views once they
 * exist, leaving the layout's own text wherever a value is empty. The confirm and exit buttons use
 * the caller's listeners if those are set before initEvent runs, and otherwise just dismiss.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.SizeUtils;

public class NewAiTipDialog extends WillBaseDialog {
    private TextView dialog_title, dialog_msg, confirm, exit;
    private String title, msg, confirmStr;
    private View.OnClickListener onConfirmListener;
    private View.OnClickListener onExitListener;

    public NewAiTipDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void assignViews() {
        dialog_title = getmView().findViewById(R.id.dialog_title);
        dialog_msg = getmView().findViewById(R.id.dialog_msg);
        confirm = getmView().findViewById(R.id.confirm);
        exit = getmView().findViewById(R.id.exit);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_new_ai_tip;
    }

    @Override
    public void initData() {
        // The null checks let initMsg run before initView has assigned the views, and the stored
        // values remain for a later initData call.
        if (!TextUtils.isEmpty(title) && dialog_title != null) {
            dialog_title.setText(title);
        }
        if (!TextUtils.isEmpty(msg) && dialog_msg != null) {
            dialog_msg.setText(msg);
        }
        if (!TextUtils.isEmpty(confirmStr) && confirm != null) {
            confirm.setText(confirmStr);
        }
    }

    @Override
    public void initEvent() {
        // A caller's listener replaces the default dismiss, so it must close the dialog itself if
        // the dialog should close. A listener set after this runs is never attached.
        confirm.setOnClickListener(onConfirmListener == null
                ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }
                : onConfirmListener);
        exit.setOnClickListener(onExitListener == null
                ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }
                : onExitListener);
    }

    public void initMsg(String title, String msg, String confirmStr) {
        this.title = title;
        this.msg = msg;
        this.confirmStr = confirmStr;
        // Updates the views right away if they already exist.
        initData();
    }

    @Override
    public void initView() {
        assignViews();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int setDialogWidth() {
        return SizeUtils.dp2px(270);
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }

    public void setOnConfirmClickListener(View.OnClickListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public void setOnExitListenerClickListener(View.OnClickListener onExitListener) {
        this.onExitListener = onExitListener;
    }
}
