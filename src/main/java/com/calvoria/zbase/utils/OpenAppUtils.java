/*
 * Launches other apps and external targets from this one. Targets can be a URI scheme, a package's
 * launch intent, an explicit component, this app's store page, the browser, a partner app given an
 * encrypted payload, or a WeChat mini program through the OpenSDK. The launchers catch start
 * failures and answer with a log line plus a toast or a browser fallback, rather than throwing.
 * openMiniProgramWithPrompt keeps a preference that decides whether a confirmation dialog comes
 * before openMiniProgram.
 */
package com.calvoria.zbase.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.OtherAppKeys;
import com.calvoria.zbase.bean.OtherOpenAppInfo;
import com.calvoria.zbase.bean.WanDaBean;
import com.calvoria.zbase.widget.dialog.OpenMiniProgramDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Date;

public class OpenAppUtils {
    /**
     * Mini program ids meant for the username argument of openMiniProgram.
     */
    public static final String MINI_PROGRAM_CLUB = "YOUR_CLUB_MINI_PROGRAM_ID";
    public static final String MINI_PROGRAM_WILLGO = "YOUR_WILLGO_MINI_PROGRAM_ID";

    /**
     * 是否安装应用
     */
    public static boolean isExitPackage(String packageName) {
        PackageManager packageManager = AppUtils.getApp().getPackageManager();
        try {
            // Only whether the lookup succeeds matters; NameNotFoundException means the package is
            // not visible to this app.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 是否存在能处理该scheme的应用
     */
    public static boolean isExitScheme(String scheme) {
        // MATCH_DEFAULT_ONLY limits the search to activities that declare the DEFAULT category,
        // matching how startActivity resolves an implicit intent.
        return AppUtils.getApp().getPackageManager()
                .resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(scheme)),
                        PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    /**
     * 通过路由启动另一个APP
     */
    public static void openOthersAppByScheme(Context context, String scheme) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(scheme));
            // Any failure to start, including no handler for the scheme, is logged and shown as a
            // long toast.
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
            WillLogger.e("打开APP", "未找到scheme-->" + scheme);
            ToastUtil.showLong(AppUtils.getApp(), "未安装APP");
        }
    }

    /**
     * 通过包名启动另一个APP
     */
    public static void openOthersAppByPackage(Context context, String packageName) {
        try {
            // The launch intent is null when the package is missing or has no launcher;
            // startActivity then throws, and the catch handles it.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e("打开APP", "未找到packageName-->" + packageName);
            ToastUtil.showLong(AppUtils.getApp(), "未安装APP");
        }
    }

    /**
     * 普通启动一个activity
     */
    public void openOthersAppActivity(Context context, String packageName, String className) {
        // This is an instance method, unlike its neighbours, so callers need an OpenAppUtils
        // object.
        try {
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName(packageName, className);
            intent.setComponent(componentName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);     //注意本行的FLAG设置
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
            WillLogger.e("打开APP", "未找到packageName-->" + packageName);
            ToastUtil.showLong(AppUtils.getApp(), "未安装APP");
        }
    }


    /**
     * 跳转应用市场并进行评价
     */
    public static void openSystemAppMarket(Context context, String url) {
        try {
            // The store page is always for this app's own package; url is used only when no store
            // app can open it.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            WillLogger.e("跳转应用市场", "失败，使用系统浏览器打开");
            openSystemBrowser(context, url);
        }
    }


    /**
     * 打开系统浏览器
     */
    public static void openSystemBrowser(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // BROWSABLE limits resolution to activities that accept links from a browser context.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            WillLogger.e("OpenAppUtils", e.getMessage());
            ToastUtil.showShort(AppUtils.getApp(), "打开失败");
        }
    }

    /**
     * 打开万达APP
     */
    public static void openWanDaApp(Context context, OtherOpenAppInfo appInfo) {
        // The payload pairs appInfo.value with the current time as yyyyMMdd HHmmss, is serialized
        // to JSON, and is then encrypted with the stored key and IV.
        WanDaBean wanDaBean = new WanDaBean(appInfo.value,
                DateUtils.DateToString(new Date(), "yyyyMMdd HHmmss"));
        Intent wdIntent = new Intent();
        String enBody = AESUtils.encrypt(OtherAppKeys.getWanDaKey(), OtherAppKeys.getWanDaIv(),
                WillJsonParseUtils.obj2Json(wanDaBean)).replaceAll("\r|\n", "");
        String reQ;
        if (enBody.contains("/")) {
            // Every '/' becomes '_'.
            reQ = enBody.replaceAll("/", "_");
        } else {
            reQ = enBody;
        }
        String reW;
        if (reQ.contains("+")) {
            // '+' is escaped because replaceAll takes a regex; every '+' becomes '-'.
            reW = reQ.replaceAll("\\+", "-");
        } else {
            reW = reQ;
        }

        try {
            wdIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The intent carries only a data URI and two extras, so the target is chosen by
            // intent-filter matching on that URI. If nothing matches, the catch opens the web
            // fallback.
            wdIntent.setData(Uri.parse("wandatim://timjump.app"));
            wdIntent.putExtra("data", reW);
            wdIntent.putExtra("source", "WiLLGo");
            context.startActivity(wdIntent);
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e("打开TIM", e.getMessage());
            openSystemBrowser(context, "https://tdzn.wanda.cn/WiLLGo");
        }
    }

    /**
     * 打开小程序
     *
     * @param context
     * @param username 原始id
     * @param path     拉起小程序页面的可带参路径，不填默认拉起小程序首页
     */
    public static void openMiniProgram(Context context, String username, String path) {
        try {
            // The installation check uses the application's shared API object, while the request
            // below goes through a freshly created one.
            if (!BaseApplication.instance().getWeChatAPI().isWXAppInstalled()) {
                ToastUtil.showShort(AppUtils.getApp(), "您的手机尚未安装微信");
                return;
            }
            IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = username;

            // A non-empty path gets the stored login token appended unless it already mentions
            // "token". It uses '&' if a query exists, so "pages/a?x=1" gives
            // "pages/a?x=1&token=...", and otherwise '?'.
            if (!TextUtils.isEmpty(path)) {
                String token = SharedPreferencesUtil.getInstance().getString("KEY_LOGINKEY", "");
                if (path.contains("token")) {
                    req.path = path;
                } else if (path.contains("?")) {
                    req.path = path + "&token=" + token;
                } else {
                    req.path = path + "?token=" + token;
                }
            }
            // 2：体验版，0：正式版
            if (AppUtils.isDebug()) {
                req.miniprogramType = 2;
            } else {
                req.miniprogramType = 0;
            }
            // Exceptions from the SDK calls land in the catch, which logs and toasts instead of
            // throwing.
            wxApi.sendReq(req);
        } catch (Exception e) {
            WillLogger.e("OpenAppUtils", e.getMessage());
            ToastUtil.showShort(AppUtils.getApp(), "小程序打开失败");
        }
    }

    public static void openMiniProgramWithPrompt(Context context, String username, String path) {
        // The stored flag defaults to true, so the dialog appears until a false has been saved
        // under this key.
        boolean isShow = SharedPreferencesUtil.getInstance().getBoolean("KEY_OPEN_MINI_PROGRAM", true);
        if (!isShow) {
            openMiniProgram(context, username, path);
            return;
        }
        OpenMiniProgramDialog openDlg = new OpenMiniProgramDialog(context);
        openDlg.setOnNeverClickListener(new OpenMiniProgramDialog.OnNeverClickListener() {
            @Override
            public void onNeverTipClick(boolean neverShow) {
                // The mini program opens whatever the dialog reports. The dialog's boolean is then
                // stored under the same key read above, and a stored false skips the dialog on the
                // next call.
                openDlg.dismiss();
                openMiniProgram(context, username, path);
                SharedPreferencesUtil.getInstance().putBoolean("KEY_OPEN_MINI_PROGRAM", neverShow);
            }
        });
        openDlg.show();
    }
}
