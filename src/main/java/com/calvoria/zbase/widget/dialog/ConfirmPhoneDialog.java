/*
 * Dialog that shows the stored phone number in masked form and collects a verification code of at
 * least four characters. initView binds the view fields, and initData and initEvent then read
 * them, so the views must be bound first. All taps go through one onClick. A code request is
 * passed on only when the stored number has at least 11 characters. Confirming hands the typed
 * code to the OnConfirmClickListener given to the two-argument constructor. That constructor also
 * makes the dialog non-cancelable, and the close icon empties the code field before dismissing.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StringUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillDialog;
import com.calvoria.zbase.widget.timecount.CountDownButton;

public class ConfirmPhoneDialog extends WillDialog implements
        View.OnClickListener {

    private Context mContext;
    private ImageView mIvClose;
    private TextView mTvHintText;
    private EditText mEtPhone;
    private EditText mEtIdentifyCode;
    private CountDownButton mCountDownButton;
    private TextView mBtnConfirm;
    private int mResHintText;
    /**
     * Receives code requests and confirmed codes; only the two-argument constructor assigns it.
     */
    private OnConfirmClickListener mOnClickListener;
    /**
     * Raw number read from shared preferences in initData; it is kept unmasked so the length check
     * in onClick sees the real digits while the field shows the masked form.
     */
    private String mPhoneNumber;

    public interface OnConfirmClickListener {
        void onIdentifyClick(CountDownButton countDownButton);

        void onConfirmClick(String identity);
    }

    public ConfirmPhoneDialog() {
    }

    /**
     * Empties the code field before dismissing, so an instance shown again starts without the
     * previous code; the null check covers a call made before initView has bound the views.
     */
    public void clear() {
        if (mEtIdentifyCode != null) {
            mEtIdentifyCode.setText("");
        }
        dismiss();
    }

    @Override
    public float getDialogHeight() {
        // Fixed height of 250 dp converted to pixels, while the width is the full screen width.
        return SizeUtils.dp2px(250);
    }

    @Override
    public float getDialogWidth() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm_phone;
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void initData() {
        // The hint resource id must be set through setHintTextResId before this runs, because it
        // is applied here as a string resource.
        mPhoneNumber = SharedPreferencesUtil.getInstance().getPhone();
        mEtPhone.setText(StringUtils.hidePhone(mPhoneNumber));
        mTvHintText.setText(mResHintText);
    }

    @Override
    public void initEvent() {
        mEtIdentifyCode.setOnClickListener(this);
        mCountDownButton.setOnClickListener(this);
        // The code field starts without a visible cursor; onClick turns the cursor on when the
        // field is tapped.
        mEtIdentifyCode.setCursorVisible(false);
        mIvClose.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);

        mCountDownButton.canStart();
    }

    @Override
    public void initView() {
        mIvClose = getmView().findViewById(R.id.iv_close_icon);
        mTvHintText = getmView().findViewById(R.id.tv_hint_confirm);
        mEtPhone = getmView().findViewById(R.id.et_phone_number);
        mEtIdentifyCode = getmView().findViewById(R.id.et_identify_code);
        mCountDownButton = getmView().findViewById(R.id.btn_count_down);
        mBtnConfirm = getmView().findViewById(R.id.btn_confirm);
    }

    @Override
    public void onClick(View v) {
        if (v == mEtIdentifyCode) {
            mEtIdentifyCode.setCursorVisible(true);
        } else if (v == mCountDownButton) {
            // Both checks show the same message and return before the listener is called: a stored
            // number of 10 characters fails the second check, while 11 or more hands the button to
            // the listener.
            if (TextUtils.isEmpty(mPhoneNumber)) {
                ToastUtil.showLong(AppUtils.getApp(), "手机号错误，请联系客服");
                return;
            }
            if (mPhoneNumber.length() < 11) {
                ToastUtil.showLong(AppUtils.getApp(), "手机号错误，请联系客服");
                return;
            }
            mOnClickListener.onIdentifyClick(mCountDownButton);
        } else if (v == mIvClose) {
            clear();
        } else if (v == mBtnConfirm) {
            // 确认身份信息
            String idetityCode = mEtIdentifyCode.getText().toString();
            // Codes shorter than four characters only show a toast: "123" is rejected, while
            // "1234" reaches onConfirmClick with the text read again from the field.
            if (TextUtils.isEmpty(idetityCode) || idetityCode.length() < 4) {
                ToastUtil.showLong(AppUtils.getApp(), R.string.input_identity_code);
            } else {
                mOnClickListener.onConfirmClick(mEtIdentifyCode.getText().toString());
            }
        }
    }

    public void setHintTextResId(int resId) {
        mResHintText = resId;
    }

    public ConfirmPhoneDialog(Context context, OnConfirmClickListener listener) {
        mContext = context;
        mOnClickListener = listener;
        // Disables cancelling, so the dialog closes through the close icon or through the caller.
        setCancelable(false);
    }
}
