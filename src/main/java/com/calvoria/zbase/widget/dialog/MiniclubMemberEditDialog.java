/*
 * Shows a bottom sheet of member actions and reports the chosen one to a listener as an integer
 * code. initView finds the three action rows and the cancel button, and initEvent sends all four
 * to onClick. onClick maps notice editing to 1, delete to 2 and level editing to 3, then closes
 * the sheet on every click.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvoria.zbase.R;

public class MiniclubMemberEditDialog extends WillBaseDialog implements View.OnClickListener {
    private LinearLayout llEditNotice;
    private LinearLayout llEditLevel;
    private LinearLayout llDelete;
    private TextView tvCancel;
    /**
     * May be null; clicks then only dismiss the sheet.
     */
    private OnEditTypeClickListener mOnTypeClickListener;

    public MiniclubMemberEditDialog(Context context, OnEditTypeClickListener mOnTypeClickListener) {
        super(context);
        this.mOnTypeClickListener = mOnTypeClickListener;
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_miniclub_member_edit;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        llEditNotice.setOnClickListener(this);
        llEditLevel.setOnClickListener(this);
        llDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initView() {
        llEditNotice = getmView().findViewById(R.id.llEditNotice);
        llEditLevel = getmView().findViewById(R.id.llEditLevel);
        llDelete = getmView().findViewById(R.id.llDelete);
        tvCancel = getmView().findViewById(R.id.tvCancel);
    }

    @Override
    public void onClick(View view) {
        // Cancel matches none of the checks below, so it reports no code.
        if (mOnTypeClickListener != null) {
            if (view == llEditNotice) {
                mOnTypeClickListener.onTypeClick(1);
            }
            if (view == llDelete) {
                mOnTypeClickListener.onTypeClick(2);
            }
            if (view == llEditLevel) {
                mOnTypeClickListener.onTypeClick(3);
            }
        }
        // Dismissal follows the callback, so the listener runs while the sheet is still showing.
        dismiss();
    }

    /**
     * Callers receive one of the three codes and decide which action to run.
     */
    public interface OnEditTypeClickListener {
        void onTypeClick(int type);
    }
}
