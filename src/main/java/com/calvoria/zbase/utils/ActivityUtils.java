/*
 * Finds and finishes activities in the shared list AppUtils.mActivityList, which this code treats
 * as ordered oldest to newest. getLatestActivity reads the last element, and
 * finishAllActivitiesExceptNew leaves it alone. Lookups match either the exact runtime class or
 * the fully qualified class name, and scan from the newest end down. The class also keeps a
 * separate static list of video-related activity classes and can restart the whole process.
 */
package com.calvoria.zbase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtils {


    /**
     * 存放视频相关Activity的class
     */
    public static List<Class> mVideoClass = new ArrayList<>();

    /**
     * 是否存在指定的Activity
     *
     * @param activity activity
     * @return {@code true}: 存在<br>{@code false}: 不存在
     */
    public static boolean activityIsExit(@NonNull final Class<?> activity) {
        List<Activity> activities = AppUtils.mActivityList;
        for (int i = activities.size() - 1; i >= 0; i--) {
            // equals on the runtime class means an instance of a subclass does not count as a
            // match.
            if (activities.get(i).getClass().equals(activity)) {
                return true;
            }
        }
        return false;
    }

    public static boolean activityIsExit(@NonNull final String activityName){
        List<Activity> activities = AppUtils.mActivityList;
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().getName().equals(activityName)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 是否存在首页Activity
     *
     * @param context context
     * @return {@code true}: 存在<br>{@code false}: 不存在
     */
    public static boolean isAppIsExit(Context context) {
        // Matching is by fully qualified name, so if that class is renamed or moved, this returns
        // false every time.
        if (activityIsExit("com.calvoria.home.HomeMainActivity")){
            return true;
        }else {
            return false;
        }
    }

    /**
     * finish掉这个Activity
     *
     * @param activity        activity
     * @param excludeAnimator 是否包含动画
     */
    public static void finishActivity(@NonNull final Activity activity,
                                      final boolean excludeAnimator) {
        activity.finish();
        // Passing false sets both transition animations to 0, so the finish plays no animation;
        // passing true keeps the default transition.
        if (!excludeAnimator) activity.overridePendingTransition(0, 0);
    }

    /**
     * finish掉指定的Activity
     *
     * @param activity        activity
     * @param excludeAnimator whether exclude animator
     */
    public static void finishAppointActivity(@NonNull final Class<?> activity,
                                             final boolean excludeAnimator) {
        List<Activity> activitys = AppUtils.mActivityList;
        for (int i = activitys.size() - 1; i >= 0; i--) {
            Activity activityWithClass = activitys.get(i);
            // Only the newest instance of the class is finished; the method returns at the first
            // match, so older instances stay.
            if (activityWithClass.getClass().equals(activity)) {
                finishActivity(activityWithClass, excludeAnimator);
                return;
            }
        }
    }

    /**
     * finish掉指定的Activity
     *
     * @param activity        activity
     * @param excludeAnimator whether exclude animator
     */
    public static void finishActivityByName(@NonNull final String activity,
                                      final boolean excludeAnimator) {
        List<Activity> activitys = AppUtils.mActivityList;
        for (int i = activitys.size() - 1; i >= 0; i--) {
            Activity activityWithClass = activitys.get(i);
            // There is no early return here, so every instance with this name is finished, unlike
            // finishAppointActivity.
            if (activityWithClass.getClass().getName().equals(activity)) {
                finishActivity(activityWithClass, excludeAnimator);
            }
        }
    }


    /**
     * finish掉所有Activity
     */
    public static void finishAllActivities() {
        // Defaults excludeAnimator to false, so finish transitions are suppressed.
        finishAllActivities(false);
    }

    /**
     * finish掉所有Activity
     *
     * @param excludeAnimator whether exclude animator
     */
    public static void finishAllActivities(final boolean excludeAnimator) {
        List<Activity> activitys = AppUtils.mActivityList;
        for (int i = activitys.size() - 1; i >= 0; i--) {
            Activity activity = activitys.get(i);
            activity.finish();
            if (!excludeAnimator) activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * finish掉所有Activity, 除了最新的
     *
     * @param excludeAnimator whether exclude animator
     */
    public static void finishAllActivitiesExceptNew(final boolean excludeAnimator) {
        List<Activity> activitys = AppUtils.mActivityList;
        // Starting at size - 2 skips the newest entry; with zero or one activity the loop body
        // never runs.
        for (int i = activitys.size() - 2; i >= 0; i--) {
            Activity activity = activitys.get(i);
            activity.finish();
            if (!excludeAnimator) activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * 除了指定的Activity, 全部finish掉
     *
     * @param activity        activity
     */
    public static void finishOtherActivitiesExceptNewest(@NonNull final Class<?> activity) {
        finishOtherActivitiesExceptNewest(activity, false);
    }

    /**
     * 除了指定的Activity, 全部finish掉
     *
     * @param activity        activity
     * @param excludeAnimator whether exclude animator
     */
    public static void finishOtherActivitiesExceptNewest(@NonNull final Class<?> activity,
                                                         final boolean excludeAnimator) {
        List<Activity> activitys = AppUtils.mActivityList;
        for (int i = activitys.size() - 1; i >= 0; i--) {
            Activity activityWithClass = activitys.get(i);
            // Every instance of the given class is kept, not only the newest, and all others are
            // finished from newest to oldest. For example, [A, B, A, C] with class A finishes C
            // and then B.
            if (activityWithClass.getClass().equals(activity)) {
                continue;
            }
            finishActivity(activityWithClass, excludeAnimator);
        }
    }

    /**
     * 除了指定的Activity, 全部finish掉
     *
     * @param activity        activity
     */
    public static void finishOtherActivitiesExceptNewest(@NonNull final String activity) {
        finishOtherActivitiesExceptNewest(activity, false);
    }

    /**
     * 除了指定的Activity, 全部finish掉
     *
     * @param activity        activity
     * @param excludeAnimator whether exclude animator
     */
    public static void finishOtherActivitiesExceptNewest(@NonNull final String activity,
                                                         final boolean excludeAnimator) {
        List<Activity> activitys = AppUtils.mActivityList;
        for (int i = activitys.size() - 1; i >= 0; i--) {
            Activity activityWithClass = activitys.get(i);
            // Same as the Class overload, but compares getClass().getName() with the given name.
            if (activityWithClass.getClass().getName().equals(activity)) {
                continue;
            }
            finishActivity(activityWithClass, excludeAnimator);
        }
    }

    /**
     * 最后一个Activity
     *
     * @return Activity
     */
    public static Activity getLatestActivity() {
        List<Activity> activitys = AppUtils.mActivityList;
        // On an empty list the index is -1, and get throws IndexOutOfBoundsException.
        return activitys.get(activitys.size() - 1);
    }

    /**
     * 得到mActivitys集合
     *
     * @return mActivitys
     */
    public static List<Activity> getAllActivity() {
        // Returns the shared list itself, so changes the caller makes affect every lookup in this
        // class.
        return AppUtils.mActivityList;
    }


    /**
     * 得到mVideoClass集合
     *
     * @return mVideoClass
     */
    public static List<Class> getVideoClass() {
        return mVideoClass;
    }


    /**
     * 添加一个视频相关Activity的class
     *
     * @param activityClass activityClass
     */
    public static void setVideoClass(Class<?> activityClass) {
        mVideoClass.add(activityClass);
    }


    /**
     * 重启应用
     */
    public static void relaunchApp() {
        Intent intent = AppUtils.getApp().getPackageManager()
                .getLaunchIntentForPackage(AppUtils.getApp().getPackageName());
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a context that is not an Activity.
        // Together with FLAG_ACTIVITY_CLEAR_TASK, the existing task is cleared so the launch
        // activity starts at the root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("REBOOT","reboot");
        AppUtils.getApp().startActivity(intent);
        // The start request is sent first; killProcess and System.exit then end this process, so
        // the relaunched app carries none of its in-memory state.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }


}
