/*
 * Bottom sheet with a delete row and a cancel row. A tap on either row closes it, and only the
 * delete row is reported to the listener.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.calvoria.zbase.R;

public class BottomDeleteDialog extends WillBaseDialog implements View.OnClickListener {

    private LinearLayout llDelete;
    private LinearLayout llCancel;
    private OnDeleteClickListener onDeleteClickListener;

    public BottomDeleteDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bottom_delete;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        llDelete.setOnClickListener(this);
        llCancel.setOnClickListener(this);
    }

    @Override
    public void initView() {
        llDelete = getmView().findViewById(R.id.llDelete);
        llCancel = getmView().findViewById(R.id.llCancel);
    }

    /**
     * The listener fires before dismiss and only for the delete row. Any other click, or a click
     * with no listener set, just closes the sheet.
     */
    @Override
    public void onClick(View view) {
        if (onDeleteClickListener != null && view == llDelete) {
            onDeleteClickListener.onDeleteClick();
        }
        dismiss();
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    /**
     * Takes no arguments, so the caller has to keep track of what the delete applies to.
     */
    public interface OnDeleteClickListener {
        void onDeleteClick();
    }

    @Override
    public int setDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }
}
