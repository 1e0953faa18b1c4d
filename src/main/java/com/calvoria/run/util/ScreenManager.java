/*
 * Lazily created singleton that keeps a weak reference to the last activity it was given, so that
 * activity can still be garbage collected after it finishes.
 */
package com.calvoria.run.util;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Holds the one-pixel keep-alive activity while it is shown.
 */
public class ScreenManager {
    private static ScreenManager sInstance;
    /**
     * A later setSingleActivity call replaces this reference.
     */
    private WeakReference<Activity> mActivityRef;

    public static synchronized ScreenManager getScreenManagerInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ScreenManager();
        }
        return sInstance;
    }

    public void setSingleActivity(Activity activity) {
        mActivityRef = new WeakReference<>(activity);
    }
}
