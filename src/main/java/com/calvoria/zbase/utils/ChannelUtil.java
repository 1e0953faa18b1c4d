/*
 * Reads the build channel name from the application's UMENG_CHANNEL manifest meta-data, falls back
 * to "umeng" and logs the result.
 */
package com.calvoria.zbase.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class ChannelUtil {

    public static String getChannelName(Application application) {
        String channelName = null;
        // A null application returns null straight away, skipping both the fallback and the log.
        if (application == null) {
            return null;
        }
        try {
            PackageManager packageManager = application.getPackageManager();
            //注意此处为ApplicationInfo 而不是 ActivityInfo
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // A bundle without UMENG_CHANNEL leaves the name null, so the "umeng"
                        // fallback applies.
                        Object channel = applicationInfo.metaData.get("UMENG_CHANNEL");
                        // String concatenation turns any stored type into text, so an integer
                        // meta-data value 360 becomes "360".
                        channelName = channel == null ? null : channel + "";
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            WillLogger.e("渠道信息", e.getMessage() + "");
        }
        // A missing key, an empty value and a failed package lookup all end here.
        if (TextUtils.isEmpty(channelName)) {
            channelName = "umeng";
        }
        WillLogger.e("渠道信息", channelName);
        return channelName;
    }

}
