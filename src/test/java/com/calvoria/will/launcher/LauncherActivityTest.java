package com.calvoria.will.launcher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calvoria.home.HomeMainActivity;
import com.calvoria.will.R;
import com.calvoria.will.login.other.LoginActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.utils.SharedPreferencesUtil;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher asks the server's state, then opens login, home or a closed-service prompt. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private static final MockWebServer SERVER = new MockWebServer();
    private static final Map<String, String> ANSWERS = new HashMap<>();

    @BeforeClass
    public static void serve() throws Exception {
        SERVER.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = ANSWERS.get(request.getRequestUrl().encodedPath());
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        SERVER.start();
        System.setProperty("will.server", SERVER.url("/").toString());
    }

    @AfterClass
    public static void stop() throws Exception {
        SERVER.shutdown();
    }

    private static Intent launch() {
        ANSWERS.put("/get_server_status", "{\"code\":200,\"data\":{\"status\":1}}");
        Robolectric.buildActivity(LauncherActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        return nextStarted();
    }

    /** Requests carry a device id, which the app sets once the user has agreed to its privacy terms. */
    private static void agreed() {
        BaseApplication.instance().setIMEI("device-1");
    }

    /** Runs the main looper until an Activity is started, or 5 s pass. */
    private static Intent nextStarted() {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return null;
    }

    @Test
    public void newUserComesToLogin() {
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(login.findViewById(R.id.btn_login).isShown());
    }

    @Test
    public void storedKeyLogsInAutomaticallyAndGoesHome() {
        agreed();
        SharedPreferencesUtil.getInstance().putString("KEY_REFRESH_KEY", "refresh-1");
        ANSWERS.put("/login/loginAuto", "{\"code\":200,\"data\":{\"survey\":1,\"loginkey\":\"key-1\",\"refresh_key\":\"refresh-2\"}}");
        Intent next = launch();
        assertEquals(HomeMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("key-1", SharedPreferencesUtil.getInstance().getString("KEY_LOGINKEY", ""));
        assertEquals("refresh-2", SharedPreferencesUtil.getInstance().getString("KEY_REFRESH_KEY", ""));
    }

    @Test
    public void rejectedAutoLoginComesToLogin() {
        agreed();
        SharedPreferencesUtil.getInstance().putString("KEY_REFRESH_KEY", "refresh-1");
        ANSWERS.put("/login/loginAuto", "{\"code\":1002,\"msg\":\"refused\",\"data\":{}}");
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void closedServiceShowsItsPromptAndGoesNowhere() {
        agreed();
        ANSWERS.put("/get_server_status", "{\"code\":200,\"data\":{\"status\":2,\"title\":\"Upkeep\",\"msg\":\"Back soon\"}}");
        Robolectric.buildActivity(LauncherActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        long end = System.currentTimeMillis() + 5000;
        Dialog dialog = null;
        while (dialog == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
        }
        assertTrue(dialog.isShowing());
        assertEquals("Upkeep", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
