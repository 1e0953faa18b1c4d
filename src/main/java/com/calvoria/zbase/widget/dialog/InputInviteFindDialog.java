/*
 * Centered dialog that asks for an invite code. It cannot be dismissed by back or outside taps,
 * and neither button closes it, so the listener owns dismissal. Confirm trims the input, shows a
 * toast when it is empty, and otherwise passes the code on.
 */
package com.calvoria.zbase.widget.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillDialog;

public class InputInviteFindDialog extends WillDialog {

    private OnInviteCodeClickListener mListener;

    public InputInviteFindDialog(OnInviteCodeClickListener listener) {
        mListener = listener;
    }

    private EditText etCode;
    private TextView tvCancel;
    private TextView tvConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input_invite_find;
    }

    @Override
    public void initView() {
        etCode = getmView().findViewById(R.id.etCode);
        tvCancel = getmView().findViewById(R.id.tvCancel);
        tvConfirm = getmView().findViewById(R.id.tvConfirm);
    }

    @Override
    public void initData() {
        // Set in `initData` because `getDialog()` exists by the time the base calls it; back
        // presses and outside taps are both ignored from here on.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
    }

    @Override
    public void initEvent() {
        // Cancel only notifies the listener and leaves the dialog open.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onCancelClick();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, confirm does nothing, not even the empty-input toast.
                if (mListener != null) {
                    // Trimmed, so "  AB12 " is sent as "AB12", and input of only spaces counts as
                    // empty.
                    String s = etCode.getText().toString().trim();
                    if (TextUtils.isEmpty(s)) {
                        ToastUtil.showShort("请输入邀请码");
                        return;
                    }
                    mListener.onConfirmClick(s);
                }
            }
        });
    }

    @Override
    public float getDialogWidth() {
        // Three quarters of the screen width taken by the base class, e.g. 1080 px gives 810 px.
        return mScreenWidth * 0.75f;
    }

    @Override
    public float getDialogHeight() {
        // Returns the `WRAP_CONTENT` constant widened to float, so the base class must treat this
        // value as a flag rather than a size.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }

    public interface OnInviteCodeClickListener {
        void onCancelClick();
        void onConfirmClick(String content);
    }
}
