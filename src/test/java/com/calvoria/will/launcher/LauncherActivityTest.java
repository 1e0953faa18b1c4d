/*
 * Drives the launcher through its start-up branches against answers given to the test server. Each
 * test sets stored keys and server replies, builds the launcher, then checks which screen it
 * starts next or, when the service is closed, which dialog it shows. The launch helper supplies
 * the open-server answer that each test except the closed-service one relies on; tests that depend
 * on stored state call TestApp.agreed first.
 */
package com.calvoria.will.launcher;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.calvoria.home.HomeMainActivity;
import com.calvoria.will.R;
import com.calvoria.will.login.other.LoginActivity;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.utils.SharedPreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher asks the server's state, then opens login, home or a closed-service prompt. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * Runs once before the first test of the class, which is why JUnit requires it to be static.
     */
    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    /**
     * Answers the status check with status 1, builds the launcher from a MAIN/LAUNCHER intent
     * through setup, and returns the intent it started next; callers read its component to see
     * where the start led.
     */
    private static Intent launch() {
        TestApp.answer("/get_server_status", "{\"status\":1}");
        Robolectric.buildActivity(LauncherActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        return TestApp.nextStarted();
    }

    @Test
    public void newUserComesToLogin() {
        // No TestApp.agreed call here, and the start still reaches login with its login button
        // shown.
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(login.findViewById(R.id.btn_login).isShown());
    }

    @Test
    public void storedKeyLogsInAutomaticallyAndGoesHome() {
        TestApp.agreed();
        // A stored refresh key leads the launcher into auto login; both keys from the answer must
        // then replace the stored ones, so refresh-1 becomes refresh-2 and the login key becomes
        // key-1.
        SharedPreferencesUtil.getInstance().putString("KEY_REFRESH_KEY", "refresh-1");
        TestApp.answer("/login/loginAuto", "{\"survey\":1,\"loginkey\":\"key-1\",\"refresh_key\":\"refresh-2\"}");
        Intent next = launch();
        assertEquals(HomeMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("key-1", SharedPreferencesUtil.getInstance().getString("KEY_LOGINKEY", ""));
        assertEquals("refresh-2", SharedPreferencesUtil.getInstance().getString("KEY_REFRESH_KEY", ""));
    }

    @Test
    public void rejectedAutoLoginComesToLogin() {
        TestApp.agreed();
        SharedPreferencesUtil.getInstance().putString("KEY_REFRESH_KEY", "refresh-1");
        // The raw body carries code 1002 and a msg instead of a bare data object, and the launcher
        // falls back to login.
        TestApp.answerRaw("/login/loginAuto", "{\"code\":1002,\"msg\":\"refused\",\"data\":{}}");
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void closedServiceShowsItsPromptAndGoesNowhere() {
        TestApp.agreed();
        // Status 2 with a title and msg; the launcher is built directly here instead of through
        // launch, so this answer is the one in force.
        TestApp.answer("/get_server_status", "{\"status\":2,\"title\":\"Upkeep\",\"msg\":\"Back soon\"}");
        Robolectric.buildActivity(LauncherActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        // The prompt appears only after the main looper runs, so the test waits for it before
        // reading its title, then checks that no screen was started.
        assertTrue(TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Upkeep", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
