/*
 * Bottom-anchored confirmation fragment with a delete button and a cancel button. Both buttons
 * dismiss it. Only delete then notifies the listener set through setOnDeleteClickListener, and
 * without a listener nothing else happens.
 */
package com.calvoria.zbase.widget.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calvoria.zbase.R;

public class DeleteDialog extends WillDialogFragment implements
        View.OnClickListener {

    private TextView mBtnDelete;
    private TextView mBtnCancel;
    private OnDeleteDialogClickListener mListener;

    public interface OnDeleteDialogClickListener {
        void onDeleteClick();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_delete;
    }

    @Override
    public void initData() {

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
    public void onClick(View v) {
        if (v == mBtnDelete) {
            // Dismissal comes before the callback, so the listener runs after the dialog has been
            // asked to close.
            dismiss();
            if (mListener != null)
                mListener.onDeleteClick();
        } else if (v == mBtnCancel) {
            dismiss();
        }
    }

    public void setOnDeleteClickListener(OnDeleteDialogClickListener listener) {
        mListener = listener;
    }

    @Override
    public float getDialogWidth() {
        // 90% of the screen width held by the base class, e.g. 1080 px gives 972 px.
        return mScreenWidth * 0.9f;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }
}
