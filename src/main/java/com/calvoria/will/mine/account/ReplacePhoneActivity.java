/*
 * A screen that verifies a phone number by SMS code, then takes one of three paths chosen by the
 * type in the "data" extra. Type 1 checks the stored number and reopens this same activity as type
 * 2. Type 2 checks a newly entered number, has ReplacePhonePresenter save it and posts a
 * BindPlatformEvent. Type 3 checks the stored number and opens the cancellation-account info
 * screen with the phone and code. PhoneCodePresenter sends codes, CheckPhoneCodePresenter checks
 * them and ReplacePhonePresenter edits the number, each reporting back through this activity's
 * view callbacks; the phone and code fields written on submit are what those callbacks act on.
 */
package com.calvoria.will.mine.account;

import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.will.R;
import com.calvoria.will.mine.account.presenter.ReplacePhonePresenter;
import com.calvoria.will.mine.account.view.IReplacePhoneView;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.eventbus.BindPlatformEvent;
import com.calvoria.zbase.data.StartCancellationAccountInfoActivity;
import com.calvoria.zbase.data.StartReplacePhoneActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.phoneandcode.CheckPhoneCodePresenter;
import com.calvoria.zbase.phoneandcode.ICheckPhoneCodeView;
import com.calvoria.zbase.phoneandcode.IPhoneCodeView;
import com.calvoria.zbase.phoneandcode.PhoneCodePresenter;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.StringUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.timecount.CountDownButton;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import org.greenrobot.eventbus.EventBus;

public class ReplacePhoneActivity extends BaseUnCancelOkhttpActivity implements IReplacePhoneView, IPhoneCodeView, ICheckPhoneCodeView {

