package com.calvoria.will.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import androidx.test.platform.app.InstrumentationRegistry;

import com.calvoria.testing.TestApp;
import com.calvoria.zbase.singleclick.FastClickUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app in tests (Robolectric picks "Test" + the manifest's application class): each test starts with no tap
 * behind it and with its own event bus; after it its requests are cancelled and their ends delivered, and its screens
 * are destroyed and their windows removed, so that nothing of it runs in the next test.
 */
public class TestMainApplication extends MainApplication implements TestLifecycleApplication {

    private final List<Activity> mAlive = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mAlive.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mAlive.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    @Override
    public void beforeTest(Method method) {
        try {
            // The double-tap guard keeps the last tap's time in a static field, while each test's clock starts again.
            Field last = FastClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
            // A new event bus: earlier tests' screens stay registered on theirs and hear nothing of this test.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        // The test is over: what its screens do after it is not its result, so their exceptions are dropped.
        if (getApiRetrofit() != null) {
            ((OkHttpClient) getApiRetrofit().callFactory()).dispatcher().cancelAll();
            TestApp.quiet();
        }
        idle();
        // Each screen ends as its ActivityController's destroy() ends it: destroyed, its window removed.
        for (int i = mAlive.size() - 1; i >= 0; i--) {
            try {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(mAlive.get(i));
            } catch (RuntimeException ignored) {
            }
        }
        mAlive.clear();
        // Dialogs, pop-ups and toasts too, so that no view of this test is laid out again.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root != null) {
                try {
                    windows.removeView(root, true);
                } catch (RuntimeException ignored) {
                }
            }
        }
        idle();
    }

    private static void idle() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException ignored) {
        }
    }
}
