/*
 * Stores the current ID run_fox. canSetQudongId is answered with status 1 and setQudongId refuses
 * with code 1001. The test types another ID and saves, and once every answer is handled, the copy
 * button must put the stored ID, not the typed one, on the clipboard.
 */
package com.calvoria.setting.personaldata;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.calvoria.mine.Screen;
import com.calvoria.setting.R;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.utils.SharedPreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Changing the 趣动号: a change the server refuses leaves the current ID to copy. */
@RunWith(RobolectricTestRunner.class)
public class QudongIDActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void refusedChangeCopiesTheCurrentId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestApp.loggedIn();
        SharedPreferencesUtil.getInstance().putString("KEY_QUDONG_ID", "run_fox");
        TestApp.answer("/user/canSetQudongId", "{\"status\":1}");
        // answerRaw keeps this error body as given: code 1001 with null data, under HTTP status
        // 200.
        TestApp.answerRaw("/user/setQudongId", "{\"code\":1001,\"msg\":\"taken\",\"data\":null}");
        // TestApp.open builds the screen through setup and then runs the main looper once.
        QudongIDActivity screen = TestApp.open(QudongIDActivity.class, new Intent(app, QudongIDActivity.class));
        ((EditText) screen.findViewById(R.id.etId)).setText("taken_id");
        screen.findViewById(R.id.tvSave).performClick();
        Screen.request("/user/setQudongId");
        // Waits, for 20 s at most, until no request is being answered, no OkHttp call is running
        // and no Rx or OkHttp thread is runnable, so the refusal's result has been posted to the
        // main looper.
        TestApp.quiet();
        // A condition that is always true runs the main looper just once, which handles what quiet
        // let arrive; the result is not needed.
        TestApp.idleUntil(() -> true);

        // The copy after the refusal must take run_fox, so the typed taken_id must not have
        // replaced it.
        screen.findViewById(R.id.tvCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("run_fox", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