    private EditText mEtPhone;
    private EditText mEtIdentifyCode;
    private CountDownButton mBtnCountDown;
    private TextView mBtnNext;
    private TextView mTvNotReceivedMsg;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private PhoneCodePresenter mPhoneCodePresenter;
    private CheckPhoneCodePresenter mCheckPhoneCodePresenter;
    /**
     * Raw stored number from SharedPreferences; types 1 and 3 send it to the server, and type 2
     * compares the new entry against it.
     */
    private String mPhone;
    /**
     * Masked form of mPhone from StringUtils.hidePhone, used only for display in the phone field.
     */
    private String currentPhone;
    /**
     * Number from the most recent send or submit click; checkCodeSuccess and editUserPhoneSuccess
     * read it later, so it must not change while a request is pending.
     */
    private String phone;
    /**
     * Code from the last submit, forwarded to the cancellation screen on type 3 success.
     */
    private String code;
    public static final String LOGIN_TYPE = "login_type";
    private int mLoginType;//页面类型：1：验证旧手机号，2：绑定新手机号，3：注销账号前验证已绑定手机
    private CommonPromptDialog mPromptDlg;
    private ReplacePhonePresenter mReplacePhonePresenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_replace_phone;
    }

    @Override
    public void initView() {
        StatusBarUtils.hideStatusBarBackground(this);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtIdentifyCode = (EditText) findViewById(R.id.et_identify_code);
        mBtnCountDown = (CountDownButton) findViewById(R.id.btn_count_down);
        mBtnNext = (TextView) findViewById(R.id.btn_next);
        mIvBack = findView(R.id.iv_back);
        mTvTitle = findView(R.id.tv_title);
        mTvNotReceivedMsg = (TextView) findViewById(R.id.tv_not_received_msg);
        //下划线
        mTvNotReceivedMsg.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvNotReceivedMsg.getPaint().setAntiAlias(true);
    }

    @Override
    public void initData() {
        // The page type travels in the "data" Parcelable extra.
        StartReplacePhoneActivity startReplacePhoneActivity = getIntent().getParcelableExtra("data");
        mPhone = SharedPreferencesUtil.getInstance().getPhone();
        currentPhone = StringUtils.hidePhone(mPhone);
        //通用获取验证码的类
        mPhoneCodePresenter = new PhoneCodePresenter(this);
        mCheckPhoneCodePresenter = new CheckPhoneCodePresenter(this);
        //基于mvp的对应页面的类
        mReplacePhonePresenter = new ReplacePhonePresenter(this);
        //通用弹窗
        mPromptDlg = new CommonPromptDialog();

        // The presenters are created before this check, so onDestroy still has them to release
        // after this early finish.
        if(startReplacePhoneActivity == null){
            finish();
            return;
        }

        mLoginType = startReplacePhoneActivity.type;

        // With a stored number, type 1 shows the masked number, locks the field and enables the
        // send button directly. Without one, the field stays editable so the old number can be
        // typed.
        if (mLoginType == 1){
            mTvTitle.setText(R.string.replace_phone);
            mEtPhone.setHint(getString(R.string.input_old_phone_number));
            if (!TextUtils.isEmpty(currentPhone)){
                mEtPhone.setText(currentPhone);
                mEtPhone.setEnabled(false);
                mBtnCountDown.canStart();
            }

            mBtnNext.setText(getString(R.string.next));
        }else if (mLoginType == 2){
            mTvTitle.setText(R.string.bind_new_phone);
            mEtPhone.setHint(getString(R.string.input_phone_number));
            mBtnNext.setText(getString(R.string.next));
        }else if (mLoginType == 3){
            mTvTitle.setText("验证已绑定手机");
            mBtnNext.setText("确定");
            mEtPhone.setText(currentPhone);
            mEtPhone.setEnabled(false);
            mBtnCountDown.canStart();
        }
    }

    @Override
    public void initEvent() {
        mBtnCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 1 and 3 send the raw stored number when one exists, because the field
                // shows only the masked form from hidePhone.
                if (mLoginType == 1 || mLoginType == 3){
                    phone = TextUtils.isEmpty(mPhone) ? mEtPhone.getText().toString().trim() : mPhone;
                }else {
                    phone = mEtPhone.getText().toString().trim();
                    // Type 2 refuses to send a code to the number already bound. For example, a
                    // stored and typed 13800138000 stops here with a toast.
                    if (phone.equals(mPhone)){
                        ToastUtil.showLong(AppUtils.getApp(), "请更换新的手机号");
                        return;
                    }
                }

                // Only a lower bound is checked: a 10-digit entry is rejected, but 12 digits pass.
                if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
                    if (!NetworkUtils.isConnected()) {
                        ToastUtil.showLong(AppUtils.getApp(), getString(R.string.network_error));
                    } else {
                        mPhoneCodePresenter.getIdentifyCode(phone);
                        // The button stays disabled until getPhoneCodeSuccess starts the countdown
                        // or getPhoneCodeFailed re-enables it, which blocks a second send while
                        // the request is in flight.
                        mBtnCountDown.setEnabled(false);
                    }
                } else {
                    ToastUtil.showLong(AppUtils.getApp(), "手机号格式错误");
                }
            }
        });
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                code = mEtIdentifyCode.getText().toString().trim();
                // Resolves the phone the same way as the send button, so the code is checked
                // against the number it was sent to.
                if (mLoginType == 1 || mLoginType == 3){
                    phone = TextUtils.isEmpty(mPhone) ? mEtPhone.getText().toString().trim() : mPhone;
                }else {
                    phone = mEtPhone.getText().toString().trim();
                    if (phone.equals(mPhone)){
                        ToastUtil.showLong(AppUtils.getApp(), "手机号未改变");
                        return;
                    }
                }

                if (TextUtils.isEmpty(phone) || phone.length() < 11) {
                    ToastUtil.showLong(AppUtils.getApp(), "手机号格式错误");
                    return;
                }

                // && binds tighter than ||, so this rejects an empty code or any length other than
                // 4 or 6. For example, "12345" fails and "123456" passes.
                if (TextUtils.isEmpty(code) || code.length() != 4 && code.length() != 6) {
                    ToastUtil.showLong(AppUtils.getApp(), getString(R.string.input_identity_code));
                    return;
                }

                if (!NetworkUtils.isConnected()) {
                    ToastUtil.showLong(AppUtils.getApp(), getString(R.string.network_error));
                    return;
                }
                // The waiting dialog stays up until a check or edit callback dismisses it.
                LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(),"");
                mCheckPhoneCodePresenter.checkCode(phone, code);
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While a countdown runs, the button's state belongs to CountDownButton, and
                // typing must not re-enable sending.
                if (!mBtnCountDown.isCountDown) {
                    if (s.length() == 11) {
                        mBtnCountDown.canStart();
                    } else {
                        mBtnCountDown.unCanStart();
                    }
                }
                // Next is enabled only at exactly 11 characters, whatever the code field holds.
                if (s.length() == 11) {
                    mBtnNext.setEnabled(true);
                    mBtnNext.setBackgroundResource(R.drawable.bg_77f99b_round99);
                } else {
                    mBtnNext.setEnabled(false);
                    mBtnNext.setBackgroundResource(R.drawable.bg_77f99b_round99);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtIdentifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluates Next from the phone length, so editing the code alone never enables
                // it with a short number.
                if (mEtPhone.getText().toString().trim().length() == 11) {
                    mBtnNext.setEnabled(true);
                    mBtnNext.setBackgroundResource(R.drawable.bg_77f99b_round99);
                } else {
                    mBtnNext.setEnabled(false);
                    mBtnNext.setBackgroundResource(R.drawable.bg_77f99b_round99);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mTvNotReceivedMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens WebViewUrls.URL_VERIFICATION_CODE_RULE in WebViewActivity, with empty
                // strings for the last two arguments.
                WebViewActivity.startFromInside(ReplacePhoneActivity.this, WebViewUrls.URL_VERIFICATION_CODE_RULE, "", "");
            }
        });
    }

    @Override
    public void getPhoneCodeSuccess() {
        ToastUtil.showShort("验证码已发送");
        // The countdown starts only after the server confirms the send, not on click.
        mBtnCountDown.startCount();

    }

    @Override
    public void getPhoneCodeFailed() {
        // Lets the user retry after a failed send; no countdown was started.
        mBtnCountDown.setEnabled(true);
    }

    @Override
    public void checkCodeSuccess() {
        // Each type continues differently once the code passes.
        if (mLoginType == 1){

            LoadingDialogUtil.getInstance().dismiss();

            //旧手机验证通过，进入绑定新手机页
            StartReplacePhoneActivity startReplacePhoneActivity = new StartReplacePhoneActivity(2, false);
            WillUriRouter.startAct(getActivity(), "com.calvoria.will.mine.account.ReplacePhoneActivity", startReplacePhoneActivity);
            finish();

        }else if (mLoginType == 2){
            // The loading dialog is left showing here; editUserPhoneSuccess or editUserPhoneFailed
            // dismisses it.
            mReplacePhonePresenter.editUserPhone(phone);
        }else if (mLoginType == 3){

            LoadingDialogUtil.getInstance().dismiss();

            //验证成功 跳注销账户信息说明页
            StartCancellationAccountInfoActivity startCancellationAccountInfoActivity = new StartCancellationAccountInfoActivity(phone,code);
            // Passes the verified phone and code on to the next screen, then finishes this one.
            WillUriRouter.startAct(getActivity(), "com.calvoria.setting.cancellationaccount.CancellationAccountInfoActivity", startCancellationAccountInfoActivity);
            finish();
        }
    }

    @Override
    public void checkCodeFailed() {
        // The input fields are left as they are, so the user can correct the code and submit
        // again.
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void editUserPhoneSuccess() {
        LoadingDialogUtil.getInstance().dismiss();

        ToastUtil.showLong(AppUtils.getApp(), "手机号更换成功");

        // Posts the new number so other parts of the app that subscribe to BindPlatformEvent can
        // update.
        EventBus.getDefault().post(new BindPlatformEvent(1,phone));

        finish();
    }

    @Override
    public void editUserPhoneFailed() {
        LoadingDialogUtil.getInstance().dismiss();

        // 更换失败 弹窗提示
        mPromptDlg.initData(new CommonPromptDialog.InitBean("您要绑定的手机号，已绑定在您的另一账号上，如需继续绑定该手机号请先登录该账号进行注销后再次操作绑定", "", "我知道了"));
        mPromptDlg.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReplacePhonePresenter != null) mReplacePhonePresenter.onDestroy();
        if (mCheckPhoneCodePresenter != null) mCheckPhoneCodePresenter.onDestroy();
        if (mPhoneCodePresenter != null) mPhoneCodePresenter.onDestroy();
    }
}
