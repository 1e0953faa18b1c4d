/*
 * Shows a message dialog with a title, a message and two caller-labelled buttons, plus a close
 * icon. All four strings come from the constructor and initData writes them into the views.
 * initEvent attaches either the caller's listeners or a default that just dismisses, so the two
 * listener setters only take effect if called before initEvent runs.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.zbase.R;

/**
 * 非vip提示弹窗
 */
public class NotVipTipDialog extends WillBaseDialog {
    private String title,message;

    private String confirmMessage;

    private String cancelMessage;

    private TextView tvCancel;

    private TextView tvConfirm;

    private View.OnClickListener onConfirmClickListener;
    private View.OnClickListener onCancelListener;

    private TextView dialog_title;
    private TextView dialog_msg;
    private ImageView ivClose;

    public NotVipTipDialog(Context context, String title, String message, String cancelMessage, String confirmMessage) {
        super(context);
        this.title = title;
        this.message = message;
        this.cancelMessage = cancelMessage;
        this.confirmMessage = confirmMessage;
    }

    @Override
    public int getLayoutId() {
        // Both the back key and a tap outside close this dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        return R.layout.dialog_not_vip_tip;
    }

    @Override
    public void initData() {
        // Strings are set without checks; a null becomes empty text in the TextView.
        dialog_title.setText(title);
        dialog_msg.setText(message);

        tvCancel.setText(cancelMessage);

        tvConfirm.setText(confirmMessage);

    }

    @Override
    public void initEvent() {
        // A caller-supplied listener replaces the default rather than adding to it, so it must
        // dismiss the dialog itself if the dialog should close.
        tvCancel.setOnClickListener(onCancelListener==null?new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                dismiss();
            }
        }:onCancelListener);

        tvConfirm.setOnClickListener(onConfirmClickListener==null?new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                dismiss();
            }
        }:onConfirmClickListener);

        // The close icon only dismisses and takes no caller listener.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initView() {
        dialog_title = (TextView) getmView().findViewById(R.id.dialog_title);
        dialog_msg = (TextView) getmView().findViewById(R.id.dialog_msg);
        tvCancel = (TextView) getmView().findViewById(R.id.tvCancel);
        tvConfirm = (TextView) getmView().findViewById(R.id.tvConfirm);
        ivClose = (ImageView) getmView().findViewById(R.id.ivClose);
    }

    /**
     * Passing null keeps the dismiss-only default, provided initEvent has not yet run.
     */
    public void setConfirmClickListener(View.OnClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public void setOnCancelListenerClickListener(View.OnClickListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }
}
