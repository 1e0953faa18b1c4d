/*
 * Identity check through a third-party login before account cancellation. On each resume it shows
 * a button for each platform whose id is stored locally. A WeChat tap sends an OAuth request
 * tagged with login type 4. The result comes back as a `BindPlatformEvent` over EventBus,
 * registered in `initData` and unregistered in `onDestroy`. A type 4 event, or a passing status in
 * `checkThirdLogout`, opens the cancellation info screen for result 1001.
 */
package com.calvoria.setting.cancellationaccount;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calvoria.setting.R;
import com.calvoria.setting.cancellationaccount.view.ICheckThirdLogoutView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.eventbus.BindPlatformEvent;
import com.calvoria.zbase.data.StartCancellationAccountInfoActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.Subscribe;

public class ThirdVerificationActivity extends BaseActivity implements ICheckThirdLogoutView {
    private CommonTitleView mTitle;
    private TextView mTvWechat;
    private TextView mTvQQ;
    private TextView mTvSina;
    /**
     * Third-party ids stored locally; an empty string means that platform is not linked.
     */
    private String mWeiXin;
    private String mWeiBo;
    private String mQQ;

    /**
     * Set by `onEvent` and read by `checkThirdLogout`; both are null until an event arrives.
     */
    private String type;
    private String code;

    public static void startAct(Context context) {
        Intent intent = new Intent(context, ThirdVerificationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_verification;
    }

    @Override
    public void initData() {
        EventBusUtil.registerEventBus(this);
    }

    @Override
    public void initEvent() {
        mTitle.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops with a toast when WeChat is not installed, so no request is sent.
                if (!BaseApplication.instance().getWeChatAPI().isWXAppInstalled()) {
                    ToastUtil.showShort(AppUtils.getApp(), "您的手机尚未安装微信");
                    return;
                }

                SendAuth.Req req = new SendAuth.Req();
                // `snsapi_userinfo` is the WeChat OAuth scope that asks for the user's profile,
                // not only the openid.
                req.scope = "snsapi_userinfo";
                // WeChat returns `state` unchanged in its response.
                req.state = "diandi_wx_login";
                // Type 4 is the same value `onEvent` checks, which separates this cancellation
                // login from other WeChat logins.
                BaseApplication.instance().setWXLoginType(4); //4注销
                BaseApplication.instance().getWeChatAPI().sendReq(req);
            }
        });
    }

    @Override
    public void initView() {
        mTitle = findView(R.id.title_view);
        mTvWechat = findView(R.id.tv_wechat);
        mTvQQ = findView(R.id.tv_qq);
        mTvSina = findView(R.id.tv_sina);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 更新本地缓存第三方登录id
        mWeiXin = SharedPreferencesUtil.getInstance().getString("KEY_WEIXIN", "");
        mWeiBo = SharedPreferencesUtil.getInstance().getString("KEY_WEIBO", "");
        mQQ = SharedPreferencesUtil.getInstance().getString("KEY_QQ", "");

        // Buttons are only ever made visible here, never hidden, so one that has been shown stays
        // shown for the life of the screen.
        if (!TextUtils.isEmpty(mWeiXin)) {
            mTvWechat.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mQQ)) {
            mTvQQ.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mWeiBo)) {
            mTvSina.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
    }

    @Subscribe
    public void onEvent(BindPlatformEvent eventBean) {
        // Events of any other type are ignored here.
        if (eventBean.type == 4) {//4注销
            type = "2";
            code = eventBean.id;
            // `type` is always "2" at this point, so the second argument is the stored WeChat id
            // rather than the event's id, which is kept in `code`.
            WillUriRouter.startActForResult(getActivity(), "com.calvoria.setting.cancellationaccount.CancellationAccountInfoActivity", new StartCancellationAccountInfoActivity(type, type.equals("2") ? mWeiXin : code), 1001);

        }
    }

    @Override
    public void checkThirdLogoutFailed() {
    }

    @Override
    public void checkThirdLogout(int status) {
        // Status 1 means the check passed; any other value only shows a failure toast.
        if (status == 1) {//验证通过
            WillUriRouter.startActForResult(getActivity(),
                    "com.calvoria.setting.cancellationaccount.CancellationAccountInfoActivity", new StartCancellationAccountInfoActivity(type, type.equals("2") ? mWeiXin : code), 1001);
        } else {//验证失败
            ToastUtil.showLong(AppUtils.getApp(), "验证失败");
        }

    }
}
