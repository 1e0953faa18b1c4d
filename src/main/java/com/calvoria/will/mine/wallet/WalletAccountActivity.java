/*
 * Lets the user bind or unbind a WeChat account that receives wallet withdrawals, each change
 * gated by an SMS code sent to the stored phone number. Tapping the account row records the
 * intended action in type and opens a confirmation dialog. The dialog's code button calls
 * onIdentifyClick, and its confirm button calls onConfirmClick, which has the code checked.
 * checkCodeSuccess then either runs WeChat authorization and a bind request, or sends an unbind
 * request. The presenter callbacks update is_bind_wx, nickname and headimgurl and redraw the row,
 * and onBackPressed hands that state back to the caller as the result.
 */
package com.calvoria.will.mine.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.will.R;
import com.calvoria.will.mine.wallet.bean.WithDrawWeChatBean;
import com.calvoria.will.mine.wallet.presenter.WalletAccountPresenter;
import com.calvoria.will.mine.wallet.view.IAccountView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.phoneandcode.CheckPhoneCodePresenter;
import com.calvoria.zbase.phoneandcode.ICheckPhoneCodeView;
import com.calvoria.zbase.phoneandcode.IPhoneCodeView;
import com.calvoria.zbase.phoneandcode.PhoneCodePresenter;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.dialog.ConfirmPhoneDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.timecount.CountDownButton;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 钱包账户管理
 */
public class WalletAccountActivity extends BaseActivity implements View.OnClickListener, ConfirmPhoneDialog.OnConfirmClickListener, IAccountView, IPhoneCodeView, ICheckPhoneCodeView {

