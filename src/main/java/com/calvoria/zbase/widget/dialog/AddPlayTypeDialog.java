/*
 * A centred dialog with one text field and cancel and confirm buttons, sized as fractions of the
 * screen through the base class hooks. initView looks up the views, and initEvent then registers
 * this dialog as the click listener for the root layout and both buttons, so the lookups must be
 * done before the wiring. Tapping the root focuses the field and asks for the soft keyboard.
 * Confirm hands the trimmed text to the listener, if one is set, and then dismisses. Cancel only
 * dismisses.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.WillDialog;
import com.calvoria.zbase.widget.chnedittext.LimitEditText;

public class AddPlayTypeDialog extends WillDialog implements View.OnClickListener {

    private LinearLayout mLlRoot;
    private LimitEditText mEditText;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private OnConfirmClickListener onConfirmClickListener;

    /**
     * For example, a 2000 px tall screen gives 560 px, and a 1000 px wide screen gives a width of
     * 720 px.
     */
    @Override
    public float getDialogHeight() {
        return mScreenHeight * 0.28f;
    }

    @Override
    public float getDialogWidth() {
        return mScreenWidth * 0.72f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_add_play_type;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        mLlRoot.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mLlRoot = getmView().findViewById(R.id.ll_root);
        mEditText = getmView().findViewById(R.id.editText);
        mTvCancel = getmView().findViewById(R.id.tv_cancel);
        mTvConfirm = getmView().findViewById(R.id.tv_confirm);
    }

    /**
     * Each branch compares view references, so only the four views found in initView lead
     * anywhere, and any other view is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == mLlRoot) {
            showKeyboard(mEditText);
        } else if (v == mTvCancel) {
            dismiss();
        } else if (mTvConfirm == v) {
            // The text is read only when a listener is set. An empty or blank field reaches the
            // listener as "". The dialog closes whether or not a listener exists.
            if (onConfirmClickListener != null) {
                String content = mEditText.getText().toString().trim();
                onConfirmClickListener.confirmClick(content);
            }
            dismiss();
        }
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener clickListener) {
        onConfirmClickListener = clickListener;
    }

    /**
     * The focusable flags are set first because requestFocus has no effect on a view that cannot
     * take focus. A null field does nothing.
     */
    public void showKeyboard(EditText editText) {
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * tvDia receives the trimmed field text, which may be empty.
     */
    public interface OnConfirmClickListener {
        void confirmClick(String tvDia);
    }
}
