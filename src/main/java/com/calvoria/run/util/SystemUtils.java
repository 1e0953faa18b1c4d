/*
 * Reports whether a process whose name equals the given package name appears in ActivityManager's
 * list of running app processes.
 */
package com.calvoria.run.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * <p>description： 系统工具 </p>
 */
public class SystemUtils {


    /**
     * 判断APP是否存活
     */
    public static boolean isAPPALive(Context context, String packageName) {
        boolean isAPPRunning = false;
        // 获取activity管理，用于获取当前运行的进行，进程中包含正在运行的activity
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
            // The comparison is exact, so a process with a ':suffix' name does not match. The loop
            // stops at the first match and returns false if none is found.
            if (packageName.equals(appProcess.processName)) {
                isAPPRunning = true;
                break;
            }
        }
        return isAPPRunning;
    }

}
