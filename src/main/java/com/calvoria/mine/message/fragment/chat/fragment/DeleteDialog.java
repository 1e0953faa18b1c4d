/*
 * Confirm dialog pinned to the bottom of the screen, with delete and cancel buttons. initView must
 * run before initEvent, because initEvent attaches listeners to the buttons it finds. Both buttons
 * dismiss the dialog; only delete then calls the listener registered through
 * setOnDeleteClickListener, and nothing is called when no listener has been set.
 */
package com.calvoria.mine.message.fragment.chat.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calvoria.mine.R;
import com.calvoria.zbase.widget.dialog.WillDialogFragment;

public class DeleteDialog extends WillDialogFragment implements View.OnClickListener {

    private TextView mBtnDelete;
    private TextView mBtnCancel;

    private OnDeleteDialogClickListener mListener;

    @Override
    public float getDialogWidth() {
        // mScreenWidth comes from the base class; for example, 1080 px gives a width of 972.
        return mScreenWidth * 0.9f;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initView() {
        mBtnDelete = (TextView) getmView().findViewById(R.id.btn_delete);
        mBtnCancel = (TextView) getmView().findViewById(R.id.btn_cancel);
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
    public int getLayoutId() {
        return R.layout.dialog_delete;
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnDelete) {
            // The dialog is dismissed before the callback runs, so the listener never sees it
            // still showing.
            dismiss();
            if (mListener != null) {
                mListener.onDeleteClick();
            }
        } else if (v == mBtnCancel) {
            dismiss();
        }
    }

    public interface OnDeleteDialogClickListener {
        void onDeleteClick();
    }


    public void setOnDeleteClickListener(OnDeleteDialogClickListener mListener) {
        this.mListener = mListener;
    }

}
