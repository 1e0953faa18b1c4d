/*
 * Shows whether a phone number and a WeChat account are bound to the user's account, and lets the
 * user replace the phone or bind and unbind WeChat. Bound values are read from SharedPreferences
 * at startup, and each row is redrawn through changeState whenever a presenter callback or a
 * BindPlatformEvent changes them. The type field records which row was tapped last, and both the
 * shared confirm dialog's confirm button and unBindSuccess branch on it. WeChat binding first gets
 * the profile through the Umeng SDK, then sends it to BindWeChatPresenter, whose result comes back
 * in bindWXSuccess or bindWXFailed.
 */
package com.calvoria.will.mine.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvoria.will.R;
import com.calvoria.will.mine.account.presenter.BindPlatformPresenter;
import com.calvoria.will.mine.account.view.IBindPlatform;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.BindWeChatBean;
import com.calvoria.zbase.bean.eventbus.BindPlatformEvent;
import com.calvoria.zbase.bindwechat.BindWeChatPresenter;
import com.calvoria.zbase.bindwechat.IBindWeChat;
import com.calvoria.zbase.data.StartReplacePhoneActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.StringUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * @description 账号与安全
 */
public class AccountActivity extends BaseActivity implements View.OnClickListener, IBindPlatform, IBindWeChat {

    private CheckBox mCbPhone;
    private TextView mTvPhone;
    private CheckBox mCbWechat;
    private RelativeLayout mRlPhone;
    private RelativeLayout mRlWechat;
    private String mPhone;
    private String mWeiXin;
    private TextView mTvPhoneTxt;
    private TextView mTvWechatTxt;
    private CommonTitleView mTitleView;
    private CommonConfirmDialog mConfirmDlg;
    /**
     * Set to 1 when the phone row is tapped and 2 for the WeChat row, and 0 before any tap. One
     * dialog serves both rows, so the dialog listener and unBindSuccess use this value to know
     * which action was confirmed.
     */
    private int type;
    private BindPlatformPresenter bindPlatformPresenter;
    /**
     * Masked phone number, set only by changeState when a phone is bound. checkPhone formats it
     * into the dialog text.
     */
    private String currentPhone;
    private BindWeChatPresenter mBindWeChatPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void initView() {
        mTitleView = (CommonTitleView) findViewById(R.id.title_view);
        mRlPhone = (RelativeLayout) findViewById(R.id.rl_phone);

        mCbPhone = (CheckBox) findViewById(R.id.cb_phone);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvPhoneTxt = (TextView) findViewById(R.id.tv_phone_txt);

        mRlWechat = (RelativeLayout) findViewById(R.id.rl_wechat);

        mCbWechat = (CheckBox) findViewById(R.id.cb_wechat);
        mTvWechatTxt = (TextView) findViewById(R.id.tv_wechat_txt);
    }

