/*
 * Handles callbacks from WeChat: messages that open the app from WeChat, login or binding
 * authorization results, and mini-program launch replies. Each entry point registers the shared
 * API if needed and passes the current intent to it, which calls back onReq or onResp on this
 * activity. Results leave through EventBus posts, shared preferences, or by starting another
 * screen. Both callbacks finish the activity, and the count field limits the opening work to the
 * first callback this instance sees.
 */
package com.calvoria.will.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;

import com.calvoria.home.HomeMainActivity;
import com.calvoria.will.app.MainApplication;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.WXToApp;
import com.calvoria.zbase.bean.eventbus.BindPlatformEvent;
import com.calvoria.zbase.bean.eventbus.EventWxLogin;
import com.calvoria.zbase.bean.eventbus.RestoreWeChatStepEvent;
import com.calvoria.zbase.data.StartLauncherActivity;
import com.calvoria.zbase.data.StartLoginActivity;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.utils.WxOpenAppUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    /**
     * Counts callbacks received by this instance. onReq pre-increments and acts only at 1; onResp
     * increments before its mini-program check. So if onReq arrives first (count 1) and a reply
     * follows (count 2), the reply's mini-program branch is skipped.
     */
    private int count = 0;
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // Registers the API if needed and hands it the launch intent so the SDK can dispatch to
        // onReq or onResp.
        registerAPI();
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent must replace the stored one before registerAPI, which reads getIntent();
        // otherwise the old intent would be handled again.
        setIntent(intent);
        registerAPI();
    }
    @Override
    public void onReq(BaseReq baseReq) {
        super.onReq(baseReq);
        WillLogger.d("微信", "onReq");

        // Only the first callback this instance sees is acted on; later ones just finish.
        if(++count==1){
            if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && baseReq instanceof ShowMessageFromWX.Req) {
                ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) baseReq;
                // messageExt may be null; the not-running, logged-in path substitutes an empty
                // string before encoding.
                String extraData =showReq.message.messageExt;
                WillLogger.d("微信", "微信打开APP："+extraData);
                SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
                String LoginKey = sp.getString("KEY_LOGINKEY", "");
                // Whether the home activity exists decides between starting the app fresh and
                // routing inside the running app.
                if(!ActivityUtils.activityIsExit(HomeMainActivity.class)){//app未打开
                    WillLogger.d("微信", "APP未打开");
                    if (TextUtils.isEmpty(LoginKey)) {//app未打开  未登录
                        WillLogger.d("微信", "APP未打开-未登录");
                        WillUriRouter.startAct(this, "com.calvoria.will.other.LoginActivity",new StartLoginActivity());
                    }else{//app未打开  已登录
                        try {
                            WillLogger.d("微信", "APP未打开-已登录-打开页面");
                            // The extra data is URL-encoded into the scheme's query so JSON
                            // characters survive; UTF-8 is always supported by Java, so the catch
                            // does not fire in practice.
                            String url = "willgoopen://wechat?extraData=" +
                                    URLEncoder.encode(extraData == null ? "" : extraData,"utf-8");
                            OpenAppUtils.openOthersAppByScheme(this,url);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }else{//app已打开
                    // With the app running, valid JSON is parsed into a WXToApp target and opened
                    // directly; anything else only opens the bare scheme.
                    if(WillJsonParseUtils.isGoodJson(extraData)){
                        WillLogger.d("微信", "APP已打开-打开页面");
                        WXToApp wxToApp = WillJsonParseUtils.fromJson(extraData,WXToApp.class);
                        WxOpenAppUtils.startAct(this,wxToApp);
                    }else{//单纯打开app
                        WillLogger.d("微信", "单纯打开app");
                        OpenAppUtils.openOthersAppByScheme(this,"willgoopen://wechat");
                    }
                }
            }
        }
        // Runs for every request, including ignored repeats.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        super.onResp(baseResp);
        WillLogger.d("微信", "onResp："+baseResp.getType());
        // Incremented before the checks, so the mini-program branch sees 1 only when no earlier
        // callback reached this instance.
        count++;
        // Only a successful SendAuth response passes its code on; failed or cancelled
        // authorization posts nothing.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                if (baseResp instanceof SendAuth.Resp) {
                    final SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
                    String code = authResp.code;

                // Login type 1 sends the code to the login flow; any other type posts a bind event
                // tagged with that type, e.g. type 2 yields BindPlatformEvent(2, code).
                if (BaseApplication.instance().getWXLoginType() == 1) {
                    EventBus.getDefault().post(new EventWxLogin(code));
                } else {
                    EventBus.getDefault().post(new BindPlatformEvent(BaseApplication.instance().getWXLoginType(), code));
                }
                }
            }
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {//打开app
            if (count == 1) {
                // extMsg is the JSON the mini-program returned. If onResp already runs on the main
                // thread, runOnUiThread executes the handler immediately, before finish below.
                final String extraData = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;
                WillLogger.d("打开APP：小程序", extraData);
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            miniprogramGoToHome(extraData);
                        }
                    });
                } catch (Exception e) {
                    WillLogger.e("打开APP：小程序", "" + e.getMessage());
                }
            }
        }
        finish();
    }
    /**
     * Parses the mini-program reply and stops on a null result; then stores the union id, posts
     * the step and union id, and starts the launcher if needed. Any exception, including a parse
     * failure, is logged and swallowed.
     */
    private void miniprogramGoToHome(String jsonData) {try {
    WXExtra wxExtra = WillJsonParseUtils.fromJson(jsonData, WXExtra.class);
    if (wxExtra==null) return;
    // The flag makes the first stored union id stick: a first reply with A stores A and sets the
    // flag, and a later reply with B leaves A in place.
    if (!SharedPreferencesUtil.getInstance().getBoolean("KEY_UPDATE_WX_UNIONID",false)) {
        SharedPreferencesUtil.getInstance().putString("KEY_WEIXIN_UNIONID", wxExtra.unionid);
        SharedPreferencesUtil.getInstance().putBoolean("KEY_UPDATE_WX_UNIONID", true);
    }
    EventBus.getDefault().post(new RestoreWeChatStepEvent(wxExtra.step, wxExtra.unionid));
    // The event is posted either way; only when the app is not running is the launcher also
    // started.
    if (!ActivityUtils.isAppIsExit(this)) {

        WillUriRouter.startActForFlags(this, "com.calvoria.will.launcher.LauncherActivity",new StartLauncherActivity());
        WillLogger.d("打开APP：小程序", "launcher");
    }else{
        WillLogger.d("打开APP：小程序", "app已存在");
    }
} catch (Exception e) {
    WillLogger.e("小程序返回步数", "" + e.getMessage());
}
    }
    private void wechatGoToHome(WXToApp wxToApp) {
    }
    private void registerAPI() {
        // The API is created and registered once, then stored both on the base application and in
        // MainApplication.mWxApi so later entries reuse it.
        if (MainApplication.mWxApi == null) {
            IWXAPI api = WXAPIFactory.createWXAPI(AppUtils.getApp(), "YOUR_WECHAT_APP_ID", AppUtils.isDebug());
            api.registerApp("YOUR_WECHAT_APP_ID");
            BaseApplication.instance().setWeChatAPI(api);
            MainApplication.mWxApi = api;
        }
        // Runs even when the API already existed, so each new intent is passed to the SDK.
        MainApplication.mWxApi.handleIntent(getIntent(), this);
    }
}
