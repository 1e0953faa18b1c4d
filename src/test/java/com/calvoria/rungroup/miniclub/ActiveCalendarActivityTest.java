/*
 * Tests the calendar's share action, which fetches a sign-up link from /miniclub/getSchemeLink and
 * copies the selected activities to the clipboard as one text. openCalendar registers a week with
 * one activity, opens the calendar for club 9 and checks for the week request; copied reads the
 * clipboard back. One test cancels the loading dialog during the fetch and taps again. The other
 * answers the first fetch with an error. The RxJava error handler a test installs is reset after
 * each test so it does not carry into the next one.
 */
package com.calvoria.rungroup.miniclub;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;
import com.calvoria.will.R;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import static com.calvoria.rungroup.RunGroupFixture.click;
import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.requests;
import static com.calvoria.rungroup.RunGroupFixture.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The activity calendar copies the selected activities, each with its sign-up link, as one text. */
@RunWith(RobolectricTestRunner.class)
public class ActiveCalendarActivityTest {

    /**
     * One activity, id 5, running from 1700000000 to 1700003600, a span of 3600 seconds, with 2 of
     * 10 places taken. The copied text numbers it 1.
     */
    private static final String LIST = "{\"activity_list\":[{\"activity_id\":5,\"title\":\"Doubles night\",\"starttime\":1700000000,"
            + "\"endtime\":1700003600,\"apply_user\":2,\"apply_user_count\":10}]}";

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @After
    public void noErrorHandler() {
        RxJavaPlugins.setErrorHandler(null);
    }

    private ActiveCalendarActivity openCalendar() {
        TestApp.answer("/miniclub/week_activity", LIST);
        ActiveCalendarActivity screen = open(ActiveCalendarActivity.class,
                host -> ActiveCalendarActivity.startAction(host, 9, "Lakeside Rackets", "", ""));
        sent("/miniclub/week_activity");
        return screen;
    }

    private static String copied() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns an empty string rather than null when nothing was copied, so the asserts can
        // print it.
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : "";
    }

    @Test
    public void sharingAgainAfterCancellingTheWaitCopiesTheListOnce() {
        // An answer whose handling throws reaches RxJava's error handler (on a phone it ends the app).
        List<Throwable> crashes = new ArrayList<>();
        // Every throwable sent to the handler is collected, so the last assert fails if any
        // arrived.
        RxJavaPlugins.setErrorHandler(crashes::add);
        TestApp.answer("/miniclub/getSchemeLink", "\"https://link/5\"");
        ActiveCalendarActivity screen = openCalendar();
        View shareLink = screen.findViewById(R.id.tvShareLink);
        // the user cancels the wait before the link arrives and taps again
        shareLink.performClick();
        // Cancelling the latest dialog acts as the user giving up the wait while the first fetch
        // may still be pending.
        ShadowDialog.getLatestDialog().cancel();
        shareLink.performClick();
        TestApp.quiet();
        shadowOf(Looper.getMainLooper()).idle();
        String text = copied();
        assertTrue(text, text.contains("1.Doubles night") && text.contains("https://link/5"));
        // With one activity the numbering stops at 1, so a "2." in the text means the entry was
        // added twice by the two taps.
        assertEquals(text, -1, text.indexOf("2."));
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void aRejectedLinkEndsTheWaitAndATapAgainCopiesTheList() {
        TestApp.answerRaw("/miniclub/getSchemeLink", "{\"code\":400,\"msg\":\"busy\"}");
        ActiveCalendarActivity screen = openCalendar();
        click(screen.findViewById(R.id.tvShareLink));
        sent("/miniclub/getSchemeLink");
        // After the rejected answer, the loading dialog must no longer be showing.
        assertFalse(LoadingDialogUtil.getInstance().isShowing());

        TestApp.answer("/miniclub/getSchemeLink", "\"https://link/5\"");
        click(screen.findViewById(R.id.tvShareLink));
        // Two link requests prove the second tap fetched the link again.
        assertTrue(TestApp.idleUntil(() -> requests("/miniclub/getSchemeLink") == 2));
        TestApp.quiet();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(copied(), copied().contains("1.Doubles night"));
    }
}
