/*
 * Entry screen for deep links from other apps. After the server status check, analysisData routes
 * on the data URI's host: wechat and guangqibentian open home or login by stored login key, wanda
 * decrypts an extra to fetch a partner user, common decodes a Base64 JSON parameter, and any other
 * host falls back to the launcher flow. Login refreshes report back through getUserInfo or
 * getUserInfoFailed, and startHome forwards the paramJson that common stored. New intents and
 * returns to the foreground rerun the routing.
 */
package com.calvoria.will.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calvoria.home.HomeMainActivity;
import com.calvoria.will.R;
import com.calvoria.will.launcher.presenter.LauncherPresenter;
import com.calvoria.will.launcher.presenter.OtherOpenAppPresenter;
import com.calvoria.will.launcher.presenter.ServerStatusPresenter;
import com.calvoria.will.launcher.view.ILauncherView;
import com.calvoria.will.launcher.view.IOtherOpenAppView;
import com.calvoria.will.launcher.view.IServerStatusView;
import com.calvoria.will.login.other.LoginActivity;
import com.calvoria.will.mine.account.bean.ServerStatusBean;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.OtherAppKeys;
import com.calvoria.zbase.bean.BindUser;
import com.calvoria.zbase.bean.OtherOpenAppInfo;
import com.calvoria.zbase.bean.WXToApp;
import com.calvoria.zbase.bean.WanDaBean;
import com.calvoria.zbase.data.StartLoginActivity;
import com.calvoria.zbase.dowload.DownloadFileUtils;
import com.calvoria.zbase.dowload.HttpManager;
import com.calvoria.zbase.utils.AESUtils;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.EncryptUtils;
import com.calvoria.zbase.utils.LoginInfoUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.utils.WxOpenAppUtils;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;

import org.json.JSONObject;

import java.io.File;

public class OtherAppOpenActivity extends AppCompatActivity implements IOtherOpenAppView, ILauncherView, IServerStatusView {

    private Context mContext;
    private OtherOpenAppPresenter mOtherOpenAppPresenter;
    private LauncherPresenter mLauncherPresenter;
    private ServerStatusPresenter mServerStatusPresenter;
    private String paramJson;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.hideStatusBar(this, true);
        WillLogger.d("currentactivity", OtherAppOpenActivity.this.getClass().getName());
        WillLogger.d("打开APP", "进入OtherAppOpenActivity");
        mContext = this;
        // All presenters exist before the status request, since the status callbacks lead into
        // routing that uses them.
        mOtherOpenAppPresenter = new OtherOpenAppPresenter(this);
        mLauncherPresenter = new LauncherPresenter(this);

