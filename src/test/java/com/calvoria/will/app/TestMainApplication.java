package com.calvoria.will.app;

import android.os.Looper;

import com.calvoria.testing.TestApp;
import com.calvoria.zbase.singleclick.FastClickUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app in tests (Robolectric picks "Test" + the manifest's application class): each test starts with no tap
 * behind it and with its own event bus, and after it the requests still on their way end and its screens take them,
 * so that nothing of it runs in the next test.
 */
public class TestMainApplication extends MainApplication implements TestLifecycleApplication {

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
        if (getApiRetrofit() != null) {
            TestApp.quiet();
        }
        // The screen's views take their last answers and draw them now, not in the next test's first frame.
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } catch (RuntimeException ignored) {
            // The test is over: what its screens do after it is not its result.
        }
    }
}
