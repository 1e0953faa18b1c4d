/*
 * Each test logs in, sets server answers or stored preferences, opens the profile editor by route,
 * and checks what the editor shows or what /user/saveUserInfo carries. The album answer drives the
 * photo count and the face that is sent. When the album load fails, the value stored under
 * KEY_USER_FACE is sent instead. One test pauses and resumes the screen between typing and saving,
 * to check that the typed name survives.
 */
package com.calvoria.setting.personaldata;

import android.app.Activity;
import android.app.Instrumentation;
import android.widget.EditText;

import com.calvoria.mine.Screen;
import com.calvoria.setting.R;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.data.StartEditMineActivity;
import com.calvoria.zbase.utils.SharedPreferencesUtil;

import androidx.test.platform.app.InstrumentationRegistry;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Edit the profile: the album and interests show, and saving sends the new name with the first photo as avatar. */
@RunWith(RobolectricTestRunner.class)
public class EditMineActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void profileIsSaved() throws Exception {
        TestApp.loggedIn();
        TestApp.REQUESTS.clear();
        // A one-photo album; this same URL must come back as the face field on save.
        TestApp.answer("/user/get_album", "[{\"id\":1,\"img_url\":\"http://127.0.0.1:1/face.png\"}]");
        TestApp.answer("/user/saveUserInfo", "{}");
        Activity edit = Screen.route("com.calvoria.setting.personaldata.EditMineActivity", new StartEditMineActivity());
        // One photo shows as (1/9). Checking this before typing confirms that the album answer was
        // applied before the save.
        assertTrue(Screen.shows(edit, "(1/9)"));
        ((EditText) edit.findViewById(R.id.et_nickname)).setText(" Fast Fox ");
        edit.findViewById(R.id.tv_save).performClick();
        RecordedRequest sent = Screen.request("/user/saveUserInfo");
        // The name was typed with spaces around it and must be sent trimmed.
        assertEquals("Fast Fox", Screen.field(sent, "username"));
        assertEquals("http://127.0.0.1:1/face.png", Screen.field(sent, "face"));
        // Saving must close the screen once the answer is handled, within 5 s.
        assertTrue(TestApp.idleUntil(edit::isFinishing));
    }

    @Test
    public void savedInterestsShow() {
        TestApp.loggedIn();
        // Interests are stored as one comma-joined string, and each name must show on its own.
        SharedPreferencesUtil.getInstance().putString("KEY_INTEREST_NAME", "Running,Swimming");
        Activity edit = Screen.route("com.calvoria.setting.personaldata.EditMineActivity", new StartEditMineActivity());
        assertTrue(Screen.shows(edit, "Running"));
        assertTrue(Screen.shows(edit, "Swimming"));
    }

    @Test
    public void aNameNotYetSavedIsKeptWhenTheScreenComesBack() throws Exception {
        TestApp.loggedIn();
        TestApp.REQUESTS.clear();
        TestApp.answer("/user/get_album", "[{\"id\":1,\"img_url\":\"http://127.0.0.1:1/face.png\"}]");
        TestApp.answer("/user/saveUserInfo", "{}");
        Activity edit = Screen.route("com.calvoria.setting.personaldata.EditMineActivity", new StartEditMineActivity());
        assertTrue(Screen.shows(edit, "(1/9)"));
        ((EditText) edit.findViewById(R.id.et_nickname)).setText("Fast Fox");
        // As when the user comes back from the photo picker.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pauses and resumes the same instance without recreating it; the typed name must still be
        // sent afterwards, so the resume must not reset the field.
        instrumentation.callActivityOnPause(edit);
        instrumentation.callActivityOnResume(edit);
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals("Fast Fox", Screen.field(Screen.request("/user/saveUserInfo"), "username"));
    }

    @Test
    public void saveBeforeTheAlbumArrivesSendsTheStoredFace() throws Exception {
        TestApp.loggedIn();
        TestApp.REQUESTS.clear();
        SharedPreferencesUtil.getInstance().putString("KEY_USER_FACE", "http://127.0.0.1:1/stored.png");
        // The album call gets a code 500 body, so there is no album photo to send.
        TestApp.answerRaw("/user/get_album", "{\"code\":500,\"msg\":\"busy\"}");
        TestApp.answer("/user/saveUserInfo", "{}");
        Activity edit = Screen.route("com.calvoria.setting.personaldata.EditMineActivity", new StartEditMineActivity());
        ((EditText) edit.findViewById(R.id.et_nickname)).setText("Fast Fox");
        // Save is clicked right after opening, without waiting for any album data.
        edit.findViewById(R.id.tv_save).performClick();
        // The face falls back to the URL stored under KEY_USER_FACE.
        assertEquals("http://127.0.0.1:1/stored.png", Screen.field(Screen.request("/user/saveUserInfo"), "face"));
    }
}
