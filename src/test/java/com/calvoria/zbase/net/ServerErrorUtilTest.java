/*
 * Checks ServerErrorUtil.isSuccess on BaseResult answers built by the result helper, using
 * Robolectric's ShadowToast to read what the user was shown. A code of 200 with non-null data
 * succeeds. A 200 without data, or a 500, fails with a toast even when the flag is false. A 1002
 * toasts the server's msg only when the flag is true. A 1001 starts the login screen with an
 * expired-session message and blanks the saved UID.
 */
package com.calvoria.zbase.net;

import android.content.Intent;
import android.widget.TextView;

import com.calvoria.testing.TestApp;
import com.calvoria.zbase.R;
import com.calvoria.zbase.Screens;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.data.StartLoginActivity;
import com.calvoria.zbase.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rule every presenter applies to an answer: code 200 with data is success; 1001 ends the session. */
@RunWith(RobolectricTestRunner.class)
public class ServerErrorUtilTest {

    /**
     * Fills only the three fields that isSuccess reads in these tests.
     */
    private static BaseResult<Object> result(int code, String msg, Object data) {
        BaseResult<Object> result = new BaseResult<>();
        result.code = code;
        result.msg = msg;
        result.data = data;
        return result;
    }

    /**
     * Returns null when no toast was shown. Otherwise it reads the text of the view with id
     * message inside the latest toast, so it relies on the toast having a custom view with that
     * id.
     */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void successNeedsCode200AndData() {
        assertTrue(ServerErrorUtil.isSuccess(result(200, "ok", "x"), true));
        assertNull(toast());
        // With null data the call fails even though the code is 200, and a toast appears although
        // the flag is false.
        assertFalse(ServerErrorUtil.isSuccess(result(200, "ok", null), false));
        assertTrue(toast() != null);
        // Clearing the recorded toast makes the next check see only the toast from the 500 answer.
        ShadowToast.reset();
        assertFalse(ServerErrorUtil.isSuccess(result(500, "boom", "x"), false));
        assertTrue(toast() != null);
    }

    @Test
    public void otherCodesShowTheServersMessageOnlyWhenAsked() {
        // For this code the second argument decides whether msg is toasted: false shows nothing,
        // and true shows "Refused" exactly.
        assertFalse(ServerErrorUtil.isSuccess(result(1002, "Refused", "x"), false));
        assertNull(toast());
        assertFalse(ServerErrorUtil.isSuccess(result(1002, "Refused", "x"), true));
        assertEquals("Refused", toast());
    }

    @Test
    public void expiredSessionOpensLoginAndForgetsTheUser() {
        TestApp.loggedIn();
        Screens.caller();
        assertFalse(ServerErrorUtil.isSuccess(result(1001, "expired", "x"), false));
        Intent login = TestApp.nextStarted();
        assertEquals("com.calvoria.will.other.LoginActivity", login.getAction());
        // The same message travels in the parcelable "data" extra of the login intent and is also
        // shown as the toast.
        assertEquals("登录过期请重新登录", ((StartLoginActivity) login.getParcelableExtra("data")).msg);
        assertEquals("登录过期请重新登录", toast());
        // The default "7" would be returned for a missing key, so getting "" shows that UID is
        // stored as an empty string rather than removed.
        assertEquals("", SharedPreferencesUtil.getInstance().getString("UID", "7"));
    }
}
