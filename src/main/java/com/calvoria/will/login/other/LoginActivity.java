/*
 * Runs the login screen, where a user signs in by phone number and SMS code, by WeChat
 * authorization, or by one-tap login through UMVerifyHelper, each handed to its own presenter. The
 * presenters answer through loginSuccess or loginFailed. The shared field mLoginType records which
 * path began the request, so the success handler can send a new user to profile completion, a
 * WeChat user with no phone to phone binding, and anyone else home. While the privacy flag is
 * unset, a privacy dialog opens at startup, and the other libraries are set up only once the user
 * agrees.
 */
package com.calvoria.will.login.other;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calvoria.home.HomeMainActivity;
import com.calvoria.will.R;
import com.calvoria.will.app.InitOtherLibUtils;
import com.calvoria.will.login.data.CompleteUserStep1Activity;
import com.calvoria.will.login.other.presenter.FastLoginPresenter;
import com.calvoria.will.login.other.presenter.PhoneLoginPresenter;
import com.calvoria.will.login.other.presenter.WXLoginPresenter;
import com.calvoria.will.login.other.umlogin.AuthPageConfig;
import com.calvoria.will.login.other.umlogin.BaseUIConfig;
import com.calvoria.will.login.other.view.ILoginView;
import com.calvoria.will.login.phone.BindPhoneActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.BindUser;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.phoneandcode.IPhoneCodeView;
import com.calvoria.zbase.phoneandcode.PhoneCodePresenter;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.LoginInfoUtils;
import com.calvoria.zbase.utils.RegexUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.PrivacyPromptDialog;
import com.calvoria.zbase.widget.dialog.PrivacyPromptDialogAgain;
import com.calvoria.zbase.widget.timecount.CountDownButton;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Login: by phone and SMS code, by WeChat, or one-tap. A new user (survey 0) completes the profile
 * first; a WeChat user without a phone binds one; anyone else goes home.
 */
public class LoginActivity extends BaseUnCancelOkhttpActivity implements ILoginView, IPhoneCodeView, View.OnClickListener {

    /**
     * These are the login kinds kept in mLoginType; one-tap login is recorded as LOGIN_PHONE, so
     * only a WeChat login can lead to phone binding.
     */
    private static final int LOGIN_PHONE = 1;
    private static final int LOGIN_WECHAT = 2;

    private EditText mEtPhone;
    private EditText mEtIdentifyCode;
    private CountDownButton mBtnCountDown;
    private TextView mBtnLogin;
    private TextView mTvWeChat;
    private TextView mTvFastLogin;
    private CheckBox mCbAgreement;

