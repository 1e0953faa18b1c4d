/*
 * Opens the app from a push link whose content query parameter carries a JSON payload for home.
 * Without a stored login key the login route opens; with one, valid JSON content starts home. The
 * server status request is issued first, but routing runs right after it without waiting; its
 * callback then either shows a blocking dialog or asks LauncherPresenter to refresh login info.
 */
package com.calvoria.will.launcher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calvoria.home.HomeMainActivity;
import com.calvoria.will.launcher.presenter.LauncherPresenter;
import com.calvoria.will.launcher.presenter.ServerStatusPresenter;
import com.calvoria.will.launcher.view.ILauncherView;
import com.calvoria.will.launcher.view.IServerStatusView;
import com.calvoria.will.mine.account.bean.ServerStatusBean;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.data.StartLoginActivity;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;

public class PushOpenActivity extends AppCompatActivity implements ILauncherView, IServerStatusView {

    private LauncherPresenter mLauncherPresenter;
    private ServerStatusPresenter mServerStatusPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WillLogger.d("推送打开APP", "PushOpenActivity");
        StatusBarUtils.changeFullScreen(this, true);
        mLauncherPresenter = new LauncherPresenter(this);

        mServerStatusPresenter = new ServerStatusPresenter(this);
        // The presenter is created first because both status callbacks call refreshLoginInfo on
        // it.
        mServerStatusPresenter.getServerStatus();

        Uri path = getIntent().getData();
        String content = path.getQueryParameter("content");
        System.out.println("PushOpenActivity:" + content);
        String loginkey = SharedPreferencesUtil.getInstance().getString("KEY_LOGINKEY", "");
        if (TextUtils.isEmpty(loginkey)) {
            WillUriRouter.startAct(this, "com.calvoria.will.other.LoginActivity", new StartLoginActivity());
        } else {
            // Content that is not valid JSON starts nothing here; the status callback still calls
            // refreshLoginInfo.
            if (WillJsonParseUtils.isGoodJson(content)) {
                HomeMainActivity.startAct(this, content);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLauncherPresenter != null) {
            mLauncherPresenter.onDestroy();
        }
        if (mServerStatusPresenter != null) {
            mServerStatusPresenter.onDestroy();
        }
    }

    @Override
    public Activity getActivity() {
        return PushOpenActivity.this;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only logged: the new intent is neither stored with setIntent nor routed, so getIntent
        // keeps the first link.
        WillLogger.d("打开APP", "onNewIntent进入OpenLauncherActivity");
    }

    @Override
    public void setServerStatus(ServerStatusBean serverStatusBean) {
        // Status 2 stops with a dialog whose exit closes every activity; any other status, or a
        // failed request, refreshes login info instead of calling start as the other entry screens
        // do.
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
            mLauncherPresenter.refreshLoginInfo();
        }
    }

    @Override
    public void setServerStatusFailed() {
        mLauncherPresenter.refreshLoginInfo();
    }
}
