/*
 * Drives the settings screens under Robolectric against the mock server from TestApp, each test
 * starting from a logged-in user with a stored user name. Tests click real views by id, follow the
 * screens each click opens, and then check a server-backed list, stored preferences, the started
 * login intent or the selected skin's text colour.
 */
package com.calvoria.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calvoria.mine.Screen;
import com.calvoria.testing.TestApp;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.calvoria.zbase.data.StartSettingActivity;
import com.calvoria.zbase.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: privacy settings lead to the black list; leaving clears the user; a chosen skin ends auto-follow. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Runs once for the class before any test, so the will.server property points at the mock
     * server before the app sends a request. It also clears answers and recorded requests left by
     * an earlier class.
     */
    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    /**
     * Runs before each test, so every test starts with the login keys and UID 7 stored.
     */
    @Before
    public void user() {
        TestApp.loggedIn();
        // The app starts Fresco at start for a user who has agreed (InitOtherLibUtils).
        Fresco.initialize(RuntimeEnvironment.getApplication(), null);
        // A non-empty name is stored here, so the exit test's check for an empty name shows that
        // the name was really cleared.
        SharedPreferencesUtil.getInstance().saveUserName("Runner");
    }

    @Test
    public void blackListShowsFromPrivacySettings() {
        // answer wraps the list in the code 200 envelope, so the black list screen gets one entry,
        // with to_user_id 8 and the name Noisy runner.
        TestApp.answer("/es/user_exchange/get_black_list", "[{\"to_user_id\":8,\"username\":\"Noisy runner\"}]");
        Activity setting = Screen.route("com.calvoria.setting.SettingActivity", new StartSettingActivity());
        setting.findViewById(R.id.rlPrivacySetting).performClick();
        Activity privacy = Screen.next();
        // The privacy row must open PrivacySettingActivity, and the black list is then reached
        // through that screen's own row.
        assertEquals(PrivacySettingActivity.class, privacy.getClass());
        privacy.findViewById(R.id.rlIMBlackList).performClick();
        assertTrue(Screen.shows(Screen.next(), "Noisy runner"));
    }

    @Test
    public void confirmedExitClearsTheUserAndOpensLogin() {
        Activity setting = Screen.route("com.calvoria.setting.SettingActivity", new StartSettingActivity());
        setting.findViewById(R.id.tv_exit).performClick();
        // idleUntil returns false rather than throwing when 5 s pass without a dialog, hence the
        // assertTrue.
        assertTrue(TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        // The clearing and the start of the login screen are expected only after R.id.goon in the
        // confirmation dialog is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.goon).performClick();
        Intent login = TestApp.nextStarted();
        // The login screen is started by action, not by class, so the intent's action is what is
        // compared.
        assertEquals("com.calvoria.will.other.LoginActivity", login.getAction());
        // The default "x" differs from the expected "", so if a missing key returns its default,
        // the check passes only when UID holds an empty string.
        assertEquals("", SharedPreferencesUtil.getInstance().getString("UID", "x"));
        assertEquals("", SharedPreferencesUtil.getInstance().getUserName());
    }

    @Test
    public void aSkinOtherThanTheSystemsStopsFollowingIt() {
        // Auto-follow is switched on first, so a false read later can only come from the skin
        // choice.
        SharedPreferencesUtil.getInstance().putBoolean("KEY_AUTO_CHANGE_SKIN", true);
        // The skin screen is started through its static starter from a plain host Activity, and
        // Screen.next then gives the screen that call opened.
        ChangeAPPSkinActivity.startAct(Robolectric.buildActivity(Activity.class).setup().get());
        Activity skin = Screen.next();
        skin.findViewById(R.id.ivBlack).performClick();
        // The skin change reports back after 50 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // With a default of true, this passes only when false was actually written.
        assertFalse(SharedPreferencesUtil.getInstance().getBoolean("KEY_AUTO_CHANGE_SKIN", true));
    }

    @Test
    public void aChosenBlackSkinStaysSelectedWhenTheScreenResumes() {
        // Built with a controller, unlike the other tests, so that the same instance can be paused
        // and resumed.
        ActivityController<ChangeAPPSkinActivity> skin = Robolectric.buildActivity(ChangeAPPSkinActivity.class).setup();
        skin.get().findViewById(R.id.ivBlack).performClick();
        // Advances the main looper's clock by 100 ms, so the delayed skin callback has run before
        // the pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Only the state after a pause and resume is checked, so the highlight must survive the
        // lifecycle and not just follow from the click.
        skin.pause().resume();
        // After the resume, tvBlack must carry color_F84B62, the colour of the chosen option.
        assertEquals(skin.get().getColor(R.color.color_F84B62),
                ((TextView) skin.get().findViewById(R.id.tvBlack)).getCurrentTextColor());
    }
}
