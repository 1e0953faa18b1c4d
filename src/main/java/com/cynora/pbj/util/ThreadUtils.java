package com.cynora.pbj.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Main-thread posting and a background pool for the treadmill SDK.
 */
public class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    /** Runs on a background thread. */
    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }

    /** Runs later on the main thread. */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** Runs a result callback later on the main thread. */
    public static void postCallback(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** Runs now when already on the main thread, else posts it there. */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
