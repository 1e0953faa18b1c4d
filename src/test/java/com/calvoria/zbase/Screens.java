package com.calvoria.zbase;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvoria.testing.TestApp;

import org.robolectric.Robolectric;

import okhttp3.mockwebserver.RecordedRequest;

/** Test help for zbase screens: a caller to start them from, the text they show, the requests they sent. */
public final class Screens {

    private Screens() {
    }

    /** A plain activity standing for the screen's caller. */
    public static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Lays the screen out on a phone-sized window and returns the shown TextView with that text, or null. */
    public static TextView shown(Activity activity, String text) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return find(decor, text);
    }

    /** On the window as laid out (use a phone-sized qualifier): the shown TextView with that text and a size, or null. */
    public static TextView laidOut(Activity activity, String text) {
        TextView found = find(activity.getWindow().getDecorView(), text);
        return found != null && found.getWidth() > 0 && found.getHeight() > 0 ? found : null;
    }

    /** Drags a finger down from the top of the view, as a user pulls a list to refresh it. */
    public static void pull(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + 10;
        View root = view.getRootView();
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 20, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 400, MotionEvent.ACTION_UP, x, y + 400, 0));
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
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

    /** A recorded request to path (e.g. "/chat/join_chat") whose query or form has the text; waits up to 5 s. */
    public static RecordedRequest request(String path, String text) {
        RecordedRequest[] found = new RecordedRequest[1];
        TestApp.idleUntil(() -> {
            for (RecordedRequest r : TestApp.REQUESTS) {
                if (r.getRequestUrl().encodedPath().equals(path)
                        && (r.getRequestUrl().toString().contains(text) || r.getBody().clone().readUtf8().contains(text))) {
                    found[0] = r;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
