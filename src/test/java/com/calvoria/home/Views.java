package com.calvoria.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvoria.testing.TestApp;

import org.robolectric.RuntimeEnvironment;

/** Test help for the home part: opening home after login and finding shown text. */
public final class Views {

    private Views() {
    }

    /** A user who agreed and logged in before, with the database the app opens at its start for one. */
    public static void loggedIn() {
        TestApp.loggedIn();
        com.calvoria.zbase.db.DatabaseManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /** Home as login opens it, its home tab given these channels. */
    public static HomeMainActivity home(String channels) {
        loggedIn();
        TestApp.answer("/es/homePage/list", "{\"my\":" + channels + ",\"other\":[]}");
        return TestApp.open(HomeMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeMainActivity.class));
    }

    /** The first shown view under root whose text is text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (a RecyclerView's child) that holds view. */
    public static View row(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Waits (up to 5 s) until a view with text shows under the activity's decor view and returns it. */
    public static TextView shows(android.app.Activity activity, String text) {
        final TextView[] found = new TextView[1];
        // The clock moves on too, for what the screen posts with a delay (a skeleton's hiding).
        TestApp.idleUntil(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return (found[0] = text(activity.getWindow().getDecorView(), text)) != null;
        });
        return found[0];
    }

    /** Whether view shows on the screen with some of its area (not 0 px, not pushed out of its parents). */
    public static boolean onScreen(View view) {
        return view != null && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /**
     * Waits (up to 5 s) until a view with text is on the screen (see onScreen) and returns it, or null.
     * The screen is drawn as the clock moves, so scrolls that move on drawing (a pager's) end.
     */
    public static TextView seen(android.app.Activity activity, String text) {
        final TextView[] found = new TextView[1];
        final android.graphics.Canvas frame = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        return TestApp.idleUntil(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(frame);
            return onScreen(found[0] = text(activity.getWindow().getDecorView(), text));
        }) ? found[0] : null;
    }

    /** Taps the screen at the middle of view, as a finger does: the views there decide who gets it. */
    public static void tap(android.app.Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(down);
        activity.getWindow().getDecorView().dispatchTouchEvent(up);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
