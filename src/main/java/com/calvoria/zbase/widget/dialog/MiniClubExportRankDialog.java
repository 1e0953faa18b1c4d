/*
 * A full-width sheet anchored to the bottom of the screen that offers two export choices and a
 * cancel button. initView looks up the three views, and initEvent registers this dialog as their
 * click listener, so initView must run before initEvent. onClick turns a tap into one listener
 * callback and then closes the sheet.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvoria.zbase.R;

public class MiniClubExportRankDialog extends WillBaseDialog implements View.OnClickListener {

    private LinearLayout llEmail, llPhone;
    private TextView tvCancel;

    private OnExportSelectListener mOnExportSelectListener;

    public MiniClubExportRankDialog(@NonNull Context context, OnExportSelectListener onExportSelectListener) {
        super(context);
        mOnExportSelectListener = onExportSelectListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_miniclub_rank_bottom;
    }

    @Override
    public void initEvent() {
        llEmail.setOnClickListener(this);
        llPhone.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void initView() {
        llEmail = getmView().findViewById(R.id.llEmail);
        llPhone = getmView().findViewById(R.id.llPhone);
        tvCancel = getmView().findViewById(R.id.tvCancel);
    }

    @Override
    public void onClick(View view) {
        // A tap on any registered view closes the dialog, including tvCancel. Only llEmail and
        // llPhone reach the listener, and with a null listener every tap just dismisses.
        if (mOnExportSelectListener != null) {
            if (view == llEmail) mOnExportSelectListener.onEmailClick();
            if (view == llPhone) mOnExportSelectListener.onPhoneClick();
        }
        dismiss();
    }

    @Override
    public void initData() {

    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    public interface OnExportSelectListener {
        void onPhoneClick();

        void onEmailClick();
    }
}
