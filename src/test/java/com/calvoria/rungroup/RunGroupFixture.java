package com.calvoria.rungroup;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.home.HomeMainActivity;
import com.calvoria.testing.TestApp;
import com.calvoria.will.R;

import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared help for the run group and activity tests: open screens as their callers do, read what shows and is sent. */
public final class RunGroupFixture {

    public static final int COMPANY = 5;

    private static long sLastClick;

    private RunGroupFixture() {
    }

    /** A logged-in user; requests of earlier tests are forgotten, and their last tap counts as just now. */
    public static void user() {
        TestApp.loggedIn();
        TestApp.REQUESTS.clear();
        sLastClick = System.currentTimeMillis();
    }

    /** Runs the caller's start on a plain activity and opens the screen it started, checking the manifest resolves it. */
    public static <T extends Activity> T open(Class<T> type, Consumer<Activity> caller) {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        caller.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ResolveInfo info = host.getPackageManager().resolveActivity(intent, 0);
        assertEquals(type.getName(), info.activityInfo.name);
        return TestApp.open(type, intent);
    }

    /** Opens the home screen and taps its tabs until the tab showing a fragment of the given type. */
    public static <T extends Fragment> T tab(Class<T> type) {
        FragmentActivity home = TestApp.open(HomeMainActivity.class, new Intent());
        LinearLayout tabs = home.findViewById(R.id.ll_home_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            click(tabs.getChildAt(i));
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isVisible()) {
                    return type.cast(f);
                }
            }
        }
        throw new AssertionError("no tab shows " + type.getSimpleName());
    }

    /** Waits until a shown TextView under root reads text (contains it). */
    public static boolean shows(View root, String text) {
        return TestApp.idleUntil(() -> find(root, text) != null);
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    public static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a view as a user would, at least 700 ms after the last tap (the app drops taps 650 ms apart). */
    public static void click(View view) {
        try {
            Thread.sleep(Math.max(0, sLastClick + 700 - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        view.performClick();
        sLastClick = System.currentTimeMillis();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the list row (the child of a RecyclerView) that shows text. */
    public static void tap(View root, String text) {
        click(row(root, text));
    }

    public static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    public static View row(View root, String text) {
        assertTrue("no " + text, shows(root, text));
        View row = find(root, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Waits for a request to path and returns its query and form fields, decoded ("a=1&b=2"). */
    public static String sent(String path) {
        final String[] fields = new String[1];
        assertTrue("no request to " + path, TestApp.idleUntil(() -> {
            for (RecordedRequest request : TestApp.REQUESTS) {
                if (request.getRequestUrl().encodedPath().equals(path)) {
                    String query = request.getRequestUrl().encodedQuery();
                    fields[0] = decode((query == null ? "" : query) + "&" + request.getBody().clone().readUtf8());
                    return true;
                }
            }
            return false;
        }));
        // the screen takes the answer before the test goes on
        TestApp.quiet();
        shadowOf(Looper.getMainLooper()).idle();
        return fields[0];
    }

    private static String decode(String s) {
        try {
            return "&" + URLDecoder.decode(s, StandardCharsets.UTF_8.name()) + "&";
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Whether part of the view lies on the screen (a row of a 0-px list or pager does not). */
    public static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** Pulls a refresh layout down with a finger, lets go, and lets it spring back. */
    public static void pull(View refresh) {
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 20; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 100 + i * 20, 0));
            ShadowLooper.idleMainLooper();
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, 100, 500, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** How many requests to path the server has had. */
    public static long requests(String path) {
        return TestApp.REQUESTS.stream().filter(r -> r.getRequestUrl().encodedPath().equals(path)).count();
    }
}
