/*
 * Entry screen for normal app starts. It resets the stored step count, closes a duplicate instance
 * when a task already exists, copies an optional run-group flag into the application, then asks
 * the server for its status. The status callback either shows a blocking dialog or lets
 * LauncherPresenter continue startup, and a failed status request also continues. Back and key
 * presses are ignored.
 */
package com.calvoria.will.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calvoria.will.launcher.presenter.LauncherPresenter;
import com.calvoria.will.launcher.presenter.ServerStatusPresenter;
import com.calvoria.will.launcher.view.ILauncherView;
import com.calvoria.will.launcher.view.IServerStatusView;
import com.calvoria.will.mine.account.bean.ServerStatusBean;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.data.StartLauncherActivity;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;

public class LauncherActivity extends AppCompatActivity implements ILauncherView, IServerStatusView {

    private LauncherPresenter mLauncherPresenter;
    private ServerStatusPresenter mServerStatusPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.hideStatusBar(this, true);
        WillLogger.d("currentactivity", LauncherActivity.this.getClass().getName());
        WillLogger.d("打开APP", "进入LauncherActivity");

        // Runs before the duplicate-launch check, so even an instance that closes at once still
        // resets the count to 0.
        SharedPreferencesUtil.getInstance().putInt("KEY_TODAY_CURRENT_STEP", 0);
        // 已有任务栈时从桌面再次启动，直接关闭
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            // Only an intent carrying the launcher category and ACTION_MAIN counts as a re-launch
            // from the home screen; other intents into an existing task continue.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        StartLauncherActivity startLauncherActivity = getIntent().getParcelableExtra("data");
        // When no data extra was passed, the application's run-group setting is left as it was.
        if (startLauncherActivity != null) {
            boolean openRunGroup = startLauncherActivity.openRunGroup;
            BaseApplication.instance().setOpenRunGroupTab(openRunGroup);
        }

        // Created before the status request because both status callbacks call start on it.
        mLauncherPresenter = new LauncherPresenter(this);

        mServerStatusPresenter = new ServerStatusPresenter(this);
        mServerStatusPresenter.getServerStatus();



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null checks cover the early return in onCreate, which finishes before any presenter
        // exists.
        if (mLauncherPresenter != null) {
            mLauncherPresenter.onDestroy();
        }
        if (mServerStatusPresenter != null) {
            mServerStatusPresenter.onDestroy();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Startup runs again each time the activity returns to the foreground.
        mLauncherPresenter.start();
    }

    @Override
    public Activity getActivity() {
        return LauncherActivity.this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling the superclass, so keys, back included, get no default
        // handling here.
        return false;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void setServerStatus(ServerStatusBean serverStatusBean) {
        // Status 2 stops startup: the dialog's exit button closes every activity, and any other
        // status continues.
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
            mLauncherPresenter.start();
        }
    }

    @Override
    public void setServerStatusFailed() {
        mLauncherPresenter.start();
    }
}
