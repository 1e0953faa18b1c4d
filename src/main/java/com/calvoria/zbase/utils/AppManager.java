package com.calvoria.zbase.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the run screens that were opened.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> mActivityStack = new Stack<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    /** Adds the activity; finished ones are dropped first so they are not kept in memory. */
    public void addActivity(Activity activity) {
        for (int i = mActivityStack.size() - 1; i >= 0; i--) {
            if (mActivityStack.get(i).isFinishing()) {
                mActivityStack.remove(i);
            }
        }
        mActivityStack.add(activity);
    }
}