    @Override
    public void initData() {
        mTitleView.setTitleText(getString(R.string.account_setting));
        // An empty stored value means that identity is not bound. changeState turns each value
        // into its row's checked state and label.
        mPhone = SharedPreferencesUtil.getInstance().getPhone();
        mWeiXin = SharedPreferencesUtil.getInstance().getString("KEY_WEIXIN", "");
        changeState(mPhone, mCbPhone, mTvPhoneTxt);
        changeState(mWeiXin, mCbWechat, mTvWechatTxt);

        mConfirmDlg = new CommonConfirmDialog();
        bindPlatformPresenter = new BindPlatformPresenter(this);
        BaseApplication.instance().setWXLoginType(2);
        // Registering lets onEvent receive BindPlatformEvent. onDestroy undoes it.
        EventBusUtil.registerEventBus(this);
        mBindWeChatPresenter = new BindWeChatPresenter(this);
    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(this);
        mRlPhone.setOnClickListener(this);
        mRlWechat.setOnClickListener(this);
        // With type 1 the confirm button opens the phone replacement screen through the router by
        // class name. Otherwise, which means the WeChat unbind prompt, it asks the presenter to
        // unbind.
        mConfirmDlg.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mConfirmDlg.dismiss();
                if (type == 1) {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.will.mine.account.ReplacePhoneActivity", new StartReplacePhoneActivity(1, false));
                } else {
                    bindPlatformPresenter.unBindPlatform();
                }
            }
        });
    }


    /**
     * The parameters shadow the fields of the same name. A null or empty value shows the row as
     * unbound, and any other value shows it as bound. The reference comparison with this.mCbPhone
     * singles out the phone row, so only that row also updates or hides the number text. A WeChat
     * call skips that step.
     */
    private void changeState(String phone, CheckBox mCbPhone, TextView mTvPhoneTxt) {
        if (TextUtils.isEmpty(phone)) {
            mCbPhone.setChecked(false);
            mTvPhoneTxt.setText(getString(R.string.account_unbinding));
            if (mCbPhone == this.mCbPhone) {
                mTvPhone.setText("");
                mTvPhone.setVisibility(View.GONE);
            }
        } else {
            mCbPhone.setChecked(true);
            mTvPhoneTxt.setText(getString(R.string.account_binding));
            if (mCbPhone == this.mCbPhone) {
                // The masked form is stored so that checkPhone can reuse it.
                currentPhone = StringUtils.hidePhone(phone);
                mTvPhone.setText(currentPhone);
                mTvPhone.setVisibility(View.VISIBLE);
            }
        }

    }


    @Override
    public void onClick(View view) {
        // Rows are matched by reference. The back button is matched by id because the title view
        // passes its own child view to this listener.
        if (view == mRlPhone) {
            type = 1;
            checkPhone();
        } else if (view == mRlWechat) {
            type = 2;
            checkWechat();
        } else if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Fills the shared dialog with the replace-phone text, including the masked number, and shows
     * it. Confirming is then handled by the initEvent listener, because type is 1.
     */
    private void checkPhone() {
        mConfirmDlg.initData(new CommonConfirmDialog.InitBean(getString(R.string.replace_already_bind_phone),
                StringUtils.format(R.string.current_phone, currentPhone), getString(R.string.cancel), getString(R.string.replace)));
        mConfirmDlg.show();
    }

    private void checkWechat() {
        // No stored WeChat value means nothing is bound, so authorization starts. Otherwise the
        // user is asked to confirm unbinding.
        if (TextUtils.isEmpty(mWeiXin)) {
            // Stops with a toast when the WeChat app is missing, before any SDK call is made.
            if (!BaseApplication.instance().getWeChatAPI().isWXAppInstalled()) {
                ToastUtil.showShort(AppUtils.getApp(), "您的手机尚未安装微信");
                return;
            }
            UMShareConfig config = new UMShareConfig();
            // Asks the SDK to run authorization before it fetches the user profile.
            config.isNeedAuthOnGetUserInfo(true);
            UMShareAPI.get(AccountActivity.this).setShareConfig(config);
            UMShareAPI.get(AccountActivity.this).getPlatformInfo(AccountActivity.this,
                    SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> data) {
                            // Every field comes from the returned map by key. A missing key yields
                            // null, and that null is passed on to the presenter as it is.
                            String openid = data.get("openid");
                            String nickname = data.get("name");
                            String headimgurl = data.get("iconurl");
                            // request the full-size avatar instead of the 132px thumbnail
                            String temp132 = "/132";
                            String temp0 = "/0";
                            // For example, an avatar URL ending in "/abc/132" becomes one ending
                            // in "/abc/0". URLs with any other ending are kept unchanged.
                            if (!TextUtils.isEmpty(headimgurl) && headimgurl.endsWith(temp132)) {
                                headimgurl = headimgurl.substring(0, headimgurl.length() - temp132.length()) + temp0;
                            }
                            String unionid = data.get("unionid");
                            String sex = data.get("gender");
                            String language = data.get("language");
                            String province = data.get("province");
                            String country = data.get("country");
                            String city = data.get("city");
                            WillLogger.d("微信unionid", unionid);
                            WillLogger.d("微信openid", openid);
                            WillLogger.d("微信headimgurl", headimgurl);
                            WillLogger.d("微信nickname", nickname);
                            WillLogger.d("微信sex", sex);
                            WillLogger.d("微信language", language);
                            WillLogger.d("微信city", city);
                            WillLogger.d("微信province", province);
                            // runOnUiThread makes sure the dialog is created on the main thread,
                            // whichever thread delivers this callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "绑定中");
                                }
                            });
                            // The server result arrives later in bindWXSuccess or bindWXFailed.
                            mBindWeChatPresenter.bindWeChat(openid, nickname, headimgurl, unionid, sex, language, country, province, city);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                            // Only errors give feedback. onStart and onCancel do nothing, so
                            // cancelling leaves the screen unchanged.
                            ToastUtil.showShort(AppUtils.getApp(), "微信授权失败，请重试");
                            WillLogger.e("微信授权", throwable.toString());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {
                        }
                    });
        } else {
            // The empty second text means the dialog shows no message body. Confirming unbinds
            // through the initEvent listener, because type is 2.
            mConfirmDlg.initData(new CommonConfirmDialog.InitBean(getString(R.string.is_unbind_wechat), "", getString(R.string.cancel), getString(R.string.confirm)));
            mConfirmDlg.show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the Umeng SDK so that the authorization started in checkWechat
        // can deliver its callbacks.
        UMShareAPI.get(AccountActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initData. The null checks cover a destroy that happens
        // before initData has created the presenters.
        EventBusUtil.unRegisterEventBus(this);
        if (bindPlatformPresenter != null) {
            bindPlatformPresenter.onDestroy();
        }
        if (mBindWeChatPresenter != null) {
            mBindWeChatPresenter.onDestroy();
        }
    }

    @Subscribe
    public void onEvent(BindPlatformEvent event) {
        // Only phone events (type 1) are handled. The new number is saved and the phone row is
        // redrawn, and other types are ignored.
        if (event.type == 1) {
            mPhone = event.id;
            SharedPreferencesUtil.getInstance().savePhone(mPhone);
            changeState(mPhone, mCbPhone, mTvPhoneTxt);
        }
    }

    @Override
    public void unBindSuccess() {
        ToastUtil.showLong(AppUtils.getApp(), "解绑成功");
        // Only a WeChat unbind changes local state. The openid and unionid keys are both cleared
        // so that they stay consistent.
        if (type == 2) {
            mWeiXin = "";
            SharedPreferencesUtil.getInstance().putString("KEY_WEIXIN", mWeiXin);
            SharedPreferencesUtil.getInstance().putString("KEY_WEIXIN_UNIONID", "");
            changeState(mWeiXin, mCbWechat, mTvWechatTxt);
        }
    }

    @Override
    public void unBindFailed() {
        ToastUtil.showLong(AppUtils.getApp(), "解绑失败");
    }

    @Override
    public void bindWXSuccess(BindWeChatBean bindWeChatBean) {
        // A bind_success of 1 means the bind succeeded. The openid becomes the stored marker that
        // initData reads back, and the unionid is saved next to it. Any other value leaves the
        // state unchanged and reports that another account already holds this WeChat.
        if (bindWeChatBean.bind_success == 1) {
            mWeiXin = bindWeChatBean.openid;
            SharedPreferencesUtil.getInstance().putString("KEY_WEIXIN", mWeiXin);
            SharedPreferencesUtil.getInstance().putString("KEY_WEIXIN_UNIONID", bindWeChatBean.unionid);
            changeState(mWeiXin, mCbWechat, mTvWechatTxt);
            ToastUtil.showLong(AppUtils.getApp(), "绑定成功");
        } else {
            ToastUtil.showLong(AppUtils.getApp(), "微信已被其他账号绑定");
        }

    }

    @Override
    public void bindWXFailed() {
        ToastUtil.showLong(AppUtils.getApp(), "绑定失败");
    }
}
