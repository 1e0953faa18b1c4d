/*
 * Shows the masked stored phone number, sends an SMS code to it, and checks the code the user
 * types before opening SetPayPwdActivity with the same "type" extra this screen was started with.
 * startAction puts "type" in the intent, and initData reads it back with a default of 1. initData
 * also builds the two presenters that initEvent's click handlers call, so it must run before the
 * user can tap anything. Each presenter reports back through the IPhoneCodeView or
 * ICheckPhoneCodeView callbacks below, which re-enable the send button or close the loading
 * dialog. onDestroy releases both presenters.
 */
package com.calvoria.will.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvoria.will.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.phoneandcode.CheckPhoneCodePresenter;
import com.calvoria.zbase.phoneandcode.ICheckPhoneCodeView;
import com.calvoria.zbase.phoneandcode.IPhoneCodeView;
import com.calvoria.zbase.phoneandcode.PhoneCodePresenter;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.StringUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.timecount.CountDownButton;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class WithdrawCertificationActivity extends BaseActivity
        implements View.OnClickListener, IPhoneCodeView, ICheckPhoneCodeView {

    private PhoneCodePresenter mPhoneCodePresenter;
    private CheckPhoneCodePresenter mCheckPhoneCodePresenter;

    private CommonTitleView mCommonTitleView;
    private EditText mEtComfirmCode;
    private TextView mTvPhoneNumber;
    private CountDownButton mBtnCountDown;
    private TextView mTvWithdraw;

    /**
     * Passed through unchanged to SetPayPwdActivity once the code check succeeds.
     */
    private int type;
    /**
     * The unmasked number read from SharedPreferencesUtil; the code is sent to and checked against
     * this value, not the masked text on screen.
     */
    private String mPhoneNumber;

    public static void startAction(Context context, int type) {
        Intent intent = new Intent(context, WithdrawCertificationActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_certification;
    }

    @Override
    public void initView() {
        mCommonTitleView = findViewById(R.id.comment_title);
        mEtComfirmCode = findViewById(R.id.et_certification_code);
        mTvPhoneNumber = findViewById(R.id.tv_phone_number);
        mBtnCountDown = findViewById(R.id.btn_count_down);
        mTvWithdraw = findViewById(R.id.tv_withdraw);
    }

    @Override
    public void initData() {
        mPhoneCodePresenter = new PhoneCodePresenter(this);
        mCheckPhoneCodePresenter = new CheckPhoneCodePresenter(this);
        // A caller that omits the extra gets type 1.
        type = getIntent().getIntExtra("type", 1);
        mCommonTitleView.setTitleText("验证手机号");
        mCommonTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPhoneNumber = SharedPreferencesUtil.getInstance().getPhone();
        mTvPhoneNumber.setText(StringUtils.hidePhone(mPhoneNumber));
    }

    @Override
    public void initEvent() {
        mEtComfirmCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The submit button is enabled only once four or more characters are typed: "123"
                // leaves it disabled and "1234" enables it. Deleting back to three disables it
                // again.
                if (s.length() >= 4) {
                    mTvWithdraw.setEnabled(true);
                } else {
                    mTvWithdraw.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBtnCountDown.setOnClickListener(this);
        mTvWithdraw.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnCountDown) {
            // This length check reads the displayed text from StringUtils.hidePhone, not
            // mPhoneNumber; an empty or shorter string shows the contact-support toast and sends
            // nothing.
            String phoneNumber = mTvPhoneNumber.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 11) {
                ToastUtil.showLong(AppUtils.getApp(), "手机号错误，请联系客服");
                return;
            }
            if (!NetworkUtils.isConnected()) {
                ToastUtil.showLong(AppUtils.getApp(), getString(R.string.network_error));
                return;
            }
            mPhoneCodePresenter.getIdentifyCode(mPhoneNumber);
            // Disabled at once so repeated taps cannot fire more requests while one is pending.
            // getPhoneCodeSuccess starts the countdown, and getPhoneCodeFailed turns the button
            // back on.
            mBtnCountDown.setEnabled(false);
        } else if (v == mTvWithdraw) {
            if (!NetworkUtils.isConnected()) {
                ToastUtil.showLong(AppUtils.getApp(), getString(R.string.network_error));
                return;
            }
            mCheckPhoneCodePresenter.checkCode(mPhoneNumber, mEtComfirmCode.getText().toString().trim());
            // Both checkCodeSuccess and checkCodeFailed dismiss this dialog, so every request path
            // closes it.
            LoadingDialogUtil.getInstance().showWaitingDialog(this, "处理中");
        }
    }

    @Override
    public void getPhoneCodeSuccess() {
        ToastUtil.showShort("验证码已发送");
        mBtnCountDown.startCount();
    }

    @Override
    public void getPhoneCodeFailed() {
        mBtnCountDown.setEnabled(true);
    }

    @Override
    public void checkCodeSuccess() {
        // The type read in initData is passed on, and this screen finishes so back navigation does
        // not return to the code form.
        SetPayPwdActivity.startAction(this, type);
        LoadingDialogUtil.getInstance().dismiss();
        finish();
    }

    @Override
    public void checkCodeFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null checks cover a destroy that happens before initData has created the presenters.
        if (mCheckPhoneCodePresenter != null) {
            mCheckPhoneCodePresenter.onDestroy();
        }
        if (mPhoneCodePresenter != null) {
            mPhoneCodePresenter.onDestroy();
        }
    }
}
