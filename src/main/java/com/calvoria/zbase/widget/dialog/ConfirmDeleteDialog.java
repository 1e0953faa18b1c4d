/*
 * A bottom-aligned delete confirmation fragment whose two buttons are handled by its own onClick.
 * The delete button dismisses the dialog and then notifies the listener; the cancel button only
 * dismisses.
 */
package com.calvoria.zbase.widget.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.calvoria.zbase.R;

/**
 * function:确认删除对话框
 */
public class ConfirmDeleteDialog extends WillDialogFragment implements View.OnClickListener {

    private Button mBtnDelete;
    private Button mBtnCancel;
    private OnDeleteClickListener mListener;

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm_delete;
    }

    @Override
    public void initEvent() {
        mBtnDelete.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mBtnDelete = getmView().findViewById(R.id.btn_delete);
        mBtnCancel = getmView().findViewById(R.id.btn_cancel);
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public float getDialogWidth() {
        // Uses 90 percent of the screen width: on a screen 1080 px wide, the dialog is 972 px.
        return mScreenWidth * 0.9F;
    }

    @Override
    public void onClick(View view) {
        if (view == mBtnDelete) {
            // The dialog is dismissed before the callback runs; with no listener set, delete just
            // closes the dialog.
            dismiss();
            if (mListener != null) {
                mListener.onDeleteClick();
            }
        } else if (view == mBtnCancel) {
            dismiss();
        }
    }

    /**
     * Read on each click, so it may be set at any point before the tap.
     */
    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        mListener = listener;
    }

    public interface OnDeleteClickListener {
        void onDeleteClick();
    }

}
