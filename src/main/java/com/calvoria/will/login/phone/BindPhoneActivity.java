/*
 * Binds a phone number to the account passed in the launching intent, then logs in with the
 * account the server returns. The user types an 11-character number, asks PhoneCodePresenter for a
 * verification code, types a code of at least four characters, and presses Next, which sends
 * phone, code and the intent account's loginkey to BindPhonePresenter. Two text watchers keep the
 * isPhoneNumberOk and isIdentifyCodeOk flags, and Next is enabled only while both are true. On
 * bind success the returned user is saved and the home screen opened, either directly or, when
 * showbutton is 1, only after the confirm dialog built in initData is accepted.
 */
package com.calvoria.will.login.phone;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.home.HomeMainActivity;
import com.calvoria.will.R;
import com.calvoria.will.login.phone.presenter.BindPhonePresenter;
import com.calvoria.will.login.phone.view.IBindPhoneView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.BindUser;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.phoneandcode.IPhoneCodeView;
import com.calvoria.zbase.phoneandcode.PhoneCodePresenter;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.LoginInfoUtils;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.RegexUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.timecount.CountDownButton;
import com.calvoria.zbase.widget.webview.WebViewActivity;

public class BindPhoneActivity extends BaseUnCancelOkhttpActivity implements IPhoneCodeView, View.OnClickListener, IBindPhoneView {
    private ImageView mBack;
    private EditText mEtPhone;
    private EditText mEtIdentifyCode;
    private CountDownButton mBtnCountDown;
    private TextView mBtnNext;
    private PhoneCodePresenter mPhoneCodePresenter;
    private BindPhonePresenter mBindPhonePresenter;
    private String mPhone;
    private TextView mTvNotReceivedMsg;

    private boolean isPhoneNumberOk = false; // 手机号码是否可以
    private boolean isIdentifyCodeOk = false; //验证码是否可以

    private CommonConfirmDialog mConfimDialog;
    private BindUser mBindUser;
    private BindUser mTempBindUser;

    /**
     * Puts the account under the "user" extra; initData reads it back under the same key, and
     * loginBindPhone takes its loginkey.
     */
    public static void startAct(Context context, BindUser bindUser) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("user", bindUser);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        StatusBarUtils.hideStatusBarBackground(this);
        mBack = findViewById(R.id.iv_back);
        mEtPhone = findViewById(R.id.et_phone);
        mEtIdentifyCode = findViewById(R.id.et_identify_code);
        mBtnCountDown = findViewById(R.id.btn_count_down);
        mBtnNext = findViewById(R.id.btn_next);