    private CommonTitleView mCommonTitleView;
    private TextView mTvWechatAccount;
    private SimpleDraweeView mIvPic;
    private RelativeLayout mManager;
    private TextView mTvAccountRight;
    private boolean click = false;
    /**
     * Stays -1 until the account row is tapped. checkCodeSuccess and onIdentifyClick do nothing
     * while it is -1, so a code is only sent or acted on once an action has been chosen.
     */
    private int type = -1; //1 绑定  2 解绑
    private final int BIND_WX = 1;
    private final int UNBIND_WX = 2;
    private WalletAccountPresenter mAccountPresenter;
    private PhoneCodePresenter mPhoneCodePresenter;
    private CheckPhoneCodePresenter mCheckPhoneCodePresenter;
    private String nickname;
    /**
     * Holds the code last confirmed in the dialog and is emptied when the server rejects it.
     */
    private String sms_code;
    private String headimgurl;
    /**
     * 0 means no WeChat account is bound and any other value means bound. It picks the click
     * branch, the row text and the checkWechat guard, and it is returned to the caller on back.
     */
    private int is_bind_wx;
    /**
     * Captured from the dialog in onIdentifyClick so getPhoneCodeSuccess can start its countdown.
     * It stays null until then, hence the null check there.
     */
    private CountDownButton mCountDownButton;
    private ConfirmPhoneDialog mConfirmPhoneDialog;
    /**
     * Read once in initData and used both to request the SMS code and to verify it, so both calls
     * target the same number.
     */
    private String mPhoneNumber = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_manager;
    }

    @Override
    public void initView() {
        mCommonTitleView = findViewById(R.id.comment_title);
        mTvWechatAccount = findViewById(R.id.tv_add_wechat_account);
        mManager = findViewById(R.id.rl_manager);
        mTvAccountRight = findViewById(R.id.tv_had_add_account);
        mIvPic = findViewById(R.id.iv_icon);
    }

    /**
     * 1绑定 0 解绑
     */
    private void changeState(int is_bind_wx, TextView mTvWechatAccount) {
        if (is_bind_wx == 0) {
            mTvWechatAccount.setText(R.string.bound_weixin_account);
            mTvAccountRight.setText(R.string.click_bound);
            mIvPic.setImageURI("");
        } else {
            mTvWechatAccount.setText("微信 " + "(" + nickname + ")");
            mTvAccountRight.setText(R.string.account_binding);
            FrescoUtil.load(headimgurl, mIvPic, 20, 20);
        }
    }

    @Override
    public void initData() {
        mAccountPresenter = new WalletAccountPresenter(this);
        mPhoneCodePresenter = new PhoneCodePresenter(this);
        mCheckPhoneCodePresenter = new CheckPhoneCodePresenter(this);
        nickname = getIntent().getStringExtra("nickname");
        headimgurl = getIntent().getStringExtra("headimgurl");
        // A missing extra defaults to 0, so the screen then starts in the unbound state.
        is_bind_wx = getIntent().getIntExtra("is_bind_wx", 0);
        // Must come after the two extras are read, because changeState draws from those fields.
        changeState(is_bind_wx, mTvWechatAccount);
        mCommonTitleView.setTitleText("提现账号管理");
        // This activity is both the dialog's context and its listener, so the dialog's button
        // callbacks arrive in onConfirmClick and onIdentifyClick.
        mConfirmPhoneDialog = new ConfirmPhoneDialog(this, this);
        mPhoneNumber = SharedPreferencesUtil.getInstance().getPhone();
    }

    @Override
    public void initEvent() {
        mManager.setOnClickListener(this);
        mCommonTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    @Override
    public void onClick(View view) {
        if (view == mManager) {
            // Both branches reuse one dialog with a different hint. The type set here is what
            // checkCodeSuccess uses later to choose between bind and unbind.
            if (is_bind_wx == 0) {
                type = BIND_WX;
                mConfirmPhoneDialog.setHintTextResId(R.string.bind_need_confirm_phone);
                mConfirmPhoneDialog.showDilaog(getSupportFragmentManager(), "dialog");
            } else {
                type = UNBIND_WX;
                mConfirmPhoneDialog.setHintTextResId(R.string.unbind_local_phone_number);
                mConfirmPhoneDialog.showDilaog(getSupportFragmentManager(), "dialog");
            }

        }
    }

    @Override
    public void bindCashAccount(WithDrawWeChatBean bindAccount) {
        // Marks the account bound with the server's nickname and avatar, then closes the loading
        // dialog that was opened in the authorization callback.
        is_bind_wx = 1;
        nickname = bindAccount.wxnickname;
        headimgurl = bindAccount.wxheader;
        changeState(is_bind_wx, mTvWechatAccount);
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void bindCashAccountFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void unbindCashAccount() {
        // Unlike binding, unbinding shows no loading dialog, so there is none to dismiss. The name
        // and avatar become empty strings and are returned that way on back.
        ToastUtil.showLong(AppUtils.getApp(), "已解绑");
        is_bind_wx = 0;
        nickname = "";
        headimgurl = "";
        changeState(is_bind_wx, mTvWechatAccount);
    }


    @Override
    public void unbindCashAccountFailed() {
        ToastUtil.showLong(AppUtils.getApp(), "解绑失败");
    }

    @Override
    public void getPhoneCodeSuccess() {
        ToastUtil.showShort("验证码已发送");
        if (mCountDownButton != null) {
            mCountDownButton.startCount();
        }
    }

    @Override
    public void getPhoneCodeFailed() {
    }


    @Override
    public void checkCodeSuccess() {
        // When type is still -1, neither branch runs and a successful check has no effect.
        if (type == BIND_WX) {
            // Only the bind path goes through WeChat authorization. The actual bind request is
            // sent from its onComplete callback.
            checkWechat();
            mConfirmPhoneDialog.clear();
        } else if (type == UNBIND_WX) {
            mAccountPresenter.unBindWxCashAccount();
            mConfirmPhoneDialog.clear();
        }
    }

    @Override
    public void checkCodeFailed() {
        mConfirmPhoneDialog.clear();
        // Clearing the dialog and the stored code forces the user to enter a new code.
        sms_code = "";
    }

    @Override
    public void onConfirmClick(String code) {
        sms_code = code;
        mCheckPhoneCodePresenter.checkCode(mPhoneNumber, code);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCheckPhoneCodePresenter != null) {
            mCheckPhoneCodePresenter.onDestroy();
        }
        if (mPhoneCodePresenter != null) {
            mPhoneCodePresenter.onDestroy();
        }
        if (mAccountPresenter != null) {
            mAccountPresenter.onDestroy();
        }
    }

    @Override
    public void onIdentifyClick(CountDownButton countDownButton) {
        // Ignores the button until the row has been tapped, because type > 0 only after onClick.
        if (type > 0) {
            mCountDownButton = countDownButton;
            mPhoneCodePresenter.getIdentifyCode(mPhoneNumber);
        }
    }

    @Override
    public void onBackPressed() {
        // Always returns RESULT_OK with the current state, even when nothing changed, so the
        // caller can refresh its display of the binding.
        Intent intent = new Intent();
        intent.putExtra("is_bind_wx", is_bind_wx);
        intent.putExtra("nickname", nickname);
        intent.putExtra("headimgurl", headimgurl);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
        finish();
    }

    /**
     * Does nothing if an account is already bound. If WeChat is not installed, it shows a toast
     * and returns before any authorization starts.
     */
    private void checkWechat() {
        if (is_bind_wx == 0) {
            if (!BaseApplication.instance().getWeChatAPI().isWXAppInstalled()) {
                ToastUtil.showShort(AppUtils.getApp(), "您的手机尚未安装微信");
                return;
            }
            UMShareConfig config = new UMShareConfig();
            // Asks the share SDK to authorize before fetching the user info, so the returned map
            // carries the WeChat identity fields.
            config.isNeedAuthOnGetUserInfo(true);
            UMShareAPI.get(this).setShareConfig(config);
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    String openid = map.get("openid");
                    String name = map.get("name");
                    String iconurl = map.get("iconurl");
                    String unionid = map.get("unionid");
                    String gender = map.get("gender");
                    String language = map.get("language");
                    String province = map.get("province");
                    String country = map.get("country");
                    String city = map.get("city");
                    // The identity fields are only logged here. They are all forwarded to the bind
                    // request below.
                    WillLogger.d("微信unionid", unionid);
                    WillLogger.d("微信openid", openid);
                    WillLogger.d("微信headimgurl", iconurl);
                    WillLogger.d("微信nickname", name);
                    WillLogger.d("微信sex", gender);
                    WillLogger.d("微信language", language);
                    WillLogger.d("微信city", city);
                    WillLogger.d("微信province", province);

                    // Posts the dialog to the UI thread whatever thread delivers this callback.
                    // The bind request is sent right after, without waiting for the dialog, and
                    // either bind callback dismisses it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(),
                                    "绑定中");
                        }
                    });
                    mAccountPresenter.bindWxCashAccount(openid, name, iconurl, unionid, gender, language, country, province, city);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    // On error no bind request is sent, so is_bind_wx stays 0 and the user can tap
                    // the row again.
                    ToastUtil.showShort(AppUtils.getApp(), "微信授权失败，请重试");
                    WillLogger.e("微信授权", throwable.toString());
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so the authorization started in checkWechat
        // can reach its listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
