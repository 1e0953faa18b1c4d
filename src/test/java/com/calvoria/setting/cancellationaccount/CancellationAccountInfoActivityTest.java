/*
 * Opens the account cancellation screen by route with a phone and a code, checks the summary the
 * server returns, then confirms. It then inspects the recorded logoff request, the started login
 * intent and the stored preferences. Both answers are registered before the screen opens, because
 * its content is checked right after the route.
 */
package com.calvoria.setting.cancellationaccount;

import android.app.Activity;
import android.content.Intent;

import com.calvoria.mine.Screen;
import com.calvoria.setting.R;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.data.StartCancellationAccountInfoActivity;
import com.calvoria.zbase.utils.SharedPreferencesUtil;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Cancel the account: what would be lost shows; confirming sends the verified phone and code, then logs out. */
@RunWith(RobolectricTestRunner.class)
public class CancellationAccountInfoActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void accountIsCancelled() throws Exception {
        TestApp.loggedIn();
        // Drops requests recorded by earlier tests, so the later lookup sees only this test's
        // calls.
        TestApp.REQUESTS.clear();
        TestApp.answer("/user/getLogoutUserInfo", "{\"username\":\"Runner\",\"distance\":12345,\"duration\":600,\"balance\":1234}");
        TestApp.answer("/login/logoff", "{}");
        Activity info = Screen.route("com.calvoria.setting.cancellationaccount.CancellationAccountInfoActivity",
                new StartCancellationAccountInfoActivity("13800000000", "4321"));
        assertTrue(Screen.shows(info, "Runner"));
        // A distance of 12345 must show as 12.35, that is divided by 1000 and rounded to two
        // places, with 12.345 rounding up.
        assertTrue(Screen.shows(info, "运动里程 12.35 公里"));
        Screen.pastDoubleTapGuard();
        info.findViewById(R.id.tv_continue).performClick();
        RecordedRequest sent = Screen.request("/login/logoff");
        assertEquals("13800000000", Screen.field(sent, "phone"));
        assertEquals("4321", Screen.field(sent, "code"));
        Intent login = TestApp.nextStarted();
        // The logout must start the login screen, which is named by its action.
        assertEquals("com.calvoria.will.other.LoginActivity", login.getAction());
        assertEquals("", SharedPreferencesUtil.getInstance().getString("UID", ""));
        // loggedIn stored PRIVACY_TIP as true, so reading false here, against a default of true,
        // shows that logging off also reset the agreement flag.
        assertFalse(SharedPreferencesUtil.getInstance().getBoolean("PRIVACY_TIP", true));
    }
}