        mTvNotReceivedMsg = findView(R.id.tv_not_received_msg);
        // setFlags replaces every paint flag with the underline flag alone, which is why
        // anti-aliasing is switched back on right after.
        mTvNotReceivedMsg.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvNotReceivedMsg.getPaint().setAntiAlias(true);
    }

    @Override
    public void initData() {
        mPhoneCodePresenter = new PhoneCodePresenter(this);
        mBindPhonePresenter = new BindPhonePresenter(this);
        // This is the intent account at first; bindPhoneSuccess later replaces it with the
        // server's result before the dialog can be shown.
        mBindUser = getIntent().getParcelableExtra("user");
        mConfimDialog = new CommonConfirmDialog();
        // The message says the entered account is already bound to another account and that the
        // user will be logged in directly and can change the link afterwards.
        mConfimDialog.initData(new CommonConfirmDialog.InitBean("您输入的趣动WillGo账号已绑定在您的另一账号上，将为您直接登录，登录后可更改关联的账号。", "", "确定", "取消"));
        // mBindUser is read at click time, so confirming saves the user that bindPhoneSuccess
        // stored, not the intent account.
        mConfimDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mConfimDialog.dismiss();
                //保存获取到的用户信息
                LoginInfoUtils.saveUserInfo(mBindUser);
                BaseApplication.instance().setOpenRunGroupTab(mBindUser.getIs_tab_company() == 1);
                BaseApplication.instance().setNeedViewGray(mBindUser.getIs_gray() == 1);
                goHome();
            }
        });
        // Cancelling only closes the dialog: nothing is saved and the user stays on this screen.
        mConfimDialog.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mConfimDialog.dismiss();
            }
        });
    }

    @Override
    public void initEvent() {
        mBack.setOnClickListener(this);
        mBtnCountDown.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mTvNotReceivedMsg.setOnClickListener(this);

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Outside a countdown the watcher also arms or disarms the code button; during a
                // countdown it leaves that button alone so the running timer is not disturbed.
                if (!mBtnCountDown.isCountDown) {
                    //不是倒计时状态的时候
                    if (s.length() == 11) {
                        isPhoneNumberOk = true;
                        mBtnCountDown.canStart();
                        if (isIdentifyCodeOk) {
                            mBtnNext.setBackgroundResource(R.drawable.bg_77f99b_round99);
                            // Full-opacity text marks Next as usable; the "#cc" variant gives the
                            // same colour at partial alpha for the disabled look.
                            mBtnNext.setTextColor(Color.parseColor("#292931"));
                            mBtnNext.setEnabled(true);
                        } else {
                            mBtnNext.setBackgroundResource(R.drawable.bg_77f99b_round99);
                            mBtnNext.setTextColor(Color.parseColor("#cc292931"));
                            mBtnNext.setEnabled(false);
                        }
                    } else {
                        isPhoneNumberOk = false;
                        mBtnCountDown.unCanStart();
                        mBtnNext.setEnabled(false);
                        mBtnNext.setBackgroundResource(R.drawable.bg_77f99b_round99);
                        mBtnNext.setTextColor(Color.parseColor("#cc292931"));
                    }
                } else {
                    // Same flag and Next logic as above, but the code button is not touched while
                    // it counts down.
                    if (s.length() == 11) {
                        isPhoneNumberOk = true;
                        if (isIdentifyCodeOk) {
                            mBtnNext.setBackgroundResource(R.drawable.bg_77f99b_round99);
                            mBtnNext.setTextColor(Color.parseColor("#292931"));
                            mBtnNext.setEnabled(true);
                        } else {
                            mBtnNext.setBackgroundResource(R.drawable.bg_77f99b_round99);
                            mBtnNext.setTextColor(Color.parseColor("#cc292931"));
                            mBtnNext.setEnabled(false);
                        }
                    } else {
                        isPhoneNumberOk = false;
                        mBtnNext.setEnabled(false);
                        mBtnNext.setBackgroundResource(R.drawable.bg_77f99b_round99);
                        mBtnNext.setTextColor(Color.parseColor("#cc292931"));
                    }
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
                // For example "123" keeps Next disabled, while "1234" enables it only if the phone
                // flag is also true.
                if (s.length() >= 4) {
                    isIdentifyCodeOk = true;
                    if (isPhoneNumberOk) {
                        mBtnNext.setBackgroundResource(R.drawable.bg_77f99b_round99);
                        mBtnNext.setTextColor(Color.parseColor("#292931"));
                        mBtnNext.setEnabled(true);
                    } else {
                        mBtnNext.setBackgroundResource(R.drawable.bg_77f99b_round99);
                        mBtnNext.setTextColor(Color.parseColor("#cc292931"));
                        mBtnNext.setEnabled(false);
                    }
                } else {
                    isIdentifyCodeOk = false;
                    mBtnNext.setEnabled(false);
                    mBtnNext.setBackgroundResource(R.drawable.bg_77f99b_round99);
                    mBtnNext.setTextColor(Color.parseColor("#cc292931"));
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The network check runs before dispatch, so while offline every click, the back icon
        // included, only shows the toast.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showLong(AppUtils.getApp(), getString(R.string.network_error));
            return;
        }
        // Rapid repeat clicks are dropped before any action runs.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (v == mBack) {
            finish();
        } else if (v == mBtnCountDown) {
            //请求验证码
            requestPhoneCode();
        } else if (v == mBtnNext) {
            //完成 绑定手机号码
            KeyboardUtils.hideSoftInput(getActivity());
            if (!NetworkUtils.isConnected()) {
                ToastUtil.showLong(AppUtils.getApp(), getString(R.string.network_error));
                return;
            }
            // Next acts only when both watcher flags are true; otherwise the click is ignored.
            if (!isPhoneNumberOk || !isIdentifyCodeOk) {
                return;
            }
            // 登录绑定手机号
            loginBindPhone();
        } else if (v == mTvNotReceivedMsg) {
            //手机号码收不到验证码，跳转页面 规则
            WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_VERIFICATION_CODE_RULE, "", "");
        }
    }

    private void requestPhoneCode() {
        mPhone = mEtPhone.getText().toString().trim();
        // An empty or shorter-than-11 number is rejected here; anything longer still goes to the
        // regex check below.
        if (TextUtils.isEmpty(mPhone) || mPhone.length() < 11) {
            ToastUtil.showLong(AppUtils.getApp(), R.string.input_right_phone_number);
            return;
        }
        if (!RegexUtils.regexPhone(mPhone)) {
            ToastUtil.showLong(AppUtils.getApp(), R.string.input_right_phone_number);
        } else {
            if (!NetworkUtils.isConnected()) {
                ToastUtil.showLong(AppUtils.getApp(), getString(R.string.network_error));
                return;
            }
            // The countdown is not started here but in getPhoneCodeSuccess, so a failed request
            // leaves the code button usable.
            mPhoneCodePresenter.getIdentifyCode(mPhone);
            // Moves the cursor to the code field so the user can type the code as soon as it
            // arrives.
            mEtIdentifyCode.setFocusable(true);
            mEtIdentifyCode.setFocusableInTouchMode(true);
            mEtIdentifyCode.requestFocus();
        }
    }

    private void loginBindPhone() {
        mPhone = mEtPhone.getText().toString().trim();
        // The waiting dialog stays up until bindPhoneFailed or bindPhoneSuccess dismisses it.
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "绑定中");
        // The loginkey always comes from mBindUser, which at this point is the account from the
        // intent.
        mBindPhonePresenter.bindPhone(mPhone, mEtIdentifyCode.getText().toString().trim(), mBindUser.getLoginkey());
    }

    /**
     * 手机号码绑定 失败、成功
     */
    @Override
    public void bindPhoneFailed() {
        LoadingDialogUtil.getInstance().dismiss();
        // Stopping the countdown lets the user request a fresh code after a failed bind.
        mBtnCountDown.stopCount();
    }

    @Override
    public void bindPhoneSuccess(BindUser userData) {
        LoadingDialogUtil.getInstance().dismiss();
        // 预加载启动页广告的图片
        if (userData.getOpen_adv_info() != null) {
            // Loads the launch ad image ahead of time so it is cached before the home flow needs
            // it.
            GlideUtils.preloadImage(this, userData.getOpen_adv_info().view_link);
        }
        //showbutton == 1 时先弹窗确认再登录，否则直接登录
        mBindUser = userData;
        if (userData.getShowbutton() == 1) {
            mConfimDialog.show();
        } else {
            //保存获取到的用户信息
            LoginInfoUtils.saveUserInfo(userData);
            // Each server flag counts as on only when it equals 1; any other value turns the
            // setting off.
            BaseApplication.instance().setOpenRunGroupTab(userData.getIs_tab_company() == 1);
            BaseApplication.instance().setNeedViewGray(userData.getIs_gray() == 1);

            goHome();
        }
    }

    /**
     * 微信注册 失败、成功
     */
    @Override
    public void wechatRegisterFailed() {
        // Only closes the waiting dialog; no state changes.
        LoadingDialogUtil.getInstance().dismiss();
    }
    @Override
    public void wechatRegisterSuccess(BindUser userData) {
        // Keeps the user in mTempBindUser without saving it or navigating.
        mTempBindUser = userData;
    }

    /**
     * Nothing to undo here, since the countdown only starts on success and the code button stays
     * as it was.
     */
    @Override
    public void getPhoneCodeFailed() {

    }

    @Override
    public void getPhoneCodeSuccess() {
        // The timer starts only once the code request has succeeded, which blocks repeat requests
        // until it ends.
        mBtnCountDown.startCount();
        ToastUtil.showLong(AppUtils.getApp(), "验证码已发送");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenters are created in initData, so they are checked for null in case the screen
        // is destroyed before that runs.
        if (mPhoneCodePresenter != null) {
            mPhoneCodePresenter.onDestroy();
        }
        if (mBindPhonePresenter != null) {
            mBindPhonePresenter.onDestroy();
        }
    }

    private void goHome() {
        // Shows a waiting dialog while the home screen starts; this activity is not finished here.
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
        HomeMainActivity.startAct(BindPhoneActivity.this);
    }
}
