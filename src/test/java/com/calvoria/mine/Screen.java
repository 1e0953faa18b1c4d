package com.calvoria.mine;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvoria.testing.TestApp;
import com.calvoria.zbase.utils.WillUriRouter;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;

/** Test help for the mine and setting screens: follow a start, find shown text, read a sent request. */
public final class Screen {

    private Screen() {
    }

    /** Opens a screen by its action, as the app's callers do through WillUriRouter. */
    public static Activity route(String action, Parcelable data) {
        WillUriRouter.startAct(RuntimeEnvironment.getApplication(), action, data);
        return next();
    }

    /** Builds the Activity the app started last, resolved through the manifest. */
    public static Activity next() {
        Intent intent = TestApp.nextStarted();
        assertNotNull("no screen started", intent);
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            assertNotNull("no activity for " + intent.getAction(), info);
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        try {
            return TestApp.open(Class.forName(component.getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits out the app's 650 ms double-tap guard (FastClickUtils), which is shared by every screen. */
    public static void pastDoubleTapGuard() throws InterruptedException {
        Thread.sleep(700);
    }

    /** Runs the looper until the text shows on the activity (5 s at most). */
    public static boolean shows(Activity activity, String text) {
        return TestApp.idleUntil(() -> find(activity.getWindow().getDecorView(), text) != null);
    }

    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next request sent to path (5 s at most), skipping others. */
    public static RecordedRequest request(String path) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            TestApp.idleUntil(() -> true);
            RecordedRequest request = TestApp.REQUESTS.poll(20, TimeUnit.MILLISECONDS);
            if (request != null && path.equals(request.getRequestUrl().encodedPath())) {
                return request;
            }
        }
        throw new AssertionError("no request to " + path);
    }

    /** A field of a form body or a query parameter. */
    public static String field(RecordedRequest request, String name) {
        String query = request.getRequestUrl().queryParameter(name);
        if (query != null) {
            return query;
        }
        return HttpUrl.get("http://x/?" + request.getBody().clone().readUtf8()).queryParameter(name);
    }
}
