/*
 * Tests the screen that adds club activities to a gather, opened with the same arguments in every
 * test. The activity list comes from /miniclub/club_activity and the gather's current ids from
 * /miniclub/gather_info. The add button sends /miniclub/create_gather with existing and chosen ids
 * joined by commas. The tests cover cancelling a search after a failed load, a search made while a
 * tab's page is still pending, an add after the gather failed to load, and a repeated add after a
 * failed save.
 */
package com.calvoria.rungroup.miniclub;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;
import com.calvoria.will.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.requests;
import static com.calvoria.rungroup.RunGroupFixture.sent;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Adding activities to a gather of a club. */
@RunWith(RobolectricTestRunner.class)
public class AddHeJiActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void cancellingTheSearchLoadsTheActivitiesAgainAfterAFailedLoad() {
        // Nothing is registered for club_activity, so this first load fails.
        AddHeJiActivity screen = open(AddHeJiActivity.class, host -> AddHeJiActivity.startAct(host, 9, 4, "Spring", "Runs", 1));
        sent("/miniclub/club_activity");
        // Focusing the input first matches a user who has begun a search before tapping cancel.
        screen.findViewById(R.id.etInput).requestFocus();
        RunGroupFixture.click(screen.findViewById(R.id.tvCancel));
        // A second club_activity request shows that cancel loaded the list again after the
        // failure.
        assertTrue(TestApp.idleUntil(() -> requests("/miniclub/club_activity") == 2));
    }

    @Test
    public void aSearchWhileAPageLoadsShowsTheFoundActivitiesOnly() throws Exception {
        TestApp.answer("/miniclub/club_activity", "[]");
        AddHeJiActivity screen = open(AddHeJiActivity.class, host -> AddHeJiActivity.startAct(host, 9, 4, "Spring", "Runs", 1));
        sent("/miniclub/club_activity");
        ((RecyclerView) screen.findViewById(R.id.rvTopTab)).scrollToPosition(1);
        View tab = RunGroupFixture.row(screen, "报名进行中");
        // the tab's first page is asked for; its answer waits, not yet taken by the screen
        TestApp.answer("/miniclub/club_activity", "[{\"activity_id\":3,\"title\":\"Old run\"}]");
        tab.performClick();
        // Polls up to 500 times at 10 ms each, five seconds in all, for the tab's request to be
        // recorded.
        for (int i = 0; i < 500 && requests("/miniclub/club_activity") < 2; i++) {
            Thread.sleep(10);
        }
        TestApp.quiet();
        // The search's answer is registered only after the tab's request went out, so Old run
        // belongs to the tab and New run to the search.
        TestApp.answer("/miniclub/club_activity", "[{\"activity_id\":5,\"title\":\"New run\"}]");
        EditText input = screen.findViewById(R.id.etInput);
        input.setText("run");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(RunGroupFixture.shows(screen, "New run"));
        // The tab's answer must not appear once the search result is shown.
        assertNull(RunGroupFixture.find(screen.getWindow().getDecorView(), "Old run"));
    }

    @Test
    public void anAddTappedAfterTheGatherFailedToLoadKeepsItsActivities() {
        TestApp.answerRaw("/miniclub/gather_info", "{\"code\":500,\"msg\":\"busy\"}");
        TestApp.answer("/miniclub/club_activity", "[{\"activity_id\":5,\"title\":\"New run\"}]");
        AddHeJiActivity screen = open(AddHeJiActivity.class, host -> AddHeJiActivity.startAct(host, 9, 4, "Spring", "Runs", 1));
        sent("/miniclub/club_activity");
        TestApp.answer("/miniclub/club_activity", "[]");
        // the gather's ids failed to load; they load at the next try
        TestApp.answer("/miniclub/gather_info", "{\"gaher_info\":{\"activity_ids\":[3]}}");
        RunGroupFixture.tap(screen.getWindow().getDecorView(), "New run");
        RunGroupFixture.click(screen.findViewById(R.id.tvAdd));
        // The first add leads to a second gather_info request, which the test waits for before
        // adding again.
        assertTrue(TestApp.idleUntil(() -> requests("/miniclub/gather_info") == 2));
        TestApp.quiet();
        ShadowLooper.idleMainLooper();
        RunGroupFixture.click(screen.findViewById(R.id.tvAdd));
        // The existing 3 followed by the chosen 5 gives activity_id=3,5.
        assertTrue(sent("/miniclub/create_gather").contains("&activity_id=3,5&"));
    }

    @Test
    public void anAddTappedAgainAfterAFailedSaveSendsEachActivityOnce() {
        TestApp.answer("/miniclub/gather_info", "{\"gaher_info\":{\"activity_ids\":[3]}}");
        TestApp.answer("/miniclub/club_activity", "[{\"activity_id\":5,\"title\":\"New run\"}]");
        AddHeJiActivity screen = open(AddHeJiActivity.class, host -> AddHeJiActivity.startAct(host, 9, 4, "Spring", "Runs", 1));
        sent("/miniclub/club_activity");
        TestApp.answer("/miniclub/club_activity", "[]");
        RunGroupFixture.tap(screen.getWindow().getDecorView(), "New run");
        // the server has no answer for the save, so it fails
        RunGroupFixture.click(screen.findViewById(R.id.tvAdd));
        sent("/miniclub/create_gather");
        // Clearing the recorded requests means sent below sees only the second save.
        TestApp.REQUESTS.clear();
        RunGroupFixture.click(screen.findViewById(R.id.tvAdd));
        // Getting 3,5 rather than 3,5,5 or 3,3,5 shows that the failed save left no repeated ids
        // behind.
        assertTrue(sent("/miniclub/create_gather").contains("&activity_id=3,5&"));
    }
}
