/*
 * A non-cancelable tip dialog that shows the text given at construction and closes only through
 * its single button.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvoria.zbase.R;

public class CompunTipDialog extends WillBaseDialog {

    private TextView tvTip;
    private TextView tvGoon;
    private String tip;

    public CompunTipDialog(@NonNull Context context, String tip) {
        super(context);
        // Stored until initData writes it into tvTip, which needs initView to have found the view
        // first.
        this.tip=tip;
    }

    @Override
    public int getLayoutId() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        return R.layout.dialog_compun_tip;
    }

    @Override
    public void initData() {
        tvTip.setText(tip);

    }

    @Override
    public void initView() {
        tvTip =getmView().findViewById(R.id.tvTip);
        tvGoon =getmView().findViewById(R.id.goon);
    }

    @Override
    public void initEvent() {
        tvGoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
