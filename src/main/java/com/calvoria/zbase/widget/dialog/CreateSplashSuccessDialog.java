/*
 * Success notice that shows a fixed message with one part recolored. Its single button dismisses
 * the dialog unless the caller installs a listener of its own.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.calvoria.zbase.R;

public class CreateSplashSuccessDialog extends WillBaseDialog {

    private TextView dialog_msg;
    private TextView goon;
    private View.OnClickListener onExitListener;

    public CreateSplashSuccessDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // Cancel by back press and by outside touch is enabled here, each time the layout id is
        // requested.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        return R.layout.dialog_create_splash_success;
    }

    @Override
    public void initData() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder("提交成功，平台将在48小时内审核完成，审核进度可至右上方的【历史记录】中查看");
        // Offsets 29 to 35, end exclusive, cover the six characters of the bracketed label 【历史记录】
        // near the end of the message; any change to the message text means recounting these
        // offsets.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1D1D27")), 29, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog_msg.setText(spannableString);
    }

    @Override
    public void initEvent() {
        // Without a listener from setOnExitListenerClickListener the button only dismisses; a
        // supplied listener replaces that and decides whether the dialog closes.
        goon.setOnClickListener(onExitListener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        } : onExitListener);
    }

    @Override
    public void initView() {
        dialog_msg = (TextView) getmView().findViewById(R.id.dialog_msg);
        goon = (TextView) getmView().findViewById(R.id.goon);
    }

    public void setOnExitListenerClickListener(View.OnClickListener onExitListener) {
        this.onExitListener = onExitListener;
    }
}