    private PhoneLoginPresenter mPhoneLoginPresenter;
    private PhoneCodePresenter mPhoneCodePresenter;
    private WXLoginPresenter mWXLoginPresenter;
    private FastLoginPresenter mFastLoginPresenter;
    /**
     * Kept in a field so the token callbacks can close the auth page; it is replaced on each
     * one-tap attempt.
     */
    private UMVerifyHelper mVerifyHelper;
    /**
     * Set just before each request is sent and read in loginSuccess; it is also passed on to
     * profile completion.
     */
    private int mLoginType = LOGIN_PHONE;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        mEtPhone = findViewById(R.id.et_phone);
        mEtIdentifyCode = findViewById(R.id.et_identify_code);
        mBtnCountDown = findViewById(R.id.btn_count_down);
        mBtnLogin = findViewById(R.id.btn_login);
        mTvWeChat = findViewById(R.id.tv_wechat_login);
        mTvFastLogin = findViewById(R.id.tv_fast_login);
        mCbAgreement = findViewById(R.id.cb_agreement);
    }

    @Override
    public void initData() {
        mPhoneLoginPresenter = new PhoneLoginPresenter(this);
        mPhoneCodePresenter = new PhoneCodePresenter(this);
        mWXLoginPresenter = new WXLoginPresenter(this);
        mFastLoginPresenter = new FastLoginPresenter(this);
        // The flag is written only when the user agrees, so the dialog returns on every start
        // until then.
        if (!SharedPreferencesUtil.getInstance().getBoolean("PRIVACY_TIP", false)) {
            showPrivacy();
        }
    }

    @Override
    public void initEvent() {
        mBtnCountDown.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        mTvWeChat.setOnClickListener(this);
        mTvFastLogin.setOnClickListener(this);
    }

    /**
     * The SDKs start only after the user agrees; closing twice leaves the app.
     */
    private void showPrivacy() {
        final PrivacyPromptDialog dialog = new PrivacyPromptDialog();
        dialog.setKnownClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SharedPreferencesUtil.getInstance().putBoolean("PRIVACY_TIP", true);
                // Library setup waits for agreement, and a user who never agrees never reaches it
                // from this screen.
                InitOtherLibUtils.initLibs(BaseApplication.instance());
            }
        });
        dialog.setOnPrivacyClickListener(new PrivacyPromptDialog.OnPrivacyClickListener() {
            @Override
            public void onAgreementClick() {
                WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_SERVICE_AGREEMENT, "", "");
            }

            @Override
            public void onPrivacyClick() {
                WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_PRIVACY_CLAUSE, "", "");
            }

            @Override
            public void onCloseAppClick() {
                dialog.dismiss();
                final PrivacyPromptDialogAgain again = new PrivacyPromptDialogAgain();
                again.setAgreeClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        again.dismiss();
                        // Agreeing on the second dialog reopens the first, so consent still goes
                        // through the button that stores the flag and starts the libraries.
                        showPrivacy();
                    }
                });
                again.showDilaog(getSupportFragmentManager(), "privacyAgain");
                // Exit, the second refusal, leaves the app (the dialog's own close only dismisses).
                getSupportFragmentManager().executePendingTransactions();
                again.getmView().findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.finishAllActivities();
                    }
                });
            }
        });
        dialog.showDilaog(getSupportFragmentManager(), "privacy");
    }

    @Override
    public void onClick(View v) {
        // Requesting a code checks only the phone format, not the agreement box.
        if (v == mBtnCountDown) {
            String phone = mEtPhone.getText().toString().trim();
            if (!RegexUtils.regexPhone(phone)) {
                ToastUtil.showLong(AppUtils.getApp(), R.string.input_right_phone_number);
                return;
            }
            mPhoneCodePresenter.getIdentifyCode(phone);
            return;
        }
        // Every other button needs the agreement box ticked, so no login request starts without
        // it.
        if (!mCbAgreement.isChecked()) {
            ToastUtil.showLong(AppUtils.getApp(), R.string.agree_privacy_first);
            return;
        }
        if (v == mBtnLogin) {
            String phone = mEtPhone.getText().toString().trim();
            String code = mEtIdentifyCode.getText().toString().trim();
            // An empty code shows the same phone-format message as a bad number.
            if (!RegexUtils.regexPhone(phone) || TextUtils.isEmpty(code)) {
                ToastUtil.showLong(AppUtils.getApp(), R.string.input_right_phone_number);
                return;
            }
            // Recorded before the request so loginSuccess knows which path ran; the waiting dialog
            // opened here is closed by loginSuccess or loginFailed.
            mLoginType = LOGIN_PHONE;
            LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "登录中");
            mPhoneLoginPresenter.phoneLogin(phone, code);
        } else if (v == mTvWeChat) {
            weChatLogin();
        } else if (v == mTvFastLogin) {
            fastLogin();
        }
    }

    private void weChatLogin() {
        // A missing WeChat API object counts as WeChat not installed, and no authorization is
        // tried.
        if (BaseApplication.instance().getWeChatAPI() == null || !BaseApplication.instance().getWeChatAPI().isWXAppInstalled()) {
            ToastUtil.showShort(AppUtils.getApp(), "您的手机尚未安装微信");
            return;
        }
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> data) {
                // Fields absent from the returned map reach the presenter as null.
                mLoginType = LOGIN_WECHAT;
                mWXLoginPresenter.wxLogin(data.get("openid"), data.get("name"), data.get("iconurl"), data.get("unionid"),
                        data.get("gender"), data.get("language"), data.get("country"), data.get("province"), data.get("city"));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastUtil.showShort(AppUtils.getApp(), "微信授权失败，请重试");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    private void fastLogin() {
        mVerifyHelper = UMVerifyHelper.getInstance(this, new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                try {
                    String token = new JSONObject(ret).optString("token");
                    // An empty token ends here, with the auth page still open and no request sent.
                    if (TextUtils.isEmpty(token)) {
                        return;
                    }
                    mVerifyHelper.quitLoginPage();
                    mLoginType = LOGIN_PHONE;
                    mFastLoginPresenter.fastLogin(token);
                } catch (JSONException e) {
                    // A reply that is not JSON closes the page and asks the user to retry.
                    mVerifyHelper.quitLoginPage();
                    ToastUtil.showShort(AppUtils.getApp(), "一键登录失败，请重试");
                }
            }

            @Override
            public void onTokenFailed(String ret) {
                mVerifyHelper.quitLoginPage();
                ToastUtil.showShort(AppUtils.getApp(), "一键登录不可用，请使用手机号登录");
            }
        });
        // The page style is set on this helper before getLoginToken is called.
        AuthPageConfig config = BaseUIConfig.init(this, mVerifyHelper);
        config.configAuthPage();
        mVerifyHelper.getLoginToken(this, 5000);
    }

    @Override
    public void loginSuccess(BindUser userData) {
        LoadingDialogUtil.getInstance().dismiss();
        // Order matters: survey 0 comes before every other check, so a new WeChat user without a
        // phone completes the profile before any binding. For example, survey 1 with WeChat and an
        // empty phone goes to BindPhoneActivity, while survey 1 with a phone goes home.
        if (userData.getSurvey() == 0) {
            CompleteUserStep1Activity.startAct(this, mLoginType, userData);
        } else if (mLoginType == LOGIN_WECHAT && TextUtils.isEmpty(userData.getPhone())) {
            BindPhoneActivity.startAct(this, userData);
        } else {
            // Only the home branch saves the user and sets the gray and run-group tab flags, each
            // of which is true only when its value is exactly 1.
            LoginInfoUtils.saveUserInfo(userData);
            BaseApplication.instance().setNeedViewGray(userData.getIs_gray() == 1);
            BaseApplication.instance().setOpenRunGroupTab(userData.getIs_tab_company() == 1);
            HomeMainActivity.startAct(this);
            // The login screen closes only on this branch; the other two leave it under the next
            // screen.
            finish();
        }
    }

    @Override
    public void loginFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void getPhoneCodeSuccess() {
        // The countdown starts only after the code was sent; a failed request leaves the button
        // untouched.
        mBtnCountDown.startCount();
        ToastUtil.showLong(AppUtils.getApp(), "验证码已发送");
    }

    @Override
    public void getPhoneCodeFailed() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes every activity, which leaves the app instead of returning to a screen
        // behind login.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityUtils.finishAllActivities();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All four presenters are created together in initData, so one null check stands for all
        // of them.
        if (mPhoneLoginPresenter != null) {
            mPhoneLoginPresenter.onDestroy();
            mPhoneCodePresenter.onDestroy();
            mWXLoginPresenter.onDestroy();
            mFastLoginPresenter.onDestroy();
        }
    }
}
