/*
 * Checks the video doctor screen. Opening it must request the user token. The exchange page,
 * reached from the title's right text, must post a typed code with its surrounding spaces removed
 * and empty the input once the server accepts it.
 */
package com.calvoria.mine.doctor;

import android.app.Activity;
import android.widget.EditText;

import com.calvoria.mine.R;
import com.calvoria.mine.Screen;
import com.calvoria.testing.TestApp;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Doctor: the service is checked on opening; an exchange code is sent trimmed and cleared once taken. */
@RunWith(RobolectricTestRunner.class)
public class VideoDoctorActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void exchangeCodeIsSent() throws Exception {
        TestApp.loggedIn();
        // Clearing the recorded requests keeps requests from earlier tests from matching the paths
        // waited on below.
        TestApp.REQUESTS.clear();
        TestApp.answer("/hh/get_user_token", "{\"status\":2}");
        TestApp.answer("/hh/add_package_by_code", "{\"status\":1}");
        VideoDoctorActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        Activity doctor = Screen.next();
        // Waits for the token request that opening the screen sends.
        Screen.request("/hh/get_user_token");
        doctor.findViewById(R.id.tv_right_txt).performClick();
        Activity exchange = Screen.next();
        EditText input = exchange.findViewById(R.id.input);
        input.setText(" WG-2026 ");
        exchange.findViewById(R.id.exchange).performClick();
        RecordedRequest sent = Screen.request("/hh/add_package_by_code");
        assertEquals("WG-2026", Screen.field(sent, "code"));
        // The input empties only after the answer is handled, so the check polls instead of
        // reading it at once.
        assertTrue(TestApp.idleUntil(() -> input.getText().length() == 0));
    }
}
