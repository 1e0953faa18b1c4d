package com.calvoria.run;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvoria.run.indoor.service.StepService;
import com.calvoria.run.service.RunningService;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.db.DatabaseManager;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calvoria.zbase.singleclick.FastClickUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/** Test help for the run, course and AI screens: sign-in as at start, the clock, the step counter, taps and sent forms. */
public final class RunTesting {

    private RunTesting() {
    }

    /** The phone's step counter, which StepService (bound by the run screens) listens to; binds the run services. */
    public static final class StepCounter {
        private final ShadowSensorManager mSensors;
        private final Sensor mCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);

        public StepCounter() {
            Application app = RuntimeEnvironment.getApplication();
            StepService service = Robolectric.buildService(StepService.class).create().get();
            mSensors = shadowOf((SensorManager) service.getSystemService(Context.SENSOR_SERVICE));
            mSensors.addSensor(mCounter);
            bind(StepService.class, service.onBind(null));
            bind(RunningService.class, Robolectric.buildService(RunningService.class).create().get().onBind(null));
        }

        private static void bind(Class<?> type, android.os.IBinder binder) {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, type),
                    new ComponentName(app, type), binder);
        }

        /** Steps since boot, as the sensor reports them. */
        public void total(int steps) {
            mSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(mCounter)
                    .setValues(new float[]{steps}).setTimestamp(steps).build());
        }
    }

    /** Runs the clock in frames (so views lay out) until the condition holds, or 5 s of real time pass. */
    public static boolean until(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            idle(20);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return true;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A user who agreed and logged in before this start: the app then opens its database at start
     * (InitOtherLibUtils), which the test's start had no agreement for yet.
     */
    public static void signedIn() {
        TestApp.loggedIn();
        DatabaseManager.getInstance().init(RuntimeEnvironment.getApplication());
        // The app's double-tap guard keeps the last tap time across tests, whose clocks start anew.
        FastClickUtils.isFastClick();
        idle(1000);
        // The app registers with WeChat at that start too.
        BaseApplication.instance().setWeChatAPI(WXAPIFactory.createWXAPI(RuntimeEnvironment.getApplication(), "app-1", false));
        // Players get media that lasts 3 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // and, as on a phone, starting a player before it has media is an error, not a crash.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
    }

    /** The shown view under root that says text, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** Taps the text: the nearest view around it that takes taps. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Holds a long-press button until it finishes. */
    public static void hold(View button) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idle(1000);
    }

    /** The form body of the next request to path, or null within 5 s. */
    public static String form(String path) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            idle(20);
            RecordedRequest r = TestApp.REQUESTS.poll(10, TimeUnit.MILLISECONDS);
            if (r != null && r.getPath().endsWith(path)) {
                return r.getBody().readUtf8();
            }
        }
        return null;
    }
}
