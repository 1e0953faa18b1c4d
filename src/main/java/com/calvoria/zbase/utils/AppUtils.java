package com.calvoria.zbase.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;

/**
 * Holds the Application, the app's build type and the open activities (oldest first, newest last).
 */
public class AppUtils {

    public static List<Activity> mActivityList = new LinkedList<>();

    private static Application sApp;
    private static String sBuildType = "release";
    private static boolean sDebug;
    private static int sStartedCount;

    /**
     * Reads BUILD_TYPE and DEBUG from the app's BuildConfig and starts tracking activities.
     */
    public static void init(Application app) {
        // Once per Application (tests make a new one for each case); the open activities are the new app's.
        if (sApp == app) {
            return;
        }
        sApp = app;
        mActivityList.clear();
        try {
            Class<?> config = Class.forName(app.getPackageName() + ".BuildConfig");
            sBuildType = (String) config.getField("BUILD_TYPE").get(null);
            sDebug = config.getField("DEBUG").getBoolean(null);
        } catch (Exception e) {
            android.util.Log.e("AppUtils", "BuildConfig: " + e);
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                sStartedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                sStartedCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivityList.remove(activity);
            }
        });
    }

    public static Application getApp() {
        return sApp;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static String getBuildType() {
        return sBuildType;
    }

    /**
     * True when none of the app's activities is started (the app is not in the foreground).
     */
    public static boolean isBackground(Context context) {
        return sStartedCount <= 0;
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            sApp.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
