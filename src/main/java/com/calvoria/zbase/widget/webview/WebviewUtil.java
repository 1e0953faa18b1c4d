/*
 * Builds login query strings and configures android.webkit WebViews. The appendParams variants
 * read the saved login token from SharedPreferencesUtil, and the no-argument form also reads the
 * saved company id. Each returns an empty string when no token is stored, so callers can append
 * the result unconditionally. loadWebView applies settings to a WebView and calls
 * hideWebViewZoomControls, which uses the reflective setZoomControlGone on old API levels.
 */
package com.calvoria.zbase.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import com.calvoria.zbase.utils.AppInfo;
import com.calvoria.zbase.utils.SharedPreferencesUtil;

import java.lang.reflect.Field;

public class WebviewUtil {
    /**
     * Joined to the app's files directory in loadWebView to form both the database path and the
     * app cache path.
     */
    private static final String
            APP_CACAHE_DIRNAME = "/webcache";

    /**
     * 拼接 token、企业 id、渠道和版本参数，未登录时返回空串
     */
    public static String appendParams(String company_id) {
        String token = SharedPreferencesUtil.getInstance().getString("KEY_LOGINKEY", "");
        if (TextUtils.isEmpty(token)) {
            return "";
        } else {
            // For token abc and company_id 7 this yields
            // "?token=abc&company_id=7&app_channel=<brand>&version=<versionName>", with values
            // concatenated as given.
            return "?token=" + token + "&company_id=" + company_id + "&app_channel=" + AppInfo.getDeviceBrand() +
                    "&version=" + AppInfo.getVersionName();
        }
    }

    /**
     * Builds the same query as appendParams(String) from the same stored token and argument.
     */
    public static String appendParamsExcept(String company_id) {
        String token = SharedPreferencesUtil.getInstance().getString("KEY_LOGINKEY", "");
        if (TextUtils.isEmpty(token)) {
            return "";
        } else {
            return "?token=" + token + "&company_id=" + company_id + "&app_channel=" + AppInfo.getDeviceBrand() +
                    "&version=" + AppInfo.getVersionName();
        }
    }

    @SuppressLint("NewApi")
    public static void hideWebViewZoomControls(WebView webView) {
        // Above API 11 the settings flag hides the zoom buttons, while API 11 and below swap in a
        // hidden ZoomButtonsController by reflection.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webView.getSettings().setDisplayZoomControls(false);
        } else {
            setZoomControlGone(webView);
        }
    }

    public static void loadWebView(WebView webView, Context context) {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Content debugging is enabled only when the FLAG_DEBUGGABLE bit is set, and this
            // static call applies to every WebView in the process.
            WebView.setWebContentsDebuggingEnabled(
                    (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        hideWebViewZoomControls(webView);
        webView.setHorizontalScrollBarEnabled(false);
        //开启硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings setting = webView.getSettings();
        // 设置渲染优先级
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 启用DOM存储
        setting.setDomStorageEnabled(true);
        //用于操作地理位置权限
        setting.setGeolocationEnabled(true);


        // Each call appends " WillGo/<versionName>" to the current user agent, so configuring the
        // same WebView twice appends it twice.
        setting.setUserAgentString(setting.getUserAgentString() + " WillGo/" + AppInfo.getVersionName());
        // 设置可以访问文件
        setting.setAllowFileAccess(true);
        // 关闭内置的缩放控件
        setting.setBuiltInZoomControls(false);
        // 设置默认的文本编码
        setting.setDefaultTextEncodingName("UTF-8");
        //按屏幕宽度缩放网页
        setting.setLoadWithOverviewMode(true);
        //如果网页版面内有一些样式，设置为true后会看到网页全部内容
        setting.setUseWideViewPort(true);

        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        // 设置可以运行JS脚本
        setting.setJavaScriptEnabled(true);
        // 设置网页数据库储存
        setting.setDatabaseEnabled(true);
        // 设置数据库地址
        String databasePath = context.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        // With files directory F, the database and app cache paths are both F/webcache.
        setting.setDatabasePath(databasePath);

        setting.setAppCachePath(databasePath);
        // The app cache path is set but the cache stays disabled, and LOAD_NO_CACHE below makes
        // pages load from the network instead of the HTTP cache.
        setting.setAppCacheEnabled(false);

        setting.setSupportZoom(false);
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //允许JS自动打开窗口
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        //视频播放 不需手势触发
        setting.setMediaPlaybackRequiresUserGesture(false);
        //插件开关
        setting.setPluginState(WebSettings.PluginState.ON);
        //兼容http https
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * Creates a ZoomButtonsController with GONE controls and writes it into WebView's private
     * mZoomButtonsController field. The four caught reflection failures are printed and swallowed,
     * so the view stays unchanged when the field is absent.
     */
    public static void setZoomControlGone(View view) {
        Class classType;
        Field field;
        try {
            classType = WebView.class;
            field = classType.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
                field.set(view, mZoomButtonsController);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除 token 参数
     */
    public static String removeToken(String content) {
        // Removes each token=value pair with its following "&", so "?token=abc&company_id=7"
        // becomes "?company_id=7".
        return content.replaceAll("token=[^&]*&?", "");
    }

    /**
     * A stored JOIN_COMPANY_ID of 0 or less, including the default 0 when it is absent, omits
     * company_id. The current_time in milliseconds makes results from different milliseconds
     * differ.
     */
    public static String appendParams() {
        String token = SharedPreferencesUtil.getInstance().getString("KEY_LOGINKEY", "");
        int companyId = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0);
        if (TextUtils.isEmpty(token)) {
            return "";
        } else {
            if (companyId > 0) {
                return "?token=" + token + "&company_id=" + companyId + "&app_channel=" + AppInfo.getDeviceBrand() +
                        "&version=" + AppInfo.getVersionName() + "&current_time=" + System.currentTimeMillis();
            } else {
                return "?token=" + token + "&app_channel=" + AppInfo.getDeviceBrand() +
                        "&version=" + AppInfo.getVersionName() + "&current_time=" + System.currentTimeMillis();
            }
        }
    }

    /** Whether both links are given and name the same host, ignoring case. */
    public static boolean isSameHost(String url, String other) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(other)) return false;
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(other).getHost());
    }
}
