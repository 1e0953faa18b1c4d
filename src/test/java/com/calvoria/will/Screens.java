package com.calvoria.will;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calvoria.testing.TestApp;

import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Test help for this package's screens: typing, the app's toast text, shown texts, sent requests. */
public final class Screens {

    private Screens() {
    }

    /** The Activity class an intent opens: its component, or the one the manifest gives its action. */
    public static String target(Intent intent) {
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName();
        }
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the latest toast (the app's toasts carry their own view with a message). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
    }

    /** Waits until the latest toast says text; then forgets the toasts shown so far. */
    public static boolean toasted(String text) {
        boolean shown = TestApp.idleUntil(() -> text.equals(toast()));
        ShadowToast.reset();
        return shown;
    }

    /** The visible texts under view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Whether the latest request to path carried all the given form or query fields ("name=value"). */
    public static boolean sentWith(String path, String... fields) {
        String body = sent(path);
        if (body == null) {
            return false;
        }
        for (String field : fields) {
            if (!("&" + body + "&").contains("&" + field + "&")) {
                return false;
            }
        }
        return true;
    }

    /** The form body and query of the latest request to path, or null if none was sent. */
    public static String sent(String path) {
        String body = null;
        for (RecordedRequest request : new ArrayList<>(TestApp.REQUESTS)) {
            if (request.getRequestUrl().encodedPath().equals(path)) {
                body = request.getBody().clone().readUtf8() + "&" + request.getRequestUrl().encodedQuery();
            }
        }
        return body;
    }
}
