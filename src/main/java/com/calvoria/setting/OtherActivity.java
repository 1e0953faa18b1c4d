/*
 * Hosts two utility entries: a Huawei health check and a reset for the Tencent X5 web core.
 * initData shows the health row only on Huawei or Honor phones that also pass the health-app flag
 * and run above API 23, the same tests CheckHuaWeiActivity reports. It shows the web-core row only
 * when a probe WebView has no X5 extension. Tapping that row resets QbSdk, registers a TbsListener
 * and forces a download; the listener's callbacks close the waiting dialog and report a failure,
 * or a success followed by an app restart.
 */
package com.calvoria.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppInfoUtils;
import com.calvoria.zbase.utils.OpenNoSleepUtil;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.WebView;

/**
 * 其他页面，放置杂七杂八的测试页面
 *
 */
public class OtherActivity extends BaseActivity implements View.OnClickListener {

    private CommonTitleView titleView;
    private RelativeLayout rl_open_huawei_step;
    private RelativeLayout rlWebview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_other;
    }

    @Override
    public void initData() {
        titleView.setTitleText("其他");
        boolean canUse = OpenNoSleepUtil.getMobileType().toLowerCase().equals("huawei") || OpenNoSleepUtil.getMobileType().toLowerCase().equals("honor");
        // Short-circuit evaluation: the health flag and SDK level are checked only on Huawei or
        // Honor phones. Above M means API 24 or newer.
        canUse = canUse && AppInfoUtils.huaWeiHealthFlg() && android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.M;
        if (canUse) {
            rl_open_huawei_step.setVisibility(View.VISIBLE);
        }
        //x5内核没加载成功，显示重置并升级的入口
        WebView mWebView = new WebView(this);
        if (mWebView.getX5WebViewExtension() == null) {
            rlWebview.setVisibility(View.VISIBLE);
        }
        mWebView.destroy();
    }

    @Override
    public void initEvent() {
        rl_open_huawei_step.setOnClickListener(this);
        rlWebview.setOnClickListener(this);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findView(R.id.titleView);
        rl_open_huawei_step = (RelativeLayout) findView(R.id.rl_open_huawei_step);
        rlWebview = (RelativeLayout) findView(R.id.rlWebview);
    }

    @Override
    public void onClick(View v) {
        if (v == rl_open_huawei_step) {
            startActivity(new Intent(this, CheckHuaWeiActivity.class));
        }
        if (v == rlWebview) {
            //x5核心 更新，点击后弹窗显示提示
            LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "");
            // Order: reset, then register the listener, then start the download, so the listener
            // is in place before the download starts.
            QbSdk.reset(this);
            QbSdk.setTbsListener(new TbsListener() {
                @Override
                public void onDownloadFinish(int i) {
                    //x5核心下载完成    100
                    new StringBuilder().append("onDownloadFinish ").append(i);
                    // Only a code other than 100 counts as a failed download. With 100 the waiting
                    // dialog stays open until onInstallFinish.
                    if (i != 100) {
                        LoadingDialogUtil.getInstance().dismiss();
                        CommonPromptDialog dialog = new CommonPromptDialog(OtherActivity.this);
                        dialog.initData(new CommonPromptDialog.InitBean("温馨提示", "升级失败，请卸载重装APP，然后再尝试升级", "知道了"));
                        dialog.show();
                    }
                }

                @Override
                public void onInstallFinish(int i) {
                    //x5核心安装完成，提醒APP重启
                    new StringBuilder().append("onInstallFinish ").append(i);
                    LoadingDialogUtil.getInstance().dismiss();
                    // 200 counts as a successful install, and any other code shows the reinstall
                    // prompt. The waiting dialog is closed first in both cases.
                    if (i == 200) {
                        CommonPromptDialog dialog = new CommonPromptDialog(OtherActivity.this);
                        dialog.initData(new CommonPromptDialog.InitBean("温馨提示", "升级成功，需要重新启动APP", "知道了"));
                        dialog.setOnExitListenerClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // The success message asks for a restart, so confirming it
                                // relaunches the whole app.
                                ActivityUtils.relaunchApp();
                            }
                        });
                        dialog.show();
                    } else {
                        //安装失败，提醒APP重装
                        CommonPromptDialog dialog = new CommonPromptDialog(OtherActivity.this);
                        dialog.initData(new CommonPromptDialog.InitBean("温馨提示", "升级失败，请卸载并重新安装APP，然后再尝试升级", "知道了"));
                        dialog.show();
                    }

                }

                @Override
                public void onDownloadProgress(int i) {
                    //x5核心下载进度
                    new StringBuilder().append("onDownloadProgress ").append(i);
                }
            });
            // Starts the download whose result reaches the listener registered above.
            TbsDownloader.startDownload(this, true);
        }

    }

    /**
     * 启动其他页面
     */
    public static void startAct(Context context) {
        context.startActivity(new Intent(context, OtherActivity.class));
    }
}
