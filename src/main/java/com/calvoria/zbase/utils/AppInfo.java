/*
 * Reports facts about the running app and device. It reads the label, package name and version
 * through BaseApplication's package data, and the model, brand and SDK level from Build.
 * getUserAgent reads a user agent from a temporary WebView. getDeviceOSVision picks a Harmony or
 * Android label through isHarmonyOs, which probes a class by reflection. getHarmonyVersion reads a
 * system property through getProp, which falls back to a default when reflection fails or the
 * value is empty.
 */
package com.calvoria.zbase.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calvoria.zbase.base.BaseApplication;

import java.lang.reflect.Method;

public class AppInfo {


    public static final String appName() {
        return "";
    }

    public static final String appNameReal() {
        // loadLabel returns the label from the application's manifest, resolved through the
        // package manager.
        PackageManager pm = BaseApplication.instance().getPackageManager();
        return BaseApplication.instance().getApplicationInfo().loadLabel(pm).toString();
    }

    public static final String appPackageName() {
        return BaseApplication.instance().getPackageName();
    }

    public static final int appVersionCode() {
        PackageInfo packageInfo = AppInfoUtils.androidPackageInfo(BaseApplication.instance(), 0);
        return packageInfo.versionCode;
    }


    public static int getVersionCode() {
        PackageInfo packageInfo = AppInfoUtils.androidPackageInfo(BaseApplication.instance(), 0);
        return packageInfo.versionCode;
    }

    /**
     * Keeps only the text before the first '-'. For example, "2.3.1-beta" gives "2.3.1", and a
     * name without '-' is returned unchanged.
     */
    public static String getVersionName() {
        String version = AppInfoUtils.androidPackageInfo(BaseApplication.instance(), 0).versionName;
        if (version.contains("-")) {
            return version.split("-")[0];
        }
        return version;
    }

    /**
     * Joins appName, the trimmed version name and the version code with '|' separators.
     */
    public static final String appInfo() {
        return appName() + "|" + getVersionName() + "|" + appVersionCode();
    }

    /**
     * Builds a throwaway WebView only to read its default user agent string. Any exception is
     * printed and turns into an empty return value.
     */
    public static final String getUserAgent() {
        try {
            WebView webview = new WebView(BaseApplication.instance());
            webview.layout(0, 0, 0, 0);
            WebSettings webSettings = webview.getSettings();

            String userAgent = webSettings.getUserAgentString();
            // The WebView is destroyed once the string has been read, so each call releases what
            // it created.
            webview.destroy();
            return userAgent;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT + "";
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }


    /**
     * On the Android branch the result looks like "Android-13", using Build.VERSION.RELEASE.
     */
    public static String getDeviceOSVision() {
        if (isHarmonyOs()) {
            return "Harmony" + "-" + getHarmonyVersion();
        } else {
            return "Android" + "-" + Build.VERSION.RELEASE;
        }
    }

    /**
     * 获取 harmony 的版本号
     */
    public static String getHarmonyVersion() {
        return getProp("hw_sc.build.platform.version", "");
    }

    public static String getHarmonyDisplayVersion() {
        return Build.DISPLAY;
    }

    /**
     * 判断是否运行在Harmony上
     */
    public static boolean isHarmonyOs() {
        try {
            // Class.forName throws where the class is absent. That and any other Throwable fall
            // through to the false return below.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            // getOsBrand is invoked with the Class object as its receiver, which reflection
            // ignores for a static method.
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return osBrand != null && "harmony".contains(osBrand.toString().toLowerCase());
        } catch (Throwable e) {
        }

        return false;
    }

    public boolean isHarmonyOs(Context context) {
        try {
            Resources res = Resources.getSystem();
            // getIdentifier returns 0 when no such resource exists. getString(0) then throws
            // Resources.NotFoundException, which the catch turns into false.
            int id = res.getIdentifier("config_os_brand", "string", "android");
            String brand = context.getString(id);
            return brand.contains("harmony");
        } catch (Exception e) {
            return false;
        }
    }

    private static String getProp(String key, String defaultError) {
        String values = defaultError;
        boolean hasConfig = false;
        try {//通过反射读取系统属性
            // SystemProperties is a hidden platform class, so it can only be reached by
            // reflection, hence the PrivateApi suppression.
            @SuppressLint("PrivateApi") Class<?> propName = Class.forName("android.os.SystemProperties");
            Method get = propName.getDeclaredMethod("get", String.class);
            values = (String) get.invoke(propName, key);
            if (!TextUtils.isEmpty(values)) {
                hasConfig = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // A failed reflective call or an empty property both return defaultError rather than the
        // raw value.
        return hasConfig ? values : defaultError;
    }
}
