/*
 * Covers the invite screen, opened through the URI router with a StartRunGroupInviteActivity
 * payload. The first test checks that the code is shown and that the link opens the URL screen.
 * With run group auth 3, the apply-limit entry leads to the required-details list. Saving those
 * details to an unanswered path shows the failure toast, and an intent without a payload shows the
 * retry toast. A failed invite switch save leaves the switch on. dialogShows checks the newest
 * dialog for a text.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import android.app.Dialog;
import android.content.Intent;

import com.calvoria.will.R;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.data.StartRunGroupInviteActivity;
import com.calvoria.zbase.utils.WillUriRouter;

import static org.robolectric.Shadows.shadowOf;
import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.will.Screens;
import com.calvoria.testing.TestApp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.calvoria.rungroup.RunGroupFixture.COMPANY;
import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 4: inviting to a run group shows its code and opens the invite link. */
@RunWith(RobolectricTestRunner.class)
public class RunGroupInviteActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void showsTheCodeAndOpensTheLink() {
        RunGroupInviteActivity screen = open(RunGroupInviteActivity.class, host -> WillUriRouter.startAct(host, StartRunGroupInviteActivity.ACTION,
                new StartRunGroupInviteActivity(true, COMPANY, "https://calvoria.test/join/5", "Calvoria Harbour", "Ana", "", 0, 0, 1, 1, "8642", 0)));
        assertTrue(shows(screen, "8642"));
        RunGroupFixture.click(screen.findViewById(R.id.invite_url));
        // Robolectric records started activities instead of launching them, so the test takes the
        // intent and opens the URL screen itself.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertTrue(shows(TestApp.open(RunGroupInviteUrlActivity.class, next), "https://calvoria.test/join/5"));
    }

    @Test
    public void theMainAdminListsTheDetailsAJoinerGives() {
        BaseApplication.instance().setRunGroupAuth(3);
        TestApp.answer("/company/getCompanyRequired", "[{\"id\":1,\"title\":\"Employee number\",\"type\":1}]");
        // Unlike the first test, auth is set to 3 and the last payload argument is 1. With these,
        // the apply-limit entry becomes visible.
        RunGroupInviteActivity screen = open(RunGroupInviteActivity.class, host -> WillUriRouter.startAct(host, StartRunGroupInviteActivity.ACTION,
                new StartRunGroupInviteActivity(true, COMPANY, "https://calvoria.test/join/5", "Calvoria Harbour", "Ana", "", 0, 0, 1, 1, "8642", 1)));
        // idleUntil runs the main looper until the entry is shown. An entry that appears late is
        // still caught, and one that never appears fails the assert.
        assertTrue(TestApp.idleUntil(() -> screen.findViewById(R.id.tvToApplyLimit).isShown()));
        RunGroupFixture.click(screen.findViewById(R.id.tvToApplyLimit));
        // The next started intent is the one from the apply-limit tap. Opening it must list the
        // details answered above.
        assertTrue(shows(TestApp.open(ApplyLimitListActivity.class, shadowOf(screen).getNextStartedActivity()), "Employee number"));
    }

    @Test
    public void detailsToGiveThatFailToSaveSaySo() {
        TestApp.answer("/company/getCompanyRequired", "[{\"id\":1,\"title\":\"Employee number\",\"type\":1}]");
        ApplyLimitListActivity screen = open(ApplyLimitListActivity.class, host -> ApplyLimitListActivity.startAct(host, COMPANY));
        assertTrue(shows(screen, "Employee number"));
        // Only getCompanyRequired is answered, so the save to updateCompanyRequired fails.
        RunGroupFixture.click(screen.findViewById(R.id.tvSave));
        // the server answers 404
        RunGroupFixture.sent("/company/updateCompanyRequired");
        // Screens.toast returns the text of the latest toast, which must be the failure message.
        assertEquals("操作失败", Screens.toast());
    }

    @Test
    public void withoutItsDataTheScreenAsksToLeaveAndRetry() {
        // The intent carries only the action and no payload, so the screen opens without the data
        // it needs.
        TestApp.open(RunGroupInviteActivity.class, new Intent(StartRunGroupInviteActivity.ACTION));
        assertEquals("请退出重试", Screens.toast());
    }

    @Test
    public void aFailedMemberInviteSwitchKeepsItOn() {
        BaseApplication.instance().setRunGroupAuth(3);
        RunGroupInviteActivity screen = open(RunGroupInviteActivity.class, host -> WillUriRouter.startAct(host, StartRunGroupInviteActivity.ACTION,
                new StartRunGroupInviteActivity(true, COMPANY, "https://calvoria.test/join/5", "Calvoria Harbour", "Ana", "", 0, 0, 1, 1, "8642", 0)));
        RunGroupFixture.click(screen.findViewById(R.id.view_invite));
        // The prompt with this text is the one that offers to turn the invite switch off.
        assertTrue(TestApp.idleUntil(() -> dialogShows("确定关闭团内成员邀请开关吗？")));
        // Tapping goon in that prompt sends the switch change to saveCompany.
        RunGroupFixture.click(ShadowDialog.getLatestDialog().findViewById(R.id.goon));
        // The server answers 404, so the switch is not saved and stays on: tapping it again asks to turn it off.
        RunGroupFixture.sent("/company/saveCompany");
        RunGroupFixture.click(screen.findViewById(R.id.view_invite));
        // The same turn-off prompt appearing again shows the failed save did not flip the switch.
        assertTrue(TestApp.idleUntil(() -> dialogShows("确定关闭团内成员邀请开关吗？")));
    }

    /**
     * Returns true only when a dialog exists, is showing, and has a view with the text in its
     * decor. The null check covers the case where no dialog has been created yet, which lets
     * idleUntil keep polling.
     */
    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && RunGroupFixture.find(dialog.getWindow().getDecorView(), text) != null;
    }
}