        mServerStatusPresenter = new ServerStatusPresenter(this);
        mServerStatusPresenter.getServerStatus();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the original intent and the old link
        // would be routed again.
        setIntent(intent);
        analysisData();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Routing runs again on the current intent whenever the activity returns, for example
        // after the login screen opened by toLogin is left.
        analysisData();
    }

    private void analysisData() {
        // An intent without a data URI starts nothing and leaves this screen open.
        if (getIntent() != null && getIntent().getData() != null) {
            Uri path = getIntent().getData();
            String host = path.getHost();
            // Host matches are exact and case-sensitive; an unknown host reaches the launcher
            // presenter.
            if (host.equals("wechat")) {
                weChat();
            } else if (host.equals("guangqibentian")) {
                guanqibentian();
            } else if (host.equals("wanda")) {
                wanda();
            } else if (host.equals("common")) {
                common();
            } else {
                checkData();
            }
        }
    }

    private void cachedAdData(String url, String dirUrl, String fileUrl) {
        // 缓存广告图片
        DownloadFileUtils.downloadFile2(url,
                dirUrl, fileUrl, new HttpManager.DownloadFileCallback() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onProgress(float progress, long total) {

                    }

                    @Override
                    public void onError(String msg) {
                        WillLogger.e("资源下载", "失败");
                    }

                    @Override
                    public void onResponse(File file) {
                        WillLogger.d("资源下载", "完成");
                    }
                });
    }

    private void guanqibentian() {
        String url = getIntent().getData().getQueryParameter("url");

        // Login state is judged only by a non-empty stored KEY_LOGINKEY.
        String loginkey = SharedPreferencesUtil.getInstance().getString("KEY_LOGINKEY", "");
        if (TextUtils.isEmpty(loginkey)) {
            toLogin();
        } else {
            // quote escapes the url so the payload stays valid JSON; for a url x"y the payload is
            // {"type":1,"url":"x\"y"}.
            HomeMainActivity.startAct(this, "{\"type\":1,\"url\":" + JSONObject.quote(url) + "}");
        }
    }

    private void checkData() {
        mLauncherPresenter.start();
    }

    private void common() {
        String param = getIntent().getData().getQueryParameter("param");
        if (!TextUtils.isEmpty(param)) {
            // The decoded text is kept in paramJson before any validation, so a later startHome
            // forwards it to home.
            String params = EncryptUtils.base64Decode(param);
            WillLogger.d("外部打开", params);
            paramJson = params;
            if (WillJsonParseUtils.isGoodJson(params)) {
                WXToApp wxToApp = WillJsonParseUtils.fromJson(params, WXToApp.class);
                String loginkey = SharedPreferencesUtil.getInstance().getString("KEY_LOGINKEY", "");
                if (wxToApp != null) {
                    // With a token: if home is running and the token equals the stored key, the
                    // link opens directly; any other case refreshes login with that token and
                    // waits for getUserInfo.
                    if (!TextUtils.isEmpty(wxToApp.token)) { // 自动登录
                        if (ActivityUtils.activityIsExit(HomeMainActivity.class)) {
                            if (wxToApp.token.equals(loginkey)) {
                                WxOpenAppUtils.startAct(this, wxToApp);
                                finish();
                            } else {
                                mOtherOpenAppPresenter.refreshLoginInfo(wxToApp.token);
                            }
                        } else {
                            mOtherOpenAppPresenter.refreshLoginInfo(wxToApp.token);
                        }
                    } else {
                        // Without a token: a running home opens the link directly, a stored key
                        // triggers a refresh with that key, and no key opens the login route.
                        if (ActivityUtils.activityIsExit(HomeMainActivity.class)) {
                            WxOpenAppUtils.startAct(this, wxToApp);
                            finish();
                        } else {
                            // 是否已登录
                            if (!TextUtils.isEmpty(loginkey)) {
                                mOtherOpenAppPresenter.refreshLoginInfo(loginkey);
                            } else {
                                // This activity is not finished here, so onRestart routes the link
                                // again on return.
                                WillUriRouter.startAct(this, "com.calvoria.will.other.LoginActivity", new StartLoginActivity());
                            }
                        }
                    }
                } else {
                    // A null bean, invalid JSON or an empty param each closes the screen without
                    // opening anything.
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLauncherPresenter != null) {
            mLauncherPresenter.onDestroy();
        }
        if (mOtherOpenAppPresenter != null) {
            mOtherOpenAppPresenter.onDestroy();
        }
        if (mServerStatusPresenter != null) {
            mServerStatusPresenter.onDestroy();
        }
    }

    @Override
    public void getUserInfo(BindUser user) {
        // User data is saved and the flags are derived before home starts: is_gray 1 turns the
        // gray view on, is_tab_company 1 enables the run-group tab, and any other value turns each
        // off.
        LoginInfoUtils.saveUserInfo(user);
        BaseApplication.instance().setNeedViewGray(user.getIs_gray() == 1);
        BaseApplication.instance().setOpenRunGroupTab(user.getIs_tab_company() == 1);
        BaseApplication.instance().setUser(user);
        startHome();
    }

    @Override
    public void getUserInfoFailed() {
        // A failed refresh just closes this screen; no login screen is opened.
        finish();
    }

    @Override
    public Activity getActivity() {
        return OtherAppOpenActivity.this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onBackPressed() {
    }

    public void startHome() {
        // Other activities are closed first; paramJson is set only by common, so the other routes
        // start home without a payload.
        ActivityUtils.finishAllActivities();
        // 跳转到主页
        if (TextUtils.isEmpty(paramJson)) {
            HomeMainActivity.startAct(mContext);
        } else {
            HomeMainActivity.startAct(mContext, paramJson);
        }
    }

    private void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.adv_fade_in, R.anim.adv_fade_out);
    }

    private void wanda() {
        // Unlike the other hosts, the payload comes from the intent extra named data, not from a
        // URI query parameter.
        String data = getIntent().getStringExtra("data");
        String loginkey = SharedPreferencesUtil.getInstance().getString("KEY_LOGINKEY", "");
        if (!TextUtils.isEmpty(data)) {
            // Converts URL-safe Base64 back to the standard alphabet before decrypting, e.g.
            // ab_c-d becomes ab/c+d; the escaped replacement still inserts a plain plus sign.
            if (data.contains("_")) {
                data = data.replaceAll("_", "/");
            }
            if (data.contains("-")) {
                data = data.replaceAll("-", "\\+");
            }
            String jsonData = AESUtils.decrypt(OtherAppKeys.getWanDaKey(), OtherAppKeys.getWanDaIv(), data);

            // Set to true for any non-empty data, whether or not decryption yields valid JSON.
            SharedPreferencesUtil.getInstance().putBoolean("PRIVACY_TIP", true);
            if (!TextUtils.isEmpty(jsonData) && WillJsonParseUtils.isGoodJson(jsonData)) {
                WanDaBean wanDaBean = WillJsonParseUtils.fromJson(jsonData, WanDaBean.class);
                String loginId = wanDaBean.loginId;
                // The source name and login id are stored in the application before the user
                // lookup starts.
                BaseApplication.instance().setOtherOpenAppInfo(new OtherOpenAppInfo("wanda", loginId));
                mOtherOpenAppPresenter.getWanDaUser(loginId);
            } else {
                // 这里直接进入APP
                checkData();
            }
        } else {
            // 这里直接进入APP
            checkData();
        }
    }

    private void weChat() {
        String loginkey = SharedPreferencesUtil.getInstance().getString("KEY_LOGINKEY", "");
        if (TextUtils.isEmpty(loginkey)) {
            toLogin();
        } else {
            // extraData is handed to home only when it is valid JSON; otherwise the launcher flow
            // runs.
            String extraData = getIntent().getData().getQueryParameter("extraData");
            WillLogger.d("微信", "APP未打开-已登录-打开页面：" + extraData);
            if (!TextUtils.isEmpty(extraData) && WillJsonParseUtils.isGoodJson(extraData)) {
                HomeMainActivity.startAct(this, extraData);
            } else {
                checkData();
            }
        }
    }

    @Override
    public void setServerStatus(ServerStatusBean serverStatusBean) {
        // Status 2 shows the blocking dialog; any other status, like a failed request below,
        // proceeds to routing.
        if (serverStatusBean.status == 2) {
            CommonPromptDialog commonPromptDialog = new CommonPromptDialog();
            commonPromptDialog.initData(new CommonPromptDialog.InitBean(
                    serverStatusBean.title, serverStatusBean.msg, "我知道了"));
            commonPromptDialog.setOnExitListenerClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.finishAllActivities();
                }
            });
            commonPromptDialog.show();
        } else {
            analysisData();
        }
    }

    @Override
    public void setServerStatusFailed() {
        analysisData();
    }
}
